/*
 * Attached to an EditText, it cuts any text beyond maxCount after each change and then updates the
 * count tip. The constructor shows the starting length right away, so the tip is correct before
 * the first edit.
 */
package com.brireno.drfun.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keeps an EditText at most maxCount characters and shows "count/maxCount" in a tip view.
 */
public class CountTextWatcher implements TextWatcher {

    private final EditText editText;
    private final TextView countView;
    private final Activity activity;
    private final int maxCount;

    public CountTextWatcher(EditText editText, TextView countView, Activity activity, int maxCount) {
        this.editText = editText;
        this.countView = countView;
        this.activity = activity;
        this.maxCount = maxCount;
        showCount(editText.getText() == null ? 0 : editText.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxCount) {
            // The cursor is clamped before the cut. For example, with maxCount 10, pasting up to
            // 14 characters with the cursor at 14 cuts the text to 10 and puts the cursor at 10.
            int selection = Math.min(editText.getSelectionEnd(), maxCount);
            // Deleting inside afterTextChanged fires this watcher again; the second pass finds the
            // length within range and only updates the count.
            s.delete(maxCount, s.length());
            // getSelectionEnd is -1 when there is no selection, so the value is kept at 0 or
            // above.
            editText.setSelection(Math.max(0, selection));
        }
        showCount(s.length());
    }

    private void showCount(int count) {
        // The tip view is optional, and no update is made once the activity is finishing.
        if (countView != null && !activity.isFinishing()) {
            countView.setText(count + "/" + maxCount);
        }
    }
}
