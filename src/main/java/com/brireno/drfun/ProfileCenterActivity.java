/*
 * Shows one user's profile. onCreate takes the uid from the intent, decides whether the profile
 * belongs to the signed-in user, and builds five content tabs in a ViewPager linked to a
 * TabLayout. Each onResume sets the shared static uidStr back to this screen's uid and requests
 * the profile. A successful response fills the header, tab titles and follow, chat and challenge
 * buttons, then selects the starting tab. Follow and unfollow update the cached UserInfo and the
 * button locally without reloading, and leaving opens the main activity first when it is not
 * active.
 */
package com.brireno.drfun;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.brireno.drfun.adapter.pager.BaseFragmentPagerAdapter;
import com.brireno.drfun.actions.ChatClickListener;
import com.brireno.drfun.actions.PlayClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.fragment.FriendFeedContentFragment;
import com.brireno.drfun.fragment.MyFavoriteFragment;
import com.brireno.drfun.fragment.ProfileTopicListFragment;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.drfun.ui.avatar.BigAvatarAndCrownView;
import com.brireno.drfun.ui.custom.BottomSheetPopup;
import com.brireno.drfun.ui.profile.ScreenShareActivity;
import com.brireno.drfun.utils.VideoUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.views.QuizUpImageView;

import java.util.ArrayList;
import java.util.Objects;

public class ProfileCenterActivity extends QuizUpBaseActivity<UserInfo> {
    /**
     * True only when the uid is non-empty and equals the signed-in user's uid. It hides follow,
     * chat and challenge, shows the settings icon, and picks the popup mode.
     */
    private boolean isOwnProfile = false;

    @BindView(R.id.act_profile_center_appbar)
    AppBarLayout mAppBar;

    @BindView(R.id.act_profile_center_avatar)
    BigAvatarAndCrownView mAvatarView;
    @BindView(R.id.act_profile_center_user_name)
    TextView mUserNameTv;
    @BindView(R.id.act_profile_center_user_level_view)
    UserLevelView mUserLevelView;
    @BindView(R.id.act_profile_center_user_gender)
    ImageView mUserGenderIv;
    @BindView(R.id.act_profile_center_city)
    TextView mCityTv;
    @BindView(R.id.act_profile_center_school)
    TextView mSchoolTv;
    @BindView(R.id.act_profile_center_introduce)
    TextView mIntroduceTv;
    @BindView(R.id.act_profile_center_follow)
    TextView mFollowBtn;
    @BindView(R.id.act_profile_center_following_count)
    TextView mFollowingCountTV;
    @BindView(R.id.act_profile_center_follower_count)
    TextView mFollowerCountTv;
    @BindView(R.id.act_profile_center_tab_switch)
    TabLayout mTabSwitchTl;
    @BindView(R.id.act_profile_center_chat)
    ImageView mChatIv;
    @BindView(R.id.act_profile_center_fight)
    ImageView mVsIv;
    @BindView(R.id.act_profile_center_main_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.act_profile_center_edit)
    TextView mEditTv;
    @BindView(R.id.act_profile_center_common_action_bar_option)
    ImageView mCommonActionBarOption;
    @BindView(R.id.act_profile_center_background)
    QuizUpImageView mCoverIv;
    @BindView(R.id.act_profile_center_coordinator)
    CoordinatorLayout mCoordinator;
    /**
     * Index order matches the tab order used by updateTabTitles, onPageSelected and the tab 0 load
     * in onResponseSucceed: topics, favorites, then three FriendFeedContentFragment pages.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Static, so every instance shares it. The most recently resumed profile screen decides which
     * uid follow, unfollow and profile requests use.
     */
    public static String uidStr = "";
    /**
     * This screen's own uid, kept apart from the static uidStr so onResume can restore it after
     * another profile screen overwrote the shared value.
     */
    private String profileUid = "";
    /**
     * Null until the first successful profile response. Every path that dereferences it for follow
     * state runs only after bindProfile has set the follow button listener.
     */
    private UserInfo userInfo;
    /**
     * The page at index 3 (from_page 106), kept so results for request code 1129 can be forwarded
     * to it.
     */
    FriendFeedContentFragment friendFeedFragment;

