/*
 * Attaches StartFragment's button and checkbox fields to views found in the inflated layout, and
 * sends clicks on the legal and police links to the fragment's onClick. The constructor fills the
 * fields and sets the listeners, and unbind undoes both. target is nulled at the start of unbind,
 * so a second call throws.
 */
package com.brireno.drfun.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class StartFragment_ViewBinding implements Unbinder {
  private StartFragment target;

  /**
   * Link views are kept so unbind can remove their click listeners.
   */
  private View view2131297538;

  private View view2131298044;

  @UiThread
  public StartFragment_ViewBinding(final StartFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the layout has no view with that id.
    target.mLoginWechat = Utils.findRequiredView(source, R.id.start_wechat, "field 'mLoginWechat'");
    target.mLoginOneClick = Utils.findRequiredView(source, R.id.btn_login_one_click, "field 'mLoginOneClick'");
    target.mLoginMobileButton = Utils.findRequiredView(source, R.id.btn_login_mobile, "field 'mLoginMobileButton'");
    target.mLoginQQBtn = Utils.findRequiredView(source, R.id.start_qq, "field 'mLoginQQBtn'");
    target.mLoginWeiBoBtn = Utils.findRequiredView(source, R.id.start_weibo, "field 'mLoginWeiBoBtn'");
    target.mProtocolCheck = Utils.findRequiredViewAsType(source, R.id.login_protocol_checkbox, "field 'mProtocolCheck'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_legal_link, "method 'onClick'");
    view2131297538 = view;
    // The debouncing listener ignores a repeated click that comes before the previous one is done.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_police_link, "method 'onClick'");
    view2131298044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartFragment target = this.target;
    // A null target means unbind already ran, so the second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginWechat = null;
    target.mLoginOneClick = null;
    target.mLoginMobileButton = null;
    target.mLoginQQBtn = null;
    target.mLoginWeiBoBtn = null;
    target.mProtocolCheck = null;

    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131298044.setOnClickListener(null);
    view2131298044 = null;
  }
}
