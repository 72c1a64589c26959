/*
 * Looks up the tab indicator, option panel and feed list from FriendFeedContentFragment's layout
 * into its fields, failing if any id is missing or has another type. unbind sets those fields back
 * to null and can run only once.
 */
package com.brireno.drfun.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.refreshrecyclerview.XRecyclerView;

public class FriendFeedContentFragment_ViewBinding implements Unbinder {
  private FriendFeedContentFragment target;

  @UiThread
  public FriendFeedContentFragment_ViewBinding(FriendFeedContentFragment target, View source) {
    this.target = target;

    target.mTabSwitchTl = Utils.findRequiredViewAsType(source, R.id.friend_feed_tab_indicator, "field 'mTabSwitchTl'", TabLayout.class);
    target.mOptionPanel = Utils.findRequiredViewAsType(source, R.id.message_option_panel, "field 'mOptionPanel'", RelativeLayout.class);
    target.mFeedList = Utils.findRequiredViewAsType(source, R.id.friend_feed_list, "field 'mFeedList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFeedContentFragment target = this.target;
    // target is set to null right after this check, so a repeated unbind throws
    // IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSwitchTl = null;
    target.mOptionPanel = null;
    target.mFeedList = null;
  }
}
