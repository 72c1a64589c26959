/*
 * Assigns LinkTipsDialog's two required views from the source view, failing at bind time if either
 * id is missing or holds a view of the wrong type, and clears the fields again on unbind.
 */
package com.brireno.drfun.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class LinkTipsDialog_ViewBinding implements Unbinder {
  private LinkTipsDialog target;

  @UiThread
  public LinkTipsDialog_ViewBinding(LinkTipsDialog target, View source) {
    this.target = target;

    target.linkTipDialogLayout = Utils.findRequiredViewAsType(source, R.id.link_tip_dialog, "field 'linkTipDialogLayout'", RelativeLayout.class);
    target.linkTipDialogClose = Utils.findRequiredViewAsType(source, R.id.link_tip_dialog_close, "field 'linkTipDialogClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkTipsDialog target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkTipDialogLayout = null;
    target.linkTipDialogClose = null;
  }
}
