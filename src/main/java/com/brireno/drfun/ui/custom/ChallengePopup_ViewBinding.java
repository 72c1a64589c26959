/*
 * Assigns ChallengePopup's five bound views by id, each as its declared type, and nulls them in
 * unbind. An instance is what ButterKnife.bind(this) returns to the popup, which unbinds it in
 * onDestroy.
 */
package com.brireno.drfun.ui.custom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class ChallengePopup_ViewBinding implements Unbinder {
  private ChallengePopup target;

  @UiThread
  public ChallengePopup_ViewBinding(ChallengePopup target) {
    // The popup is a View, so it is also the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public ChallengePopup_ViewBinding(ChallengePopup target, View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view type throws, with the field name in the
    // message.
    target.mNotifyContentTv = Utils.findRequiredViewAsType(source, R.id.notify_content_tv, "field 'mNotifyContentTv'", TextView.class);
    target.mTopicTv = Utils.findRequiredViewAsType(source, R.id.topic_name_tv, "field 'mTopicTv'", TextView.class);
    target.mRefuseBtn = Utils.findRequiredViewAsType(source, R.id.refuse_btn, "field 'mRefuseBtn'", Button.class);
    target.mAcceptBtn = Utils.findRequiredViewAsType(source, R.id.accept_btn, "field 'mAcceptBtn'", Button.class);
    target.mCloseIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'mCloseIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengePopup target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotifyContentTv = null;
    target.mTopicTv = null;
    target.mRefuseBtn = null;
    target.mAcceptBtn = null;
    target.mCloseIv = null;
  }
}
