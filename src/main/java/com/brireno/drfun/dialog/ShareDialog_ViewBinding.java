/*
 * Binds the title, the two share lists and the cancel view of a ShareDialog from a source view. It
 * uses Butter Knife's required lookups, which throw, naming the field, if a view is absent or of
 * the wrong type. unbind nulls the fields again.
 */
package com.brireno.drfun.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.brireno.drfun.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.rank_today_title, "field 'mTitleTv'", TextView.class);
        target.mShareContentList = Utils.findRequiredViewAsType(source, R.id.share_content_list, "field 'mShareContentList'", RecyclerView.class);
        target.mShareActionList = Utils.findRequiredViewAsType(source, R.id.share_action_list, "field 'mShareActionList'", RecyclerView.class);
        target.mShareCancel = Utils.findRequiredViewAsType(source, R.id.share_cancel, "field 'mShareCancel'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        // Calling unbind twice throws, because the target reference is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTitleTv = null;
        target.mShareContentList = null;
        target.mShareActionList = null;
        target.mShareCancel = null;
    }
}
