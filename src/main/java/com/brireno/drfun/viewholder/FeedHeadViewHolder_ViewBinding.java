/*
 * Connects the FeedHeadViewHolder header fields to the views of a layout and clears them on
 * unbind. The constructor stores each looked-up view directly into the holder, so every listed id
 * must exist in the layout. unbind nulls the same fields and the holder reference, and may run
 * only once.
 */
package com.brireno.drfun.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.drfun.ui.avatar.SmallAvatarAndCrownView;
import com.brireno.ui.views.QuizUpImageView;

public class FeedHeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the binding as released.
   */
  private FeedHeadViewHolder viewHolder;

  @UiThread
  public FeedHeadViewHolder_ViewBinding(FeedHeadViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    // Plain View fields such as this one are found without a class check, while typed fields also
    // fail if the view is of another class.
    viewHolder.mOwnerView = Utils.findRequiredView(source, R.id.owner_view, "field 'mOwnerView'");
    viewHolder.mSmallAvatarAndCrownView = Utils.findRequiredViewAsType(source, R.id.small_avatar_and_crown_view, "field 'mSmallAvatarAndCrownView'", SmallAvatarAndCrownView.class);
    viewHolder.mTopicFavorBgView = Utils.findRequiredView(source, R.id.topic_favor_bg_view, "field 'mTopicFavorBgView'");
    viewHolder.mTopicFavorIv = Utils.findRequiredViewAsType(source, R.id.topic_favor_iv, "field 'mTopicFavorIv'", QuizUpImageView.class);
    viewHolder.mOwnerNickname = Utils.findRequiredViewAsType(source, R.id.owner_nickname, "field 'mOwnerNickname'", TextView.class);
    viewHolder.mQuestionCreateTime = Utils.findRequiredViewAsType(source, R.id.question_create_time, "field 'mQuestionCreateTime'", TextView.class);
    viewHolder.mUserLevelView = Utils.findRequiredViewAsType(source, R.id.user_level_view, "field 'mUserLevelView'", UserLevelView.class);
    viewHolder.mExplainGoodIv = Utils.findRequiredViewAsType(source, R.id.explain_good_iv, "field 'mExplainGoodIv'", ImageView.class);
    viewHolder.mPraiseTv = Utils.findRequiredViewAsType(source, R.id.praise_tv, "field 'mPraiseTv'", TextView.class);
    viewHolder.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    viewHolder.userVs = Utils.findRequiredView(source, R.id.user_vs, "field 'userVs'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedHeadViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      // Thrown on a second unbind, since the first one nulled the reference.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    // Drops every view reference the constructor set, so the holder no longer points at these
    // views.
    viewHolder.mOwnerView = null;
    viewHolder.mSmallAvatarAndCrownView = null;
    viewHolder.mTopicFavorBgView = null;
    viewHolder.mTopicFavorIv = null;
    viewHolder.mOwnerNickname = null;
    viewHolder.mQuestionCreateTime = null;
    viewHolder.mUserLevelView = null;
    viewHolder.mExplainGoodIv = null;
    viewHolder.mPraiseTv = null;
    viewHolder.mStatusTv = null;
    viewHolder.userVs = null;
  }
}
