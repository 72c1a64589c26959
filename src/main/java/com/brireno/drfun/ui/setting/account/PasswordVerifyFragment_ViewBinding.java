/*
 * Fills PasswordVerifyFragment's two SettingEntryActionView rows from its layout and nulls them on
 * unbind. A missing or mistyped row fails at bind time with IllegalStateException, and unbind
 * throws if called twice.
 */
package com.brireno.drfun.ui.setting.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.SettingEntryActionView;

public class PasswordVerifyFragment_ViewBinding implements Unbinder {
  private PasswordVerifyFragment target;

  @UiThread
  public PasswordVerifyFragment_ViewBinding(
      PasswordVerifyFragment target, View source) {
    this.target = target;

    target.mPasswordVerifyPhone = Utils.findRequiredViewAsType(source, R.id.password_verify_phone, "field 'mPasswordVerifyPhone'", SettingEntryActionView.class);
    target.mPasswordVerifyPwd = Utils.findRequiredViewAsType(source, R.id.password_verify_pwd, "field 'mPasswordVerifyPwd'", SettingEntryActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordVerifyFragment target = this.target;
    // Target is cleared before the fields, so the binding holds no reference to the fragment
    // afterward, and the null check makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordVerifyPhone = null;
    target.mPasswordVerifyPwd = null;
  }
}
