/*
 * Attaches the six view fields of a ProfileDoctorHolder to the views in its item layout, and
 * detaches them later. The constructor finds each id in source and casts the view to its field
 * type. unbind nulls the fields and the held holder, so each binding can be cleared only once.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.R;
import com.brireno.ui.views.RoundedImageView;

public class ProfileDoctorAdapter$ProfileDoctorHolder_ViewBinding implements Unbinder {
  private ProfileDoctorAdapter.ProfileDoctorHolder holder;

  @UiThread
  public ProfileDoctorAdapter$ProfileDoctorHolder_ViewBinding(ProfileDoctorAdapter.ProfileDoctorHolder target, View source) {
    holder = target;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and it
    // names the quoted field in that failure.
    target.mItemLL = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'mItemLL'", LinearLayout.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", RoundedImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'mNickName'", TextView.class);
    target.mLevelIcon = Utils.findRequiredViewAsType(source, R.id.level_icon, "field 'mLevelIcon'", SimpleDraweeView.class);
    target.mDocAwardPic = Utils.findRequiredViewAsType(source, R.id.award_pic, "field 'mDocAwardPic'", SimpleDraweeView.class);
    target.mLevelNum = Utils.findRequiredViewAsType(source, R.id.level_num, "field 'mLevelNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileDoctorAdapter.ProfileDoctorHolder target = holder;
    // holder serves as the bound flag: it is read and then nulled, so a second unbind throws
    // instead of clearing twice.
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.mItemLL = null;
    target.mUserAvatar = null;
    target.mNickName = null;
    target.mLevelIcon = null;
    target.mDocAwardPic = null;
    target.mLevelNum = null;
  }
}
