/*
 * ButterKnife binding for ComponentLinkView: the constructor finds each annotated view in the
 * source by id and assigns it to the matching field, and unbind clears those fields exactly once.
 */
package com.brireno.drfun.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.showalltextview.ShowAllTextView;
import com.brireno.ui.views.QuizUpImageView;

public class ComponentLinkView_ViewBinding implements Unbinder {
    private ComponentLinkView target;

    @UiThread
    public ComponentLinkView_ViewBinding(ComponentLinkView target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the given type, naming the field in
        // the message.
        target.mLinkItemRL = Utils.findRequiredViewAsType(source, R.id.fragment_layout_item_link_layout, "field 'mLinkItemRL'", RelativeLayout.class);
        target.mLinkIconContainer = Utils.findRequiredViewAsType(source, R.id.fragment_layout_item_link_icon_container, "field 'mLinkIconContainer'", RelativeLayout.class);
        target.mLinkIconIv = Utils.findRequiredViewAsType(source, R.id.fragment_layout_item_link_icon, "field 'mLinkIconIv'", QuizUpImageView.class);
        target.mLinkNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_layout_item_link_name, "field 'mLinkNameTv'", ShowAllTextView.class);
        // Plain View field, so no type check is needed.
        target.mLinkGapView = Utils.findRequiredView(source, R.id.fragment_layout_item_link_gap, "field 'mLinkGapView'");
        target.mLinkCloseIv = Utils.findRequiredViewAsType(source, R.id.fragment_layout_item_link_close, "field 'mLinkCloseIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComponentLinkView target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are cleared, so the binding holds
        // nothing afterwards.
        this.target = null;

        target.mLinkItemRL = null;
        target.mLinkIconContainer = null;
        target.mLinkIconIv = null;
        target.mLinkNameTv = null;
        target.mLinkGapView = null;
        target.mLinkCloseIv = null;
    }
}
