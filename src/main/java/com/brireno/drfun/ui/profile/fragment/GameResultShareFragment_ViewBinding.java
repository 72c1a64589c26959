/*
 * Generated view binding that connects GameResultShareFragment's card views by id and clears them
 * on unbind. The constructor first lets the base binding look up the share screen views, then
 * finds each card view, requiring it to exist and to have the given type. unbind nulls the card
 * fields and then calls the base unbind, so one call releases both levels.
 */
package com.brireno.drfun.ui.profile.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brireno.ui.views.QuizUpImageView;
import com.brireno.drfun.R;

public class GameResultShareFragment_ViewBinding extends ShareBasicFragment_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null so that a repeated call can be detected.
   */
  private GameResultShareFragment target;

  @UiThread
  public GameResultShareFragment_ViewBinding(GameResultShareFragment target, View source) {
    // Binds the four share screen views declared in the base class before any card view.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in the message, if the id is
    // missing from source or its view has another type.
    target.mResultStatusIv = Utils.findRequiredViewAsType(source, R.id.result_status_img, "field 'mResultStatusIv'", ImageView.class);
    target.mGameResultTv = Utils.findRequiredViewAsType(source, R.id.game_result_text, "field 'mGameResultTv'", TextView.class);
    target.mTopicIv = Utils.findRequiredViewAsType(source, R.id.topic_icon, "field 'mTopicIv'", QuizUpImageView.class);
    target.mTopicNameTv = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'mTopicNameTv'", TextView.class);
    target.mMyKingView = Utils.findRequiredViewAsType(source, R.id.my_king, "field 'mMyKingView'", QuizUpImageView.class);
    target.mMyAvatarView = Utils.findRequiredViewAsType(source, R.id.my_avatar, "field 'mMyAvatarView'", QuizUpImageView.class);
    target.mMyNameView = Utils.findRequiredViewAsType(source, R.id.my_nickname, "field 'mMyNameView'", TextView.class);
    target.mMyLevelView = Utils.findRequiredViewAsType(source, R.id.my_level, "field 'mMyLevelView'", QuizUpImageView.class);
    target.mOpponentKingView = Utils.findRequiredViewAsType(source, R.id.opponent_king, "field 'mOpponentKingView'", QuizUpImageView.class);
    target.mOpponentAvatarView = Utils.findRequiredViewAsType(source, R.id.opponent_avatar, "field 'mOpponentAvatarView'", QuizUpImageView.class);
    target.mOpponentNameView = Utils.findRequiredViewAsType(source, R.id.opponent_nickname, "field 'mOpponentNameView'", TextView.class);
    target.mOpponentLevelView = Utils.findRequiredViewAsType(source, R.id.opponent_level, "field 'mOpponentLevelView'", QuizUpImageView.class);
    target.mMyScoreTv = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'mMyScoreTv'", TextView.class);
    target.mOpponentScoreTv = Utils.findRequiredViewAsType(source, R.id.opponent_score, "field 'mOpponentScoreTv'", TextView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mScreenShareQr = Utils.findRequiredViewAsType(source, R.id.screen_share_recommend_qr, "field 'mScreenShareQr'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameResultShareFragment target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.mResultStatusIv = null;
    target.mGameResultTv = null;
    target.mTopicIv = null;
    target.mTopicNameTv = null;
    target.mMyKingView = null;
    target.mMyAvatarView = null;
    target.mMyNameView = null;
    target.mMyLevelView = null;
    target.mOpponentKingView = null;
    target.mOpponentAvatarView = null;
    target.mOpponentNameView = null;
    target.mOpponentLevelView = null;
    target.mMyScoreTv = null;
    target.mOpponentScoreTv = null;
    target.mUserNameTv = null;
    target.mScreenShareQr = null;

    // The base unbind runs last and checks its own target reference.
    super.unbind();
  }
}
