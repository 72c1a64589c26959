/*
 * Shows the account's current mobile number and leads to the change-phone screen in two ways. The
 * expired link navigates there at once. The get button sends SEND_MOBILE_CODE without a mobile
 * parameter; on success it navigates there through a different action and toasts that the code was
 * sent. Both routes pass the mobile and verifyPageType read from the arguments in onCreate, and
 * request errors get a toast after the base class handles them.
 */
package com.brireno.drfun.ui.setting.account;

import android.content.Context;
import android.os.Bundle;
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
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;

public class PhoneCodeFragment extends QuizUpBaseFragment<Void> {

  private Unbinder unbinder;
  private int verifyPageType;
  private String mobile;

  @BindView(R.id.account_phone_code_mobile)
  TextView mAccountPhoneCodeMobile;
  @BindView(R.id.account_phone_code_expired)
  TextView mAccountPhoneCodeExpired;
  @BindView(R.id.account_phone_code_get)
  TextView mAccountPhoneCodeGet;

  /**
   * Opens the change-phone screen through action_verifyPhoneFragment_to_changePhoneFragment,
   * without requesting a code first.
   */
  private void navigateToVerifyPage(View v) {
    Bundle bundle = new Bundle();
    bundle.putString("phone_code_mobile", mobile);
    bundle.putInt("verify_page_type", verifyPageType);
    NavController controller = NavHostFragment.findNavController(PhoneCodeFragment.this);
    controller.navigate(R.id.action_verifyPhoneFragment_to_changePhoneFragment, bundle);
  }

  private void requestPhoneCode(View v) {
    // Only the authorized request itself is sent; unlike in ChangePhoneFragment, no mobile field
    // is added.
    Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.SEND_MOBILE_CODE);
    sendRequest(request, Void.class);
  }

  private void showRequestError() {
    ToastUtils.showToast(getActivity(), getString(R.string.request_error));
  }

  @Override
  public void onResponseFailure(Response<Void> response) {
    showSnackBar(1, response.message);
  }

  @Override
  public void onResponseSucceed(Response<Void> response) {
    // Any success means the code was sent, whatever text (if any) the reply carries.
    Bundle bundle = new Bundle();
    bundle.putString("phone_code_mobile", mobile);
    bundle.putInt("verify_page_type", verifyPageType);
    // Uses action_phoneCodeFragment_to_changePhoneFragment, which differs from the action the
    // expired link uses.
    NavController controller = NavHostFragment.findNavController(PhoneCodeFragment.this);
    controller.navigate(R.id.action_phoneCodeFragment_to_changePhoneFragment, bundle);
    ToastUtils.showToast(getActivity(), getString(R.string.code_already_send));
  }

  @Override
  public String getTitle(Context context) {
    // Returns an empty string, where the other account fragments return null.
    return "";
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Missing arguments leave mobile null, so the number label shows nothing, and verifyPageType
    // stays 0.
    if (getArguments() != null) {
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
    View view = inflater.inflate(R.layout.account_activity_phone_code, null);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onRequestError(int errorRequestCode, String errorMessage) {
    super.onRequestError(errorRequestCode, errorMessage);
    showRequestError();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // These two clickable views are the only entry points to navigation and to the code request.
    mAccountPhoneCodeMobile.setText(mobile);
    mAccountPhoneCodeExpired.setOnClickListener(
        clickedView -> {
          navigateToVerifyPage(clickedView);
        });
    mAccountPhoneCodeGet.setOnClickListener(
        clickedView -> {
          requestPhoneCode(clickedView);
        });
  }
}
