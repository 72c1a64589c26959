/*
 * A general confirm dialog that is configured through setters before it is shown. init, run from
 * onCreateView, applies each stored value, and leaves the layout's own text, background and colors
 * where a value is empty or zero. The positive and negative buttons each run their optional
 * listener and then dismiss; the close button only dismisses. Setters called after the view exists
 * do not update it, and none of the values survive recreation.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brireno.drfun.R;

public class DialogConfirmFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Root container whose background can be replaced through backgroundRes.
     */
    private ViewGroup container;
    private TextView titleText;
    private TextView messageText;
    private Button positiveButton;
    private Button negativeButton;
    private ImageButton closeButton;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private View contentView;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    /**
     * Zero means keep the layout's background. No method in this class assigns it.
     */
    private int backgroundRes;

    /**
     * Zero means keep the layout's text color; a color value of 0, fully transparent, cannot be
     * applied this way.
     */
    private int positiveColor;

    private int negativeColor;

    /**
     * The Context overloads resolve the string at call time, so the context must be valid then.
     */
    public void setTitle(Context activity, int titleRes) {
        title = activity.getString(titleRes);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(Context activity, int messageRes) {
        message = activity.getString(messageRes);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPositiveText(Context activity, int positiveRes) {
        positiveText = activity.getString(positiveRes);
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    /**
     * The negative text has only a resource-based setter.
     */
    public void setNegativeText(Context activity, int negativeRes) {
        negativeText = activity.getString(negativeRes);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it executes while the dialog is still showing.
        int id = v.getId();
        switch (id) {
            case R.id.dialog_positive_button:
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.dialog_negative_button:
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.dialog_close_button:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.QuestionDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ parameters are not applied.
        contentView = inflater.inflate(R.layout.dialog_alert_confirm, null);
        init();
        return contentView;
    }

    private void init() {

        container = (ViewGroup) contentView.findViewById(R.id.question_dialog_container);
        titleText = (TextView) contentView.findViewById(R.id.dialog_title);
        messageText = (TextView) contentView.findViewById(R.id.dialog_message);
        positiveButton = (Button) contentView.findViewById(R.id.dialog_positive_button);
        negativeButton = (Button) contentView.findViewById(R.id.dialog_negative_button);
        closeButton = (ImageButton) contentView.findViewById(R.id.dialog_close_button);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        //set title, message, positive button text, negative button text
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        } else {
            messageText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
        if (backgroundRes != 0) {
            container.setBackgroundResource(backgroundRes);
        }
        if (positiveColor != 0) {
            positiveButton.setTextColor(positiveColor);
        }
        if (negativeColor != 0) {
            negativeButton.setTextColor(negativeColor);
        }
    }

}
