/*
 * Renders a shareable ranking card from a GameRankShareModel stored in the fragment arguments
 * under share_game_rank. onCreate reads the model and builds the share title. onCreateView adds
 * the game_rank_share layout into the base share container, binds the views and calls
 * refreshContent. refreshContent fills the header, then the top three podium slots, then the rows
 * from fourth place on and the viewer's own row, and last a QR code built from the viewer's uid.
 * The model's type (1, 2 or 3) picks the header art, the board name and the level or medal image
 * each user shows, and viewType picks the total, monthly or daily title.
 */
package com.brireno.drfun.ui.profile.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.R2;
import com.brireno.drfun.actions.ProfileClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.data.GameRankShareModel;
import com.brireno.drfun.data.RankModel;
import com.brireno.drfun.data.SquareRankInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.net.Response;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.util.DateTimeHelper;
import com.brireno.util.DeviceHelper;
import com.brireno.drfun.utils.BitmapUtils;

public class GameRankShareFragment extends ShareBasicFragment {
    @BindView(R2.id.rank_type_rl)
    RelativeLayout mRankTypeRl;
    @BindView(R2.id.topic_bg_iv)
    ImageView mTopicBgIv;
    @BindView(R2.id.rank_type_tv)
    TextView mRankTypeTv;
    @BindView(R2.id.topic_icon_iv)
    QuizUpImageView mTopicIconIv;
    @BindView(R2.id.topic_name_tv)
    TextView mTopicNameTv;
    @BindView(R2.id.topic_time_tv)
    TextView mTopicTimeTv;
    @BindView(R2.id.topic_city_tv)
    TextView mTopicCityTv;
    @BindView(R2.id.no1_ll)
    LinearLayout mNo1LL;
    @BindView(R2.id.no1_avatar_iv)
    QuizUpImageView mNo1AvatarIv;
    @BindView(R2.id.no1_avatar_king_iv)
    QuizUpImageView mNo1AvatarKingIv;
    @BindView(R2.id.no1_nick_name_tv)
    TextView mNo1NickNameTv;
    @BindView(R2.id.no1_level_icon)
    QuizUpImageView mNo1LevelIcon;
    @BindView(R2.id.no1_score_tv)
    TextView mNo1ScoreTv;
    @BindView(R2.id.no2_ll)
    LinearLayout mNo2LL;
    @BindView(R2.id.no2_avatar_iv)
    QuizUpImageView mNo2AvatarIv;
    @BindView(R2.id.no2_nick_name_tv)
    TextView mNo2NickNameTv;
    @BindView(R2.id.no2_level_icon)
    QuizUpImageView mNo2LevelIcon;
    @BindView(R2.id.no2_score_tv)
    TextView mNo2ScoreTv;
    @BindView(R2.id.no3_ll)
    LinearLayout mNo3LL;
    @BindView(R2.id.no3_avatar_iv)
    QuizUpImageView mNo3AvatarIv;
    @BindView(R2.id.no3_nick_name_tv)
    TextView mNo3NickNameTv;
    @BindView(R2.id.no3_level_icon)
    QuizUpImageView mNo3LevelIcon;
    @BindView(R2.id.no3_score_tv)
    TextView mNo3ScoreTv;
    @BindView(R2.id.rank_list_ll)
    LinearLayout mRankListLl;
    @BindView(R2.id.myrank_tip_tv)
    TextView mMyrankTipTv;
    @BindView(R2.id.user_avatar_iv)
    QuizUpImageView mUserAvatarIv;
    @BindView(R2.id.user_level_view)
    UserLevelView mUserLevelView;
    @BindView(R2.id.user_nick_name_tv)
    TextView mUserNickNameTv;
    @BindView(R2.id.user_score_tv)
    TextView mUserScoreTv;
    @BindView(8095)
    TextView mMyRankTv;
    @BindView(R2.id.screen_share_qr_img)
    ImageView mScreenShareQr;
    /**
     * Set once in onCreate and read by every fill method. refreshContent skips all filling when it
     * is null.
     */
    private GameRankShareModel shareModel;
    /**
     * The host context cast to QuizUpBaseActivity, used for all image loading. The fragment must
     * therefore be attached to such an activity.
     */
    private QuizUpBaseActivity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share text is the format string with the app name substituted in. shareTitle and
        // userId are inherited fields.
        shareTitle = String.format(getString(R.string.screen_share_game_rank_content_format), getString(R.string.app_name));
        // The arguments are the host's intent extras, so this cast requires the extra to hold a
        // GameRankShareModel. The next line also needs shareModel.user to be non-null.
        shareModel = (GameRankShareModel) getArgs().getSerializable("share_game_rank");
        userId = shareModel.user.uidStr;

