/*
 * Shows the notification settings screen: a master switch seen only when logged out, a
 * do-not-disturb entry, and nine per-type push switches. Each resume reads the cached
 * SettingDetailBean from AppPrefs, sets every switch from its flag (1 means on), and then attaches
 * listeners. A user press on a switch writes the new flag into the cached bean first, then sends
 * it to the update-setting endpoint. Success saves the bean back to AppPrefs. Cancel, error or
 * failure shows a toast, flips the switch back and restores the old flag. Clicks also show a
 * per-channel tip on Android 8.0 and later.
 */
package com.brireno.drfun.ui.setting.notification;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brireno.drfun.R;
import com.brireno.drfun.R2;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.drfun.ui.custom.SettingEntryActionView;
import com.brireno.drfun.ui.custom.SettingEntrySwitchView;
import com.brireno.drfun.utils.LoginUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;

/**
 * Typed with Void for its base class; the base class's sendRequest is what carries each switch
 * change to the server.
 */
public class NotificationFragment extends QuizUpBaseFragment<Void> implements View.OnClickListener {

    /**
     * 开关
     */
    @BindView(R2.id.notification_switch)
    SettingEntrySwitchView mNotificationSwitch;
    /**
     * 勿扰模式
     */
    @BindView(R2.id.notification_do_not_disturb)
    SettingEntryActionView mNotificationDoNotDisturb;
    /**
     * 挑战信息
     */
    @BindView(R2.id.notification_switch_challenge)
    SettingEntrySwitchView mNotificationSwitchChallenge;
    /**
     * 点赞
     */
    @BindView(R2.id.notification_switch_like)
    SettingEntrySwitchView mNotificationSwitchLike;
    /**
     * 收藏
     */
    @BindView(R2.id.notification_switch_favorite)
    SettingEntrySwitchView mNotificationSwitchFavorite;
    /**
     * 提及
     */
    @BindView(R2.id.notification_switch_mention)
    SettingEntrySwitchView mNotificationSwitchMention;
    /**
     * 评论
     */
    @BindView(R2.id.notification_switch_comment)
    SettingEntrySwitchView mNotificationSwitchComment;
    /**
     * 粉丝
     */
    @BindView(R2.id.notification_switch_fans)
    SettingEntrySwitchView mNotificationSwitchFans;
    /**
     * 关注
     */
    @BindView(R2.id.notification_switch_following)
    SettingEntrySwitchView mNotificationSwitchFollowing;
    /**
     * 陌生人
     */
    @BindView(R2.id.notification_switch_strangers)
    SettingEntrySwitchView mNotificationSwitchStrangers;
    /**
     * 官方信息
     */
    @BindView(R2.id.notification_switch_official)
    SettingEntrySwitchView mNotificationSwitchOfficial;
    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView, which nulls
     * every bound view field.
     */
    private Unbinder unbinder;
    /**
     * Cached copy of the user's settings, reloaded from AppPrefs on every resume. It may be null;
     * then the switches keep their current state and flag updates are skipped.
     */
    private SettingDetailBean settingDetail;


