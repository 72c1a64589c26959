/*
 * Connects a PlayGameWaitingView to the child views found inside a given source view, and later
 * disconnects them. The constructor looks up each required child by id and casts it into the
 * matching field on the target. It also wires the try-again and exit buttons to the target's
 * single onClick method through debouncing listeners. unbind reverses all of that and may run only
 * once per binding.
 */
package com.brireno.drfun.loadplay.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.RandomShowAvatarView;
import com.brireno.ui.views.QuizUpImageView;

public class PlayGameWaitingView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a non-null value means the bindings are still live.
   */
  private PlayGameWaitingView target;

  /**
   * Kept only so unbind can later remove the click listener set on this button.
   */
  private View tryAgainBtnView;

  /**
   * The exit button has no field on the target, so this is the only reference the binding keeps to
   * it.
   */
  private View exitBtnView;

  @UiThread
  public PlayGameWaitingView_ViewBinding(PlayGameWaitingView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source; the quoted text names the field
    // in that error message.
    target.mTopicIcon = Utils.findRequiredViewAsType(source, R.id.topic_icon_icon, "field \'mTopicIcon\'", QuizUpImageView.class);
    target.mTopicNameTv = Utils.findRequiredViewAsType(source, R.id.topic_icon_desc, "field \'mTopicNameTv\'", TextView.class);
    target.mCenterPanel = Utils.findRequiredViewAsType(source, R.id.center_panel, "field \'mCenterPanel\'", RelativeLayout.class);
    target.mPointerIv = Utils.findRequiredView(source, R.id.center_pointer, "field \'mPointerIv\'");
    target.mRandomShowAvatarView = Utils.findRequiredViewAsType(source, R.id.random_show_avatar, "field \'mRandomShowAvatarView\'", RandomShowAvatarView.class);
    target.mTip1Tv = Utils.findRequiredViewAsType(source, R.id.tip1_txt, "field \'mTip1Tv\'", TextView.class);
    target.mTip2Tv = Utils.findRequiredViewAsType(source, R.id.tip2_txt, "field \'mTip2Tv\'", TextView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.try_again_btn, "field \'mTryAgainBtn\' and method \'onClick\'");
    target.mTryAgainBtn = Utils.castView(view, R.id.try_again_btn, "field \'mTryAgainBtn\'", TextView.class);
    tryAgainBtnView = view;
    // Both buttons call the same target.onClick, so that method must tell them apart by the
    // clicked view. The debouncing wrapper drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_btn, "method \'onClick\'");
    exitBtnView = view;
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
    PlayGameWaitingView target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicIcon = null;
    target.mTopicNameTv = null;
    target.mCenterPanel = null;
    target.mPointerIv = null;
    target.mRandomShowAvatarView = null;
    target.mTip1Tv = null;
    target.mTip2Tv = null;
    target.mTryAgainBtn = null;

    // Clearing the listeners means the buttons no longer hold anonymous classes that point back at
    // the target.
    tryAgainBtnView.setOnClickListener(null);
    tryAgainBtnView = null;
    exitBtnView.setOnClickListener(null);
    exitBtnView = null;
  }
}
