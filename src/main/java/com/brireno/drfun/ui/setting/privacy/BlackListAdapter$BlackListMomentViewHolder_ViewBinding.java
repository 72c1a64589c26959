/*
 * Fills the seven view fields of a black-list row holder from the row's root view by id, checking
 * each view's type, and clears them on unbind. The holder's constructor runs this binding through
 * ButterKnife.bind, so every field is set before the adapter's onBindViewHolder reads it.
 */
package com.brireno.drfun.ui.setting.privacy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.ui.views.QuizUpImageView;

public class BlackListAdapter$BlackListMomentViewHolder_ViewBinding implements Unbinder {
  private BlackListAdapter.BlackListMomentViewHolder target;

  @UiThread
  public BlackListAdapter$BlackListMomentViewHolder_ViewBinding(
      BlackListAdapter.BlackListMomentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or holds a
    // view of another type, so a mismatched layout fails as soon as a holder is created.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIconIv'", QuizUpImageView.class);
    target.mKingIv = Utils.findRequiredViewAsType(source, R.id.iv_king, "field 'mKingIv'", QuizUpImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mUserLevelView = Utils.findRequiredViewAsType(source, R.id.view_user_level, "field 'mUserLevelView'", UserLevelView.class);
    target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescriptionTv'", TextView.class);
    target.mOptionTv = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'mOptionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListAdapter.BlackListMomentViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mIconIv = null;
    target.mKingIv = null;
    target.mNameTv = null;
    target.mUserLevelView = null;
    target.mDescriptionTv = null;
    target.mOptionTv = null;
  }
}
