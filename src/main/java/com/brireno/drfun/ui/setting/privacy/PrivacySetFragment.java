/*
 * Lets the user pick who may reach them in one category, chosen by privacy_page_type: challenges,
 * chat or comments. onCreate reads that type and the cached SettingDetailBean, and onViewCreated
 * derives the request key and checks the option that matches the cached flag. A tap on an
 * unselected option updates the check marks and selectedFlag, then posts that flag under the key
 * to PRIVACY_SETTING. On success the flag goes into the cached bean, is saved to AppPrefs, a toast
 * is shown and the screen pops back. On errors only a failure toast is shown.
 */
package com.brireno.drfun.ui.setting.privacy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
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
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;

public class PrivacySetFragment extends QuizUpBaseFragment<Void> implements View.OnClickListener {


    @BindView(R2.id.privacy_set_none)
    AppCompatCheckedTextView mPrivacySetNone;

    @BindView(R2.id.privacy_set_all)
    AppCompatCheckedTextView mPrivacySetAll;

    @BindView(R2.id.privacy_set_follower)
    AppCompatCheckedTextView mPrivacySetFollower;

    @BindView(R2.id.privacy_set_following)
    AppCompatCheckedTextView mPrivacySetFollowing;

    @BindView(R2.id.privacy_set_none_hint)
    TextView mPrivacySetNoneHint;

    @BindView(R2.id.privacy_set_none_container)
    RelativeLayout mPrivacySetNoneContainer;

    /**
     * Request parameter name for this page, set in onViewCreated from privacyPageType; it is null
     * for a type other than 0, 1 or 2.
     */
    private String flagKey;
    /**
     * Cached settings loaded in onCreate. If this is null, nothing is pre-checked here and a
     * success does not update the cache.
     */
    private SettingDetailBean settingDetail;
    // 0 = challenges, 1 = chat, 2 = comments
    private int privacyPageType;
    // 0 = all, 1 = followers, 2 = following, 3 = none
    private int selectedFlag;

    private Unbinder unbinder;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the page
     * type arrives through the arguments instead.
     */
    public PrivacySetFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, privacyPageType keeps its default of 0, the challenges page.
        if (getArguments() != null) {
            privacyPageType = getArguments().getInt("privacy_page_type");
        }

        settingDetail = AppPrefs.getUserSetting(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_setting_privacy_set, null);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {
        // selectedFlag still holds the value set by the click that sent the request, so it is
        // copied into the field for this page type. Example: on the chat page (1), a tap on
        // following gives setChatFlag(2).
        if (settingDetail != null) {
            switch (privacyPageType) {
                case 0:
                    settingDetail.setChallengeFlag(selectedFlag);
                    break;
                case 2:
                    settingDetail.setCommentFlag(selectedFlag);
                    break;
                case 1:
                    settingDetail.setChatFlag(selectedFlag);
                    break;
            }
            // Saved so that PrivacyFragment shows the new hint when it rebuilds its view from
            // AppPrefs.
            AppPrefs.saveUserSetting(getActivity(), settingDetail);
        }

        ToastUtils.showToast(getActivity(), getString(R.string.setting_success));

        // Leaves the screen only on success; on errors the user stays here to try again.
        NavController navController = NavHostFragment.findNavController(this);
        navController.popBackStack();
    }

    @Override
    public void onRequestError(int statusCode, String desc) {
        // Both failure paths keep the base class handling and add the same setting_failed toast;
        // the cached settings are left unchanged.
        super.onRequestError(statusCode, desc);
        showErrorToast();
    }

    @Override
    public void onResponseFailure(Response<Void> response) {
        super.onResponseFailure(response);
        showErrorToast();
    }

