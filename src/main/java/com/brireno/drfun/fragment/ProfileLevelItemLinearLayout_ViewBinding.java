/*
 * Binds the three views of ProfileLevelItemLinearLayout by id under source and releases them in
 * unbind. Each lookup throws if its id is missing or the view has another type. A second unbind
 * throws because target is already null.
 */
package com.brireno.drfun.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.R;

public class ProfileLevelItemLinearLayout_ViewBinding implements Unbinder {
  private ProfileLevelItemLinearLayout target;

  @UiThread
  public ProfileLevelItemLinearLayout_ViewBinding(ProfileLevelItemLinearLayout target,
      View source) {
    this.target = target;

    target.mLevelIcon = Utils.findRequiredViewAsType(source, R.id.level_icon_sdv, "field 'mLevelIcon'", SimpleDraweeView.class);
    target.mLevelNumTv = Utils.findRequiredViewAsType(source, R.id.level_num, "field 'mLevelNumTv'", TextView.class);
    target.mLevelRV = Utils.findRequiredViewAsType(source, R.id.level_rv, "field 'mLevelRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileLevelItemLinearLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mLevelIcon = null;
    target.mLevelNumTv = null;
    target.mLevelRV = null;
  }
}
