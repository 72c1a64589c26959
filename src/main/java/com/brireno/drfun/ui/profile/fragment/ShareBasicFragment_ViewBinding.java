/*
 * Generated view binding for ShareBasicFragment's four share screen views: the constructor
 * requires each id to be in source, and unbind nulls the fields once.
 */
package com.brireno.drfun.ui.profile.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.ui.custom.BottomShareLayout;
import com.brireno.drfun.R;

public class ShareBasicFragment_ViewBinding implements Unbinder {
  private ShareBasicFragment target;

  @UiThread
  public ShareBasicFragment_ViewBinding(ShareBasicFragment target, View source) {
    this.target = target;

    // Looked up as a plain View, matching the field type, so a view of any type with this id is
    // accepted.
    target.mScreenAllFl = Utils.findRequiredView(source, R.id.screen_share_all_fl, "field 'mScreenAllFl'");
    target.mScreenShareUserScroll = Utils.findRequiredViewAsType(source, R.id.screen_share_user_scroll, "field 'mScreenShareUserScroll'", ScrollView.class);
    target.mScreenShareContent = Utils.findRequiredViewAsType(source, R.id.screen_share_content, "field 'mScreenShareContent'", RelativeLayout.class);
    target.mScreenSharePanel = Utils.findRequiredViewAsType(source, R.id.screen_share_panel, "field 'mScreenSharePanel'", BottomShareLayout.class);
  }

  /**
   * Subclass bindings call this last; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareBasicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreenAllFl = null;
    target.mScreenShareUserScroll = null;
    target.mScreenShareContent = null;
    target.mScreenSharePanel = null;
  }
}