    private void showErrorToast() {
        ToastUtils.showToast(getActivity(), getString(R.string.setting_failed));
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Example: page type 1 gives "chatFlag", and any type outside 0 to 2 gives null.
        flagKey = privacyPageType == 0 ? "challengeFlag" : privacyPageType == 1 ? "chatFlag" : privacyPageType == 2 ? "commentFlag" : null;
        if (settingDetail != null) {
            // Picks the cached flag and the hint text for the none option. An unknown page type
            // leaves selectedFlag at 0 and the hint unset.
            switch (privacyPageType) {
                case 0:
                    selectedFlag = settingDetail.getChallengeFlag();
                    mPrivacySetNoneHint.setText(getString(R.string.privacy_set_none_hint_challenges));
                    break;
                case 1:
                    selectedFlag = settingDetail.getChatFlag();
                    mPrivacySetNoneHint.setText(getString(R.string.privacy_set_none_hint_chat));
                    break;
                case 2:
                    selectedFlag = settingDetail.getCommentFlag();
                    mPrivacySetNoneHint.setText(getString(R.string.privacy_set_none_hint_comments));
                    break;
            }

            // For flags 0 to 3 exactly one option ends up checked; any other value leaves the
            // check marks as the layout defines them.
            if (selectedFlag == 3) {
                mPrivacySetNone.setChecked(true);
                mPrivacySetAll.setChecked(false);
                mPrivacySetFollowing.setChecked(false);
                mPrivacySetFollower.setChecked(false);
            } else if (selectedFlag == 0) {
                mPrivacySetNone.setChecked(false);
                mPrivacySetAll.setChecked(true);
                mPrivacySetFollowing.setChecked(false);
                mPrivacySetFollower.setChecked(false);
            }

            if (selectedFlag == 1) {
                mPrivacySetNone.setChecked(false);
                mPrivacySetAll.setChecked(false);
                mPrivacySetFollowing.setChecked(false);
                mPrivacySetFollower.setChecked(true);
            }
            if (selectedFlag == 2) {
                mPrivacySetNone.setChecked(false);
                mPrivacySetAll.setChecked(false);
                mPrivacySetFollowing.setChecked(true);
                mPrivacySetFollower.setChecked(false);
            }
        }

        mPrivacySetAll.setOnClickListener(this);
        // The none option gets its listener on the container, not on its checked text, so onClick
        // compares against mPrivacySetNoneContainer.
        mPrivacySetNoneContainer.setOnClickListener(this);
        mPrivacySetFollower.setOnClickListener(this);
        mPrivacySetFollowing.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The request is built before the tapped view is known; the early returns below drop it
        // without sending.
        Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.PRIVACY_SETTING);

        if (v.equals(mPrivacySetNoneContainer)) {
            // Tapping the option that is already checked returns without a request.
            if (mPrivacySetNone.isChecked()) {
                return;
            }

            mPrivacySetNone.setChecked(true);
            mPrivacySetAll.setChecked(false);
            mPrivacySetFollower.setChecked(false);
            mPrivacySetFollowing.setChecked(false);
            // selectedFlag is set before the request goes out, so onResponseSucceed can store it.
            selectedFlag = 3;
        } else if (v.equals(mPrivacySetAll)) {
            if (mPrivacySetAll.isChecked()) {
                return;
            }

            mPrivacySetNone.setChecked(false);
            mPrivacySetAll.setChecked(true);
            mPrivacySetFollower.setChecked(false);
            mPrivacySetFollowing.setChecked(false);
            selectedFlag = 0;
        }

        if (v.equals(mPrivacySetFollower)) {
            if (mPrivacySetFollower.isChecked()) {
                return;
            }

            mPrivacySetNone.setChecked(false);
            mPrivacySetAll.setChecked(false);
            mPrivacySetFollower.setChecked(true);
            mPrivacySetFollowing.setChecked(false);
            selectedFlag = 1;
        }
        if (v.equals(mPrivacySetFollowing)) {
            if (mPrivacySetFollowing.isChecked()) {
                return;
            }

            mPrivacySetNone.setChecked(false);
            mPrivacySetAll.setChecked(false);
            mPrivacySetFollower.setChecked(false);
            mPrivacySetFollowing.setChecked(true);
            selectedFlag = 2;
        }
        // Sends one field, such as commentFlag=3 after choosing none on the comments page. No
        // callback object is passed here, unlike PrivacyFragment's switches, and the response
        // overrides above handle the result.
        request.addInt(flagKey, selectedFlag);
        sendRequest(request, Void.class);
    }

    @Override
    public String getTitle(Context context) {
        // The title follows the page type; an unknown type returns null.
        if (privacyPageType == 0) {
            return getString(R.string.privacy_setting_mode_visibility_challenges_title);
        } else if (privacyPageType == 1) {
            return getString(R.string.privacy_setting_mode_visibility_chats_title);
        } else if (privacyPageType == 2) {
            return getString(R.string.privacy_setting_mode_visibility_comments_title);
        }

        return null;
    }
}
