/*
 * Fills the five view fields of MessageNoticeVsView from the inflated layout by resource id, and
 * clears them again on unbind. ButterKnife's required lookups fail if a view is missing or has the
 * wrong type.
 */
package com.brireno.drfun.ui.quizup;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class MessageNoticeVsView_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. Setting it to null is how a second unbind is detected.
     */
    private MessageNoticeVsView target;

    @UiThread
    public MessageNoticeVsView_ViewBinding(MessageNoticeVsView target, View source) {
        this.target = target;

        // The quoted field name is used in the error message when the lookup fails.
        target.mMessageNoticeVsPanel = Utils.findRequiredView(source, R.id.message_notice_vs_panel, "field 'mMessageNoticeVsPanel'");
        target.mMessageNoticeVsTip1Tv = Utils.findRequiredViewAsType(source, R.id.message_notice_vs_tip1_tv, "field 'mMessageNoticeVsTip1Tv'", TextView.class);
        target.mMessageNoticeVsTip2Tv = Utils.findRequiredViewAsType(source, R.id.message_notice_vs_tip2_tv, "field 'mMessageNoticeVsTip2Tv'", TextView.class);
        target.mMessageNoticeVsRivalsLL = Utils.findRequiredViewAsType(source, R.id.message_notice_vs_rivals_ll, "field 'mMessageNoticeVsRivalsLL'", RelativeLayout.class);
        target.mMessageNoticeVsTip3Tv = Utils.findRequiredViewAsType(source, R.id.message_notice_vs_tip3_tv, "field 'mMessageNoticeVsTip3Tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageNoticeVsView target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so this binding no longer points
        // at the view.
        this.target = null;

        target.mMessageNoticeVsPanel = null;
        target.mMessageNoticeVsTip1Tv = null;
        target.mMessageNoticeVsTip2Tv = null;
        target.mMessageNoticeVsRivalsLL = null;
        target.mMessageNoticeVsTip3Tv = null;
    }
}
