/*
 * Binds the fragment's two switch fields to the views with the sound and vibration ids in the
 * given root view, and clears both fields on unbind.
 */
package com.brireno.drfun.ui.setting.pk;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.SettingEntrySwitchView;

public class PKSettingFragment_ViewBinding implements Unbinder {
  private PKSettingFragment target;

  @UiThread
  public PKSettingFragment_ViewBinding(PKSettingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has that id or the view has another type.
    target.mPKSwitchSound = Utils.findRequiredViewAsType(source, R.id.view_switcher_sound, "field 'mPKSwitchSound'", SettingEntrySwitchView.class);
    target.mPKSwitchVibration = Utils.findRequiredViewAsType(source, R.id.view_switcher_vibration, "field 'mPKSwitchVibration'", SettingEntrySwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKSettingFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPKSwitchSound = null;
    target.mPKSwitchVibration = null;
  }
}
