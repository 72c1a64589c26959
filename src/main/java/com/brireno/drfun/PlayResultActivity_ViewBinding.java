/*
 * Binds PlayResultActivity's hidden-bar view and close button for ButterKnife and sends close
 * clicks, through a debouncing listener, to the activity's onClick. closeView is held only so
 * unbind can remove that listener. unbind nulls the activity's fields and throws if called a
 * second time.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlayResultActivity_ViewBinding implements Unbinder {
  private PlayResultActivity target;

  private View closeView;

  @UiThread
  public PlayResultActivity_ViewBinding(final PlayResultActivity target, View source) {
    this.target = target;

    View view;
    target.mHideBarView = Utils.findRequiredView(source, R.id.act_main_hideBarView, "field 'mHideBarView'");
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // Debouncing drops a rapid second tap, so the finish and the event post in onClick run once
    // per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHideBarView = null;
    target.ivClose = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
