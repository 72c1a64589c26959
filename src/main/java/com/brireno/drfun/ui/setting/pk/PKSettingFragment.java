/*
 * Shows a sound switch and a vibration switch and keeps them in step with the user setting stored
 * in AppPrefs and with the server. onResume reads the stored setting, sets both switches from its
 * flags and attaches the listeners. A user press updates the in-memory flag and sends the new 0/1
 * value to the update-setting endpoint. Only a successful reply saves the setting back; on cancel,
 * error or failure the switch is toggled back and the flag reverted.
 */
package com.brireno.drfun.ui.setting.pk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.brireno.drfun.R;
import com.brireno.drfun.R2;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.drfun.ui.custom.SettingEntrySwitchView;
import com.brireno.drfun.utils.LoginUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;

public class PKSettingFragment extends QuizUpBaseFragment<Void> {

	@BindView(R2.id.view_switcher_sound)
	SettingEntrySwitchView mPKSwitchSound;
	@BindView(R2.id.view_switcher_vibration)
	SettingEntrySwitchView mPKSwitchVibration;
	/**
	 * Copy of the stored setting read in onResume. When it is null, switch presses still send
	 * requests, but nothing is changed or saved locally.
	 */
	private SettingDetailBean setting;
	private Unbinder binder;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting_pk, null);
		binder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binder.unbind();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mPKSwitchSound.setTitle(getString(R.string.setting_pk_sound));
		mPKSwitchVibration.setTitle(getString(R.string.setting_pk_vibration));
	}

	@Override
	public void onResume() {
		super.onResume();
		AppLogger.warning("drfun_app_path", getClass().getSimpleName() + " onResumed");
		// The setting is read again on every resume, so the switches reflect values saved
		// elsewhere; a flag of 1 shows as on and any other value as off.
		setting = AppPrefs.getUserSetting(getActivity());
		Gson gson = new Gson();
		AppLogger.info("drfun_setting", "setting detail is " + gson.toJson(setting));
		if (setting != null) {
			mPKSwitchSound.setSwitchOn(setting.getMusicFlag() == 1);
			mPKSwitchVibration.setSwitchOn(setting.getVibrationFlag() == 1);
		}
		setupSwitches();
	}

	/**
	 * One request object is built per call and reused for every change of this switch. The key is
	 * both the request parameter name and the selector for which flag in setting is changed.
	 */
	private void setupSwitch(SettingEntrySwitchView switchView, String key) {
		final AuthorizedRequest request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.UPDATE_SETTING);
		switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				// When the user is not logged in, only a real press opens the login screen;
				// nothing is sent and the setting is not touched.
				if(!LoginUtils.isLoggedIn(getActivity())) {
					if(!arg0.isPressed()) {
						return;
					}
					
					LoginUtils.startLogin(getActivity());
					return;
				}
				// Only changes made while the switch is pressed are sent. Changes made from code,
				// such as the toggle after a failed request, pass through without a request as
				// long as the switch is not pressed at that moment.
				if(arg0.isPressed()) {
					// The flag is set before the request so that a success can save setting as it
					// is, e.g. turning sound on sets musicFlag to 1 and sends musicFlag=1.
					if (setting != null) switch (key) {
						case "musicFlag":
							setting.setMusicFlag(isChecked ? 1 : 0);
							break;
						case "vibrationFlag":
							setting.setVibrationFlag(isChecked ? 1 : 0);
							break;
					}
					request.addInt(key, isChecked ? 1 : 0);
					sendRequest(request, Void.class, new BaseRequestCallback<Void>(getActivity()) {

						@Override
						public void onRequestCancelled() {
							super.onRequestCancelled();
							this.showFailureAndToggle();
						}

						@Override
						public void onRequestError(int error, String errorMsg) {
							super.onRequestError(error, errorMsg);
							this.showFailureAndToggle();
						}

						@Override
						public void onResponseFailure(Response<Void> response) {
							super.onResponseFailure(response);
							this.showFailureAndToggle();
						}

						@Override
						public void onResponseSucceed(Response<Void> response) {
							if (setting != null) {
								AppPrefs.saveUserSetting(getActivity(), setting);
							}
							ToastUtils.showToast(getActivity(), getString(R.string.setting_successful));
						}

						// Undoes a failed change by toggling the switch back and giving the flag
						// the opposite of isChecked, e.g. a failed turn-on restores 0. Any key
						// other than musicFlag falls into the vibrationFlag branch.
						private void showFailureAndToggle() {
							ToastUtils.showToast(getActivity(), getString(R.string.setting_failed));
							switchView.toggle();
							if (setting != null) {
								if ("musicFlag".equals(key)) {
									setting.setMusicFlag(isChecked ? 0 : 1);
								} else {
									setting.setVibrationFlag(isChecked ? 0 : 1);
								}
							}
						}
					});
				}
			}
		});
	}

	private void setupSwitches() {
		setupSwitch(mPKSwitchSound, "musicFlag");
		setupSwitch(mPKSwitchVibration, "vibrationFlag");
	}

	@Override
	public void onResponseSucceed(Response<Void> response) {

	}

	@Override
	public String getTitle(Context context) {
		return getString(R.string.pk_settings);
	}
}
