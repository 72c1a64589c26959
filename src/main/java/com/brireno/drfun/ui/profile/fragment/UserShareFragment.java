/*
 * Builds a shareable user card. The base share screen is created first, then the user-share layout
 * is inflated into its share_layout container, and the view fields are bound. Once the view
 * exists, an authorized request for the user's share info is sent, and its parsed result goes to
 * bindUserInfo. That method fills in the avatar, medal, nickname, counts, a QR code and up to four
 * favorite topics, and stores the user id in the inherited userId field. onCreate sets the
 * inherited share title and source type before any view is built.
 */
package com.brireno.drfun.ui.profile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.data.UserShareInfoBean;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.drfun.utils.VideoUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.net.Response;
import com.brireno.net.BaseRequestCallback;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.drfun.R;

public class UserShareFragment extends ShareBasicFragment {
    @BindView(R.id.screen_share_user_nickname)
    TextView mScreenShareUserNickname;
    @BindView(R.id.screen_share_user_dada)
    TextView mScreenShareUserDada;
    @BindView(R.id.screen_share_topic_count)
    TextView mScreenShareTopicCount;
    @BindView(R.id.screen_share_post_count)
    TextView mScreenSharePostCount;
    @BindView(R.id.screen_share_question_count)
    TextView mScreenShareQuestionCount;
    @BindView(R.id.screen_share_favorite_topic_title)
    LinearLayout mScreenShareFavoriteTopicTitle;
    @BindView(R.id.screen_share_topic_first_icon)
    RoundedImageView mScreenShareTopicFirstIcon;
    @BindView(R.id.screen_share_topic_first_title)
    TextView mScreenShareTopicFirstTitle;
    @BindView(R.id.screen_share_topic_first_container)
    LinearLayout mScreenShareTopicFirstContainer;
    @BindView(R.id.screen_share_topic_second_icon)
    RoundedImageView mScreenShareTopicSecondIcon;
    @BindView(R.id.screen_share_topic_second_title)
    TextView mScreenShareTopicSecondTitle;
    @BindView(R.id.screen_share_topic_second_container)
    LinearLayout mScreenShareTopicSecondContainer;
    @BindView(R.id.screen_share_topic_third_icon)
    RoundedImageView mScreenShareTopicThirdIcon;
    @BindView(R.id.screen_share_topic_third_title)
    TextView mScreenShareTopicThirdTitle;
    @BindView(R.id.screen_share_topic_third_container)
    LinearLayout mScreenShareTopicThirdContainer;
    @BindView(R.id.screen_share_topic_fourth_icon)
    RoundedImageView mScreenShareTopicFourthIcon;
    @BindView(R.id.screen_share_topic_fourth_title)
    TextView mScreenShareTopicFourthTitle;
    @BindView(R.id.screen_share_topic_fourth_container)
    LinearLayout mScreenShareTopicFourthContainer;
    @BindView(R.id.screen_share_topic_list)
    LinearLayout mScreenShareTopicList;
    @BindView(R.id.screen_share_qr)
    ImageView mScreenShareQr;
    @BindView(R.id.screen_share_user_card)
    LinearLayout mScreenShareUserCard;
    @BindView(R.id.screen_share_user_logo)
    ImageView mScreenShareUserLogo;
    @BindView(R.id.screen_share_user_avatar)
    RoundedImageView mScreenShareUserAvatar;
    @BindView(R.id.screen_share_user_medal)
    UserLevelView mScreenShareUserMedal;

