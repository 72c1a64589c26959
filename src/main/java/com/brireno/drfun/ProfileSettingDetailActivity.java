/*
 * Edits one field of the current user's profile per launch and submits it to the server. onCreate
 * reads editType from the intent (1 nickname, 2 gender, 3 school, 4 city, 5 introduction, 6
 * birthday), reveals the matching input and fills it from the stored UserInfo. The header's right
 * button validates that input and calls updateField, which posts a single field name and value
 * through an AuthorizedRequest. When a UserInfo comes back, onResponseSucceed saves it, refreshes
 * ImManager and closes the screen. The birthday path shares the Calendar c between onCreate, the
 * date picker callback and the submit step.
 */
package com.brireno.drfun;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.chat.ImManager;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.fragment.DatePickerFragment;
import com.brireno.log.Logger;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.DateTimeHelper;

import java.util.Calendar;

public class ProfileSettingDetailActivity extends QuizUpBaseActivity<UserInfo> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private final Logger logger6 = Logger.getLogger(ProfileSettingDetailActivity.class);
	private RadioGroup genderGroup;
	private RadioButton maleRadio, femaleRadio;
	private EditText nicknameEdit, schoolEdit, cityEdit, introduceEdit;
	private TextView birthdayText;
	private LinearLayout introduceLayout;
	private DatePickerFragment datePickerFragment;
	/**
	 * The birthday being edited. It starts at the current time, is set from the stored birthday in
	 * onCreate and is changed by the date picker; its milliseconds are what gets submitted.
	 */
	private Calendar c;

	// 编辑内容的类型
	public static int editType = 1;
	/**
	 * The stored user as read in onCreate, used only to prefill the inputs.
	 */
	UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_profile_detail);
		ScrollView scrollView = (ScrollView) findViewById(R.id.setting_scroll_layout);
		genderGroup = (RadioGroup) findViewById(R.id.setting_gender_group);
		maleRadio = (RadioButton) findViewById(R.id.setting_gender_male);
		femaleRadio = (RadioButton) findViewById(R.id.setting_gender_female);
		nicknameEdit = (EditText) findViewById(R.id.setting_nickname);
		schoolEdit = (EditText) findViewById(R.id.setting_school);
		cityEdit = (EditText) findViewById(R.id.setting_city);
		introduceEdit = (EditText) findViewById(R.id.setting_user_introduce);
		birthdayText = (TextView) findViewById(R.id.setting_super_time);
		introduceLayout = (LinearLayout) findViewById(R.id.setting_user_introduce_layout);
		maleRadio.setOnCheckedChangeListener(this);
		femaleRadio.setOnCheckedChangeListener(this);
		birthdayText.setOnClickListener(this);

		// A missing editType extra falls back to 1, the nickname editor; a value outside 1 to 6
		// shows no input, and submit then sends nothing.
		editType = getIntent().getIntExtra("editType", 1);
		userInfo = AppPrefs.getMyUser(this);
		c = Calendar.getInstance();
		if (editType == 1) {
			// 修改昵称
			setTitle(R.string.real_name);
			nicknameEdit.setVisibility(View.VISIBLE);
			// Each prefill skips a null user or an empty value and leaves the input blank.
			if (userInfo != null && !TextUtils.isEmpty(userInfo.nickName)) {
				nicknameEdit.setText(userInfo.nickName);
			}
		} else if (editType == 2) {
			// 修改性别
			genderGroup.setVisibility(View.VISIBLE);
			setTitle(R.string.setting_gender);
			if (userInfo != null) {
				// male == 1 selects the male button; any other value, or no stored user, selects
				// the female one, so one button is checked from the start.
				if (userInfo.male == 1) {
					maleRadio.setChecked(true);
				} else {
					femaleRadio.setChecked(true);
				}
			} else {
				femaleRadio.setChecked(true);
			}
		} else if (editType == 3) {
			// 修改学校
			schoolEdit.setVisibility(View.VISIBLE);
			setTitle(R.string.school);
			if (userInfo != null && !TextUtils.isEmpty(userInfo.school)) {
				schoolEdit.setText(userInfo.school);
			}
		} else if (editType == 4) {
			// 修改城市
			cityEdit.setVisibility(View.VISIBLE);
			setTitle(R.string.city);
			if (userInfo != null && !TextUtils.isEmpty(userInfo.city)) {
				cityEdit.setText(userInfo.city);
			}
		} else if (editType == 5) {
			// 修改个人简介
			introduceLayout.setVisibility(View.VISIBLE);
			introduceEdit.setVisibility(View.VISIBLE);
			setTitle(R.string.profile_intro);
			if (userInfo != null && !TextUtils.isEmpty(userInfo.introduce)) {
				introduceEdit.setText(userInfo.introduce);
			}
		} else if (editType == 6) {
			// 修改生日
			birthdayText.setVisibility(View.VISIBLE);
			setTitle(R.string.birthday);
			if (userInfo != null) {
				// birthday is read as epoch milliseconds and shown with DateTimeHelper.dateFormat.
				c.setTimeInMillis(userInfo.birthday);
				birthdayText.setText(DateTimeHelper.dateFormat.format(c.getTime()));
			}
		}

		setLeftButtonText(getString(R.string.profile_setting));
		setLeftButtonIcon(R.drawable.btn_headerbar_back);
		setRightButtonText(getString(R.string.submit));
		setRightButtonIcon(R.drawable.btn_headerbar_next);
	}

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends one field per request, always as a string, so the gender flag and the birthday millis
     * go out as text. The response is parsed as UserInfo, matching the type onResponseSucceed
     * receives.
     */
    private void updateField(String field, String value) {
		final Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.UPDATE_USER_PROFILE_URL);
		request.addString(field, value);
		sendRequest(request, UserInfo.class);
	}

	/**
	 * Saving comes before the ImManager refresh and before finish, so the stored profile already
	 * holds the server's values when this screen closes.
	 */
	@Override
	public void onResponseSucceed(Response<UserInfo> response) {
		logger6.info("修改成功");
		logger6.info("rawJson:" + response.rawJson);
		// 将获取到的UserInfo存储到Prefs
		UserInfo userInfo = response.parsedData;
		AppPrefs.setUser(this, userInfo);
		ImManager.getInstance(this).updateUserInfo();
		finish();
	}

	/**
	 * DatePicker months are zero-based like Calendar's, so they go into c unchanged: picking 15
	 * March 1995 calls set(1995, 2, 15). Only the date fields change; the time of day already in c
	 * is kept.
	 */
	private final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker dp, int year, int month, int day) {
			c.set(year, month, day);
			birthdayText.setText(DateTimeHelper.dateFormat.format(c.getTime()));
			logger6.info("" + c.getTimeInMillis());
			logger6.info(DateTimeHelper.dateFormat.format(c.getTime()));
		}
	};

	/**
	 * Colours each gender button by its checked state, as the button's checked state changes.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {// 选中的状态
			buttonView.setTextColor(getResources().getColor(R.color.checked_text));
		} else {// 没选中
			buttonView.setTextColor(getResources().getColor(R.color.unchecked_text));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.setting_super_time) {
			// A new DatePickerFragment is created on every tap of the birthday text and given
			// dateSetListener, so a chosen date updates c and the label.
			datePickerFragment = new DatePickerFragment();
			datePickerFragment.setOnDateSetListener(dateSetListener);
			datePickerFragment.show(getSupportFragmentManager(), "DatePickerFragment");
		}
	}

	/**
	 * Validates the input for the current editType and sends it. Empty text shows a toast and
	 * sends nothing. Returns true in every case.
	 */
	@Override
	public boolean onHeaderBarRightButtonClick(View v) {
		if (editType == 1) {
			if (TextUtils.isEmpty(nicknameEdit.getText().toString())) {
				ToastUtils.showToast(ProfileSettingDetailActivity.this, "您还没有设置昵称!");
			} else {
				updateField("nickName", nicknameEdit.getText().toString());
			}
		} else if (editType == 2) {
			// Gender goes out as "1" for male and "0" for female, the same encoding onCreate reads
			// back from userInfo.male.
			if (maleRadio.isChecked()) {
				// 修改性别为男
				updateField("male", "1");
			} else if (femaleRadio.isChecked()) {
				// 修改性别为女
				updateField("male", "0");
			}
		} else if (editType == 3) {
			if (TextUtils.isEmpty(schoolEdit.getText().toString())) {
				ToastUtils.showToast(ProfileSettingDetailActivity.this, "您还没有填写学校!");
			} else {
				updateField("school", schoolEdit.getText().toString());
			}
		} else if (editType == 4) {
			if (TextUtils.isEmpty(cityEdit.getText().toString())) {
				ToastUtils.showToast(ProfileSettingDetailActivity.this, "您还没有填写城市!");
			} else {
				updateField("city", cityEdit.getText().toString());
			}
		} else if (editType == 5) {
			if (TextUtils.isEmpty(introduceEdit.getText().toString())) {
				ToastUtils.showToast(ProfileSettingDetailActivity.this, "您还没有填写简介!");
			} else if (introduceEdit.getText().toString().length() > 50) {
				ToastUtils.showToast(ProfileSettingDetailActivity.this, "简介太长了!");
			} else {
				updateField("introduce", introduceEdit.getText().toString());
			}

		} else if (editType == 6) {
			// The birthday is sent without validation. If the picker was never used, it is the
			// stored birthday, or, with no stored user, the moment the screen opened.
			updateField("birthday", "" + c.getTimeInMillis());
			logger6.info("time:" + c.getTimeInMillis());
		}
		return true;
	}
}
