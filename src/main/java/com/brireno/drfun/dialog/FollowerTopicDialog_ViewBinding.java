/*
 * Binds FollowerTopicDialog's four view fields and routes clicks on the left and right buttons to
 * its onViewClick through ButterKnife's DebouncingOnClickListener, which drops rapid repeat
 * clicks. The two clicked views are kept here so that unbind can remove their listeners after
 * clearing the fields. unbind may run only once.
 */
package com.brireno.drfun.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class FollowerTopicDialog_ViewBinding implements Unbinder {
  private FollowerTopicDialog target;

  /**
   * These are the same views as mRightBtn and mLeftBtn, held separately so unbind can still detach
   * their listeners after the target's fields are nulled.
   */
  private View rightView;

  private View leftView;

  @UiThread
  public FollowerTopicDialog_ViewBinding(final FollowerTopicDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mContentTV = Utils.findRequiredViewAsType(source, R.id.follower_topic_content_tv, "field 'mContentTV'", TextView.class);
    target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeftBtn'", Button.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRightBtn'", Button.class);
    // The right id is looked up again for the click binding; the description names the method, so
    // a missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.right, "method 'onViewClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the anonymous listener can call it, and the listener keeps a
        // reference to the dialog until unbind removes it.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowerTopicDialog target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mContentTV = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;

    // Removing the listeners also releases their references to the dialog.
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
