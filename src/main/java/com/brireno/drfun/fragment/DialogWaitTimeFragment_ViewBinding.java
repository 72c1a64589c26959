/*
 * Binds DialogWaitTimeFragment's six view fields by looking each one up by id in the given view,
 * and clears them again on unbind. findRequiredViewAsType fails with an error when a view is
 * missing or has the wrong type. The field description passed with each lookup names the field
 * that failed.
 */
package com.brireno.drfun.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class DialogWaitTimeFragment_ViewBinding implements Unbinder {
  private DialogWaitTimeFragment target;

  @UiThread
  public DialogWaitTimeFragment_ViewBinding(DialogWaitTimeFragment target, View source) {
    this.target = target;

    target.mFightRobotRb = Utils.findRequiredViewAsType(source, R.id.rb_fight_robot, "field 'mFightRobotRb'", RadioButton.class);
    target.mFightRealRb = Utils.findRequiredViewAsType(source, R.id.rb_fight_real, "field 'mFightRealRb'", RadioButton.class);
    target.mSettingPanelLL = Utils.findRequiredViewAsType(source, R.id.ll_setting_panel, "field 'mSettingPanelLL'", LinearLayout.class);
    target.mDefaultWaitTipIv = Utils.findRequiredViewAsType(source, R.id.iv_default_wait_tip, "field 'mDefaultWaitTipIv'", ImageView.class);
    target.mWaitTimeRg = Utils.findRequiredViewAsType(source, R.id.rg_waiit_time, "field 'mWaitTimeRg'", RadioGroup.class);
    target.mGenderRg = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mGenderRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogWaitTimeFragment target = this.target;
    // A second unbind throws because the first call clears target; the fields are nulled so the
    // fragment keeps no references to the views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFightRobotRb = null;
    target.mFightRealRb = null;
    target.mSettingPanelLL = null;
    target.mDefaultWaitTipIv = null;
    target.mWaitTimeRg = null;
    target.mGenderRg = null;
  }
}