    /**
     * Opens do-not-disturb settings only for a logged-in user; otherwise it shows the login prompt
     * and stays on this screen.
     */
    private void navigateToDoNotDisturb(View view) {
        if (!LoginUtils.isLoggedIn(getActivity())) {
            LoginUtils.showLogin(getActivity());
            return;
        }
        NavController controller = NavHostFragment.findNavController(NotificationFragment.this);
        controller.navigate(R.id.action_notification_setting_to_do_not_disturb_setting);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then fills the @BindView fields from this root,
        // so those fields are usable only from here until onDestroyView.
        View rootView = inflater.inflate(R.layout.fragment_setting_notification, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so no code may touch them once the view is
        // gone.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged in hides the master switch; logged out shows it and forces it off.
        boolean b = LoginUtils.isLoggedIn(getActivity());
        if (b) {
            mNotificationSwitch.setVisibility(View.GONE);
        } else {
            mNotificationSwitch.setSwitchOn(false);
            mNotificationSwitch.setVisibility(View.VISIBLE);
        }
        AppLogger.info("drfun_app_path", getClass().getSimpleName() + " onResumed");
        settingDetail = AppPrefs.getUserSetting(getActivity());
        // A flag counts as on only when it equals 1. With pushUpFlag 1 the like switch is on; 0 or
        // any other value leaves it off.
        if (settingDetail != null) {
            mNotificationSwitchChallenge.setSwitchOn(settingDetail.getPushChallengeFlag() == 1);
            mNotificationSwitchLike.setSwitchOn(settingDetail.getPushUpFlag() == 1);
            mNotificationSwitchFavorite.setSwitchOn(settingDetail.getPushCollectFlag() == 1);
            mNotificationSwitchMention.setSwitchOn(settingDetail.getPushRemindFlag() == 1);
            mNotificationSwitchComment.setSwitchOn(settingDetail.getPushCommentFlag() == 1);
            mNotificationSwitchFans.setSwitchOn(settingDetail.getPushNewFansFlag() == 1);
            mNotificationSwitchFollowing.setSwitchOn(settingDetail.getPushFocusFlag() == 1);
            mNotificationSwitchStrangers.setSwitchOn(settingDetail.getPushStrangerFlag() == 1);
            mNotificationSwitchOfficial.setSwitchOn(settingDetail.getPushOfficialFlag() == 1);
        }


        // 添加监听事件
        bindSwitches();
        // Listeners are attached only after the switches are set from the cache, and bindSwitch
        // ignores changes that are not presses, so the state set above sends no request. Clicks go
        // to onClick, which only gates login and shows tips; the request itself comes from the
        // checked-change listener.
        mNotificationSwitchChallenge.setOnClickListener(this);
        mNotificationSwitchLike.setOnClickListener(this);
        mNotificationSwitchFavorite.setOnClickListener(this);
        mNotificationSwitchMention.setOnClickListener(this);
        mNotificationSwitchComment.setOnClickListener(this);
        mNotificationSwitchFans.setOnClickListener(this);
        mNotificationSwitchFollowing.setOnClickListener(this);
        mNotificationSwitchStrangers.setOnClickListener(this);
        mNotificationSwitchOfficial.setOnClickListener(this);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Titles are set once per view; switch states and listeners are set in onResume instead.
        mNotificationSwitch.setTitle(getString(R.string.notification_entry));
        mNotificationDoNotDisturb.setTitle(getString(R.string.do_not_disturb_entry));
        mNotificationDoNotDisturb.setSubTitle(getString(R.string.do_not_disturb_desc));
        mNotificationSwitchChallenge.setTitle(getString(R.string.setting_notification_switch_challenge));
        mNotificationSwitchLike.setTitle(getString(R.string.setting_notification_switch_like));
        mNotificationSwitchFavorite.setTitle(getString(R.string.setting_notification_switch_favorite));
        mNotificationSwitchMention.setTitle(getString(R.string.setting_notification_switch_mention));
        mNotificationSwitchComment.setTitle(getString(R.string.setting_notification_switch_comment));
        mNotificationSwitchFans.setTitle(getString(R.string.setting_notification_switch_fans));
        mNotificationSwitchFollowing.setTitle(getString(R.string.setting_notification_switch_following));
        mNotificationSwitchStrangers.setTitle(getString(R.string.setting_notification_switch_strangers));
        mNotificationSwitchOfficial.setTitle(getString(R.string.setting_notification_switch_official));

        // Same visibility rule as in onResume, applied as soon as the view exists.
        boolean b = LoginUtils.isLoggedIn(getActivity());
        if (b) {
            mNotificationSwitch.setVisibility(View.GONE);
        } else {
            mNotificationSwitch.setVisibility(View.VISIBLE);
        }
        mNotificationDoNotDisturb.setOnClickListener(v -> {
            navigateToDoNotDisturb(v);

        });
    }

    @Override
    public String getTitle(Context context) {
        // Returned to the base fragment as this screen's title.
        return getString(R.string.fragment_setting_notification);
    }


    /**
     * Wires one switch to one server key. The AuthorizedRequest is built once here and reused for
     * every press of this switch, with the key's new 0 or 1 value added before each send. Presses
     * by a logged-out user only open the login prompt.
     */
    private void bindSwitch(final SettingEntrySwitchView switchView, final String key) {
        final AuthorizedRequest request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.UPDATE_SETTING);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!LoginUtils.isLoggedIn(getActivity())) {
                    // isPressed separates a user press from a change made in code, such as
                    // setSwitchOn in onResume; such changes return here without any request.
                    if (!buttonView.isPressed()) {
                        return;
                    }
                    LoginUtils.showLogin(getActivity());
                } else {
                    if (!buttonView.isPressed()) {
                        return;
                    }
                    // The cache changes before the request so that a later save holds the new
                    // value. For example, turning like on sets pushUpFlag to 1 and sends
                    // pushUpFlag=1.
                    updateCachedFlag(key, isChecked ? 1 : 0);
                    request.addInt(key, isChecked ? 1 : 0);
                    sendRequest(request, Void.class, new BaseRequestCallback<Void>(getActivity()) {
                        // Undoes an unsuccessful change: it shows a toast, flips the switch back
                        // and writes the opposite flag into the cache. Turning like on and failing
                        // therefore leaves pushUpFlag at 0.
                        private void restoreToggle() {
                            ToastUtils.showToast(NotificationFragment.this.getActivity(),
                                    NotificationFragment.this.getString(R.string.setting_notification_change_filed));
                            switchView.toggle();
                            updateCachedFlag(key, isChecked ? 0 : 1);
                        }

                        // Cancel, error and response failure all end in restoreToggle after the
                        // base callback has run.
                        @Override
                        public void onRequestCancelled() {
                            super.onRequestCancelled();
                            restoreToggle();
                        }

                        @Override
                        public void onRequestError(int errorCode, String errorMsg) {
                            super.onRequestError(errorCode, errorMsg);
                            restoreToggle();
                        }

                        @Override
                        public void onResponseFailure(Response<Void> response) {
                            super.onResponseFailure(response);
                            restoreToggle();
                        }

                        @Override
                        public void onResponseSucceed(Response<Void> response) {
                            // Persists the whole cached bean, including the flag written before
                            // the request. With no cached bean only the toast is shown.
                            if (settingDetail != null) {
                                AppPrefs.saveUserSetting(NotificationFragment.this.getActivity(), settingDetail);
                            }
                            ToastUtils.showToast(NotificationFragment.this.getActivity(),
                                    NotificationFragment.this.getString(R.string.setting_notification_change_success));

                        }
                    });
                }
            }
        });
    }

    /**
     * Writes value into the bean field named by key, using the same strings bindSwitches sends to
     * the server. An unknown key or a null bean changes nothing.
     */
    private void updateCachedFlag(String key, int value) {
        if (settingDetail != null) {
            switch (key) {

                case "pushChallengeFlag":
                    settingDetail.setPushChallengeFlag(value);
                    break;
                case "pushUpFlag":
                    settingDetail.setPushUpFlag(value);
                    break;
                case "pushCollectFlag":
                    settingDetail.setPushCollectFlag(value);
                    break;
                case "pushRemindFlag":
                    settingDetail.setPushRemindFlag(value);
                    break;
                case "pushCommentFlag":
                    settingDetail.setPushCommentFlag(value);
                    break;
                case "pushNewFansFlag":
                    settingDetail.setPushNewFansFlag(value);
                    break;
                case "pushFocusFlag":
                    settingDetail.setPushFocusFlag(value);
                    break;
                case "pushStrangerFlag":
                    settingDetail.setPushStrangerFlag(value);
                    break;
                case "pushOfficialFlag":
                    settingDetail.setPushOfficialFlag(value);
                    break;

            }
        }
    }

    /**
     * Pairs each of the nine switches with its request key. The key string also selects the bean
     * field in updateCachedFlag, so both lists must use the same strings.
     */
    private void bindSwitches() {
        bindSwitch(mNotificationSwitchChallenge, "pushChallengeFlag");
        bindSwitch(mNotificationSwitchLike, "pushUpFlag");
        bindSwitch(mNotificationSwitchFavorite, "pushCollectFlag");
        bindSwitch(mNotificationSwitchMention, "pushRemindFlag");
        bindSwitch(mNotificationSwitchComment, "pushCommentFlag");
        bindSwitch(mNotificationSwitchFans, "pushNewFansFlag");
        bindSwitch(mNotificationSwitchFollowing, "pushFocusFlag");
        bindSwitch(mNotificationSwitchStrangers, "pushStrangerFlag");
        bindSwitch(mNotificationSwitchOfficial, "pushOfficialFlag");
    }

    /**
     * The fragment's own typed callback does nothing; each switch's request reports through the
     * callback made in bindSwitch.
     */
    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    @Override
    public void onClick(View v) {
        // Logged-out clicks open the login prompt and show no tip.
        if (!LoginUtils.isLoggedIn(getActivity())) {
            LoginUtils.showLogin(getActivity());
            return;
        }

        switch (v.getId()) {

            case R.id.notification_switch_challenge:
                // Tips appear only on API 26 (Android 8.0) and later. Comment, fans, favorite and
                // like share one tip. Following, strangers and any other id fall to default with
                // no tip.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LoginUtils.showTip(requireActivity(), getString(R.string.notification_channel_challenge));
                }
                break;
            case R.id.notification_switch_comment:
            case R.id.notification_switch_fans:
            case R.id.notification_switch_favorite:
            case R.id.notification_switch_like:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LoginUtils.showTip(requireActivity(), getString(R.string.notification_channel_normal));
                }
                break;
            case R.id.notification_switch_mention:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LoginUtils.showTip(requireActivity(), getString(R.string.notification_channel_mention));
                }
                break;
            case R.id.notification_switch_official:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LoginUtils.showTip(requireActivity(), getString(R.string.notification_channel_official));
                }
                break;
            default:
                break;
        }
    }
}
