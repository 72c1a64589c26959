/*
 * Copies five SettingEntryActionView rows out of an inflated view into an AccountActivity's
 * fields, and nulls them again on unbind. The constructor must run once the layout holding all
 * five ids is in place. Unbind releases the activity and may be called only once per binding
 * object.
 */
package com.brireno.drfun.ui.setting.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.SettingEntryActionView;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type, naming the field from the quoted text, so a broken layout fails at bind time.
    target.mSettingAccountPhone = Utils.findRequiredViewAsType(source, R.id.setting_account_info_phone, "field 'mSettingAccountPhone'", SettingEntryActionView.class);
    target.mSettingAccountWechat = Utils.findRequiredViewAsType(source, R.id.setting_account_info_wechat, "field 'mSettingAccountWechat'", SettingEntryActionView.class);
    target.mSettingAccountWeibo = Utils.findRequiredViewAsType(source, R.id.setting_account_info_weibo, "field 'mSettingAccountWeibo'", SettingEntryActionView.class);
    target.mSettingAccountQQ = Utils.findRequiredViewAsType(source, R.id.setting_account_info_qq, "field 'mSettingAccountQQ'", SettingEntryActionView.class);
    target.mSettingAccountPwd = Utils.findRequiredViewAsType(source, R.id.setting_account_info_pwd, "field 'mSettingAccountPwd'", SettingEntryActionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // Target is cleared on the first call, so a repeated unbind ends here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingAccountPhone = null;
    target.mSettingAccountWechat = null;
    target.mSettingAccountWeibo = null;
    target.mSettingAccountQQ = null;
    target.mSettingAccountPwd = null;
  }
}
