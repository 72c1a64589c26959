/*
 * Binds PrivacySetFragment's six views from the layout root and clears them in unbind: the four
 * check options, the none hint text and its container. A lookup throws if an id is missing or the
 * view has another type, and unbind works once per binding.
 */
package com.brireno.drfun.ui.setting.privacy;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class PrivacySetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private PrivacySetFragment target;

  @UiThread
  public PrivacySetFragment_ViewBinding(PrivacySetFragment target, View source) {
    this.target = target;

    target.mPrivacySetNone = Utils.findRequiredViewAsType(source, R.id.privacy_set_none, "field 'mPrivacySetNone'", AppCompatCheckedTextView.class);
    target.mPrivacySetAll = Utils.findRequiredViewAsType(source, R.id.privacy_set_all, "field 'mPrivacySetAll'", AppCompatCheckedTextView.class);
    target.mPrivacySetFollower = Utils.findRequiredViewAsType(source, R.id.privacy_set_follower, "field 'mPrivacySetFollower'", AppCompatCheckedTextView.class);
    target.mPrivacySetFollowing = Utils.findRequiredViewAsType(source, R.id.privacy_set_following, "field 'mPrivacySetFollowing'", AppCompatCheckedTextView.class);
    target.mPrivacySetNoneHint = Utils.findRequiredViewAsType(source, R.id.privacy_set_none_hint, "field 'mPrivacySetNoneHint'", TextView.class);
    // The container is bound apart from mPrivacySetNone because the fragment attaches its click
    // listener to the container.
    target.mPrivacySetNoneContainer = Utils.findRequiredViewAsType(source, R.id.privacy_set_none_container, "field 'mPrivacySetNoneContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySetFragment target = this.target;
    // Clearing target before the fields means a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the old views once the fragment's view is destroyed.
    target.mPrivacySetNone = null;
    target.mPrivacySetAll = null;
    target.mPrivacySetFollower = null;
    target.mPrivacySetFollowing = null;
    target.mPrivacySetNoneHint = null;
    target.mPrivacySetNoneContainer = null;
  }
}
