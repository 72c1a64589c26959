/*
 * Shows a dialog with a message line, a text field and confirm and cancel buttons, and lets the
 * caller read what was typed. Callers set the initial text and a confirm listener before showing
 * it. onCreateView copies the stored title, text and hint into the freshly inflated views. A click
 * on either button hides the keyboard, runs that button's listener if one is set, and dismisses.
 * getText reads the live field, so it only works once the view exists.
 */
package com.brireno.drfun.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brireno.drfun.R;
import com.brireno.drfun.utils.KeyboardUtils;

@SuppressLint("ValidFragment")
public class DialogInputFragment extends DialogFragment implements OnClickListener {

    private View rootView;
    private TextView messageText;
    private EditText inputEdit;
    private Button confirmButton;
    private Button cancelButton;

    /**
     * Zero means unset for each of these resource ids, and onCreateView applies only the non-zero
     * ones.
     */
    private int titleResId = 0;
    private int textResId = 0;
    private int hintResId = 0;
    private String title;
    private String text;
    private int layoutResId = R.layout.dialog_input;

    private OnClickListener confirmListener;
    private DialogInterface.OnCancelListener cancelListener;

    public DialogInputFragment() {

    }

    public DialogInputFragment(int titleResId){
        this.titleResId = titleResId;
    }

    /**
     * Reads the EditText directly, so a call before onCreateView has run throws a
     * NullPointerException; inside the confirm listener the view is sure to exist.
     */
    public String getText() {
        return inputEdit.getText().toString();
    }

    /**
     * Stores the text for the next onCreateView and, if the view already exists, updates it at
     * once; null clears the field.
     */
    public void setText(String text) {
        this.text = text;

        if (inputEdit != null) {
            if (text == null) {
                inputEdit.setText("");
            } else {
                inputEdit.setText(text);
            }
        }
    }

    public void setConfirmListener(OnClickListener listener) {
        confirmListener = listener;
    }

    /**
     * Shared handler for both buttons. The keyboard is hidden before any listener runs, and
     * dismiss follows in every case, so a button with no listener still closes the dialog.
     */
    @Override
    public void onClick(View view) {

        KeyboardUtils.hideKeyboard(view, getActivity());
        if (view == confirmButton && confirmListener != null) {
            confirmListener.onClick(view);
        } else if (view == cancelButton && cancelListener != null) {
            cancelListener.onCancel(getDialog());
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout parameters are not resolved
        // against a container.
        rootView = inflater.inflate(layoutResId, null);

        confirmButton = (Button) rootView.findViewById(R.id.button_confirm);
        cancelButton = (Button) rootView.findViewById(R.id.button_cancel);
        inputEdit = (EditText) rootView.findViewById(R.id.edit_input);
        messageText = (TextView) rootView.findViewById(R.id.text_message);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // A title resource wins over a title string; with neither, the layout's own message text
        // stays.
        if (titleResId != 0) {
            messageText.setText(titleResId);
        } else if(!TextUtils.isEmpty(title)) {
            messageText.setText(title);
        }

        if (!TextUtils.isEmpty(text)) {
            inputEdit.setText(text);
        } else {
            inputEdit.setText("");
        }
        // Applied after the string text, so a text resource overrides whatever setText stored.
        if (textResId != 0) {
            inputEdit.setText(textResId);
        }
        if (hintResId != 0) {
            inputEdit.setHint(hintResId);
        }
        return rootView;
    }
}
