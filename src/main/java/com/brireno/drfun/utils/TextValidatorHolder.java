/*
 * Enables a TextView only while every bound EditText holds at least six characters. The check
 * reruns on each text change, and each outcome goes to a static ValidationListener shared by all
 * validators. To use it, set the listener, then call new EditTextValidator(view).bind(fields...).
 */
package com.brireno.drfun.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.brireno.util.AppLogger;

public class TextValidatorHolder {
    public  interface ValidationListener {
        void onValidChanged(boolean isValid);
    }
    /**
     * Static, so setting it replaces the listener for every validator. The watchers call it on
     * every change, so it must be set before any bound field changes.
     */
    static ValidationListener listener;
    public static void setListener(ValidationListener listener) {
        TextValidatorHolder.listener = listener;
    }
    // --- 内部静态类（链式调用入口） ---
    public static class EditTextValidator {
        private EditText[] editTexts;
        private final TextView textView;

        public EditTextValidator(TextView toggleButton) {
            this.textView = toggleButton;
        }

        /**
         * Stores the fields and adds a fresh watcher to each one. Calling bind again adds further
         * watchers to fields that were already bound.
         */
        public EditTextValidator bind(EditText... editTexts) {
            this.editTexts = editTexts;
            attachWatchers();
            return this;
        }

        private void attachWatchers() {
            AppLogger.warning("TAG", "调用了遍历 EditText 的方法");
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(new ValidationWatcher());
            }
        }

        /**
         * Each field needs a length of at least 6. For example, "12345" fails and "123456" passes.
         * An empty field list passes.
         */
        private boolean allFilled() {
            for (EditText et : editTexts) {
                if (TextUtils.isEmpty(et.getText() + "") || et.getText().length() < 6) return false;
            }
            return true;
        }

        // --- 内部监听类 ---
        private class ValidationWatcher implements TextWatcher {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            /**
             * A change in any bound field re-evaluates all of them, so one short field disables
             * the view. The listener is called before setEnabled in the valid branch and after it
             * in the invalid branch.
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (allFilled()) {
                    AppLogger.warning("TAG","所有 EditText 有值了");
                    listener.onValidChanged(true);
                    textView.setEnabled(true);
                } else {
                    textView.setEnabled(false);
                    AppLogger.warning("TAG","有 EditText 没值了");
                    listener.onValidChanged(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }
    }
}
