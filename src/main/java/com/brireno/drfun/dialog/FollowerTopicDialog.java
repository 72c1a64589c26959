/*
 * Builds a confirm-style dialog with a title, a content text that may hold clickable links, and
 * left and right buttons. The constructor inflates the layout and binds it with ButterKnife, so
 * the chainable setters can be called before show(). onCreate then installs that view as the
 * content in a full-window window with a transparent background. A click on either button
 * dismisses the dialog and then tells the FollowerTopicCallback, if set, which button was pressed.
 */
package com.brireno.drfun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brireno.drfun.R;

/**
 * 关注话题的提示dialog
 */
public class FollowerTopicDialog extends Dialog {
    @BindView(R.id.title) TextView mTitleTV;
    @BindView(R.id.follower_topic_content_tv) TextView mContentTV;
    @BindView(R.id.left) Button mLeftBtn;
    @BindView(R.id.right) Button mRightBtn;

    /**
     * Optional; the buttons still dismiss the dialog when it is null.
     */
    FollowerTopicCallback callback;
    private View contentView;

    private Context context;

    public FollowerTopicDialog(Context context) {
        // Uses the platform Theme_Dialog style unless the two-argument constructor is called with
        // another one.
        this(context, android.R.style.Theme_Dialog);
        this.context = context;
        bindViews(context);
    }

    private void bindViews(Context context) {
        // Inflated without a parent; onCreate later hands this view to setContentView.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_follower_topic, null);
        // Binding to contentView rather than the dialog window is what lets the setters reach the
        // views before onCreate has run.
        ButterKnife.bind(this, contentView);
    }

    public FollowerTopicDialog setContentText(CharSequence content) {
        mContentTV.setText(content);
        // LinkMovementMethod makes link spans in the content respond to taps; plain text is shown
        // as usual.
        mContentTV.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public FollowerTopicDialog setCallback(FollowerTopicCallback callback) {
        this.callback = callback;
        return this;
    }

    public FollowerTopicDialog setLeftText(String text) {
        // A null text hides the left button, leaving only the right one, and the setText below
        // still runs with null. A non-null text does not make a hidden button visible again.
        if (text == null) {
            mLeftBtn.setVisibility(View.GONE);
        }
        mLeftBtn.setText(text);
        return this;
    }

    public FollowerTopicDialog setRightText(String text) {
        mRightBtn.setText(text);
        return this;
    }

    public FollowerTopicDialog setTitleText(String text) {
        // Null or empty hides the title, and any other text shows it again, so the title can be
        // toggled by repeated calls.
        if (text == null || text.isEmpty()) {
            mTitleTV.setVisibility(View.GONE);
        } else {
            mTitleTV.setVisibility(View.VISIBLE);
            mTitleTV.setText(text);
        }
        return this;
    }

    public FollowerTopicDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        bindViews(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        getWindow().setWindowAnimations(R.style.dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @OnClick({ R.id.right, R.id.left })
    void onViewClick(View view) {
        // The dialog is dismissed first, so it closes even if the callback throws.
        dismiss();
        switch (view.getId()) {
            case R.id.right:
                if (callback != null) callback.onRightBtnClick();
                break;
            case R.id.left:
                if (callback != null) callback.onLeftBtnClick();
                break;
            default:
                break;
        }
    }

    public interface FollowerTopicCallback {
        void onRightBtnClick();

        void onLeftBtnClick();
    }
}