        activity = (QuizUpBaseActivity) getContext();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // screen_share_content is the container from the base layout. Its params are replaced with
        // full width, content height and zero margins before the rank card is added.
        RelativeLayout container_rl = (RelativeLayout)v.findViewById(R.id.screen_share_content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0,0,0,0);
        container_rl.setLayoutParams(params);
        // Inflating with a null root drops the root element's XML layout attributes, so the card
        // gets the RelativeLayout's default wrap_content params.
        container_rl.addView(inflater.inflate(R.layout.game_rank_share, null));

        // Binding comes after addView so the views of the just-added game_rank_share layout are
        // inside v when their ids are looked up. refreshContent then relies on those bound fields.
        unbinder = ButterKnife.bind(this, v);
        refreshContent();
        return v;
    }

    private void refreshContent(){
        if(shareModel == null){
            return;
        }

        setScreenBackground(R.drawable.bg_active_1_top);
        setScreenBackgroundColor(Color.parseColor("#7137D7"));

        fillHeader(shareModel);
        fillTopThree(shareModel);
        fillUserRank(shareModel);
        Resources res = requireActivity().getResources();
        // getDimensionPixelOffset truncates the dimension to whole pixels. That value is passed as
        // the size of the QR bitmap, whose content is built from the viewer's uid.
        int size = res.getDimensionPixelOffset(R.dimen.screen_share_qr_img_size);
        mScreenShareQr.setImageBitmap(BitmapUtils.createQrBitmap(ApiEndpoints.buildUserQrContent(shareModel.user.uidStr), size));
    }

    /**
     * Fills the list of places four onward and the viewer's own row. The parameter and
     * this.shareModel are the same object here, because refreshContent passes the field.
     */
    private void fillUserRank(GameRankShareModel shareModel) {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/TrueType.ttf");
        mMyrankTipTv.setTypeface(typeface);

        //前三名之后的排名逐行添加到列表中
        if(this.shareModel.squareRankInfo.getTopRankArray()!=null){
            if(this.shareModel.squareRankInfo.getTopRankArray().length>3) {

                for (int rank_n = 3; rank_n < this.shareModel.squareRankInfo.getTopRankArray().length; rank_n++) {
                    RankModel rankModel = this.shareModel.squareRankInfo.getTopRankArray()[rank_n];

                    // Each row is inflated without a parent, so its LinearLayout params are set
                    // explicitly right after.
                    View item = getLayoutInflater().inflate(R.layout.topic_detail_expert_rank_item, null);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // The first added row gets no top margin and each later row gets 10dp on top,
                    // while all rows get 10dp below. Example: with 5 entries, indices 3 and 4 are
                    // added, with 0dp above index 3 and 10dp + 10dp = 20dp between the two rows.
                    lp.setMargins(0, (rank_n == 3) ? 0 : DeviceHelper.dpToPx(getContext(), 10.0F), 0, DeviceHelper.dpToPx(getContext(), 10.0F));
                    item.setLayoutParams(lp);
                    TextView rank_no_tv = item.findViewById(R.id.rank_no_tv);
                    // Rank and score come from the model, not from the loop index, so the numbers
                    // show exactly as received.
                    rank_no_tv.setText(rankModel.rank + "");
                    QuizUpImageView avatar_iv = item.findViewById(R.id.user_avatar_iv);
                    activity.loadImage(avatar_iv, rankModel.getUser().avatar.pickey);
                    TextView user_name_tv = item.findViewById(R.id.user_nick_name_tv);
                    user_name_tv.setText(rankModel.getUser().nickName);
                    UserLevelView levelView = item.findViewById(R.id.user_level_view);
                    // Type 1, 2 or 3 is passed straight to bindUserInfo. Any other type leaves the
                    // row's level view as inflated.
                    switch (this.shareModel.type) {
                        case 1: {
                            levelView.bindUserInfo(rankModel.getUser(), 1);
                        }
                        break;
                        case 2: {
                            levelView.bindUserInfo(rankModel.getUser(), 2);
                        }
                        break;
                        case 3: {
                            levelView.bindUserInfo(rankModel.getUser(), 3);
                        }
                        break;
                    }

                    TextView score_tv = item.findViewById(R.id.score_tv);
                    score_tv.setText(rankModel.score + "");

                    mRankListLl.addView(item);
                }
            }
        }

        // The viewer's own row shows the avatar, a level view bound by the same type rule as the
        // list rows, and the nickname.
        activity.loadImage(mUserAvatarIv, shareModel.user.avatar.pickey);
        switch (this.shareModel.type){
            case 1:{
                mUserLevelView.bindUserInfo( shareModel.user,  1);
            }break;
            case 2:{
                mUserLevelView.bindUserInfo( shareModel.user,  2);
            }break;
            case 3:{
                mUserLevelView.bindUserInfo( shareModel.user,  3);
            }break;
        }
        mUserNickNameTv.setText(shareModel.user.nickName);
        // Without a myRank entry, the score and rank views keep their layout text. The score is
        // shown after an experience-gained label, so a score of 120 reads 获得经验: 120.
        if(this.shareModel.squareRankInfo.getMyRank()!=null) {
            mUserScoreTv.setText("获得经验: " + this.shareModel.squareRankInfo.getMyRank().score);
            mMyRankTv.setText("" + this.shareModel.squareRankInfo.getMyRank().rank);
        }
    }

    /**
     * Fills podium slots 3, 2 and 1, in that order, from the first three entries, and shows a slot
     * only when the array reaches it. Example: 2 entries hide slot 3 and show slots 2 and 1. An
     * empty array hides all three slots, while a null array leaves their visibility as it was.
     */
    private void fillTopThree(GameRankShareModel shareModel) {
        SquareRankInfo model = shareModel.squareRankInfo;
        if(model.getTopRankArray()!=null) {
            if (model.getTopRankArray().length > 0) {
                RankModel[] rankModels = model.getTopRankArray();
                if(rankModels.length >= 3 ) {
                    mNo3LL.setVisibility(View.VISIBLE);
                    // Avatars load at size 320. Tapping one opens that user's profile through
                    // ProfileClickListener.
                    activity.loadImageResized(mNo3AvatarIv, rankModels[2].getUser().getAvatar().pickey, 320);
                    mNo3AvatarIv.setOnClickListener(new ProfileClickListener(getContext(), rankModels[2].getUser()));
                    mNo3NickNameTv.setText(rankModels[2].getUser().nickName);
                    // The badge follows the board type: 1 uses the small level image key, 2 the
                    // question medal URL and 3 the fight medal URL. Each is loaded at an icon
                    // view's layout height. Other types load no badge.
                    switch (shareModel.type){
                        case 1: {
                            activity.loadImageSized(mNo3LevelIcon, rankModels[2].getUser().levelSmallImage.pickey, mNo3LevelIcon.getLayoutParams().height, 0);
                        }break;
                        case 2: {
                            activity.loadImageSized(mNo3LevelIcon, rankModels[2].getUser().questionMedalUrl, mNo3LevelIcon.getLayoutParams().height, 0);
                        }break;
                        case 3:{
                            activity.loadImageSized(mNo3LevelIcon, rankModels[2].getUser().fightMedalUrl, mNo1LevelIcon.getLayoutParams().height, 0);
                        }break;
                    }
                    mNo3ScoreTv.setText(""+rankModels[2].score);
                }else{
                    mNo3LL.setVisibility(View.GONE);
                }
                if(rankModels.length >=2) {
                    mNo2LL.setVisibility(View.VISIBLE);
                    activity.loadImageResized(mNo2AvatarIv, rankModels[1].getUser().getAvatar().pickey, 320);
                    mNo2AvatarIv.setOnClickListener(new ProfileClickListener(getContext(), rankModels[1].getUser()));
                    mNo2NickNameTv.setText(rankModels[1].getUser().nickName);
                    switch (shareModel.type){
                        case 1: {
                            activity.loadImageSized(mNo2LevelIcon, rankModels[1].getUser().levelSmallImage.pickey, mNo2LevelIcon.getLayoutParams().height, 0);
                        }break;
                        case 2: {
                            activity.loadImageSized(mNo2LevelIcon, rankModels[1].getUser().questionMedalUrl, mNo2LevelIcon.getLayoutParams().height, 0);
                        }break;
                        case 3:{
                            activity.loadImageSized(mNo2LevelIcon, rankModels[1].getUser().fightMedalUrl, mNo1LevelIcon.getLayoutParams().height, 0);
                        }break;
                    }
                    mNo2ScoreTv.setText(""+rankModels[1].score);
                }else{
                    mNo2LL.setVisibility(View.GONE);
                }
                if(rankModels.length >=1) {
                    mNo1LL.setVisibility(View.VISIBLE);
                    activity.loadImageResized(mNo1AvatarIv, rankModels[0].getUser().getAvatar().pickey, 320);
                    mNo1AvatarIv.setOnClickListener(new ProfileClickListener(getContext(), rankModels[0].getUser()));
                    // The crown overlay exists only for first place and shows only when crownUrl
                    // is non-null and non-empty. Otherwise it is set to GONE.
                    if(rankModels[0].getUser().getAvatar().crownUrl!=null && ! rankModels[0].getUser().getAvatar().crownUrl.isEmpty()){
                        activity.loadImage(mNo1AvatarKingIv, rankModels[0].getUser().getAvatar().crownUrl);
                        mNo1AvatarKingIv.setVisibility(View.VISIBLE);
                    }else {
                        mNo1AvatarKingIv.setVisibility(View.GONE);
                    }
                    mNo1NickNameTv.setText(rankModels[0].getUser().nickName);
                    switch (shareModel.type){
                        case 1: {
                            activity.loadImageSized(mNo1LevelIcon, rankModels[0].getUser().levelSmallImage.pickey, mNo1LevelIcon.getLayoutParams().height, 0);
                        }break;
                        case 2: {
                            activity.loadImageSized(mNo1LevelIcon, rankModels[0].getUser().questionMedalUrl, mNo1LevelIcon.getLayoutParams().height, 0);
                        }break;
                        case 3:{
                            activity.loadImageSized(mNo1LevelIcon, rankModels[0].getUser().fightMedalUrl, mNo1LevelIcon.getLayoutParams().height, 0);
                        }break;
                    }
                    mNo1ScoreTv.setText(""+rankModels[0].score);
                }else{
                    mNo1LL.setVisibility(View.GONE);
                }
            }else{
                mNo1LL.setVisibility(View.GONE);
                mNo2LL.setVisibility(View.GONE);
                mNo3LL.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Sets the board header. The type picks the two header drawables and the board name, and
     * viewType picks the period: 0 for all-time, 1 for this month, 2 for today. Other values leave
     * the title text as laid out.
     */
    private void fillHeader(GameRankShareModel shareModel) {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/TrueType.ttf");
        mRankTypeTv.setTypeface(typeface);
        mTopicNameTv.setTypeface(typeface);
        switch (shareModel.type){
            case 1:{
                mRankTypeRl.setBackgroundResource(R.drawable.topic_expert_rank_share_xb_top1);
                mTopicBgIv.setBackgroundResource(R.drawable.topic_expert_rank_share_xb_top2);
                switch(shareModel.viewType){
                    case 0:
                        mRankTypeTv.setText("学霸榜总榜");
                        break;
                    case 2:
                        mRankTypeTv.setText("今日学霸榜");
                        break;
                    case 1:
                        mRankTypeTv.setText("本月学霸榜");
                        break;
                }
            }break;
            case 2:{
                mRankTypeRl.setBackgroundResource(R.drawable.topic_expert_rank_share_ct_top1);
                mTopicBgIv.setBackgroundResource(R.drawable.topic_expert_rank_share_ct_top2);
                switch(shareModel.viewType){
                    case 0:
                        mRankTypeTv.setText("出题榜总榜");
                        break;
                    case 2:
                        mRankTypeTv.setText("今日出题榜");
                        break;
                    case 1:
                        mRankTypeTv.setText("本月出题榜");
                        break;
                }
            }break;
            case 3:{
                mRankTypeRl.setBackgroundResource(R.drawable.topic_expert_rank_share_zs_top1);
                mTopicBgIv.setBackgroundResource(R.drawable.topic_expert_rank_share_zs_top2);
                switch(shareModel.viewType){
                    case 0:
                        mRankTypeTv.setText("战神榜总榜");
                        break;
                    case 2:
                        mRankTypeTv.setText("今日战神榜");
                        break;
                    case 1:
                        mRankTypeTv.setText("本月战神榜");
                        break;
                }
            }break;
        }
        // A missing topic is replaced on the model itself with a new Topic named after the app, so
        // any later read of shareModel.topic sees this object.
        if(shareModel.topic == null) {
            shareModel.topic = new Topic();
            shareModel.topic.name = getString(R.string.app_name);
        }
        //填充头部的屏幕信息
        if(TextUtils.isEmpty(shareModel.topic.iconUrl)){
            mTopicIconIv.setVisibility(View.GONE);
        }else{
            mTopicIconIv.setVisibility(View.VISIBLE);
            activity.loadImage(mTopicIconIv, shareModel.topic.iconUrl);
        }
        mTopicNameTv.setText(shareModel.topic.name);
        // The date shown is the device's current day, not a date taken from the model.
        mTopicTimeTv.setText(DateTimeHelper.formatToday());

        // A null or empty city shows 全国, meaning nationwide.
        if(TextUtils.isEmpty(shareModel.city))
            mTopicCityTv.setText("全国");
        else
            mTopicCityTv.setText(shareModel.city);

    }

    @Override
    public String getTitle(Context context) {
        // The context argument is not used. getString resolves the title with the fragment's own
        // context.
        return getString(R.string.screen_share_game_rank_title);
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
