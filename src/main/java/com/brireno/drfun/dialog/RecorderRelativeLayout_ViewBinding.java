/*
 * Binds five views of a RecorderRelativeLayout from a source view into the target's fields, and
 * unbind clears them again. Each lookup uses Butter Knife's findRequiredViewAsType, which throws,
 * naming the field, when the id is missing or the view has another type.
 */
package com.brireno.drfun.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.ui.CreateQuestionAudioRecorderView;
import com.brireno.drfun.R;

public class RecorderRelativeLayout_ViewBinding implements Unbinder {
    private RecorderRelativeLayout target;

    @UiThread
    public RecorderRelativeLayout_ViewBinding(RecorderRelativeLayout target, View source) {
        this.target = target;
        target.mRecorderView = Utils.findRequiredViewAsType(source, R.id.recorder_view, "field 'mRecorderView'", CreateQuestionAudioRecorderView.class);
        target.mTimeTipTextView = Utils.findRequiredViewAsType(source, R.id.recorder_time_tip_tv, "field 'mTimeTipTextView'", TextView.class);
        target.mTipTextView = Utils.findRequiredViewAsType(source, R.id.recorder_tip_text, "field 'mTipTextView'", TextView.class);
        target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.recorder_btn, "field 'mLeftBtn'", Button.class);
        target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", Button.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        RecorderRelativeLayout target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecorderView = null;
        target.mTimeTipTextView = null;
        target.mTipTextView = null;
        target.mLeftBtn = null;
        target.mRightBtn = null;
    }
}
