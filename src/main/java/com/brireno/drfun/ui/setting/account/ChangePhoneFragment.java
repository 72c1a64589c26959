/*
 * Lets the user enter a new phone number and an SMS code, then submit them as a mobile change. The
 * get-code button sends SEND_MOBILE_CODE for the typed number without a callback of its own.
 * Submitting sends CHANGE_MOBILE with its own BaseRequestCallback. The mobile and verifyPageType
 * read from the arguments in onCreate drive the hint text and where the user goes after success.
 * Views are bound in onCreateView and must only be touched between then and the unbind in
 * onDestroyView.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.drfun.ui.custom.clearedittext.ClearEditText;
import com.brireno.drfun.utils.KeyboardUtils;
import com.brireno.drfun.utils.TextValidatorHolder;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;

public class ChangePhoneFragment extends QuizUpBaseFragment<Void> {

  private Unbinder unbinder;
  /**
   * Current number from the phone_code_mobile argument, used only in the hint; both request
   * methods read the typed number instead.
   */
  private String mobile;
  private int verifyPageType;

  @BindView(R.id.account_change_phone_hint)
  TextView mAccountChangePhoneHint;
  @BindView(R.id.account_change_phone_input)
  ClearEditText mAccountChangePhoneInput;
  @BindView(R.id.account_change_phone_code_get)
  TextView mAccountChangePhoneCodeGet;
  @BindView(R.id.account_change_phone_code_input)
  ClearEditText mAccountChangePhoneCodeInput;
  @BindView(R.id.account_change_phone)
  TextView mAccountChangePhone;

  private void requestPhoneCode(View v) {
    // A null Editable becomes an empty string and surrounding spaces are trimmed, so " 12345 " is
    // sent as "12345".
    String mobile =
        mAccountChangePhoneInput.getText() == null ? ""
            : mAccountChangePhoneInput.getText().toString().trim();
    Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.SEND_MOBILE_CODE);
    request.addString("mobile", mobile);
    sendRequest(request, Void.class);
  }

  private void submitPhoneChange(View v) {
    String mobileString =
        mAccountChangePhoneInput.getText() == null ? ""
            : mAccountChangePhoneInput.getText().toString().trim();
    String smsCodeString =
        mAccountChangePhoneCodeInput.getText() == null ? ""
            : mAccountChangePhoneCodeInput.getText().toString().trim();
    Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.CHANGE_MOBILE);
    request.addString("mobile", mobileString);
    request.addString("code", smsCodeString);
    sendRequestWithCallback(request, Void.class, new BaseRequestCallback<Void>(getActivity()) {

      @Override
      public void onResponseFailure(Response<Void> response) {
        // Failure keeps the user on this screen and shows the server message in a snack bar.
        ChangePhoneFragment.this.showSnackBar(1, response.message);
      }

      @Override
      public void onResponseSucceed(Response<Void> response) {
        ToastUtils.showToast(ChangePhoneFragment.this.getActivity(), ChangePhoneFragment.this.getString(R.string.set_success));
        // Page types 2 and 3 return to the account screen through the global action. Any other
        // value, including 0 when no arguments were given, closes the whole activity.
        if (verifyPageType == 2 || verifyPageType == 3) {
          NavController controller = NavHostFragment.findNavController(ChangePhoneFragment.this);
          controller.navigate(R.id.action_global_accountFragment);
        } else {
          ChangePhoneFragment.this.requireActivity().finish();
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
    // Any success means the code was sent, whatever text (if any) the reply carries.
    showSnackBar(0, getString(R.string.code_get_success));
  }

  @Override
  public String getTitle(Context context) {
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // Without arguments, mobile stays null and verifyPageType stays 0; getInt also yields 0 when
      // the key is absent.
      mobile = getArguments().getString("phone_code_mobile");
      verifyPageType = getArguments().getInt("verify_page_type");
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.account_activity_change_phone, null);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    // The keyboard is hidden before unbind runs, because unbind sets mAccountChangePhoneInput to
    // null.
    KeyboardUtils.hideKeyboard(mAccountChangePhoneInput);
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    KeyboardUtils.hideKeyboard(mAccountChangePhoneInput);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each return to the foreground focuses the number input and raises the keyboard; onPause
    // hides it again.
    KeyboardUtils.requestFocusAndShowKeyboard(mAccountChangePhoneInput);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mAccountChangePhoneHint.setText(String.format(getString(R.string.modify_hint), mobile));
    mAccountChangePhoneCodeGet.setOnClickListener(
        clickedView -> {
          requestPhoneCode(clickedView);
        });
    mAccountChangePhoneInput.addTextChangedListener(
        new TextWatcher() {

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The button is enabled only at exactly 11 characters: a tenth or a twelfth character
            // disables it, and so does clearing the field.
            mAccountChangePhoneCodeGet.setEnabled(s.length() == 11);
          }

          @Override
          public void afterTextChanged(Editable s) {}
        });

    mAccountChangePhone.setOnClickListener(clickedView -> submitPhoneChange(clickedView));
    // The validator is tied to the submit button and, once bound to both inputs, reports validity
    // through the listener registered on TextValidatorHolder itself. That listener enables or
    // disables the button.
    TextValidatorHolder.EditTextValidator editTextValidator =
        new TextValidatorHolder.EditTextValidator(mAccountChangePhone);
    TextValidatorHolder.setListener(new TextValidatorHolder.ValidationListener() {
      @Override public void onValidChanged(boolean isValid) {
        mAccountChangePhone.setEnabled(isValid);
      }
    });
    editTextValidator.bind(mAccountChangePhoneInput, mAccountChangePhoneCodeInput);
  }
}
