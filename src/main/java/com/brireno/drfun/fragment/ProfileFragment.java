/*
 * Shows the signed-in user's profile screen (avatar, name, level badges, counters, per-level rows
 * and a horizontal doctor list) and routes each tap to another screen. onCreateView binds the
 * views and sets up the doctor list, onViewCreated reads the access token, and onResume calls
 * refreshProfileViews, which fills the views from getCurrentUser and stops early when that returns
 * null. onClick dispatches by view id to small helpers that each build an Intent, some started for
 * a result. onActivityResult handles the scanner result (1128) and the about page (1130), which
 * triggers a server reload of the user and a redraw. Camera access goes through
 * requestPermissionsIfNeeded and onRequestPermissionsResult before the scanner opens.
 */
package com.brireno.drfun.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brireno.activity.CaptureActivity;
import com.brireno.drfun.ContributionActivity;
import com.brireno.drfun.FavoriteActivity;
import com.brireno.drfun.FeedbackActivity;
import com.brireno.drfun.HistoryActivity;
import com.brireno.drfun.LinkWebViewActivity;
import com.brireno.drfun.MessageDetailListActivity;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.ProfileCommunityActivity;
import com.brireno.drfun.ProfileTopicListActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.StartAllCategoryActivity;
import com.brireno.drfun.adapter.ProfileDoctorAdapter;
import com.brireno.drfun.adapter.ProfileLevelInfoAdapter;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.DeepLinkRouter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.data.Level;
import com.brireno.drfun.data.TopicCategory;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui.CommonWebViewActivity;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.drfun.ui.avatar.BigAvatarAndCrownView;
import com.brireno.drfun.ui.recyclerView.SpacesItemDecoration;
import com.brireno.drfun.ui.setting.SettingActivity;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ProfileFragment extends QuizUpBaseFragment<UserInfo> implements View.OnClickListener {

    /**
     * Left empty because this screen's own request in reloadUserInfo passes its own callback,
     * which handles the response.
     */
    @Override
    public void onResponseSucceed(Response<UserInfo> response) {}

    /**
     * Returns no title for this fragment.
     */
    @Override
    public String getTitle(Context context) {
        return null;
    }
    /**
     * Keys into UserInfo.levelMap: refreshProfileViews treats index 6 as the doctor entry and
     * indices 0 to 5 as the ordinary level rows.
     */
    private static final String[] levelKeys = new String[]{"0", "1", "2", "3", "4", "5", "6"};

    @BindView(5410)
    BigAvatarAndCrownView mAvatarView;
    @BindView(6965)
    TextView mUserNameTv;
    @BindView(8093)
    UserLevelView mUserLevelView;
    @BindView(6933)
    EditText mProfileSearchEt;
    @BindView(6878)
    TextView mProfileCoinCount;
    @BindView(6642)
    TextView mFTopicCountTv;
    @BindView(6641)
    TextView mFollowCountTv;
    @BindView(6640)
    TextView mFansCountTv;
    @BindView(6938)
    TextView mTmCountTv;
    @BindView(6897)
    TextView mJxCountTv;
    @BindView(6941)
    TextView mTzCountTv;
    @BindView(6930)
    TextView mScCountTv;
    @BindView(6725)
    LinearLayout mListViewLL;
    @BindView(5890)
    RecyclerView mDocRecycleView;
    @BindView(5889)
    View mDocEmptyRl;
    @BindView(6937)
    ImageView mProfileThemeIv;
    @BindView(6879)
    RelativeLayout mProfileCoinCountContainer;
    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the view
     * references.
     */
    private Unbinder unbinder;
    /**
     * Read in onViewCreated, before onResume triggers refreshProfileViews, so the level, medal and
     * coin URLs built later include it.
     */
    private String accessToken;

    @Override
    @OnClick({R.id.iv_search_camera, R.id.profile_settings_iv,
            R.id.tv_user_center_topic, R.id.tv_user_center_following, R.id.tv_user_center_fans,
            R.id.tv_contribution,
            R.id.profile_message_rl, R.id.tv_user_center_favorites, R.id.tv_user_center_history,
            R.id.tv_user_center_downloads, R.id.profile_wrong_more_tv,
            R.id.tv_user_center_likes, R.id.profile_help, R.id.ll_profile_top_container, R.id.profile_about,
            R.id.profile_feedback, R.id.profile_share,
            R.id.profile_theme, R.id.profile_wrong_explanation_more_tv, R.id.profile_coin_count_container})
    public void onClick(View view) {
        // Dispatch is by id equality in an if/else chain, so each id maps to exactly one branch;
        // the search field id is reached through the listener set in refreshProfileViews rather
        // than through the annotation list.
        int id = view.getId();

        if (R.id.ll_profile_top_container == id) {
            openProfileCenter();

        } else if (R.id.tv_user_center_topic == id) {
            openTopicList();

        } else if (R.id.tv_user_center_following == id) {
            // The following counter opens the topic list with type "user", and the fans counter
            // passes true for type "fans".
            openUserTopicList(false);

        } else if (R.id.tv_user_center_fans == id) {
            openUserTopicList(true);

        } else if (R.id.tv_contribution == id) {
            openContribution();

        } else if (R.id.profile_wrong_more_tv == id) {
            openProfilePosts();

        } else if (R.id.profile_message_rl == id) {
            openMessageList();

        } else if (R.id.tv_user_center_favorites == id) {
            openFavorites();

        } else if (R.id.tv_user_center_history == id) {
            openHistory();

        } else if (R.id.tv_user_center_downloads == id) {
            openMallWebPage();
        } else if (R.id.profile_wrong_explanation_more_tv == id) {
            //跳到 做错题
            openProfileWrongs();

        } else if (R.id.tv_user_center_likes == id) {
            //跳到 解析list
            openProfileLikes();

        } else if (R.id.profile_help == id) {
            openHelpWebPage();

        } else if (R.id.profile_about == id) {
            openWebPageForResult();

        } else if (R.id.profile_settings_iv == id) {
            openSettings();

        } else if (R.id.profile_feedback == id) {
            openFeedback();

        } else if (R.id.profile_share == id) {
            openProfileWebPage();

        } else if (R.id.profile_search_et == id) {
            openUserSearch();

        } else if (R.id.iv_search_camera == id) {
            // When the camera is not granted, camera and audio are requested together; the scanner
            // then opens from onRequestPermissionsResult instead of here.
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionsIfNeeded(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
            } else {
                openCaptureScanner();
            }
        } else if (R.id.profile_theme == id) {
            // The level and coin pages need the user id in the URL, so nothing opens when there is
            // no current user.
            final UserInfo myUser = getCurrentUser();
            if (myUser == null) {
                return;
            }
            openWebUrl(ApiEndpoints.levelUrl(myUser.uidStr, accessToken, ""));

        } else if (R.id.profile_coin_count_container == id) {
            final UserInfo myUser = getCurrentUser();
            if (myUser == null) {
                return;
            }
            openWebUrl(ApiEndpoints.coinUrl(myUser.uidStr, accessToken));
        }
    }

    /**
     * The search screen gets the user id only when a user exists, so with no user it opens without
     * the "search_user_id_str" extra.
     */
    private void openUserSearch() {
        Intent in = new Intent(getContext(), StartAllCategoryActivity.class);
        UserInfo userInfo = getCurrentUser();
        if (userInfo != null) {
            in.putExtra("search_user_id_str", userInfo.uidStr);
        }
        startActivity(in);
    }

    /**
     * Does nothing below Android M, where runtime permission requests do not apply.
     */
    public void requestPermissionsIfNeeded(String[] perms) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String deniedPermission = null;

            // Stops at the first permission not yet granted; only that one decides the request
            // code, while the whole array is still requested.
            for (String p : perms) {
                if (requireActivity().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermission = p;
                    break;
                }
            }

            // Code 1500 is used when CAMERA is the first denied entry and 1501 otherwise; only
            // 1500 is acted on in onRequestPermissionsResult. Example: with CAMERA granted and
            // RECORD_AUDIO denied, the request goes out as 1501.
            if (deniedPermission != null) {
                // 如果拒绝了选择摄像头，则直接做相应(如果有)的处理
                if (deniedPermission.equals(Manifest.permission.CAMERA)) {
                    requestPermissions(perms, 1500);
                } else {
                    requestPermissions(perms, 1501);
                }
            }
        }
    }

    private void openMessageList() {
        Intent intent = new Intent(getContext(), MessageDetailListActivity.class);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    /**
     * Started for a result with code 1115, which onActivityResult does not handle.
     */
    private void openContribution() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ContributionActivity.class);
        startActivityForResult(intent, 1115);
    }

    private void openFavorites() {
        Intent favoriteLink = new Intent();
        favoriteLink.setClass(getActivity(), FavoriteActivity.class);
        startActivity(favoriteLink);
    }

    private void openFeedback() {
        Intent togettopic = new Intent();
        togettopic.setClass(getActivity(), FeedbackActivity.class);
        startActivity(togettopic);
    }

    private void openHelpWebPage() {
        Intent profileHelpLink = new Intent();
        profileHelpLink.setClass(getActivity(), CommonWebViewActivity.class);
        // CommonWebViewActivity picks its page from "webview_from_page": 2 here, 10 in
        // openProfileWebPage, 9 in openMallWebPage and 3 in openWebPageForResult.
        profileHelpLink.putExtra("webview_from_page", 2);
        startActivity(profileHelpLink);
    }

    /**
     * Started for a result with code 1101, which onActivityResult does not handle; without a
     * current user nothing opens.
     */
    private void openProfileCenter() {
        final UserInfo myUser = getCurrentUser();
        if (myUser == null) {
            return;
        }
        Intent intControl = new Intent();

        intControl.putExtra("uidStr", myUser.uidStr);

        intControl.setClass(getActivity(), ProfileCenterActivity.class);

        startActivityForResult(intControl, 1101);
    }

    /**
     * The wrong-answer, like and post lists all open ProfileCommunityActivity and differ only by
     * the "type" string and whether "explain" is set.
     */
    private void openProfileWrongs() {
        Intent in = new Intent();

        in.setClass(getActivity(), ProfileCommunityActivity.class);
        in.putExtra("type", "profileWrong");
        in.putExtra("explain", true);


        startActivity(in);
    }

    private void openProfileLikes() {
        Intent in = new Intent();
        //跳转解析
        in.setClass(getActivity(), ProfileCommunityActivity.class);
        in.putExtra("type", "profileLike");
        startActivity(in);
    }

    private void openProfilePosts() {
        Intent in = new Intent();

        in.setClass(getActivity(), ProfileCommunityActivity.class);
        in.putExtra("type", "profilePost");
        in.putExtra("explain", true);

        startActivity(in);
    }

    private void openTopicList() {
        Intent topic = new Intent();
        topic.setClass(getActivity(), ProfileTopicListActivity.class);
        topic.putExtra("type", "topic");
        topic.putExtra("from_page", 1);
        startActivity(topic);
    }

    private void openUserTopicList(boolean isFans) {
        Intent topic = new Intent(getActivity(), ProfileTopicListActivity.class);
        topic.putExtra("type", isFans ? "fans" : "user");
        startActivity(topic);
    }

    private void openHistory() {
        Intent hisLink = new Intent();
        hisLink.setClass(getActivity(), HistoryActivity.class);
        startActivity(hisLink);
    }

    private void openProfileWebPage() {
        Intent share = new Intent(requireActivity(), CommonWebViewActivity.class);
        share.putExtra("webview_from_page", 10);
        startActivity(share);
    }

    /**
     * Result code 1128 ties the scanner's reply to the parsing branch in onActivityResult.
     */
    private void openCaptureScanner() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, 1128);
    }


    private void openMallWebPage() {
        Intent share = new Intent(requireActivity(), CommonWebViewActivity.class);
        share.putExtra("webview_from_page", 9);
        startActivity(share);
    }


    private void openSettings() {
        Intent seLink = new Intent();
        seLink.setClass(getActivity(), SettingActivity.class);
        startActivity(seLink);
    }

    private void openWebPageForResult() {
        Intent about = new Intent();
        about.setClass(getActivity(), CommonWebViewActivity.class);
        about.putExtra("webview_from_page", 3);
        // Started through the host activity rather than the fragment, with request code 1130.
        requireActivity().startActivityForResult(about, 1130);
    }

    /**
     * Every page opened this way gets the same app-rule title and hides the feed, bottom and zoom
     * controls, whatever the URL.
     */
    private void openWebUrl(String localResourceUrl) {
        Intent intent = new Intent(getActivity(), LinkWebViewActivity.class);
        intent.putExtra("url", localResourceUrl);
        intent.putExtra("title", requireActivity().getString(R.string.title_activity_app_rule));
        intent.putExtra("hide_add_feed_menu", true);
        intent.putExtra("hide_bottom_menu", true);
        intent.putExtra("hide_zoom_panel", true);
        requireActivity().startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params from XML are not applied
        // against a container.
        View v = inflater.inflate(R.layout.fragment_profile_v2, null);
        unbinder = ButterKnife.bind(this, v);
        // The bus is registered per view. The matching unregister is in onDestroyView.
        QuizUpApplication.getEventBus().register(this);
        // Must run after ButterKnife.bind, because it uses the bound mDocRecycleView.
        initDocList();

        return v;
    }

    private void initDocList() {
        // A grid with span count 1 and horizontal orientation lays the doctor cards out as one
        // scrolling row.
        LinearLayoutManager mgr = new GridLayoutManager(getContext(), 1);
        mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDocRecycleView.setLayoutManager(mgr);
        float padding = getResources().getDimension(R.dimen.cell_padding_left);
        mDocRecycleView.addItemDecoration(new SpacesItemDecoration((int) padding, false, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so they are not kept after the view hierarchy is gone.
        unbinder.unbind();
        QuizUpApplication.getEventBus().unregister(this);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        accessToken = AppPrefs.getString(getContext(), "access_token");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on each resume so counts and levels changed on other screens show up on return.
        refreshProfileViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the scanner result only when it succeeded and returned data.
        if (requestCode == 1128 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            String resultString = bundle.getString("result");
            // Links that contain "wap/share/user" are treated as shared user profiles and opened
            // in-app; any other scanned text is shown as a toast.
            if (resultString.contains("wap/share/user")) {
                String userid = resultString.replace("://", "").split("/")[5];
                String userLink = "drfun://user?uidStr=" + userid;
                Bundle bundle1 = new Bundle();
                DeepLinkRouter.getInstance().open(getActivity(), userLink, bundle1, false);
                AppLogger.info("drfun_setting", "this is user share " + resultString);
            } else {
                ToastUtils.showToast(getActivity(), resultString);
            }
        }
        // Result 1130 comes from the about page; returning with RESULT_OK refetches the user from
        // the server.
        if (requestCode == 1130 && resultCode == Activity.RESULT_OK) {
            reloadUserInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1500) {
            // grantResults[0] matches CAMERA because the array sent in onClick lists CAMERA first,
            // so the scanner opens only when the camera itself was granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCaptureScanner();
            }
        }
    }

    private void refreshProfileViews() {
        final UserInfo userInfo = getCurrentUser();
        if (userInfo == null) {
            return;
        }


        mAvatarView.bindUser(userInfo);

        mUserNameTv.setText(userInfo.getNickName());

        //等级
        mUserLevelView.bindUserInfo(userInfo, 0);
        // The listener captures this userInfo, so the level and medal pages use the id from the
        // latest refresh until the next one replaces the listener.
        mUserLevelView.setUserLevelClickListener(new UserLevelView.ClickListenerAdapter() {
            @Override
            public void onLevelClicked() {
                openWebUrl(ApiEndpoints.levelUrl(userInfo.uidStr, accessToken, ""));
            }

            @Override
            public void onQuestionMedalClicked() {
                openWebUrl(ApiEndpoints.questionMedalUrl(userInfo.uidStr, accessToken, ""));
            }

            @Override
            public void onFightMedalClicked() {
                openWebUrl(ApiEndpoints.fightMedalUrl(userInfo.uidStr, accessToken));
            }
        });

        // Concatenating with an empty string turns each value into text, so a numeric count is not
        // sent to the setText overload that takes a resource id.
        mProfileCoinCount.setText("" + userInfo.getCoins());
        mFTopicCountTv.setText("" + userInfo.topicCount);
        mFollowCountTv.setText("" + userInfo.friendCount);
        mFansCountTv.setText("" + userInfo.followerCount);
        mTmCountTv.setText("" + userInfo.questionCount);
        mJxCountTv.setText("" + userInfo.explainCount);
        mTzCountTv.setText("" + userInfo.postCount);
        mScCountTv.setText("" + userInfo.myFavoriteCount);

        Map<String, Level> map = userInfo.levelMap;
        if (map != null) {
            collectLevelInfos(map);
            //医生标签
            if (map.get(levelKeys[6]) != null) {
                // Level "6" holds the doctor topics and the badge picture key passed to the doctor
                // adapter.
                showDoctorList(map.get(levelKeys[6]).topicArray, map.get(levelKeys[6]).levelBigImage.pickey);
            }

            // Rows are cleared first so repeated refreshes on each resume do not pile up
            // duplicates.
            mListViewLL.removeAllViews();
            // Each present level is inserted at position 0, so the highest key ends up on top.
            // Example: with keys 0, 2 and 5 present, the rows read 5, 2, 0.
            for (int i = 0; i < 6; i++) {
                if (map.get(levelKeys[i]) != null) {
                    addLevelItem(map.get(levelKeys[i]));
                }
            }
        }

        //搜索
        mProfileSearchEt.setFocusable(false);
        mProfileSearchEt.setFocusableInTouchMode(false);
        mProfileSearchEt.setOnClickListener(this);
        mProfileThemeIv.setOnClickListener(this);
        mProfileCoinCountContainer.setOnClickListener(this);
    }

    private void showDoctorList(TopicCategory[] topicArray, String curLevelPicKey) {
        // An empty doctor array shows the empty placeholder and leaves the list's previous adapter
        // in place.
        if (topicArray.length > 0) {
            mDocEmptyRl.setVisibility(View.GONE);

            ProfileDoctorAdapter docAdapter = new ProfileDoctorAdapter(getContext(), Arrays.asList(topicArray), curLevelPicKey);
            mDocRecycleView.setAdapter(docAdapter);
        } else {
            mDocEmptyRl.setVisibility(View.VISIBLE);
        }
    }

    private void collectLevelInfos(Map<String, Level> map) {
        List<ProfileLevelInfoAdapter.LevelInfo> list = new ArrayList<>();
        // Walks the keys from "6" down to "0", so entries come out highest level first, each
        // holding the small icon key and the topic count of that level.
        for (int i = levelKeys.length - 1; i >= 0; i--) {
            if (map.get(levelKeys[i]) != null) {
                ProfileLevelInfoAdapter.LevelInfo info = new ProfileLevelInfoAdapter.LevelInfo();
                info.iconUrl = map.get(levelKeys[i]).levelSmallImage.pickey;
                info.count = map.get(levelKeys[i]).topicArray.length;
                list.add(info);
            }
        }
    }

    /**
     * Each Level becomes its own custom row view inserted at the top of mListViewLL.
     */
    private void addLevelItem(Level level) {
        ProfileLevelItemLinearLayout lvRlLayout = new ProfileLevelItemLinearLayout(getContext(), level);
        mListViewLL.addView(lvRlLayout, 0);
    }

    public void reloadUserInfo() {
        // The stored user is read before the request so its access token can be copied onto the
        // fresh server copy.
        final UserInfo userInfo = AppPrefs.getMyUser(QuizUpApplication.getInstance());
        sendRequestWithCallback(new AuthorizedRequest(QuizUpApplication.getInstance(), ApiEndpoints.ApiPaths.USER_INFO), UserInfo.class,
                new BaseRequestCallback<UserInfo>(QuizUpApplication.getInstance()) {
            @Override
            public void onResponseSucceed(Response<UserInfo> response) {
                if (response.parsedData != null) {
                    UserInfo newUserInfo = response.parsedData;
                    // The response object does not carry the stored token forward, so the old
                    // token is set on it before it is saved; the redraw then uses the updated
                    // counts.
                    newUserInfo.accessToken = userInfo.accessToken;
                    AppPrefs.setUser(QuizUpApplication.getInstance(), newUserInfo);
                    refreshProfileViews();
                }
            }
        });
    }

}
