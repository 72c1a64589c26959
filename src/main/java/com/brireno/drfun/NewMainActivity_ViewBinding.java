/*
 * Wires NewMainActivity's views for ButterKnife. The constructor finds the pager, the bottom bar,
 * five tab containers, two badge text views and the hidden-bar view in the source view, and
 * assigns each one to the activity's field. Each tab container also gets a debouncing click
 * listener that forwards to the activity's onTabClick, so one handler serves all five tabs and
 * tells them apart by the clicked view. The tab views are kept in fields only so unbind can detach
 * those listeners. unbind must run exactly once, and afterwards the activity's bound fields are
 * null.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.ui.views.NoScrollViewPager;

public class NewMainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private NewMainActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other four tab view fields
   * serve the same purpose.
   */
  private View homeTabView;

  private View discoverTabView;

  private View gameTabView;

  private View msgTabView;

  private View meTabView;

  @UiThread
  public NewMainActivity_ViewBinding(final NewMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from the layout
    // or has a different view type, so layout mismatches show up at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'mBottomTabLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'mHomeTab' and method 'onTabClick'");
    target.mHomeTab = Utils.castView(view, R.id.tab_home, "field 'mHomeTab'", FrameLayout.class);
    homeTabView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap across tabs reaches onTabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_discover, "field 'mDiscoverTab' and method 'onTabClick'");
    target.mDiscoverTab = Utils.castView(view, R.id.tab_discover, "field 'mDiscoverTab'", FrameLayout.class);
    discoverTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_game, "field 'mGameTab' and method 'onTabClick'");
    target.mGameTab = Utils.castView(view, R.id.tab_game, "field 'mGameTab'", FrameLayout.class);
    gameTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_msg, "field 'mMsgTab' and method 'onTabClick'");
    target.mMsgTab = Utils.castView(view, R.id.tab_msg, "field 'mMsgTab'", FrameLayout.class);
    msgTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_me, "field 'mMeTab' and method 'onTabClick'");
    target.mMeTab = Utils.castView(view, R.id.tab_me, "field 'mMeTab'", FrameLayout.class);
    meTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    target.msgBadgeView = Utils.findRequiredViewAsType(source, R.id.msg_tab_badge_tv, "field 'msgBadgeView'", TextView.class);
    target.meBadgeView = Utils.findRequiredViewAsType(source, R.id.me_tab_badge_tv, "field 'meBadgeView'", TextView.class);
    target.mHideBarView = Utils.findRequiredView(source, R.id.act_main_hideBarView, "field 'mHideBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBottomTabLayout = null;
    target.mHomeTab = null;
    target.mDiscoverTab = null;
    target.mGameTab = null;
    target.mMsgTab = null;
    target.mMeTab = null;
    target.msgBadgeView = null;
    target.meBadgeView = null;
    target.mHideBarView = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, which the
    // tab views would otherwise keep holding.
    homeTabView.setOnClickListener(null);
    homeTabView = null;
    discoverTabView.setOnClickListener(null);
    discoverTabView = null;
    gameTabView.setOnClickListener(null);
    gameTabView = null;
    msgTabView.setOnClickListener(null);
    msgTabView = null;
    meTabView.setOnClickListener(null);
    meTabView = null;
  }
}
