/*
 * Fills and clears the twelve view fields of an adapter row holder. The constructor looks each
 * view up by id in the inflated row and casts it to the field's type. unbind then sets every field
 * back to null so the holder no longer references the row's views. A binding can be unbound only
 * once; after that, target stays null.
 */
package com.brireno.drfun.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;

public class MyFavoriteFragment$MyFavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private MyFavoriteFragment.MyFavoriteAdapter.ViewHolder target;

  @UiThread
  public MyFavoriteFragment$MyFavoriteAdapter$ViewHolder_ViewBinding(MyFavoriteFragment.MyFavoriteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, fails here with an
    // exception that names the quoted field. The row layout must therefore contain all twelve ids.
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'mCoverIv'", QuizUpImageView.class);
    target.mOwnerAvatar = Utils.findRequiredViewAsType(source, R.id.owner_avatar, "field 'mOwnerAvatar'", RoundedImageView.class);
    target.mOwnerNickname = Utils.findRequiredViewAsType(source, R.id.owner_nickname, "field 'mOwnerNickname'", TextView.class);
    target.mUserLevelView = Utils.findRequiredViewAsType(source, R.id.user_level_view, "field 'mUserLevelView'", UserLevelView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTV'", TextView.class);
    target.mLoveCountTv = Utils.findRequiredViewAsType(source, R.id.love_count_tv, "field 'mLoveCountTv'", TextView.class);
    target.mPostCountTv = Utils.findRequiredViewAsType(source, R.id.post_count_tv, "field 'mPostCountTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mTopicNameTv = Utils.findRequiredViewAsType(source, R.id.topic_name_tv, "field 'mTopicNameTv'", TextView.class);
    target.mContentPrivateTv = Utils.findRequiredViewAsType(source, R.id.content_private_tv, "field 'mContentPrivateTv'", TextView.class);
    target.mCommentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'mCommentTv'", TextView.class);
    target.mMoreIv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'mMoreIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the field before nulling the views makes any later
    // unbind call throw instead of silently repeating the work.
    MyFavoriteFragment.MyFavoriteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIv = null;
    target.mOwnerAvatar = null;
    target.mOwnerNickname = null;
    target.mUserLevelView = null;
    target.mNameTV = null;
    target.mLoveCountTv = null;
    target.mPostCountTv = null;
    target.mTimeTv = null;
    target.mTopicNameTv = null;
    target.mContentPrivateTv = null;
    target.mCommentTv = null;
    target.mMoreIv = null;
  }
}