    /**
     * From the key_cur_index extra, default 0. It controls the LazyLoading flags and which tab is
     * selected after each profile response.
     */
    private int initialTabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_profile_center);
        QuizUpApplication.getEventBus().register(this);
        hideActionBar();
        // A missing extra becomes an empty string, so the later isEmpty and equals checks never
        // see null.
        uidStr = getIntent().getStringExtra("uidStr");
        initialTabIndex = getIntent().getIntExtra("key_cur_index", 0);
        if (uidStr == null) {
            uidStr = "";
        }
        profileUid = uidStr;
        // An empty uid is never treated as the user's own profile, even if the current user's uid
        // is also empty.
        isOwnProfile = !uidStr.isEmpty() && uidStr.equals(getCurrentUser().uidStr) ? true : false;
        setupViewPager();
    }


    /**
     * Called on every resume, so the header and counts are refetched each time the screen returns
     * to the front.
     */
    private void refreshProfile() {
        requestProfile();
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        ProfileTopicListFragment profileTopicListFragment = new ProfileTopicListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("uidStr", uidStr);
        // The flag is false only when initialTabIndex is 0; in that case onResponseSucceed also
        // calls loadData on this fragment once the profile arrives.
        bundle1.putBoolean("LazyLoading", initialTabIndex != 0);
        profileTopicListFragment.setArguments(bundle1);
        fragments.add(profileTopicListFragment);

        MyFavoriteFragment myFavoriteFragment = new MyFavoriteFragment();
        // The favorites page is always lazy and loads only when lazyLoadIfNeeded runs on page
        // selection.
        myFavoriteFragment.setPageType(2);
        myFavoriteFragment.setUid(uidStr);
        myFavoriteFragment.setLazyLoading(true);
        fragments.add(myFavoriteFragment);

        Bundle bundle2 = new Bundle();
        bundle2.putString("uidStr", uidStr);
        bundle2.putBoolean("LazyLoading", initialTabIndex != 1);
        // The from_page values 105, 106 and 107 are the only difference between the three
        // FriendFeedContentFragment instances, which otherwise receive the same uid.
        bundle2.putInt("from_page", 105);
        FriendFeedContentFragment profileFragment = new FriendFeedContentFragment();
        profileFragment.setArguments(bundle2);
        fragments.add(profileFragment);

        Bundle bundle3 = new Bundle();
        bundle3.putString("uidStr", uidStr);
        bundle3.putBoolean("LazyLoading", initialTabIndex != 2);
        bundle3.putInt("from_page", 106);
        friendFeedFragment = new FriendFeedContentFragment();
        friendFeedFragment.setArguments(bundle3);
        fragments.add(friendFeedFragment);

        Bundle bundle4 = new Bundle();
        bundle4.putString("uidStr", uidStr);
        bundle4.putBoolean("LazyLoading", initialTabIndex != 3);
        bundle4.putInt("from_page", 107);
        FriendFeedContentFragment explainFragment = new FriendFeedContentFragment();
        explainFragment.setArguments(bundle4);
        fragments.add(explainFragment);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            }
        });
        // Posted so it runs after the view is attached and laid out. The casts assume the app
        // bar's layout params then carry an AppBarLayout.Behavior. Returning true from canDrag
        // lets the header be dragged directly.
        mAppBar.post(new Runnable() {
            @Override
            public void run() {
                ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBar.getLayoutParams()).getBehavior()).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(this, fragments);

        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // The limit equals the page count (5), so every page stays alive while swiping and is not
        // recreated when it scrolls off screen.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        mTabSwitchTl.setTabMode(TabLayout.MODE_FIXED);
        mTabSwitchTl.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager builds the tabs from the adapter's pages; updateTabTitles relies on
        // tabs 0 to 4 existing when it overwrites their text.
        mTabSwitchTl.setupWithViewPager(mViewPager);
        // Applied once at setup; bindProfile later sets chat and challenge visibility again from
        // the profile flags.
        if (isOwnProfile) {
            mFollowBtn.setVisibility(View.GONE);
            mChatIv.setVisibility(View.GONE);
            mVsIv.setVisibility(View.GONE);
            mCommonActionBarOption.setImageResource(R.drawable.ks_icon_user_setting);
            mCommonActionBarOption.setVisibility(View.VISIBLE);
        } else {
            mEditTv.setVisibility(View.GONE);
        }

    }

    private void onFollowClick(View v) {
        // isFocus above 0 means the viewer already follows this user, so a tap unfollows; 0 or
        // below follows.
        if (userInfo.isFocus > 0) {
            unfollowUser();
        } else {
            followUser();
        }
    }

    private void followUser() {
        // Sends the static uidStr, which onResume has set to this screen's uid. On success only
        // the local flag and button change; the follower count is not refetched.
        Request r = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.FOLLOW_USER);
        r.addString("uidStr", uidStr);
        sendRequestWithCallback(r, Void.class, new BaseRequestCallback<Void>(this) {
            @Override
            public void onResponseSucceed(Response<Void> response) {
                userInfo.isFocus = 1;
                updateFollowButton();
            }
        });
    }

    private void unfollowUser() {
        Request r = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.UNFOLLOW_USER);
        r.addString("uidStr", uidStr);
        sendRequestWithCallback(r, Void.class, new BaseRequestCallback<Void>(this) {
            @Override
            public void onResponseSucceed(Response<Void> response) {
                userInfo.isFocus = 0;
                updateFollowButton();
            }
        });
    }

    private void requestProfile() {
        Request r = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.USER_PROFILE);
        r.addString("uidStr", uidStr);
        // Sent without its own callback, unlike follow and unfollow; the overrides below handle
        // success and failure for UserInfo.
        sendRequest(r, UserInfo.class);
    }

    @Override
    public void onResponseFailure(Response<UserInfo> response) {
        super.onResponseFailure(response);

        // Response code 1 closes the screen 500 ms after the failure is handled; other codes leave
        // it open with whatever was shown before.
        switch (response.code) {
            case 1:
                mAvatarView.postDelayed(this::finish, 500);
                break;
        }
    }

    @Override
    public void onResponseSucceed(Response<UserInfo> response) {
        // A response with no parsed data leaves every view and the cached userInfo unchanged.
        if (response.parsedData != null) {
            userInfo = response.parsedData;
            updateTabTitles();
            bindProfile();
            // Runs after every successful refresh, including the one on each resume, so the
            // selected tab is reset to initialTabIndex each time.
            mTabSwitchTl.selectTab(mTabSwitchTl.getTabAt(initialTabIndex));
            // Selecting tab 0 while it is already the current item does not fire onPageSelected,
            // so that page is loaded explicitly here.
            if (initialTabIndex == 0) {
                QuizUpBaseFragment p = (QuizUpBaseFragment) fragments.get(0);
                p.loadData();
            }
        }

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateFollowButton() {
        // Example: isFocus 1 gives the following text on the border background, 0 gives the follow
        // text on the filled background; the text colour is white in both cases.
        mFollowBtn.setText(getString(userInfo.isFocus > 0 ? R.string.following_btn_following : R.string.following_btn_follow));
        mFollowBtn.setBackground(getDrawable(userInfo.isFocus > 0 ? R.drawable.bg_button_border_blue : R.drawable.bg_button_blue));
        mFollowBtn.setTextColor(getResources().getColor(R.color.white));
    }

    private void updateTabTitles() {
        if (userInfo != null) {
            // Each title fills a count formatted by VideoUtils.formatCount into a string resource.
            // The five lines follow the fragments list order; requireNonNull throws if a tab is
            // missing.
            Objects.requireNonNull(mTabSwitchTl.getTabAt(0)).setText(String.format(getResources().getString(R.string.user_home_topic), VideoUtils.formatCount(userInfo.topicCount)));
            Objects.requireNonNull(mTabSwitchTl.getTabAt(1)).setText(String.format(getResources().getString(R.string.user_home_like), VideoUtils.formatCount(userInfo.myFavoriteCount)));
            Objects.requireNonNull(mTabSwitchTl.getTabAt(2)).setText(String.format(getResources().getString(R.string.user_home_article), VideoUtils.formatCount(userInfo.postCount)));
            Objects.requireNonNull(mTabSwitchTl.getTabAt(3)).setText(String.format(getResources().getString(R.string.user_home_questions), VideoUtils.formatCount(userInfo.questionCount)));
            Objects.requireNonNull(mTabSwitchTl.getTabAt(4)).setText(String.format(getResources().getString(R.string.user_home_answers), VideoUtils.formatCount(userInfo.explainCount)));
        }
    }

    private void bindProfile() {
        // The avatar view is bound only when the user has an avatar; otherwise it keeps its
        // previous content.
        if (userInfo.getAvatar() != null) {
            mAvatarView.setAvatarClickListener(v -> {
            });
            mAvatarView.bindUser(userInfo);
        }

        // male above 0 shows the boy icon; 0 or any other value shows the girl icon.
        mUserGenderIv.setImageResource(userInfo.male > 0 ? R.drawable.profile_boy : R.drawable.profile_girl);
        updateFollowButton();
        // The listener is set on every bind. A click before the first response does nothing
        // because no listener exists yet.
        mFollowBtn.setOnClickListener(v -> {
            onFollowClick(v);
        });

        mUserNameTv.setText(userInfo.nickName);
        mUserLevelView.bindUserInfo(userInfo, 0);

        // TextUtils.isEmpty already covers null; a null or empty city hides the view instead of
        // leaving a blank line.
        if (userInfo.city != null && !TextUtils.isEmpty(userInfo.city)) {
            mCityTv.setVisibility(View.VISIBLE);
            mCityTv.setText(userInfo.city);
        } else {
            mCityTv.setVisibility(View.GONE);
        }

        if (userInfo.school != null && !TextUtils.isEmpty(userInfo.school)) {
            mSchoolTv.setVisibility(View.VISIBLE);
            mSchoolTv.setText(userInfo.school);
        } else {
            mSchoolTv.setVisibility(View.GONE);
        }


        // Only null hides the introduction; an empty string still makes the view visible with no
        // text.
        if (userInfo.introduce != null) {
            mIntroduceTv.setVisibility(View.VISIBLE);
            mIntroduceTv.setText(userInfo.introduce);
        } else {
            mIntroduceTv.setVisibility(View.GONE);
        }

        // Concatenating with an empty string turns the numeric counts into text, so setText is not
        // handed an int.
        mFollowingCountTV.setText(userInfo.friendCount + "");
        mFollowerCountTv.setText(userInfo.followerCount + "");

        if (userInfo != null) {
            mChatIv.setOnClickListener(new ChatClickListener(this,userInfo));
            mVsIv.setOnClickListener(new PlayClickListener(this, userInfo));
        }
        // The cover image uses the wallpaper's pickey; getWallpaper() is dereferenced without a
        // null check.
        loadImage(mCoverIv, userInfo.getWallpaper().pickey);

        // pkFlag and chatFlag decide visibility on every bind, so they can show these buttons even
        // on the user's own profile where setupViewPager had hidden them.
        if (userInfo != null && userInfo.pkFlag > 0) {
            mVsIv.setVisibility(View.VISIBLE);
        } else {
            mVsIv.setVisibility(View.GONE);
        }
        if (userInfo != null && userInfo.chatFlag > 0) {
            mChatIv.setVisibility(View.VISIBLE);
        } else {
            mChatIv.setVisibility(View.GONE);
        }
    }



    @OnClick({R.id.act_profile_center_back, R.id.act_profile_center_common_action_bar_option, R.id.act_profile_center_edit,
            R.id.act_profile_center_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_profile_center_back:
                onBackPressed();
                break;
            case R.id.act_profile_center_common_action_bar_option:
                // Both branches build the same bottom sheet and differ only in the own-profile
                // flag passed to it; isDestroyOnDismiss frees the popup when it closes.
                if (isOwnProfile) {
                    XPopup.Builder localBuilder = new XPopup.Builder(this);
                    localBuilder.isDestroyOnDismiss(true);
                    BottomSheetPopup popup = (BottomSheetPopup) localBuilder.asCustom(new BottomSheetPopup(this, userInfo, true));
                    popup.show();
                } else {
                    XPopup.Builder localBuilder = new XPopup.Builder(this);
                    localBuilder.isDestroyOnDismiss(true);
                    BottomSheetPopup popup = (BottomSheetPopup) localBuilder.asCustom(new BottomSheetPopup(this, userInfo, false));
                    popup.show();
                }
                break;
            case R.id.act_profile_center_edit: {
                Intent intent = new Intent(this, ProfileCommunityActivity.class);
                intent.putExtra("type", "profileSetting");
                // Request code 1106 is handled in onActivityResult, which rebinds from the
                // signed-in user on RESULT_OK.
                startActivityForResult(intent, 1106);
                break;
            }
            case R.id.act_profile_center_share: {
                // Sharing is ignored until the first profile response has set userInfo.
                if (userInfo == null) {
                    break;
                }
                Intent intent = new Intent(this, ScreenShareActivity.class);
                intent.putExtra("screen_share_type", 0);
                intent.putExtra("uidStr", userInfo.uidStr);
                startActivity(intent);
                break;
            }


        }
    }

    public int getCurrentTabIndex() {
        return mViewPager.getCurrentItem();
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every fragment in the list is cast to QuizUpBaseFragment; selecting a page starts
            // its deferred load if it has not loaded yet.
            QuizUpBaseFragment fragment = (QuizUpBaseFragment) fragments.get(position);
            fragment.lazyLoadIfNeeded();
        }


        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    public void finish() {

        // When NewMainActivity is not active, the main screen is opened before this one finishes
        // so that closing the profile still leads back into the app.
        if (!NewMainActivity.isActive) {
            QuizUpApplication.openMainActivity();
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1106 == requestCode && Activity.RESULT_OK == resultCode) {
            // Rebinds from the locally cached signed-in user instead of requesting the profile
            // again.
            userInfo = getCurrentUser(); //update userInfo for logged in user
            bindProfile();
        }
        // Results for 1129 are forwarded only to the index 3 page, and only when it exists.
        if (1129 == requestCode) {
            if (friendFeedFragment != null) {
                friendFeedFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The same main-screen check also runs in finish and onKeyDown, so a single back press can
        // pass through it more than once.
        if (!NewMainActivity.isActive) {
            QuizUpApplication.openMainActivity();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !NewMainActivity.isActive) {
            QuizUpApplication.openMainActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        QuizUpApplication.getEventBus().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another profile screen may have overwritten the static uidStr; restoring it before
        // refreshing makes the profile, follow and unfollow requests use this screen's user.
        uidStr = profileUid;
        refreshProfile();
    }

}
