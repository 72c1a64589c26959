/*
 * Binds LoadPlayInfoNewActivity's mRootLayout to the view with id testlayout when constructed, and
 * clears that field again in unbind.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoadPlayInfoNewActivity_ViewBinding implements Unbinder {
  private LoadPlayInfoNewActivity target;

  @UiThread
  public LoadPlayInfoNewActivity_ViewBinding(LoadPlayInfoNewActivity target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.testlayout, "field 'mRootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadPlayInfoNewActivity target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
  }
}
