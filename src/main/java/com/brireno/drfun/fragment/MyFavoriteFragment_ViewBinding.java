/*
 * Binds the views of a MyFavoriteFragment layout to the fragment's fields and clears them again.
 * The constructor looks up each view by id under the given root and stores it in the matching
 * field. unbind nulls those same fields and drops the fragment reference. Bindings must therefore
 * be created before the fields are read and released once.
 */
package com.brireno.drfun.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brireno.drfun.R;
import com.brireno.ui.xlistview.XListView;

public class MyFavoriteFragment_ViewBinding implements Unbinder {
  private MyFavoriteFragment target;

  @UiThread
  public MyFavoriteFragment_ViewBinding(MyFavoriteFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", XListView.class);
    target.mFContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFContainer'", FrameLayout.class);
    // Only this view is looked up without a type, so the field gets whatever View class the layout
    // uses.
    target.mHeaderLineView = Utils.findRequiredView(source, R.id.view_line, "field 'mHeaderLineView'");
    target.mHeaderRl = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mHeaderRl'", RelativeLayout.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTv'", TextView.class);
    target.mSwitchTv = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'mSwitchTv'", TextView.class);
    target.mOptionPanel = Utils.findRequiredViewAsType(source, R.id.option_panel, "field 'mOptionPanel'", RelativeLayout.class);
    target.mCount2Tv = Utils.findRequiredViewAsType(source, R.id.count2, "field 'mCount2Tv'", TextView.class);
    target.mTabSwitchTl = Utils.findRequiredViewAsType(source, R.id.tl_radio_group, "field 'mTabSwitchTl'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteFragment target = this.target;
    // A second unbind call fails here, because the reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled so the fragment no longer holds the views after its layout is gone.
    target.mListView = null;
    target.mFContainer = null;
    target.mHeaderLineView = null;
    target.mHeaderRl = null;
    target.mCountTv = null;
    target.mSwitchTv = null;
    target.mOptionPanel = null;
    target.mCount2Tv = null;
    target.mTabSwitchTl = null;
  }
}
