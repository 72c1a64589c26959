/*
 * Attaches a ProfileOthersHolder's six views (row layout, avatar, nickname, two image views and a
 * progress bar) by finding each id in source and casting it. unbind detaches them again.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.R;
import com.brireno.ui.views.RoundedImageView;

public class ProfileOthersAdapter$ProfileOthersHolder_ViewBinding implements Unbinder {
  private ProfileOthersAdapter.ProfileOthersHolder holder;

  @UiThread
  public ProfileOthersAdapter$ProfileOthersHolder_ViewBinding(ProfileOthersAdapter.ProfileOthersHolder target, View source) {
    holder = target;
    target.mItemLL = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'mItemLL'", LinearLayout.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", RoundedImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'mNickName'", TextView.class);
    // The level_icon id is bound to the field mQAwardIcon, so the layout id and the field name
    // differ here.
    target.mQAwardIcon = Utils.findRequiredViewAsType(source, R.id.level_icon, "field 'mQAwardIcon'", SimpleDraweeView.class);
    target.mQuestionIcon = Utils.findRequiredViewAsType(source, R.id.question_icon, "field 'mQuestionIcon'", SimpleDraweeView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads holder and then nulls it before clearing any field, so a second unbind throws
    // IllegalStateException.
    ProfileOthersAdapter.ProfileOthersHolder target = holder;
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    // Nulling all six fields stops the holder from referring to the row's views after unbinding.
    target.mItemLL = null;
    target.mUserAvatar = null;
    target.mNickName = null;
    target.mQAwardIcon = null;
    target.mQuestionIcon = null;
    target.mProgressBar = null;
  }
}
