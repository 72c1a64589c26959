/*
 * Assigns the fragment's @BindView fields: the constructor looks up each view by id and checks it
 * against the field type, and unbind clears them all. The ids and field names here must match the
 * annotations in DialogCreateQuestionSucceedFragment.
 */
package com.brireno.drfun.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.ui.views.QuizUpImageView;

public class DialogCreateQuestionSucceedFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private DialogCreateQuestionSucceedFragment target;

    @UiThread
    public DialogCreateQuestionSucceedFragment_ViewBinding(DialogCreateQuestionSucceedFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type; the quoted field name is used
        // in that error message.
        target.mNeedCountTv = Utils.findRequiredViewAsType(source, R.id.need_count, "field 'mNeedCountTv'", TextView.class);
        target.mAuditCountTv = Utils.findRequiredViewAsType(source, R.id.need_count_need, "field 'mAuditCountTv'", TextView.class);
        target.mProgressPb = Utils.findRequiredViewAsType(source, R.id.progress_pb, "field 'mProgressPb'", ProgressBar.class);
        target.mQuestionMedalIcon = Utils.findRequiredViewAsType(source, R.id.question_medal_icon, "field 'mQuestionMedalIcon'", QuizUpImageView.class);
        target.mMessageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'mMessageTv'", TextView.class);
        target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'mLeftBtn'", Button.class);
        target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogCreateQuestionSucceedFragment target = this.target;
        // A second unbind throws instead of silently clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNeedCountTv = null;
        target.mAuditCountTv = null;
        target.mProgressPb = null;
        target.mQuestionMedalIcon = null;
        target.mMessageTv = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;
    }
}
