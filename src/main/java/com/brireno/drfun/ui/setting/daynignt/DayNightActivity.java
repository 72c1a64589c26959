/*
 * Shows three mutually exclusive choices for the display mode (system, day, night) and sends the
 * chosen value to the server. onCreate reads the stored user setting and checks the option that
 * matches its night model flag. onClick updates the checks, the request and the in-memory setting
 * together. The setting is written back to preferences only when the server reports success, and
 * success, error and failure each show a toast.
 */
package com.brireno.drfun.ui.setting.daynignt;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;

public class DayNightActivity extends QuizUpBaseActivity<Void> implements View.OnClickListener {

	/**
	 * Cached user setting. When none is stored, no option starts checked and nothing is saved.
	 */
	private SettingDetailBean settingDetail;
	/**
	 * Last chosen flag: 0 for system, 1 for day, 2 for night. It keeps its value between clicks.
	 */
	private int selectedMode;
	/**
	 * These are filled by DayNightActivity_ViewBinding and must be bound before onCreate reads
	 * them after setContentView.
	 */
	@BindView(5761) AppCompatCheckedTextView mDayNightModeOptionDay;
	@BindView(5762) AppCompatCheckedTextView mDayNightModeOptionNight;
	@BindView(5763) AppCompatCheckedTextView mDayNightModeOptionSystem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_info_push_plus_setting);

		setTitle(getString(R.string.setting_day_night_title));

		settingDetail = AppPrefs.getUserSetting(this);

		if (settingDetail != null) {
			// Flag 0 checks system, 1 checks day and 2 checks night. Any other value leaves all
			// three unchecked.
			if (settingDetail.getNightModelFlag()==0) {
				mDayNightModeOptionSystem.setChecked(true);
				mDayNightModeOptionDay.setChecked(false);
				mDayNightModeOptionNight.setChecked(false);
			}
			if (settingDetail.getNightModelFlag()==1) {
				mDayNightModeOptionSystem.setChecked(false);
				mDayNightModeOptionDay.setChecked(true);
				mDayNightModeOptionNight.setChecked(false);

			}
			if (settingDetail.getNightModelFlag()==2) {
				mDayNightModeOptionSystem.setChecked(false);
				mDayNightModeOptionDay.setChecked(false);
				mDayNightModeOptionNight.setChecked(true);

			}
		}
		mDayNightModeOptionSystem.setOnClickListener(this);
		mDayNightModeOptionDay.setOnClickListener(this);
		mDayNightModeOptionNight.setOnClickListener(this);
	}


	@Override
	public void onResponseSucceed(Response<Void> response) {
		if (settingDetail != null) {
			// The changed flag is persisted only here, so a failed request leaves the stored
			// setting as it was.
			AppPrefs.saveUserSetting(DayNightActivity.this, settingDetail);
		}
		ToastUtils.showToast(DayNightActivity.this, getString(R.string.setting_changed_hint));
	}

	@Override
	public void onRequestError(int errorCode, String errorMessage) {
		super.onRequestError(errorCode, errorMessage);
		showSaveError();
	}

	@Override
	public void onResponseFailure(Response<Void> response) {
		super.onResponseFailure(response);
		showSaveError();
	}

	private void showSaveError() {
		ToastUtils.showToast(DayNightActivity.this, getString(R.string.setting_changed_error_hint));
	}

	@Override
	public void onClick(View v) {
		// The request is built before the checks, but clicking an option that is already checked
		// returns early and sends nothing.
		Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.UPDATE_NIGHT_MODE);
		if (v.equals(mDayNightModeOptionSystem)) {
			if (mDayNightModeOptionSystem.isChecked()) return;
			mDayNightModeOptionSystem.setChecked(true);
			mDayNightModeOptionDay.setChecked(false);
			mDayNightModeOptionNight.setChecked(false);
			selectedMode = 0;
		}

		if (v.equals(mDayNightModeOptionDay)) {
			if (mDayNightModeOptionDay.isChecked()) return;
			mDayNightModeOptionSystem.setChecked(false);
			mDayNightModeOptionDay.setChecked(true);
			mDayNightModeOptionNight.setChecked(false);
			selectedMode = 1;
		}

		if (v.equals(mDayNightModeOptionNight)) {
			if (mDayNightModeOptionNight.isChecked()) return;
			mDayNightModeOptionSystem.setChecked(false);
			mDayNightModeOptionDay.setChecked(false);
			mDayNightModeOptionNight.setChecked(true);
			selectedMode = 2;
		}

		// The in-memory setting takes the new flag before the server answers. If the request
		// fails, it keeps that value while preferences keep the old one.
		request.addInt("nightModelFlag",selectedMode);
		if (settingDetail != null) {
			settingDetail.setNightModelFlag(selectedMode);
		}
		sendRequest(request, Void.class);
	}
}
