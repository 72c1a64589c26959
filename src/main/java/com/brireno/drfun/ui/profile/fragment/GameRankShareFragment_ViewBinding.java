/*
 * Binds and releases GameRankShareFragment's view fields for ButterKnife. The constructor first
 * lets the base binding fill the inherited fields. It then looks up each rank view in the source
 * view by id and type and stores it on the fragment. unbind reverses this: it clears the stored
 * target, sets every field it assigned back to null, and then lets the base class release its own
 * fields.
 */
package com.brireno.drfun.ui.profile.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.ui.views.QuizUpImageView;

public class GameRankShareFragment_ViewBinding extends ShareBasicFragment_ViewBinding {
    /**
     * Non-null from construction until the first unbind. The null check in unbind relies on this.
     */
    private GameRankShareFragment target;

    /**
     * Must run on the UI thread. findRequiredViewAsType throws if an id is missing from source or
     * the view has another type, and the quoted field name goes into that error. The base
     * constructor runs first, so the inherited fields are already bound before these.
     */
    @UiThread
    public GameRankShareFragment_ViewBinding(GameRankShareFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRankTypeRl = Utils.findRequiredViewAsType(source, R.id.rank_type_rl, "field 'mRankTypeRl'", RelativeLayout.class);
        target.mTopicBgIv = Utils.findRequiredViewAsType(source, R.id.topic_bg_iv, "field 'mTopicBgIv'", ImageView.class);
        target.mRankTypeTv = Utils.findRequiredViewAsType(source, R.id.rank_type_tv, "field 'mRankTypeTv'", TextView.class);
        target.mTopicIconIv = Utils.findRequiredViewAsType(source, R.id.topic_icon_iv, "field 'mTopicIconIv'", QuizUpImageView.class);
        target.mTopicNameTv = Utils.findRequiredViewAsType(source, R.id.topic_name_tv, "field 'mTopicNameTv'", TextView.class);
        target.mTopicTimeTv = Utils.findRequiredViewAsType(source, R.id.topic_time_tv, "field 'mTopicTimeTv'", TextView.class);
        target.mTopicCityTv = Utils.findRequiredViewAsType(source, R.id.topic_city_tv, "field 'mTopicCityTv'", TextView.class);
        target.mNo1LL = Utils.findRequiredViewAsType(source, R.id.no1_ll, "field 'mNo1LL'", LinearLayout.class);
        target.mNo1AvatarIv = Utils.findRequiredViewAsType(source, R.id.no1_avatar_iv, "field 'mNo1AvatarIv'", QuizUpImageView.class);
        target.mNo1AvatarKingIv = Utils.findRequiredViewAsType(source, R.id.no1_avatar_king_iv, "field 'mNo1AvatarKingIv'", QuizUpImageView.class);
        target.mNo1NickNameTv = Utils.findRequiredViewAsType(source, R.id.no1_nick_name_tv, "field 'mNo1NickNameTv'", TextView.class);
        target.mNo1LevelIcon = Utils.findRequiredViewAsType(source, R.id.no1_level_icon, "field 'mNo1LevelIcon'", QuizUpImageView.class);
        target.mNo1ScoreTv = Utils.findRequiredViewAsType(source, R.id.no1_score_tv, "field 'mNo1ScoreTv'", TextView.class);
        target.mNo2LL = Utils.findRequiredViewAsType(source, R.id.no2_ll, "field 'mNo2LL'", LinearLayout.class);
        target.mNo2AvatarIv = Utils.findRequiredViewAsType(source, R.id.no2_avatar_iv, "field 'mNo2AvatarIv'", QuizUpImageView.class);
        target.mNo2NickNameTv = Utils.findRequiredViewAsType(source, R.id.no2_nick_name_tv, "field 'mNo2NickNameTv'", TextView.class);
        target.mNo2LevelIcon = Utils.findRequiredViewAsType(source, R.id.no2_level_icon, "field 'mNo2LevelIcon'", QuizUpImageView.class);
        target.mNo2ScoreTv = Utils.findRequiredViewAsType(source, R.id.no2_score_tv, "field 'mNo2ScoreTv'", TextView.class);
        target.mNo3LL = Utils.findRequiredViewAsType(source, R.id.no3_ll, "field 'mNo3LL'", LinearLayout.class);
        target.mNo3AvatarIv = Utils.findRequiredViewAsType(source, R.id.no3_avatar_iv, "field 'mNo3AvatarIv'", QuizUpImageView.class);
        target.mNo3NickNameTv = Utils.findRequiredViewAsType(source, R.id.no3_nick_name_tv, "field 'mNo3NickNameTv'", TextView.class);
        target.mNo3LevelIcon = Utils.findRequiredViewAsType(source, R.id.no3_level_icon, "field 'mNo3LevelIcon'", QuizUpImageView.class);
        target.mNo3ScoreTv = Utils.findRequiredViewAsType(source, R.id.no3_score_tv, "field 'mNo3ScoreTv'", TextView.class);
        target.mRankListLl = Utils.findRequiredViewAsType(source, R.id.rank_list_ll, "field 'mRankListLl'", LinearLayout.class);
        target.mMyrankTipTv = Utils.findRequiredViewAsType(source, R.id.myrank_tip_tv, "field 'mMyrankTipTv'", TextView.class);
        target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'mUserAvatarIv'", QuizUpImageView.class);
        target.mUserLevelView = Utils.findRequiredViewAsType(source, R.id.user_level_view, "field 'mUserLevelView'", UserLevelView.class);
        target.mUserNickNameTv = Utils.findRequiredViewAsType(source, R.id.user_nick_name_tv, "field 'mUserNickNameTv'", TextView.class);
        target.mUserScoreTv = Utils.findRequiredViewAsType(source, R.id.user_score_tv, "field 'mUserScoreTv'", TextView.class);
        target.mMyRankTv = Utils.findRequiredViewAsType(source, R.id.my_rank_tv, "field 'mMyRankTv'", TextView.class);
        target.mScreenShareQr = Utils.findRequiredViewAsType(source, R.id.screen_share_qr_img, "field 'mScreenShareQr'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies the target locally before the field is cleared, so the lines below can still
        // reach the fragment.
        GameRankShareFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRankTypeRl = null;
        target.mTopicBgIv = null;
        target.mRankTypeTv = null;
        target.mTopicIconIv = null;
        target.mTopicNameTv = null;
        target.mTopicTimeTv = null;
        target.mTopicCityTv = null;
        target.mNo1LL = null;
        target.mNo1AvatarIv = null;
        target.mNo1AvatarKingIv = null;
        target.mNo1NickNameTv = null;
        target.mNo1LevelIcon = null;
        target.mNo1ScoreTv = null;
        target.mNo2LL = null;
        target.mNo2AvatarIv = null;
        target.mNo2NickNameTv = null;
        target.mNo2LevelIcon = null;
        target.mNo2ScoreTv = null;
        target.mNo3LL = null;
        target.mNo3AvatarIv = null;
        target.mNo3NickNameTv = null;
        target.mNo3LevelIcon = null;
        target.mNo3ScoreTv = null;
        target.mRankListLl = null;
        target.mMyrankTipTv = null;
        target.mUserAvatarIv = null;
        target.mUserLevelView = null;
        target.mUserNickNameTv = null;
        target.mUserScoreTv = null;
        target.mMyRankTv = null;
        target.mScreenShareQr = null;

        super.unbind();
    }
}
