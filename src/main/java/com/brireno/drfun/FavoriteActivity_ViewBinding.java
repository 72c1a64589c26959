/*
 * Binds FavoriteActivity's tab layout and view pager from a source view: the constructor looks up
 * both required views by id with their types and stores them on the target. unbind clears both
 * fields and the target reference, and a second call throws IllegalStateException.
 */
package com.brireno.drfun;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    target.mTabSwitchTl = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabSwitchTl'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSwitchTl = null;
    target.mViewPager = null;
  }
}
