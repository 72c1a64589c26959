/*
 * Phone-and-password login screen: submitLogin validates the two fields, hashes the password with
 * a timestamp and sends a login request, and onResponseSucceed stores the returned token, user and
 * settings before switching to NewMainActivity. Clicks on the register button and login layout are
 * wired by hand in onCreateView, while the policy and legal text views are wired through
 * ButterKnife.bind via LoginFragment_ViewBinding, and all of them land in onClick. The unbinder
 * from that bind call is released in onDestroyView.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brireno.drfun.NewMainActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.RegisterActivity;
import com.brireno.drfun.actions.LinkClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.QuizUpRequest;
import com.brireno.drfun.data.LinkInfo;
import com.brireno.drfun.data.LoginResult;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.log.Logger;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.drfun.utils.KeyboardUtils;
import com.brireno.ui.ToastUtils;
import com.brireno.util.DeviceHelper;
import com.brireno.util.Md5Util;

public class LoginFragment extends QuizUpBaseFragment<LoginResult> implements View.OnClickListener {

	private final Logger logger = Logger.getLogger(LoginFragment.class);

	View rootView;
	private LinearLayout rootLayout;
	private Unbinder unbinder;

	private EditText passwordEditText;
	private EditText phoneEditText;
	private Button registerButton;
	private RelativeLayout loginLayout;

	@Override
	public void refreshData() {
	}

	/**
	 * 去Main
	 */
	private void goToMainActivity() {
		// Finishing the host activity after starting NewMainActivity takes the login screen off
		// the back stack; getActivity() must be non-null, so this relies on the fragment still
		// being attached.
		startActivity(new Intent(getActivity(), NewMainActivity.class));
		getActivity().finish();
	}

	@Override
	public void onResponseSucceed(Response<LoginResult> resp) {

		// Responses arriving after the fragment stopped being visible are dropped, so a hidden
		// screen neither navigates nor toasts.
		if (!isVisible()) {
			return;
		}
		if (resp.parsedData != null) {
			AppPrefs.putString(getContext(), "access_token", resp.parsedData.accessToken);
			// The token is copied into the user object before setUser so the stored user carries
			// it, in addition to the separate access_token preference.
			resp.parsedData.user.accessToken = resp.parsedData.accessToken;
			AppPrefs.setUser(getActivity(), resp.parsedData.user);

			if (AppPrefs.getUserSetting(getActivity()) == null) {
				SettingDetailBean setting = new SettingDetailBean();

			}
			// Settings are saved only when the server returns them; otherwise whatever AppPrefs
			// already held stays.
			if (resp.parsedData.settings != null) {
				SettingDetailBean setting = resp.parsedData.settings;
				AppPrefs.saveUserSetting(getActivity(), setting);
			}
			goToMainActivity();
		} else {
			ToastUtils.showToast(getActivity(), "登录失败");
		}
	}

	@Override
	@OnClick({R.id.login_policy_tv, R.id.login_legal_tv})
	public void onClick(View v) {
		// registerButton and loginLayout are matched by identity because their listeners were set
		// directly in onCreateView; the two text views are matched by id because they arrive
		// through the ButterKnife binding.
		if (v == registerButton) {
			UmengHelper.onFragmentEventWithParams(this, "LOGIN_WAY", "login_way", "手机验证码");
			Intent intent = new Intent(getActivity(), RegisterActivity.class);
			// Started from the activity with request code 1121, so any result goes to the
			// activity's onActivityResult rather than this fragment's; this screen is then popped
			// via onBackPressed.
			getActivity().startActivityForResult(intent, 1121);
			getBaseActivity().onBackPressed();

		} else if (v == loginLayout) {
			// The keyboard is hidden for both fields before submitting, so it closes whichever one
			// had focus.
			KeyboardUtils.hideKeyboard(passwordEditText, getActivity());
			KeyboardUtils.hideKeyboard(phoneEditText, getActivity());
			submitLogin();

		} else if (v.getId() == R.id.login_policy_tv || v.getId() == R.id.login_legal_tv) {
			String url = v.getId() == R.id.login_legal_tv ? "https://app.example/doc/legal.html" : "https://app.example/doc/police.html";
			LinkInfo link = new LinkInfo();
			link.url = url;
			link.title = "";
			new LinkClickListener(getContext(), null, link, true, true).onClick(v);
		}

	}

	public void submitLogin() {
		String phone = phoneEditText.getText().toString();
		String password = passwordEditText.getText().toString();

		// An empty phone or password stops here with a resource toast, and no request is sent.
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showResToast(getActivity(), R.string.setting_please_input_mobile);
			return;
		}
		if (TextUtils.isEmpty(password)) {
			ToastUtils.showResToast(getActivity(), R.string.type_in_password);
			return;
		}

		// The same currentTime goes into both the hash and the request, letting the server rebuild
		// the digest; for example, password abc with time 1234 is hashed as md5 of abc1234.
		long currentTime = System.currentTimeMillis();
		String digest = null;
		try {
			digest = Md5Util.md5(password + currentTime);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If hashing threw, digest stays null, no request is sent and only an error is logged.
		if (!TextUtils.isEmpty(digest)) {
			Request req = new QuizUpRequest(getContext(), ApiEndpoints.ApiPaths.LOGIN);
			req.addString("mobile", phone);
			req.addString("digest", digest);
			req.addLong("time", currentTime);
			sendRequest(req, LoginResult.class);
		} else {
			logger.error("Get MD5 for password failed!");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.login_fragment, null);

		// Binding here creates LoginFragment_ViewBinding, which attaches the policy and legal
		// listeners; the returned Unbinder is released in onDestroyView.
		unbinder = ButterKnife.bind(this, rootView);
		rootLayout = rootView.findViewById(R.id.container);
		passwordEditText = rootView.findViewById(R.id.editPassword);
		phoneEditText = rootView.findViewById(R.id.editPhone);
		loginLayout = rootView.findViewById(R.id.loginLayout);
		loginLayout.setOnClickListener(this);
		registerButton = rootView.findViewById(R.id.registerButton);
		registerButton.setOnClickListener(this);
		getSherlockActivity().getSupportActionBar().show();
		// Top padding is the favorite_comment_activity_height dimension plus the status bar
		// height, so content starts below both; container must be non-null because its context is
		// read.
		rootLayout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.favorite_comment_activity_height) + DeviceHelper.getStatusBarHeight(container.getContext()), 0, 0);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The password is cleared on every resume, so returning to this screen always requires
		// retyping it.
		passwordEditText.setText("");
	}

	@Override
	public String getTitle(Context context) {
		return null;
	}

}
