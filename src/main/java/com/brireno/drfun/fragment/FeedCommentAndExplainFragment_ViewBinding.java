/*
 * Connects the fragment's view fields to the views in its inflated layout and clears them again.
 * The constructor looks up each id in the source view and stores the result on the target, failing
 * when a view is missing or has the wrong type. unbind sets the same fields to null and drops the
 * target, and it can run only once.
 */
package com.brireno.drfun.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brireno.drfun.R;

public class FeedCommentAndExplainFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind, where setting it to null marks the bindings as cleared.
     */
    private FeedCommentAndExplainFragment target;

    @UiThread
    public FeedCommentAndExplainFragment_ViewBinding(FeedCommentAndExplainFragment target, View source) {
        this.target = target;

        target.explainListLayout = Utils.findRequiredViewAsType(source, R.id.explain_list_layout, "field 'explainListLayout'", LinearLayout.class);
        target.explainListView = Utils.findRequiredViewAsType(source, R.id.explain_list_view, "field 'explainListView'", com.brireno.drfun.ui.ListViewForScrollView.class);
        target.explainListCountTips = Utils.findRequiredViewAsType(source, R.id.explain_list_count_tips, "field 'explainListCountTips'", TextView.class);
        target.commentListLayout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'commentListLayout'", LinearLayout.class);
        // bottomView is a plain View, so it is found without a type check.
        target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
        target.commentListView = Utils.findRequiredViewAsType(source, R.id.comment_list_view, "field 'commentListView'", com.brireno.drfun.ui.ListViewForScrollView.class);
        target.commentListCountTips = Utils.findRequiredViewAsType(source, R.id.comment_list_count_tips, "field 'commentListCountTips'", TextView.class);
        target.refuseReasonListLayout = Utils.findRequiredViewAsType(source, R.id.refuse_reason_list_layout, "field 'refuseReasonListLayout'", LinearLayout.class);
        target.refuseReasonListView = Utils.findRequiredViewAsType(source, R.id.refuse_reason_list_view, "field 'refuseReasonListView'", com.brireno.drfun.ui.ListViewForScrollView.class);
        target.refuseReasonListCountTips = Utils.findRequiredViewAsType(source, R.id.refuse_reason_list_count_tips, "field 'refuseReasonListCountTips'", TextView.class);
        target.refuseCount = Utils.findRequiredViewAsType(source, R.id.refuse_count, "field 'refuseCount'", TextView.class);
        target.passCount = Utils.findRequiredViewAsType(source, R.id.pass_count, "field 'passCount'", TextView.class);
        target.mExplainMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_explain_more, "field 'mExplainMoreTv'", TextView.class);
        target.mTabSwitchTl = Utils.findRequiredViewAsType(source, R.id.tab_switch_tl, "field 'mTabSwitchTl'", TabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FeedCommentAndExplainFragment target = this.target;
        // A second call throws IllegalStateException instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first so the binding no longer refers to the fragment, then each
        // field set in the constructor is reset to null.
        this.target = null;

        target.explainListLayout = null;
        target.explainListView = null;
        target.explainListCountTips = null;
        target.commentListLayout = null;
        target.bottomView = null;
        target.commentListView = null;
        target.commentListCountTips = null;
        target.refuseReasonListLayout = null;
        target.refuseReasonListView = null;
        target.refuseReasonListCountTips = null;
        target.refuseCount = null;
        target.passCount = null;
        target.mExplainMoreTv = null;
        target.mTabSwitchTl = null;
    }
}