    /**
     * Fills the card from one share-info response. The user block and the topic block are checked
     * for null separately, so a response with only topics still shows them, and with no user the
     * inherited userId is left unchanged.
     */
    private void bindUserInfo(UserShareInfoBean data) {

        if (data.getUser() != null) {
            userId = data.getUser().uidStr;
            // The avatar is loaded only when the user has an avatar with a non-empty pickey, which
            // BitmapUtils turns into a full URL; otherwise the avatar view is not touched here.
            if (data.getUser().getAvatar() != null && !TextUtils.isEmpty(data.getUser().getAvatar().pickey)) {
                loadImageResized(
                        mScreenShareUserAvatar,
                        BitmapUtils.getFullUrl(data.getUser().getAvatar().pickey),
                        320);
            }
            mScreenShareUserMedal.bindUserInfo(data.getUser(), 1);

            mScreenShareUserNickname.setText(data.getUser().getNickName());
            mScreenShareUserDada.setText(String.format(getString(R.string.dada_no_name), data.getUser().dadaId));
            // The three counts go through VideoUtils.formatCount rather than being shown as raw
            // numbers.
            mScreenShareTopicCount.setText(VideoUtils.formatCount(data.getUser().topicCount));
            mScreenSharePostCount.setText(VideoUtils.formatCount(data.getUser().postCount));
            mScreenShareQuestionCount.setText(VideoUtils.formatCount(data.getUser().questionCount));
            // QR code image for the user's share link
            mScreenShareQr.setImageBitmap(BitmapUtils.createQrBitmap(ApiEndpoints.buildShareUrl(data.getUser().uidStr, data.getUser().uidStr), requireActivity().getResources().getDimensionPixelOffset(R.dimen.screen_share_qr_size)));
        }

        if (data.getTopicList() != null) {

            if (data.getTopicList().size() > 0) {
                // Only indexes 0 to 3 have a slot, so the first four topics are shown in list
                // order and later ones are ignored; with six topics, slots one to four are filled
                // and topics five and six are dropped. Each filled slot is made visible and given
                // its icon through Fresco and its name.
                for (int i = 0; i < data.getTopicList().size(); i++) {
                    if (i == 0) {
                        mScreenShareTopicFirstContainer.setVisibility(View.VISIBLE);
                        FrescoImageLoader.loadImage(data.getTopicList().get(i).getIconUrl(), mScreenShareTopicFirstIcon);
                        mScreenShareTopicFirstTitle.setText(data.getTopicList().get(i).getName());
                    }
                    if (i == 1) {
                        mScreenShareTopicSecondContainer.setVisibility(View.VISIBLE);
                        FrescoImageLoader.loadImage(data.getTopicList().get(i).getIconUrl(), mScreenShareTopicSecondIcon);
                        mScreenShareTopicSecondTitle.setText(data.getTopicList().get(i).getName());
                    }
                    if (i == 2) {
                        mScreenShareTopicThirdContainer.setVisibility(View.VISIBLE);
                        FrescoImageLoader.loadImage(data.getTopicList().get(i).getIconUrl(), mScreenShareTopicThirdIcon);
                        mScreenShareTopicThirdTitle.setText(data.getTopicList().get(i).getName());
                    }
                    if (i == 3) {
                        mScreenShareTopicFourthContainer.setVisibility(View.VISIBLE);
                        FrescoImageLoader.loadImage(data.getTopicList().get(i).getIconUrl(), mScreenShareTopicFourthIcon);
                        mScreenShareTopicFourthTitle.setText(data.getTopicList().get(i).getName());
                    }
                }
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is the click_to_follow_user format string with the app name substituted, set
        // in onCreate so it is ready before onCreateView runs.
        shareTitle = String.format(getString(R.string.click_to_follow_user), getString(R.string.app_name));
        sourceType = 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base fragment's view must already contain a share_layout RelativeLayout, because the
        // user card is placed inside it.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        RelativeLayout shareLayout = view.findViewById(R.id.share_layout);
        // Inflated with no parent and added afterwards, so LayoutInflater does not attach it
        // itself and the card's root layout_ attributes are not applied by the inflater.
        View shareView = inflater.inflate(R.layout.fragment_7_user_share, null);//分享界面
        shareLayout.addView(shareView);

        // Binding runs after addView because the bound ids live inside the inflated card; binding
        // before that would not find them, and the required-view lookup would throw. The returned
        // unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent from onViewCreated so the bound views exist by the time the callback fills them.
        AuthorizedRequest request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.USER_SHARE_INFO);
        sendRequestWithCallback(request, UserShareInfoBean.class, new BaseRequestCallback<UserShareInfoBean>(getContext()) {
            @Override
            public void onResponseSucceed(Response<UserShareInfoBean> response) {
                bindUserInfo(response.parsedData);
            }
        });
    }

    @Override
    public String getTitle(Context context) {
        return getString(R.string.fragment_7_user_share_title);
    }

    /**
     * Empty: the share info is handled by the anonymous callback registered in onViewCreated, so
     * this response hook takes no action.
     */
    @Override
    public void onResponseSucceed(Response<Void> response) {
    }
}
