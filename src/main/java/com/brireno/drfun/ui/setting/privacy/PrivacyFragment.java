/*
 * Shows the privacy settings screen. It reads the cached SettingDetailBean from AppPrefs when the
 * view is created, fills row titles, hints and switch states from it, and keeps it as the state
 * shared by the rest of the screen. The two switch rows post their new flag to the PRIVACY_SETTING
 * endpoint. Only after a successful response do they write that flag back into the bean and save
 * it to AppPrefs. The visibility and block rows send no request themselves; onClick navigates to
 * PrivacySetFragment or a block-list screen with a privacy_page_type argument.
 */
package com.brireno.drfun.ui.setting.privacy;

import android.content.Context;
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
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.drfun.ui.custom.SettingEntryActionView;
import com.brireno.drfun.ui.custom.SettingEntrySwitchView;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;

public class PrivacyFragment extends QuizUpBaseFragment<Void> implements View.OnClickListener {

    /**
     * SettingEntryActionView rows are tap targets handled by onClick, and updateHints fills their
     * hint text.
     */
    @BindView(R2.id.privacy_view_mode_challenge)
    SettingEntryActionView mPrivacyModeChallenge;

    @BindView(R2.id.privacy_view_mode_comment)
    SettingEntryActionView mPrivacyModeComment;

    @BindView(R2.id.privacy_view_mode_blackPost_block)
    SettingEntryActionView mPrivacyModeMomentBlock;

    @BindView(R2.id.privacy_view_mode_message)
    SettingEntryActionView mPrivacyModeMessage;

    /**
     * Switch rows: a toggle goes straight to the server from the listeners set in onViewCreated,
     * without leaving this screen.
     */
    @BindView(R2.id.privacy_view_mode_search_with_phone)
    SettingEntrySwitchView mPrivacyModeSearchWithPhone;

    @BindView(R2.id.privacy_view_mode_winRate_visible)
    SettingEntrySwitchView mPrivacyModeWinRate;

    @BindView(R2.id.privacy_view_mode_black_list)
    SettingEntryActionView mPrivacyModeBlacklist;

    /**
     * Cached user settings, loaded in onViewCreated and changed and resaved by the switch
     * callbacks. It may be null; then updateHints shows defaults and the callbacks skip the cache
     * update.
     */
    private SettingDetailBean settingDetail;

    private Unbinder unbinder;
    /**
     * Set in onCreate and used by onClick. findNavController throws IllegalStateException unless
     * this fragment sits inside a navigation host.
     */
    private NavController navController;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = NavHostFragment.findNavController(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_setting_privacy, null);
        // ButterKnife.bind fills the @BindView fields from this root, and the returned Unbinder is
        // kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone, so they must not be touched after
        // this. A second unbind on the same binding throws IllegalStateException in
        // PrivacyFragment_ViewBinding.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read each time the view is created, so coming back from PrivacySetFragment picks up any
        // flag it saved.
        settingDetail = AppPrefs.getUserSetting(getActivity());

        mPrivacyModeChallenge.setTitle(getString(R.string.privacy_setting_mode_visibility_challenges_title));
        mPrivacyModeChallenge.setOnClickListener(this);

        mPrivacyModeMessage.setTitle(getString(R.string.privacy_setting_mode_visibility_chats_title));
        mPrivacyModeMessage.setOnClickListener(this);

        mPrivacyModeComment.setTitle(getString(R.string.privacy_setting_mode_visibility_comments_title));
        mPrivacyModeComment.setOnClickListener(this);

        mPrivacyModeSearchWithPhone.setTitle(getString(R.string.privacy_setting_mode_mobile_no_search_flag_title));
        mPrivacyModeSearchWithPhone.setSubTitle(getString(R.string.privacy_setting_mode_mobile_no_search_flag_hint));

        mPrivacyModeWinRate.setTitle(getString(R.string.privacy_setting_mode_win_rate_visible));
        mPrivacyModeWinRate.setSubTitle(getString(R.string.privacy_setting_mode_win_rate_visible_hint));

