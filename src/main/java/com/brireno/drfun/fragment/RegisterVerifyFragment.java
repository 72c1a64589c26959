/*
 * Runs the phone number and SMS code step of registration and hands both values back to the
 * calling activity as its result. The get-code button validates the number and sends the code
 * request. It then starts a 60-second countdown that blocks further requests through
 * canRequestCode until the countdown finishes or the request fails. A text watcher on the code
 * field enables the complete button once six characters are typed, and tapping that button returns
 * the number and code with RESULT_OK. The close button and the two document links are handled in
 * the same onClick.
 */
package com.brireno.drfun.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brireno.drfun.R;
import com.brireno.drfun.actions.LinkClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.QuizUpRequest;
import com.brireno.drfun.data.LinkInfo;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;

public class RegisterVerifyFragment extends QuizUpBaseFragment<Void> implements View.OnClickListener {
    private final Logger log = Logger.getLogger(RegisterVerifyFragment.class);
    View rootView;
    private EditText codeEdit;
    private Button getCodeButton;
    /**
     * Created on first use and reused for later countdowns; onDestroyView cancels and clears it.
     */
    private CountDownTimer countDownTimer;
    /**
     * False from the moment a code is requested until resetCountdown or onDestroyView sets it
     * back.
     */
    private boolean canRequestCode = true;
    private Unbinder unbinder;
    private EditText mobileEdit;
    @BindView(R.id.complete_rl)
    RelativeLayout mCompleteRL;
    @BindView(R.id.complete_tv)
    TextView mCompleteTv;


    /**
     * Ticks once a second for 60 seconds. onTick shows whole seconds left, so 42,700 ms remaining
     * displays 42, and onFinish restores the button through resetCountdown.
     */
    private void startCountdown() {
        canRequestCode = false;
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000L, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    getCodeButton.setText(String.format(getString(R.string.count_down_second),
                            millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    resetCountdown();
                }
            };
        }
        countDownTimer.start();

    }

    /**
     * Sent just before the countdown starts in onClick. A failed response restores the button
     * through resetCountdown and shows the server's message, while success only logs and shows a
     * toast.
     */
    private void requestVerifyCode() {
        Request request = new QuizUpRequest(getContext(), ApiEndpoints.ApiPaths.REGISTER_VERIFY_REQUEST);
        request.addString("mobile", mobileEdit.getText().toString());
        sendRequestWithCallback(request, Void.class, new BaseRequestCallback<Void>(getActivity()) {
            @Override
            public void onResponseFailure(Response<Void> response) {
                super.onResponseFailure(response);
                resetCountdown();
                ToastUtils.showToast(getActivity(), response.message);
            }

            @Override
            public void onResponseSucceed(Response<Void> response) {
                log.info("MOBILE ok   code was sended  count down");
                ToastUtils.showToast(getActivity(), "验证码发送成功");
            }
        });
    }

    /**
     * Accepts any non-empty entry of 11 or more characters, and digits are not checked. An empty
     * field gets one error toast and, say, a 10-character entry gets another, while 11 or 12
     * characters pass.
     */
    private boolean validateMobile() {
        if (TextUtils.isEmpty(mobileEdit.getText().toString())) {
            ToastUtils.showResToast(getActivity(), R.string.login_hint_mobile_error);
            return false;
        } else if (mobileEdit.getText().toString().length() >= 11) {
            return true;
        } else {
            ToastUtils.showResToast(getActivity(), R.string.login_hint_mobile_error_format);
            return false;
        }
    }

    /**
     * Does nothing while the fragment is not visible; the flag then stays false until
     * onDestroyView resets it.
     */
    public void resetCountdown() {
        if (isVisible()) {
            getCodeButton.setText(R.string.get_sms_code);
            canRequestCode = true;
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    @Override
    @OnClick({R.id.btn_close, R.id.complete_rl, R.id.police_tv, R.id.legal_tv})
    public void onClick(View view) {
        // btn_get_code reaches this method through setOnClickListener(this) in onCreateView, not
        // through the annotation.
        if (view.getId() == R.id.btn_get_code) {
            if (validateMobile()) {
                if (canRequestCode) {
                    requestVerifyCode();
                    startCountdown();
                } else {
                    ToastUtils.showResToast(getActivity(), R.string.wait_for_verify_code);
                }
            }
            // Logged on every tap of the get-code button, whether or not a request is sent.
            UmengHelper.onFragmentEvent(this, "EVENT_REGISTER_GET_VERIFY_CODE");
        } else if (view.getId() == R.id.complete_rl) {
            // Finishing needs a valid number and a code of exactly six characters; otherwise the
            // tap does nothing.
            if (validateMobile() && codeEdit.getText().length() == 6) {
                Intent intent = new Intent();
                intent.putExtra("mobile", mobileEdit.getText().toString());
                intent.putExtra("code", codeEdit.getText().toString());
                requireActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        } else if (view.getId() == R.id.btn_close) {
            Intent intent = new Intent();
            // Returns the fixed result code 1127 with an empty intent, which differs from
            // RESULT_OK.
            requireActivity().setResult(1127, intent);
            requireActivity().finish();
        } else if (view.getId() == R.id.police_tv
                || view.getId() == R.id.legal_tv) {
            // Picks one of two document URLs by view id and opens it through LinkClickListener
            // with an empty title.
            String url = view.getId() == R.id.legal_tv ? "https://www.site.example/doc/legal.html"
                    : "https://www.site.example/doc/police.html";
            LinkInfo link = new LinkInfo();
            link.url = url;
            link.title = "";
            LinkClickListener listener = new LinkClickListener(getContext(), null,
                    link, true, true);
            listener.onClick(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_register_verify, null);
        unbinder = ButterKnife.bind(this, rootView);
        mobileEdit = (EditText) rootView.findViewById(R.id.mobile_edit);
        codeEdit = (EditText) rootView.findViewById(R.id.register_verify_code_edit);
        getCodeButton = (Button) rootView.findViewById(R.id.btn_get_code);
        // Prefills the number when the arguments carry one.
        if (getArgs().containsKey("mobile_number")) {
            String mobileNumber = getArgs().getString("mobile_number");
            mobileEdit.setText(mobileNumber);
        }
        // 监听验证码的输入，如果长度达到6，那么完成按钮enable
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At six or more characters the complete button is enabled and restyled; below
                // that, including after deletions, it is disabled again.
                if (s != null && s.length() >= 6) {
                    mCompleteRL.setBackgroundResource(R.drawable.bg_bottom_btn_complete);
                    mCompleteTv.setTextColor(Color.WHITE);
                    mCompleteRL.setEnabled(true);
                } else {
                    mCompleteRL.setBackgroundResource(R.drawable.bg_bottom_btn_disable);
                    mCompleteTv.setTextColor(getResources().getColor(R.color.text_grey_complete));
                    mCompleteRL.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getCodeButton.setOnClickListener(this);
        autoLoad = false;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views. Cancelling and dropping the timer stops it from
        // ticking against a destroyed view, and resetting canRequestCode lets a new view request a
        // code at once.
        unbinder.unbind();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            canRequestCode = true;
        }
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public boolean isBottomBarVisible() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getTitle(Context context) {
        return "";
    }
}
