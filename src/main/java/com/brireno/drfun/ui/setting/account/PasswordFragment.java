/*
 * Sets a new account password, optionally checking the old one, and sends it as SET_PASSWORD.
 * verifyPageType and needOldPassword from the arguments pick one of three modes, used the same way
 * in onViewCreated, the keyboard callbacks and submitPassword. Type 3 shows only the new and
 * confirm fields; for other types, needOldPassword adds the old-password field. A successful reply
 * shows a type-specific toast and finishes the activity.
 */
package com.brireno.drfun.ui.setting.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;

public class PasswordFragment extends QuizUpBaseFragment<Void> {

  private int verifyPageType;
  /**
   * Only consulted when verifyPageType is not 3; it stays false when the argument is missing.
   */
  private boolean needOldPassword;
  private Unbinder unbinder;

  @BindView(R.id.account_password_old_hint)
  TextView mAccountPasswordOldHint;
  @BindView(R.id.account_password_old)
  ClearEditText mAccountPasswordOld;
  @BindView(R.id.account_password_old_container)
  LinearLayout mAccountPasswordOldContainer;
  @BindView(R.id.account_password_new_hint)
  TextView mAccountPasswordNewHint;
  @BindView(R.id.account_password_new)
  ClearEditText mAccountPasswordNew;
  @BindView(R.id.account_password_new_confirm)
  ClearEditText mAccountPasswordNewConfirm;
  @BindView(R.id.account_password_set)
  TextView mAccountPasswordSet;

  private void submitPassword(View v) {
    String passwordOldString =
        mAccountPasswordOld.getText() == null ? ""
            : mAccountPasswordOld.getText().toString().trim();
    String passwordNewString =
        mAccountPasswordNew.getText() == null ? ""
            : mAccountPasswordNew.getText().toString().trim();
    String passwordNewConfirm =
        mAccountPasswordNewConfirm.getText() == null ? ""
            : mAccountPasswordNewConfirm.getText().toString().trim();
    // Both new values are compared after trimming, so "abc1" and "abc1 " match. "abc1" against
    // "abc2" shows a snack bar and sends nothing.
    if (!passwordNewString.equals(passwordNewConfirm)) {
      showSnackBar(2, getString(R.string.password_not_same));
      return;
    }
    Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.SET_PASSWORD);

    // Type 3 sends only newPassword. Every other type also sends oldPassword, which is the trimmed
    // text of the old field even when that field is hidden because needOldPassword is false.
    if (verifyPageType == 3) {
      request.addString("newPassword", passwordNewString);
    } else {
      request.addString("newPassword", passwordNewString);
      request.addString("oldPassword", passwordOldString);
    }
    sendRequest(request, Void.class);
  }

  @Override
  public void onResponseFailure(Response<Void> response) {
    showSnackBar(1, response.message);
  }

  @Override
  public void onResponseSucceed(Response<Void> response) {
    // Types 2 and 3 each get their own toast; any other type finishes without one.
    if (verifyPageType == 3) {
      ToastUtils.showToast(getActivity(), getString(R.string.reset_success_to_login));
    }
    if (verifyPageType == 2) {
      ToastUtils.showToast(getActivity(), getString(R.string.reset_success));
    }
    requireActivity().finish();
  }

  @Override
  public String getTitle(Context context) {
    return null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      verifyPageType = getArguments().getInt("verify_page_type");
      needOldPassword = getArguments().getBoolean("need_old_password");
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.account_activity_password, null);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    // The keyboard is hidden from the field that onResume focused. This happens before super and
    // unbind, since unbind nulls these fields.
    if (verifyPageType == 3) {
      KeyboardUtils.hideKeyboard(mAccountPasswordNew);
    } else if (needOldPassword) {
      KeyboardUtils.hideKeyboard(mAccountPasswordOld);
    } else {
      KeyboardUtils.hideKeyboard(mAccountPasswordNew);
    }
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
      // Clearing the reference keeps a later onDestroyView from calling unbind again, which would
      // throw.
      unbinder = null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (verifyPageType == 3) {
      KeyboardUtils.hideKeyboard(mAccountPasswordNew);
    } else if (needOldPassword) {
      KeyboardUtils.hideKeyboard(mAccountPasswordOld);
    } else {
      KeyboardUtils.hideKeyboard(mAccountPasswordNew);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Focus goes to the first editable field of the current mode: the new password for type 3 or
    // when no old password is needed, otherwise the old password.
    if (verifyPageType == 3) {
      KeyboardUtils.requestFocusAndShowKeyboard(mAccountPasswordNew);
    } else if (needOldPassword) {
      KeyboardUtils.requestFocusAndShowKeyboard(mAccountPasswordOld);
    } else {
      KeyboardUtils.requestFocusAndShowKeyboard(mAccountPasswordNew);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextValidatorHolder.EditTextValidator textValidator =
        new TextValidatorHolder.EditTextValidator(mAccountPasswordSet);
    // The fields bound to the validator match the fields shown. The old-password container is
    // visible and bound only when needOldPassword is true and the type is not 3.
    if (verifyPageType == 3) {
      textValidator.bind(mAccountPasswordNew, mAccountPasswordNewConfirm);
      mAccountPasswordOldContainer.setVisibility(View.GONE);
    } else {
      if (needOldPassword) {
        textValidator.bind(
            mAccountPasswordOld, mAccountPasswordNew, mAccountPasswordNewConfirm);
        mAccountPasswordOldContainer.setVisibility(View.VISIBLE);
      } else {
        textValidator.bind(mAccountPasswordNew, mAccountPasswordNewConfirm);
        mAccountPasswordOldContainer.setVisibility(View.GONE);
      }
    }
    // The listener is registered on TextValidatorHolder rather than on textValidator, and it
    // switches the set button on or off as validity changes.
    TextValidatorHolder.setListener(new TextValidatorHolder.ValidationListener() {
      @Override public void onValidChanged(boolean isValid) {
        mAccountPasswordSet.setEnabled(isValid);
      }
    });
    mAccountPasswordSet.setOnClickListener(
        clickedView -> submitPassword(clickedView));
  }
}
