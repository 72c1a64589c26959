/*
 * Assigns the link_fragment FrameLayout from the source view to LinkWebViewActivity.linkFragment,
 * failing if the id is missing, and clears it on unbind. A second unbind throws
 * IllegalStateException because the first one nulls target.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LinkWebViewActivity_ViewBinding implements Unbinder {
  private LinkWebViewActivity target;

  @UiThread
  public LinkWebViewActivity_ViewBinding(LinkWebViewActivity target, View source) {
    this.target = target;

    target.linkFragment = Utils.findRequiredViewAsType(source, R.id.link_fragment, "field 'linkFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkFragment = null;
  }
}
