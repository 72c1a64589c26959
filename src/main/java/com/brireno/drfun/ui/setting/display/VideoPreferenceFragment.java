/*
 * Lets the user pick one of three video autoplay options and sends the choice to the user-settings
 * endpoint. onViewCreated checks the box that matches the stored flag and registers the fragment
 * as the click listener. onClick switches the checks, records the chosen flag and sends the
 * request. The flag is written into the stored settings only when the server answers with success;
 * a failed response or a request error shows a failure toast.
 */
package com.brireno.drfun.ui.setting.display;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;

/**
 * VideoPreferenceFragment hosts a ui configuration for video autoplay settings.
 */
public class VideoPreferenceFragment extends QuizUpBaseFragment<Void> implements View.OnClickListener {

    /**
     * Flag of the last clicked option: 0 for none, 1 for wifi only, 2 for wifi and cellular. It is
     * kept until the response arrives so that onResponseSucceed can store it.
     */
    private int selectedFlag;

    private Unbinder unbinder;

    /**
     * Loaded in onViewCreated. When no settings are stored it is null, and a success then shows
     * its toast but saves nothing.
     */
    private SettingDetailBean settings;
    @BindView(R.id.videoPreferenceWifiOnly)
    AppCompatCheckedTextView mVideoPreferenceWifiOnly;
    @BindView(R.id.videoPreferenceWifiAndCellular)
    AppCompatCheckedTextView mVideoPreferenceWifiAndCellular;
    @BindView(R.id.videoPreferenceNone)
    AppCompatCheckedTextView mVideoPreferenceNone;

    private void showFailureToast() {
        ToastUtils.showToast(getActivity(), getString(R.string.toast_update_failure));
    }

    @Override
    public void onResponseFailure(Response<Void> response) {
        super.onResponseFailure(response);
        showFailureToast();
    }

    @Override
    public void onResponseSucceed(Response<Void> voidResponse) {
        // Only a successful update changes the stored flag, and it uses selectedFlag from the
        // click that sent the request.
        if (settings != null) {
            settings.setVideoAutoPlayFlag(selectedFlag);
            AppPrefs.saveUserSetting(getActivity(), settings);
        }
        ToastUtils.showToast(getActivity(), getString(R.string.toast_update_success));
    }

    @Override
    public void onClick(View view) {
        // The request is built before the branches. If the tapped option is already checked, the
        // method returns and the request is never sent.
        Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.UPDATE_USER_SETTING);
        if (view.equals(mVideoPreferenceWifiOnly)) {
            // Tapping the option that is already checked does nothing, so repeated taps send no
            // duplicate update.
            if (mVideoPreferenceWifiOnly.isChecked()) {
                return;
            }
            // Exactly one of the three views is left checked, so the views act as a radio group.
            mVideoPreferenceWifiOnly.setChecked(true);
            mVideoPreferenceWifiAndCellular.setChecked(false);
            mVideoPreferenceNone.setChecked(false);
            selectedFlag = 1;
        }
        if (view.equals(mVideoPreferenceWifiAndCellular)) {
            if (mVideoPreferenceWifiAndCellular.isChecked()) {
                return;
            }
            mVideoPreferenceWifiOnly.setChecked(false);
            mVideoPreferenceWifiAndCellular.setChecked(true);
            mVideoPreferenceNone.setChecked(false);
            selectedFlag = 2;
        }
        if (view.equals(mVideoPreferenceNone)) {
            if (mVideoPreferenceNone.isChecked()) {
                return;
            }
            mVideoPreferenceWifiOnly.setChecked(false);
            mVideoPreferenceWifiAndCellular.setChecked(false);
            mVideoPreferenceNone.setChecked(true);
            selectedFlag = 0;
        }
        // Example: tapping the wifi-and-cellular option while wifi-only is checked sets
        // selectedFlag to 2 and sends videoAutoPlayFlag=2.
        request.addInt("videoAutoPlayFlag", selectedFlag);
        sendRequest(request, Void.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_preference, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRequestError(int requestId, String errorTypeString) {
        // A request error is handled like a failed response: both show the failure toast.
        super.onRequestError(requestId, errorTypeString);
        showFailureToast();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settings = AppPrefs.getUserSetting(getActivity());
        if (settings != null) {
            // The case labels follow the same mapping as onClick. A flag outside 0 to 2 leaves
            // every box as the layout defines it.
            switch (settings.getVideoAutoPlayFlag()) {
                case 1:
                    mVideoPreferenceWifiOnly.setChecked(true);
                    mVideoPreferenceWifiAndCellular.setChecked(false);
                    mVideoPreferenceNone.setChecked(false);
                    break;
                case 2:
                    mVideoPreferenceWifiOnly.setChecked(false);
                    mVideoPreferenceWifiAndCellular.setChecked(true);
                    mVideoPreferenceNone.setChecked(false);
                    break;
                case 0:
                    mVideoPreferenceWifiOnly.setChecked(false);
                    mVideoPreferenceWifiAndCellular.setChecked(false);
                    mVideoPreferenceNone.setChecked(true);
                    break;
            }
        }
        // One listener serves all three views, and onClick tells them apart by comparing against
        // the bound fields.
        mVideoPreferenceWifiOnly.setOnClickListener(this);
        mVideoPreferenceWifiAndCellular.setOnClickListener(this);
        mVideoPreferenceNone.setOnClickListener(this);
    }

    @Override
    public String getTitle(Context context) {
        return getString(R.string.video_preference_title);
    }
}
