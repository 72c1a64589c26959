/*
 * The settings screen: when its view is created it asks the server for the user's settings and
 * saves the reply through AppPrefs in onResponseSucceed. onResume reads the saved copy back to set
 * the teenage and day/night hints, and shows the current cache size. Every entry row and the
 * logout button use this fragment as their click listener. onClick compares the clicked view with
 * the fields to pick a screen, a dialog or the logout steps. The view fields stay null until
 * onViewCreated assigns them, so onClick and onResume depend on the view having been created
 * first.
 */
package com.brireno.drfun.ui.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brireno.drfun.AboutActivity;
import com.brireno.drfun.FeedbackActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.SharedPrefsUtil;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.drfun.ui.custom.SettingEntryActionView;
import com.brireno.drfun.ui.setting.account.AccountActivity;
import com.brireno.drfun.ui.setting.daynignt.DayNightActivity;
import com.brireno.drfun.ui.setting.display.DisplayPreferenceActivity;
import com.brireno.drfun.ui.setting.notification.NotificationActivity;
import com.brireno.drfun.ui.setting.pk.PKSettingActivity;
import com.brireno.drfun.ui.setting.privacy.PrivacyActivity;
import com.brireno.drfun.ui.setting.teenage.TeenageModeActivity;
import com.brireno.drfun.utils.CacheManager;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.drfun.R;
import com.umeng.analytics.MobclickAgent;

/**
 * The type argument SettingDetailBean is the reply type that the base class passes to
 * onResponseSucceed below.
 */
public class SettingFragment extends QuizUpBaseFragment<SettingDetailBean> implements View.OnClickListener {

    /**
     * Like the other entry rows, this one is looked up in onViewCreated and matched by equals in
     * onClick, so a row missing from onClick does nothing when tapped.
     */
    SettingEntryActionView accountEntry;

    SettingEntryActionView privacyEntry;

    SettingEntryActionView notificationEntry;

    SettingEntryActionView pkEntry;

    SettingEntryActionView displayEntry;

    SettingEntryActionView dayNightEntry;

    SettingEntryActionView teenageEntry;

    SettingEntryActionView aboutEntry;

    SettingEntryActionView feedbackEntry;

    SettingEntryActionView rateEntry;

    SettingEntryActionView clearCacheEntry;

    /**
     * Shows the user's id, or the label filled with an empty string when nobody is logged in.
     */
    TextView dadaIdText;

    /**
     * Assigned only when a logged-in user exists, so it stays null, with no listener, otherwise.
     */
    TextView copyIdText;

    private Button logoutButton;

    /**
     * Rebuilt from AppPrefs on each onResume, not from the network reply directly.
     */
    private SettingDetailBean settingBean;

    private final Logger logger = Logger.getLogger(SettingFragment.class);

