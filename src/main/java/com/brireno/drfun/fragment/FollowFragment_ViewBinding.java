/*
 * Connects FollowFragment to its inflated layout. The constructor looks up the pager and the tab
 * row into the fragment's fields and wires six buttons to onTabButtonClick through debouncing
 * listeners. It keeps a reference to each button so unbind can detach its listener later. unbind
 * nulls the fragment's fields, clears every listener and can run only once.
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

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  /**
   * Each of these fields keeps one wired button so unbind can remove its listener; the number in
   * the name is used as it stands.
   */
  private View view2131298355;

  private View view2131298356;

  private View view2131298357;

  private View view2131298358;

  private View view2131298891;

  private View view2131298890;

  @UiThread
  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing or the view is of another type, with a message naming the
    // field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_content_vp, "field 'mViewPager'", ViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_button_1, "method 'onTabButtonClick'");
    view2131298355 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_button_2, "method 'onTabButtonClick'");
    view2131298356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_button_3, "method 'onTabButtonClick'");
    view2131298357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_button_4, "method 'onTabButtonClick'");
    view2131298358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabButtonClick(p0);
      }
    });
    // Search and plus are bound to the same method as the tabs; onTabButtonClick chooses the
    // action from the view id.
    view = Utils.findRequiredView(source, R.id.search_button, "method 'onTabButtonClick'");
    view2131298891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus_button, "method 'onTabButtonClick'");
    view2131298890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;

    // Removing each listener keeps the buttons from calling back into a fragment whose views are
    // gone.
    view2131298355.setOnClickListener(null);
    view2131298355 = null;
    view2131298356.setOnClickListener(null);
    view2131298356 = null;
    view2131298357.setOnClickListener(null);
    view2131298357 = null;
    view2131298358.setOnClickListener(null);
    view2131298358 = null;
    view2131298891.setOnClickListener(null);
    view2131298891 = null;
    view2131298890.setOnClickListener(null);
    view2131298890 = null;
  }
}