        // Switch states are restored before the change listeners are attached below, so setting
        // them here cannot reach the request code. The tests differ: search is on only for exactly
        // 1, while win rate is on for any positive value. For example, a winRateFlag of 2 shows on
        // but a mobileNoSearchFlag of 2 shows off.
        if (settingDetail != null) {
            mPrivacyModeSearchWithPhone.setSwitchOn(settingDetail.getMobileNoSearchFlag() == 1 ? true : false);
            mPrivacyModeWinRate.setSwitchOn(settingDetail.getWinRateFlag() > 0 ? true : false);
        }

        mPrivacyModeSearchWithPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Each toggle sends only this one field, 1 for on and 0 for off.
                Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.PRIVACY_SETTING);
                request.addInt("mobileNoSearchFlag", isChecked ? 1 : 0);
                // isChecked is final so this anonymous callback can still read it when the
                // response arrives.
                sendRequest(request, Void.class, new BaseRequestCallback<Void>(getActivity()) {
                    @Override
                    public void onResponseSucceed(Response<Void> response) {
                        ToastUtils.showToast(getActivity(), getString(R.string.setting_success));
                        // The cached bean is changed and saved only on success. With no cached
                        // bean the server is still updated, but nothing is stored locally.
                        if (settingDetail != null) {
                            settingDetail.setMobileNoSearchFlag(isChecked ? 1 : 0);
                            AppPrefs.saveUserSetting(getActivity(), settingDetail);
                        }
                    }
                });
            }
        });


        // Same request flow as the search switch, but it sends winRateFlag. On success the cache
        // gets 1 or 0, even if the loaded value was another positive number.
        mPrivacyModeWinRate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.PRIVACY_SETTING);
                request.addInt("winRateFlag", isChecked ? 1 : 0);
                sendRequest(request, Void.class, new BaseRequestCallback<Void>(getActivity()) {
                    @Override
                    public void onResponseSucceed(Response<Void> response) {
                        ToastUtils.showToast(getActivity(), getString(R.string.setting_success));
                        if (settingDetail != null) {
                            settingDetail.setWinRateFlag(isChecked ? 1 : 0);
                            AppPrefs.saveUserSetting(getActivity(), settingDetail);
                        }
                    }
                });
            }
        });

        mPrivacyModeMomentBlock.setTitle(getString(R.string.privacy_setting_mode_moment_block_title));
        mPrivacyModeMomentBlock.setSubTitle(getString(R.string.privacy_setting_mode_moment_block_hint));
        mPrivacyModeMomentBlock.setOnClickListener(this);

        // setTitle returns an object whose setSubTitle is given the string resource id directly
        // here, instead of a resolved string as on the rows above.
        mPrivacyModeBlacklist.setTitle(getString(R.string.privacy_setting_mode_blacklist)).setSubTitle(R.string.privacy_setting_mode_blacklist_hint);
        mPrivacyModeBlacklist.setOnClickListener(this);

        // Fills the right-hand hints from settingDetail, including the fallback when it is null.
        updateHints();
    }

    /**
     * Maps each visibility flag to a label: 0 all, 1 followers, 2 following, 3 none. For example,
     * a chatFlag of 2 gives the privacy_setting_following hint. A value outside 0 to 3 matches
     * none of the checks and leaves that row's hint as it was.
     */
    private void updateHints() {
        if (settingDetail == null) {
            // No cached settings: shows a connection_error toast and falls back to the all label
            // and zero counts.
            ToastUtils.showToast(getContext(), getContext().getString(R.string.connection_error));
            mPrivacyModeChallenge.setHint(getString(R.string.privacy_setting_all));
            mPrivacyModeMessage.setHint(getString(R.string.privacy_setting_all));
            mPrivacyModeComment.setHint(getString(R.string.privacy_setting_all));

            mPrivacyModeMomentBlock.setHint("0");
            mPrivacyModeBlacklist.setHint("0");
        } else {
            if (settingDetail.getChallengeFlag() == 0) {
                mPrivacyModeChallenge.setHint(getString(R.string.privacy_setting_all));
            }
            if (settingDetail.getChallengeFlag() == 1) {
                mPrivacyModeChallenge.setHint(getString(R.string.privacy_setting_follower));
            }
            if (settingDetail.getChallengeFlag() == 2) {
                mPrivacyModeChallenge.setHint(getString(R.string.privacy_setting_following));
            }
            if (settingDetail.getChallengeFlag() == 3) {
                mPrivacyModeChallenge.setHint(getString(R.string.privacy_setting_none));
            }

            if (settingDetail.getChatFlag() == 0) {
                mPrivacyModeMessage.setHint(getString(R.string.privacy_setting_all));
            }
            if (settingDetail.getChatFlag() == 1) {
                mPrivacyModeMessage.setHint(getString(R.string.privacy_setting_follower));
            }
            if (settingDetail.getChatFlag() == 2) {
                mPrivacyModeMessage.setHint(getString(R.string.privacy_setting_following));
            }
            if (settingDetail.getChatFlag() == 3) {
                mPrivacyModeMessage.setHint(getString(R.string.privacy_setting_none));
            }

            if (settingDetail.getCommentFlag() == 0) {
                mPrivacyModeComment.setHint(getString(R.string.privacy_setting_all));
            }
            if (settingDetail.getCommentFlag() == 1) {
                mPrivacyModeComment.setHint(getString(R.string.privacy_setting_follower));
            }
            if (settingDetail.getCommentFlag() == 2) {
                mPrivacyModeComment.setHint(getString(R.string.privacy_setting_following));
            }
            if (settingDetail.getCommentFlag() == 3) {
                mPrivacyModeComment.setHint(getString(R.string.privacy_setting_none));
            }

            // The counts are shown as plain decimal text built by string concatenation, so 5
            // becomes "5".
            mPrivacyModeMomentBlock.setHint("" + settingDetail.getBlackPostCount());
            mPrivacyModeBlacklist.setHint("" + settingDetail.getBlackUserCount());
        }
    }

    /**
     * The switch requests above each pass their own BaseRequestCallback, and this override of the
     * base fragment's hook is left empty.
     */
    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    @Override
    public void onClick(View v) {
        // A new Bundle for each tap carries privacy_page_type to the destination.
        Bundle bundle = new Bundle();
        // page type: 0 = challenges, 1 = chat, 2 = comments
        switch (v.getId()) {
            // The three visibility rows share one action to PrivacySetFragment, which reads the
            // type in onCreate to choose which flag to edit.
            case R.id.privacy_view_mode_challenge:
                bundle.putInt("privacy_page_type", 0);
                navController.navigate(R.id.action_privacySettingFragment_to_privacySetFragment, bundle);
                break;
            case R.id.privacy_view_mode_message:
                bundle.putInt("privacy_page_type", 1);
                navController.navigate(R.id.action_privacySettingFragment_to_privacySetFragment, bundle);
                break;
            case R.id.privacy_view_mode_comment:
                bundle.putInt("privacy_page_type", 2);
                navController.navigate(R.id.action_privacySettingFragment_to_privacySetFragment, bundle);
                break;
            // Both block rows use the block-list action. The key carries 2 for this row and 1 for
            // the blacklist row, and its meaning is up to that destination, not the mapping above.
            // A tap on any other view matches no case and does not navigate.
            case R.id.privacy_view_mode_blackPost_block:
                bundle.putInt("privacy_page_type", 2);
                navController.navigate(R.id.action_privacySettingFragment_to_privacyBlockListFragment, bundle);
                break;
            case R.id.privacy_view_mode_black_list:
                bundle.putInt("privacy_page_type", 1);
                navController.navigate(R.id.action_privacySettingFragment_to_privacyBlockListFragment, bundle);
                break;
        }
    }

    @Override
    public String getTitle(Context context) {
        // The title is a fixed string and does not depend on any setting.
        return getString(R.string.privacy_setting_mode);
    }
}
