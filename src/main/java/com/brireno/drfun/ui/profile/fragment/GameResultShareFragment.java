/*
 * Builds the shareable card for one finished quiz match. onCreate reads the serialized result from
 * the arguments and sets the share fields that the base class uses. onCreateView lets
 * ShareBasicFragment build the share screen, adds the result layout into its content container,
 * binds the views and fills them in bindResult. The card shows the topic, both players' avatars,
 * crowns, level badges and names, the two scores, a win, draw, lose or invalid verdict, and a QR
 * code for the user's share URL. Sharing, and the analytics turned on by sourceType 1, run in the
 * base class.
 */
package com.brireno.drfun.ui.profile.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.data.Photo;
import com.brireno.drfun.data.PlayUploadResultInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.net.Response;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.R;

public class GameResultShareFragment extends ShareBasicFragment {

    /**
     * Match data read from the arguments in onCreate; when it is null, bindResult returns at once
     * and leaves every view as inflated.
     */
    private PlayUploadResultInfo resultInfo;


    @BindView(R.id.my_king)
    QuizUpImageView mMyKingView; // 头像皇冠
    @BindView(R.id.my_avatar)
    QuizUpImageView mMyAvatarView;
    @BindView(R.id.my_nickname)
    TextView mMyNameView;
    @BindView(R.id.my_level)
    QuizUpImageView mMyLevelView; // 榜样等级

    @BindView(R.id.opponent_king)
    QuizUpImageView mOpponentKingView; // 头像皇冠
    @BindView(R.id.opponent_avatar)
    QuizUpImageView mOpponentAvatarView;
    @BindView(R.id.opponent_nickname)
    TextView mOpponentNameView;
    @BindView(R.id.opponent_level)
    QuizUpImageView mOpponentLevelView; // 榜样等级

    @BindView(R.id.result_status_img)
    ImageView mResultStatusIv;
    @BindView(R.id.game_result_text)
    TextView mGameResultTv;

    @BindView(R.id.my_score)
    TextView mMyScoreTv;

    @BindView(R.id.opponent_score)
    TextView mOpponentScoreTv;


    @BindView(R.id.topic_icon)
    QuizUpImageView mTopicIv;

    @BindView(R.id.topic_name)
    TextView mTopicNameTv;


    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;


    @BindView(R.id.screen_share_recommend_qr)
    ImageView mScreenShareQr;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId feeds both the QR code and the base class's WeChat shares, which are skipped when
        // it is null.
        userId = getCurrentUser().uidStr;
        shareTitle = String.format(getString(R.string.share_game_result_title), getString(R.string.app_name));
        resultInfo = (PlayUploadResultInfo) getArgs().getSerializable("play_script");
        // Setting sourceType to 1 makes ShareBasicFragment.shareTo log a PK_RESULT_SHARE analytics
        // event for each share channel.
        sourceType = 1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        RelativeLayout relativeLayout = view.findViewById(R.id.screen_share_content);

        // Inflated without a parent, so the root's layout_ attributes are not applied; addView
        // then gives it the container's default layout params.
        View resultView = inflater.inflate(R.layout.share_game_result_contents, null);

