/*
 * Binds SquareFragment's views. The constructor finds the radio group and the pager and stores
 * them in the fragment's fields. It then gives each of the three tab views a debouncing click
 * listener that calls onTabButtonClick with the clicked view. The tab views are kept here so that
 * unbind can remove their listeners.
 */
package com.brireno.drfun.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  private View topicsTabView;

  private View expertsTabView;

  private View matchTabView;

  @UiThread
  public SquareFragment_ViewBinding(final SquareFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the layout lacks the id, so a missing view fails at bind
    // time.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_frags, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rb_tab_topics, "method 'onTabButtonClick'");
    topicsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_tab_experts, "method 'onTabButtonClick'");
    expertsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_tab_match, "method 'onTabButtonClick'");
    matchTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareFragment target = this.target;
    // The target is nulled first, so a second unbind fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mViewPager = null;

    // Removing the listeners stops clicks from reaching the fragment after its view is gone.
    topicsTabView.setOnClickListener(null);
    topicsTabView = null;
    expertsTabView.setOnClickListener(null);
    expertsTabView = null;
    matchTabView.setOnClickListener(null);
    matchTabView = null;
  }
}
