/*
 * Wires InterestSelectedActivity's navigation bar, content container and submit button from the
 * given root view, and routes submit clicks to target.onClick. unbind works only once: it nulls
 * target first, so a second call throws IllegalStateException, and then it clears the fields and
 * the click listener.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.ui.MNavigationBar;

public class InterestSelectedActivity_ViewBinding implements Unbinder {
  private InterestSelectedActivity target;

  private View submitView;

  @UiThread
  public InterestSelectedActivity_ViewBinding(final InterestSelectedActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", MNavigationBar.class);
    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", LinearLayout.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset is posted back to the
    // main thread, so a rapid double tap reaches onClick only once.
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
    InterestSelectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.mContentContainer = null;
    target.mSubmitBtn = null;

    // Removing the listener stops the view from calling back into the released activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