        relativeLayout.addView(resultView);
        // Binding must come after addView: the card views live in resultView, and the generated
        // binding also looks up the base class views, so every required id has to be in this tree
        // or the bind throws.
        unbinder = ButterKnife.bind(this, view);
        bindResult();
        return view;
    }

    /**
     * Fills the card from resultInfo; it must run after binding because it writes to bound fields
     * and to mScreenAllFl through setScreenBackgroundColor.
     */
    private void bindResult() {

        if (resultInfo == null) {
            return;
        }
        setScreenBackground(R.drawable.round_2dp_outside_2dp_translucent_white);
        setScreenBackgroundColor(Color.parseColor("#7137D7"));
        loadImage(mTopicIv, resultInfo.getTopic().iconUrl);

        // The typeface is loaded from the app assets on every bind and applied only to the topic
        // name.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/TrueType.ttf");
        mTopicNameTv.setTypeface(tf);
        if (resultInfo.getTopic().name != null) {
            mTopicNameTv.setText(resultInfo.getTopic().name);

        }


        UserInfo userInfo = resultInfo.getUser();
        if (userInfo != null) {
            mMyNameView.setText(userInfo.getNickName());
            // The crown is shown only for a non-null, non-empty URL; otherwise GONE removes it
            // from the layout.
            if (userInfo.getAvatar().crownUrl != null && !userInfo.getAvatar().crownUrl.isEmpty())
            {
                loadImage(mMyKingView, userInfo.getAvatar().crownUrl);
                mMyKingView.setVisibility(View.VISIBLE);
            }else {
                mMyKingView.setVisibility(View.GONE);
            }
            loadImageResized(mMyAvatarView, userInfo.getAvatar().pickey, 320);

            // The level badge needs both a Photo and a non-empty pickey, and is hidden if either
            // is missing; the view's layout height is passed to the loader as the size to fit.
            Photo myLevelImage = userInfo.levelSmallImage;
            if (myLevelImage != null) {
                if (myLevelImage.pickey != null && !myLevelImage.pickey.isEmpty()) {
                    String smallUrl = userInfo.levelSmallImage.pickey;
                    com.brireno.drfun.utils.FrescoImageLoader.loadImageAndFitSize(smallUrl, mMyLevelView, mMyLevelView.getLayoutParams().height, 0);
                    mMyLevelView.setVisibility(View.VISIBLE);
                } else {
                    mMyLevelView.setVisibility(View.GONE);
                }

            } else {
                mMyLevelView.setVisibility(View.GONE);

            }
        }

        UserInfo rivalInfo = resultInfo.getRivalUser();
        if (rivalInfo != null)
        {
            if (rivalInfo.getAvatar().crownUrl != null && !rivalInfo.getAvatar().crownUrl.isEmpty())
            {
                loadImage(mOpponentKingView, rivalInfo.getAvatar().crownUrl);
                mOpponentKingView.setVisibility(View.VISIBLE);
            }else {
                mOpponentKingView.setVisibility(View.GONE);
            }
            loadImageResized(mOpponentAvatarView, rivalInfo.getAvatar().pickey, 320);

            Photo rivalLevelImage = rivalInfo.levelSmallImage;
            if (rivalLevelImage != null) {
                if (rivalLevelImage.pickey != null && !rivalLevelImage.pickey.isEmpty()) {
                    String smallUrl = rivalInfo.levelSmallImage.pickey;
                    com.brireno.drfun.utils.FrescoImageLoader.loadImageAndFitSize(smallUrl, mOpponentLevelView, mOpponentLevelView.getLayoutParams().height, 0);
                    mOpponentLevelView.setVisibility(View.VISIBLE);
                } else {
                    mOpponentLevelView.setVisibility(View.GONE);
                }

            } else {
                mOpponentLevelView.setVisibility(View.GONE);

            }
            mOpponentNameView.setText(rivalInfo.nickName);
        }
        // Falls back to an empty name so the verdict strings still format when there is no rival.
        String rivalName = rivalInfo != null ? rivalInfo.getNickName() : "";
        // String concatenation selects the CharSequence overload of setText; passing the int
        // directly would be read as a string resource id.
        mMyScoreTv.setText("" + resultInfo.getUserCurrentScore().questionScore);
        mOpponentScoreTv.setText("" + resultInfo.rivalScore);

        // challengeResult picks the verdict: 2 or 4 is a draw, 1 a win and 3 a loss; any other
        // value, for example 0, shows the invalid message and replaces the rival score set above
        // with "?".
        if (resultInfo.challengeResult == 4 || resultInfo.challengeResult == 2) {
            mGameResultTv.setText(getContext().getString(R.string.share_game_draw, rivalName));
            mResultStatusIv.setImageResource(R.drawable.mini_draw);
        } else if (resultInfo.challengeResult == 1) {
            mGameResultTv.setText(getContext().getString(R.string.share_game_win, rivalName));
            mResultStatusIv.setImageResource(R.drawable.mini_victory);
        }
        else if (resultInfo.challengeResult == 3) {
            mGameResultTv.setText(getContext().getString(R.string.share_game_lose, rivalName));
            mResultStatusIv.setImageResource(R.drawable.mini_lose);
        } else {
            mGameResultTv.setText(getContext().getString(R.string.share_game_invalid_result));
            mResultStatusIv.setImageResource(R.drawable.mini_invalid_result);
            mOpponentScoreTv.setText("?");
        }

        // The footer names the player from resultInfo, not from getCurrentUser, and uses an empty
        // name when the result has no user.
        mUserNameTv.setText(getContext().getString(R.string.recommend_user_title, userInfo != null ? userInfo.getNickName() : ""));

        // The QR encodes the share URL for userId, drawn at the share_qr_size dimension in pixels.
        Bitmap qrBitmap = BitmapUtils.createQrBitmap(ApiEndpoints.getShareUrl(userId), requireActivity().getResources().getDimensionPixelOffset(R.dimen.share_qr_size));
        mScreenShareQr.setImageBitmap(qrBitmap);


    }


    /**
     * Responses are not used; the card is built entirely from the arguments.
     */
    @Override
    public void onResponseSucceed(Response<Void> response) {

    }


    @Override
    public String getTitle(Context context) {
        // Returns a title resource separate from the shareTitle built in onCreate.
        return getString(R.string.share_game_result_title_for_qzone_and_sms);
    }


}
