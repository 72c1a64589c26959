/*
 * Offers two ways to verify before changing a password: by phone, or by entering the old password.
 * Both rows navigate with one Bundle carrying the mobile and verifyPageType received in onCreate.
 * The password row also sets need_old_password to true, so PasswordFragment shows and binds the
 * old-password field. No request is sent here, and the reply handler does nothing.
 */
package com.brireno.drfun.ui.setting.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brireno.drfun.R;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.drfun.ui.custom.SettingEntryActionView;
import com.brireno.net.Response;

public class PasswordVerifyFragment extends QuizUpBaseFragment<Void> {

  private Unbinder unbinder;
  private int verifyPageType;
  private String mobile;

  @BindView(R.id.password_verify_phone)
  SettingEntryActionView mPasswordVerifyPhone;
  @BindView(R.id.password_verify_pwd)
  SettingEntryActionView mPasswordVerifyPwd;

  @Override
  public void onResponseSucceed(Response<Void> response) {}

  @Override
  public String getTitle(Context context) {
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, mobile stays null and verifyPageType stays 0, and both are forwarded as
    // they are.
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
    View view = inflater.inflate(R.layout.account_verify_password, null);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The controller is looked up once here, while the view exists, and both listeners capture it.
    NavController navController = NavHostFragment.findNavController(this);
    mPasswordVerifyPhone.setTitle(getString(R.string.password_verify_phone));
    mPasswordVerifyPwd.setTitle(getString(R.string.password_verify_password));
    // Built once and shared by both listeners. Once the password row puts need_old_password into
    // it, the flag stays for any later navigation from either row while this view exists.
    Bundle bundle = new Bundle();
    bundle.putString("phone_code_mobile", mobile);
    bundle.putInt("verify_page_type", verifyPageType);
    mPasswordVerifyPhone.setOnClickListener(
        view1 -> navController.navigate(R.id.action_to_verifyPhoneFragment, bundle));
    mPasswordVerifyPwd.setOnClickListener(
        view1 -> {
          bundle.putBoolean("need_old_password", true);
          navController.navigate(R.id.action_global_password_fragment, bundle);
        });
  }
}