    /**
     * Does nothing while the fragment has no context, for example when it is detached. Otherwise
     * it sets a plain-text clip and then shows the success toast.
     */
    private void copyToClipboard(String label, String text) {
        if(getContext() != null) {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.setting_copy_dada_id_succeed));
        }
    }

    /**
     * myUser is the user captured in onViewCreated, so this copies the id as it was when the view
     * was created. The clicked view is ignored.
     */
    private void onCopyIdClick(UserInfo myUser, View view) {
        copyToClipboard("drfun_clipboard", myUser.dadaId);
    }

    /**
     * The server request is sent with an empty success handler and is not waited on. The per-user
     * preferences below are cleared right away, whatever the request's outcome.
     */
    private void logout() {
        AuthorizedRequest request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.LOGOUT);
        sendRequest(request, Void.class, new BaseRequestCallback<Void>(getActivity()) {
            @Override
            public void onResponseSucceed(Response<Void> response) {
            }
        });
        // Preferences are grouped per user under uidStr. With no stored user there is nothing to
        // clear, so the step is skipped.
        UserInfo myUser = AppPrefs.getMyUser(getActivity());
        if (myUser != null) {
            // commit writes synchronously, so the data is gone before the caller goes on to the
            // application-level logout.
            SharedPreferences.Editor editor =
                    SharedPrefsUtil.getEditor(getActivity(), myUser.uidStr);
            editor.clear();
            editor.commit();
        }
    }

    /**
     * Only stores the settings. The hints reflect them on the next onResume, and a reply with no
     * parsed data leaves the stored copy as it was.
     */
    @Override
    public void onResponseSucceed(Response<SettingDetailBean> response) {
        if (response.parsedData != null) {
            AppPrefs.saveUserSetting(getActivity(), response.parsedData);
        }
    }


    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.setting_title);
    }

    /**
     * Each branch tests a distinct view field. A view that matches none of them, including a field
     * still null, falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(accountEntry)) {
            // account and security
            startActivity(new Intent(getActivity(), AccountActivity.class));
        } else if (v.equals(privacyEntry)) {
            startActivity(new Intent(getActivity(), PrivacyActivity.class));
        } else if (v.equals(notificationEntry)) {
            startActivity(new Intent(getActivity(), NotificationActivity.class));
        } else if (v.equals(pkEntry)) {
            startActivity(new Intent(getActivity(), PKSettingActivity.class));
        } else if (v.equals(displayEntry)) {
            // display preferences
            startActivity(new Intent(getActivity(), DisplayPreferenceActivity.class));
        } else if (v.equals(dayNightEntry)) {
            // day & night
            startActivityForResult(new Intent(getActivity(), DayNightActivity.class), 1126);
        } else if (v.equals(teenageEntry)) {
            // teenager model
            startActivityForResult(new Intent(getActivity(), TeenageModeActivity.class), 1125);
        } else if (v.equals(aboutEntry)) {
            //about drfun
            startActivity(new Intent(getActivity(), AboutActivity.class));
        } else if (v.equals(feedbackEntry)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), FeedbackActivity.class);
            startActivity(intent);
        } else if (v.equals(rateEntry)) {
            try {
                Uri uri = Uri.parse("market://details?id=" + QuizUpApplication.getInstance().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.showToast(getContext(), getContext().getString(R.string.no_market_installed));
                e.printStackTrace();
            }
        } else if (v.equals(clearCacheEntry)) {
            // The left button only closes the dialog. The right one clears the cache first and
            // then recomputes the size shown in the row's hint.
            FollowerTopicDialog dialog = new FollowerTopicDialog(getContext());
            dialog.setContentText(getContext().getString(R.string.setting_clear_cache));
            dialog.setLeftText(getString(R.string.cancel));
            dialog.setRightText(getString(R.string.sure));
            dialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
                @Override
                public void onLeftBtnClick() {
                    dialog.dismiss();
                }

                @Override
                public void onRightBtnClick() {
                    CacheManager.getInstance().clearAllCache(getContext());
                    // If measuring the cache size throws, the hint keeps its old text, but the
                    // dialog is still dismissed.
                    try {
                        clearCacheEntry.setHint(CacheManager.getInstance().getTotalCacheSize(getContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if(v.equals(logoutButton)) {
            // logout
            logout();
            // logout from Umeng
            MobclickAgent.onProfileSignOff();
            // The analytics event is logged while this fragment is still current, just before the
            // application-level logout runs with the activity as context.
            UmengHelper.onFragmentEvent(this, "EVENT_LOGOUT");
            QuizUpApplication.logout(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null root means the layout's own root params are not resolved against a parent. The
        // fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_setting, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reread on every resume so changes made in DayNightActivity or TeenageModeActivity show
        // on return. Youth flag 0 means off; any other value means on. Night flag 0 follows the system,
        // 1 is day, 2 is night; any other value leaves the current hint unchanged.
        settingBean = AppPrefs.getUserSetting(getActivity());
        //init youthModelFlag
        if (settingBean != null) {
            if (settingBean.getYouthModelFlag() == 0) {
                teenageEntry.setHint(R.string.setting_label_teenaging_off);
            } else {
                teenageEntry.setHint(R.string.setting_label_teenaging_on);
            }

            //init dayNightModelFlag
            if (settingBean.getNightModelFlag() == 0) {
                dayNightEntry.setHint(R.string.setting_day_night_system);
            }
            if (settingBean.getNightModelFlag() == 1) {
                dayNightEntry.setHint(R.string.setting_day_night_day_model);
            }
            if (settingBean.getNightModelFlag() == 2) {
                dayNightEntry.setHint(R.string.setting_day_night_night_model);
            }
        }

        try {
            // Works out the size at every resume, so a clear done elsewhere is reflected. If this
            // throws, the hint keeps its previous text.
            String totalCacheSize = CacheManager.getInstance().getTotalCacheSize(requireActivity());
            clearCacheEntry.setHint(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the inherited refreshPending flag once the hints have been refreshed.
        refreshPending = false;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init data
        sendRequest(new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.SETTINGS), SettingDetailBean.class);

        // bind view Setting Account
        UserInfo myUser = AppPrefs.getMyUser(getActivity());
        dadaIdText = (TextView) view.findViewById(R.id.text_setting_user_id);
        // With no stored user, the id label is filled with an empty string and the copy text gets
        // no listener.
        if (myUser == null) {
            ToastUtils.showToast(getContext(), getContext().getString(R.string.setting_login_first));
            dadaIdText.setText(getString(R.string.setting_badge_dada_id, ""));
        } else {
            dadaIdText.setText(getString(R.string.setting_badge_dada_id, myUser.dadaId));
            copyIdText = (TextView) view.findViewById(R.id.text_setting_user_copy_id);
            copyIdText.setOnClickListener(
                    (v) -> onCopyIdClick(myUser, v)
            );
        }

        accountEntry = (SettingEntryActionView) view.findViewById(R.id.setting_account_entry);
        accountEntry.setIcon(R.drawable.ic_setting_account_white).setTitle(R.string.setting_account);
        privacyEntry = (SettingEntryActionView) view.findViewById(R.id.setting_privacy_entry);
        privacyEntry.setIcon(R.drawable.ic_setting_privacy).setTitle(R.string.setting_account_prv);
        notificationEntry = (SettingEntryActionView) view.findViewById(R.id.setting_notification_entry);
        notificationEntry.setIcon(R.drawable.ic_setting_notification).setTitle(R.string.setting_account_notification);
        pkEntry = (SettingEntryActionView) view.findViewById(R.id.setting_pk_entry);
        pkEntry.setIcon(R.drawable.ic_setting_pk).setTitle(R.string.setting_account_pk);
        displayEntry = (SettingEntryActionView) view.findViewById(R.id.setting_display_entry);
        displayEntry.setIcon(R.drawable.ic_setting_display).setTitle(R.string.setting_label_display);
        dayNightEntry = (SettingEntryActionView) view.findViewById(R.id.setting_day_night_entry);
        dayNightEntry.setIcon(R.drawable.ic_setting_daytime).setTitle(R.string.setting_day_night);
        teenageEntry = (SettingEntryActionView) view.findViewById(R.id.setting_teenager_entry);
        teenageEntry.setIcon(R.drawable.ic_setting_teenaging_white).setTitle(R.string.setting_teenaging);
        aboutEntry = (SettingEntryActionView) view.findViewById(R.id.setting_about_entry);
        // The About title is a format string filled with the app name.
        aboutEntry.setIcon(R.drawable.ic_setting_about_white) .setTitle(String.format(getContext().getString(R.string.about_drfun), getContext().getString(R.string.app_name)));

        feedbackEntry = (SettingEntryActionView) view.findViewById(R.id.setting_feedback_entry);
        feedbackEntry.setIcon(R.drawable.ic_setting_feedback).setTitle(R.string.setting_feedback);

        rateEntry = (SettingEntryActionView) view.findViewById(R.id.setting_praise_entry);
        // The rate row is hidden when the manifest's UMENG_CHANNEL meta-data equals "huawei". Any
        // other channel shows it with its icon and title.
        if(QuizUpApplication.readManifestMeta(QuizUpApplication.getInstance(), "UMENG_CHANNEL").equals("huawei")){
            rateEntry.setVisibility(View.GONE);
        } else {
            rateEntry.setVisibility(View.VISIBLE);
            rateEntry.setIcon(R.drawable.ic_setting_praise).setTitle(R.string.rate_us);
        }

        clearCacheEntry = (SettingEntryActionView) view.findViewById(R.id.setting_clear_cache_entry);
        clearCacheEntry.setIcon(R.drawable.ic_setting_clear_cache).setTitle(R.string.setting_label_clear_cache);

        logoutButton = (Button) view.findViewById(R.id.setting_exit_button);

        // Listeners are attached after every field is assigned, so onClick always compares against
        // the views found above.
        accountEntry.setOnClickListener(this);
        privacyEntry.setOnClickListener(this);
        notificationEntry.setOnClickListener(this);
        pkEntry.setOnClickListener(this);
        displayEntry.setOnClickListener(this);
        dayNightEntry.setOnClickListener(this);
        teenageEntry.setOnClickListener(this);
        aboutEntry.setOnClickListener(this);
        feedbackEntry.setOnClickListener(this);
        rateEntry.setOnClickListener(this);
        clearCacheEntry.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }
}
