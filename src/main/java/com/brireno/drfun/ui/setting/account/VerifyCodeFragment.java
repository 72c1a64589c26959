/*
 * Lets the user enter a six-character code sent to a phone number, checks it with the server, and
 * then moves on in the navigation graph according to the page type it was given. onCreate reads
 * the number and type from the arguments, and onViewCreated wires up the input, the hint and both
 * buttons. Verification goes through sendRequest, so its answer reaches this fragment's
 * onResponseSucceed or onResponseFailure. A resend request uses its own callback and never reaches
 * them. Both flows judge success by comparing the server message with a string resource.
 */
package com.brireno.drfun.ui.setting.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.drfun.ui.custom.clearedittext.ClearEditText;
import com.brireno.drfun.utils.KeyboardUtils;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;

public class VerifyCodeFragment extends QuizUpBaseFragment<Void> {

    private TextView verifyButton,mobileHint,getCodeButton;
    private ClearEditText codeInput;
    /**
     * Both come from the arguments and stay null and 0 when no arguments are passed.
     */
    private String phoneMobile;
    private int pageType;


    /**
     * Sends the code only when the blank-stripped text is exactly six characters. Otherwise the
     * click does nothing and shows no message.
     */
    private void verifyCode(View v) {
        String code = codeInput.getTextWithoutBlanks();
        if (code==null||code.length()!=6) {
            return;
        }
        Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.VERIFY_PHONE_CODE);
        request.addString("code", code);
        sendRequest(request, Void.class);
    }

    /**
     * Asks the server to send a new code. The reply is handled in the callback below, not in the
     * fragment's own response methods.
     */
    private void requestCode(View v) {
        Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.SEND_PHONE_CODE);
        sendRequestWithCallback(request, Void.class, new BaseRequestCallback<Void>(getActivity()) {
            @Override
            public void onResponseSucceed(Response<Void> response) {
                // The reply counts as success only if its message exactly equals the
                // send_code_hint text.
                if (response.message.equals(VerifyCodeFragment.this.getString(R.string.send_code_hint))) {
                    VerifyCodeFragment.this.showSnackBar(0, VerifyCodeFragment.this.getString(R.string.phone_code_send_hint));
                } else {
                    VerifyCodeFragment.this.showSnackBar(1, VerifyCodeFragment.this.getString(R.string.phone_code_send_error_hint));
                }
            }
        });
    }

    @Override
    public void onResponseFailure(Response<Void> response) {
        showSnackBar(1, response.message);
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {
        // Success here means the message equals verify_code_hint. Any other text, even in a
        // successful response, shows the error hint.
        if (response.message.equals(getString(R.string.verify_code_hint))) {
            Bundle args = new Bundle();
            args.putInt("verify_page_type", pageType);
            args.putString("phone_code_mobile", phoneMobile);
            // Types 0 and 1 go to the phone change screen, and types 2 and 3 go to the password
            // screen. Any other type does nothing after a correct code. Both routes carry the type
            // and number forward.
            if (pageType == 0 || pageType == 1) {
                NavHostFragment.findNavController(this).navigate(R.id.action_VerifyCodeFragment_to_ChangePhoneFragment, args);
            }
            if (pageType==2||pageType==3){
                // On this path the password screen receives need_old_password set to false.
                args.putBoolean("need_old_password",false);
                NavHostFragment.findNavController(this).navigate(R.id.action_VerifyCodeFragment_to_PasswordFragment, args);
            }
        }else {
            showSnackBar(1,getString(R.string.verify_code_error_hint));
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null) {
            phoneMobile = getArguments().getString("phone_code_mobile");
            pageType =  getArguments().getInt("verify_page_type");
        }
        // Back pops this graph's back stack instead of leaving the activity. The controller is
        // found through verifyButton, so this relies on the view having been created.
        OnBackPressedCallback callback = new OnBackPressedCallback(true  /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                Navigation.findNavController(verifyButton).popBackStack();
            }
        };
        // This fragment is registered as the lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_phone_code_check, null);
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }

    @Override
    public void onDestroyView() {
        KeyboardUtils.hideKeyboard(codeInput);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(codeInput);
    }

    /**
     * The keyboard is raised each time the screen resumes and is hidden on pause and when the view
     * is destroyed.
     */
    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.requestFocusAndShowKeyboard(codeInput);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        codeInput =  view.findViewById(R.id.account_verify_code_input);
        mobileHint = view.findViewById(R.id.account_verify_code_hint);
        verifyButton =  view.findViewById(R.id.account_verify_code);
        getCodeButton = view.findViewById(R.id.account_verify_code_retry);
        // Fills the hint's format string with the phone number taken from the arguments.
        mobileHint.setText(String.format(getString(R.string.account_verify_code_hint), phoneMobile));
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables verify only when the raw text is six characters long, matching the
                // length check in verifyCode.
                verifyButton.setEnabled(s.length() == 6);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verifyButton.setOnClickListener(this::verifyCode);
        getCodeButton.setOnClickListener(this::requestCode);

    }
}
