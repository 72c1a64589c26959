/*
 * Collects a four-character PIN and sends a request that turns youth mode on or off, depending on
 * the page type read from the fragment arguments. onCreate stores the page type. onViewCreated
 * loads the cached user settings and binds the views. onResume sets the title, forces the keyboard
 * open, enables the confirm button only at four characters and wires its click to the submit
 * method. The submit step builds an authorized request with the PIN and target flag and updates
 * the settings in memory. When the response carries the expected success message, the settings are
 * persisted and the host activity finishes; otherwise a toast is shown.
 */
package com.brireno.drfun.ui.setting.teenage;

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

import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.drfun.ui.custom.pinview.PinView;
import com.brireno.drfun.utils.KeyboardUtils;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;

/**
 * 输入密码页面
 */

public class TeenageConfirmFragment extends QuizUpBaseFragment<Void> {

    private PinView pinView;
    private TextView confirmButton;
    private TextView titleView;

    // 页面类型(0:开启青少年模式  1:关闭青少年模式)
    private static int pageType = 0;

    /**
     * Cached user settings loaded in onViewCreated; its youth mode flag is changed before the
     * request is sent but written back to prefs only after a successful response.
     */
    private SettingDetailBean settingDetail;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as 0, the open page; the field is static, so the value is shared
            // by every instance of this fragment.
            pageType = arguments.getInt("teenage_page_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view.
        return inflater.inflate(R.layout.fragment_teenage_confirm, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settingDetail = AppPrefs.getUserSetting(getActivity());
        pinView = view.findViewById(R.id.pinView);
        titleView = view.findViewById(R.id.titleView);
        confirmButton = view.findViewById(R.id.confirm_txt_view);

        pinView.setAnimationEnable(true);

    }


    @Override
    public void onResume() {
        super.onResume();
        // A page type other than 0 or 1 leaves the title text as the layout defines it.
        switch (pageType) {
            case 0:
                titleView.setText(getString(R.string.teenage_open_pin_title));
                break;
            case 1:
                titleView.setText(getString(R.string.teenage_close_pin_title));
        }
        if (pinView != null) {
            // 强制弹起键盘
            KeyboardUtils.requestFocusAndShowKeyboard(pinView);
            pinView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The text seen here is the new content, so typing a third digit keeps the
                    // button disabled, the fourth enables it, and deleting back to three disables
                    // it again.
                    final int length = 4;
                    confirmButton.setEnabled(s.length() == length);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page type 0 submits state 0 (turn on); any other value submits state 1 (turn
                // off).
                if (pageType == 0) {
                    submitYouthModeSwitch(0);
                } else {
                    submitYouthModeSwitch(1);
                }
            }
        });
    }

    /**
     * 提交青少年模式开启/取消
     *
     * @param state 0:开启 1:取消
     */
    private void submitYouthModeSwitch(int state) {
        // The PIN is sent trimmed; state 0 sends flag 1, state 1 sends flag 0, and any other state
        // sends no flag at all.
        Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.UPDATE_YOUTH_MODEL);
        if (pinView.getText() != null) {
            request.addString("youthModelPwd", pinView.getText().toString().trim());
        }
        if (state == 0) {
            request.addInt("youthModelFlag", 1);
            // Only the in-memory copy changes here; onResponseSucceed saves it, so a failed
            // request leaves the stored settings as they were.
            settingDetail.setYouthModelFlag(1);
        }
        if (state == 1) {
            request.addInt("youthModelFlag", 0);
            settingDetail.setYouthModelFlag(0);
        }
        sendRequest(request, Void.class);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard that onResume forced open.
        KeyboardUtils.hideKeyboard(pinView);
    }

    @Override
    public void onDestroyView() {
        KeyboardUtils.hideKeyboard(pinView);
        super.onDestroyView();
    }

    @Override
    public String getTitle(Context context) {
        // Returns null for a page type other than 0 or 1.
        if (pageType == 0) {
            return getString(R.string.set_teenage_mode_title);
        } else if (pageType == 1) {
            return getString(R.string.close_teenage_mode);
        }
        return null;
    }

    private void showErrorToast() {
        ToastUtils.showToast(getActivity(), getString(R.string.teenage_request_failed_msg));
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {
        // Success is decided by matching the message text exactly; any other message, even on a
        // succeeded response, is only toasted and the page stays open.
        if (response.message.equals("修改成功")) {
            if (settingDetail != null) {
                AppPrefs.saveUserSetting(getActivity(), settingDetail);
            }
            // Finishing the host activity closes the whole youth mode flow, not just this page.
            requireActivity().finish();
        } else {
            ToastUtils.showToast(getActivity(), response.message);
        }
    }

    @Override
    public void onRequestError(int requestId, String errorMsg) {
        // Transport errors and failed responses both end in the same generic toast after the
        // superclass handles them.
        super.onRequestError(requestId, errorMsg);
        showErrorToast();
    }

    @Override
    public void onResponseFailure(Response<Void> response) {
        super.onResponseFailure(response);
        showErrorToast();
    }
}
