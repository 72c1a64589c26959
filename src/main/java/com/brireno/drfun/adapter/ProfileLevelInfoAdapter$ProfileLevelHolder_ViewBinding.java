/*
 * Attaches a ProfileLevelHolder's level icon and count text to their views by id in source, and
 * nulls both in unbind.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.ui.views.QuizUpImageView;

public class ProfileLevelInfoAdapter$ProfileLevelHolder_ViewBinding implements Unbinder {
  private ProfileLevelInfoAdapter.ProfileLevelHolder holder;

  @UiThread
  public ProfileLevelInfoAdapter$ProfileLevelHolder_ViewBinding(ProfileLevelInfoAdapter.ProfileLevelHolder target, View source) {
    holder = target;
    target.mLevelIconIv = Utils.findRequiredViewAsType(source, R.id.level_icon, "field 'mLevelIconIv'", QuizUpImageView.class);
    target.mLevelCountTv = Utils.findRequiredViewAsType(source, R.id.level_text_tv, "field 'mLevelCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileLevelInfoAdapter.ProfileLevelHolder target = holder;
    // holder is cleared before the fields are, so a repeated unbind finds null and throws
    // IllegalStateException.
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.mLevelIconIv = null;
    target.mLevelCountTv = null;
  }
}
