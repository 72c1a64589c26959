/*
 * Fills ChangePhoneFragment's five view fields from its inflated layout and nulls them on unbind.
 * ChangePhoneFragment relies on the phone input staying non-null until this unbind runs, which is
 * why it hides the keyboard first.
 */
package com.brireno.drfun.ui.setting.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.clearedittext.ClearEditText;

public class ChangePhoneFragment_ViewBinding implements Unbinder {
  private ChangePhoneFragment target;

  @UiThread
  public ChangePhoneFragment_ViewBinding(
      ChangePhoneFragment target, View source) {
    this.target = target;

    target.mAccountChangePhoneHint = Utils.findRequiredViewAsType(source, R.id.account_change_phone_hint, "field 'mAccountChangePhoneHint'", TextView.class);
    // Both inputs are required to be ClearEditText; a layout declaring them as another view type
    // fails here with IllegalStateException naming the field.
    target.mAccountChangePhoneInput = Utils.findRequiredViewAsType(source, R.id.account_change_phone_input, "field 'mAccountChangePhoneInput'", ClearEditText.class);
    target.mAccountChangePhoneCodeGet = Utils.findRequiredViewAsType(source, R.id.account_change_phone_code_get, "field 'mAccountChangePhoneCodeGet'", TextView.class);
    target.mAccountChangePhoneCodeInput = Utils.findRequiredViewAsType(source, R.id.account_change_phone_code_input, "field 'mAccountChangePhoneCodeInput'", ClearEditText.class);
    target.mAccountChangePhone = Utils.findRequiredViewAsType(source, R.id.account_change_phone, "field 'mAccountChangePhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneFragment target = this.target;
    // Unbind is one-shot: target is cleared first, so a repeated call throws instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountChangePhoneHint = null;
    target.mAccountChangePhoneInput = null;
    target.mAccountChangePhoneCodeGet = null;
    target.mAccountChangePhoneCodeInput = null;
    target.mAccountChangePhone = null;
  }
}
