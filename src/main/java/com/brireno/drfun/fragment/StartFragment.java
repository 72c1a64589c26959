/*
 * Shows the start screen's login choices (password, phone code, QQ, Weibo, WeChat, one-click) and
 * drives each to one login request whose answer decides where the user goes next. A login button
 * works only when the protocol checkbox is ticked. The click stores the chosen channel in
 * loginType, saves it under "login_type" and starts that channel's flow. Each flow ends in
 * submitLogin, reached through onBindSuccess (this fragment is the listener given to the QQ, Weibo
 * and presenter helpers, and the WeChat bus event also calls it) or through onActivityResult once
 * the phone screen returns a mobile number and code. The registrationInfo, wxCode and wxUnionId
 * fields carry credentials from one step to the next, so a one-click retry after error code 4
 * still sends the WeChat unionid.
 */
package com.brireno.drfun.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brireno.drfun.NewMainActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.RegisterActivity;
import com.brireno.drfun.actions.LinkClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.BindFailure;
import com.brireno.drfun.analytics.BindListener;
import com.brireno.drfun.analytics.LoginPresenter;
import com.brireno.drfun.analytics.LoginState;
import com.brireno.drfun.analytics.QqLoginHelper;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.analytics.WeChatConstants;
import com.brireno.drfun.analytics.WeiboLoginHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.QuizUpRequest;
import com.brireno.drfun.data.LinkInfo;
import com.brireno.drfun.data.LoginResult;
import com.brireno.drfun.data.RegistrationInfo;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.dialog.PopupHelper;
import com.brireno.drfun.event.AuthBindEvent;
import com.brireno.log.Logger;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;
import com.brireno.util.DeviceHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * Typed on LoginResult so the base class hands parsed login responses to onResponseSucceed and
 * onResponseFailure; it is both the click handler for the login buttons and the BindListener for
 * third-party results.
 */
public class StartFragment extends QuizUpBaseFragment<LoginResult> implements View.OnClickListener, BindListener {
    private final Logger LOG = Logger.getLogger(StartFragment.class);


    @BindView(R.id.btn_login_mobile)
    View mLoginMobileButton;
    @BindView(R.id.start_wechat)
    View mLoginWechat;
    @BindView(R.id.start_qq)
    View mLoginQQBtn;
    @BindView(R.id.start_weibo)
    View mLoginWeiBoBtn;
    @BindView(R.id.btn_login_one_click)
    View mLoginOneClick;
    @BindView(R.id.login_protocol_checkbox)
    AppCompatCheckBox mProtocolCheck;
    /**
     * WeChat authorization code, copied from WeChatConstants.authCode when the auth event arrives;
     * it is sent as "wxCode" in every login request until a new WeChat attempt clears it.
     */
    private String wxCode;

    /**
     * Credentials of the current attempt; submitLogin replaces it, phone results fill in mobile
     * and code, and its avatar, nickname and gender go to the new-user screen.
     */
    private RegistrationInfo registrationInfo;

    private QqLoginHelper qqLoginHelper;
    private WeiboLoginHelper weiboLoginHelper;
    Unbinder unbinder;

    private IWXAPI wxApi;
    /**
     * Unionid taken from an error-code-4 response and sent as "wxUnionid", so the follow-up
     * one-click login carries the WeChat identity.
     */
    private String wxUnionId;
    /**
     * Channel code: 0 QQ, 1 Weibo, 2 WeChat, 3 one-click, 4 mobile; -1 when nothing is stored. It
     * selects the analytics label, the failure handling and the popup anchor.
     */
    private int loginType;
    private PopupWindow popupWindow;
    /**
     * Anchor and offsets are worked out once, by handler message 1, and reused if that message
     * runs again.
     */
    private View anchorView;
    private int popupOffsetX;
    private int popupOffsetY;

    private LoginPresenter loginPresenter;


    private void dismissPopup() {
        // Pending show (1) and hide (2) messages are removed first, so a delayed message cannot
        // reopen the tip after it was dismissed.
        handler.removeMessages(1);
        handler.removeMessages(2);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void onPopupCancelClick(View view) {
        popupWindow.dismiss();
    }

    /**
     * Saves the user, then reports the sign-in under a label picked by loginType; for example,
     * loginType 4 falls to default and is reported as "PWD".
     */
    private void handleLoginResult(LoginResult loginResult) {
        AppPrefs.setUser(getActivity(), loginResult.user);
        int loginTypeNew = loginType;
        switch (loginTypeNew) {
            case 0:
                MobclickAgent.onProfileSignIn("QQ", loginResult.user.uidStr);
                break;
            case 1:
                MobclickAgent.onProfileSignIn("WEIBO", loginResult.user.uidStr);
                break;
            case 2:
                MobclickAgent.onProfileSignIn("WECHAT", loginResult.user.uidStr);
                break;
            case 3:
                MobclickAgent.onProfileSignIn("UMENG", loginResult.user.uidStr);
                break;
            default:
                MobclickAgent.onProfileSignIn("PWD", loginResult.user.uidStr);
                break;
        }

        AppLogger.info("drfun_setting", "loginType is " + loginTypeNew + " & uidStr is " + loginResult.user.uidStr);
        SettingDetailBean settings = loginResult.settings;
        if (settings != null) {
            AppPrefs.saveUserSetting(getActivity(), settings);
        }

        // 微博 accessToken 有效时将其保存。
        Oauth2AccessToken accessToken = LoginState.weiboAccessToken;
        if (accessToken != null && accessToken.isSessionValid()) {
            WeiboLoginHelper.saveAccessToken(getActivity(), LoginState.weiboAccessToken);
        }
    }

    /**
     *  切换到密码登录
     * */
    private void openPasswordLogin() {
        UmengHelper.onFragmentEventWithParams(this, "LOGIN_WAY", "login_way", "\u8d26\u53f7\u5bc6\u7801");
        // Replaces the start container and adds to the back stack, so Back returns to these login
        // choices.
        FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.start_login_container, new LoginFragment());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        ((QuizUpBaseActivity) getActivity()).setActionBarBackgroundColor(getResources().getColor(R.color.background_color_grey_f5));
    }

    /**
     * 切换到手机验证码登录
     * */
    private void openPhoneLogin() {
        UmengHelper.onFragmentEventWithParams(this, "LOGIN_WAY", "login_way", "\u624b\u673a\u9a8c\u8bc1\u7801");
        Intent i = new Intent(getActivity(), RegisterActivity.class);
        // Prefills the phone screen with a number from an earlier attempt, if there is one.
        if (registrationInfo!= null && registrationInfo.mobile != null) {
            i.putExtra("mobile_number", registrationInfo.mobile);
        }
        // Request code 1121 is matched in onActivityResult.
        startActivityForResult(i, 1121);
    }

    private void goToMain() {
        Intent intent = new Intent(getActivity(), NewMainActivity.class);
        startActivity(intent);
        // The login activity is finished, so Back from the main screen does not return here.
        getActivity().finish();
    }

    /**
     * 注册登录
     * */
    @Override
    public void onBindSuccess(RegistrationInfo registrationOrLoginInfo) {
        // One-click (3) and phone (4) merge only token, code and mobile into the existing
        // registrationInfo, so fields from an earlier step (such as nickname or avatar) survive;
        // other channels submit what the helper returned.
        if (3 == loginType || 4 == loginType) {
            if(registrationInfo == null){
                registrationInfo = new RegistrationInfo();
            }
            registrationInfo.umengToken = registrationOrLoginInfo.umengToken;
            registrationInfo.code = registrationOrLoginInfo.code;
            registrationInfo.mobile = registrationOrLoginInfo.mobile;
            submitLogin(registrationInfo);
        } else {
            submitLogin(registrationOrLoginInfo);
        }
    }

    private void submitLogin(RegistrationInfo registrationInfo) {
        // The field is overwritten even by null, and a null argument then returns without sending
        // anything.
        this.registrationInfo = registrationInfo;
        if (registrationInfo == null) {
            return;
        }

        Request request = new QuizUpRequest(getContext(), ApiEndpoints.ApiPaths.LOGIN);
        request.addString("qqOpenId", registrationInfo.qqOpenId);
        request.addString("sinaOpenId", registrationInfo.sinaOpenId);
        request.addString("umengToken", registrationInfo.umengToken);
        request.addString("mobile", registrationInfo.mobile);
        request.addString("code", registrationInfo.code);
        request.addString("nickName", registrationInfo.nickName);
        request.addInt("male", registrationInfo.male);
        // WeChat values come from fields, not from the argument, so they go with every channel's
        // request while set.
        request.addString("wxCode", wxCode);
        request.addString("wxUnionid", wxUnionId);
        sendRequest(request, LoginResult.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissPopup();
    }

    @Override
    public String getTitle(Context context) {
        return "";
    }

    @Override
    public void onResponseFailure(Response<LoginResult> response) {
        // Failures that arrive while the fragment is not visible are dropped, with no toast.
        if (!isVisible()) {
            return;
        }
        // 错误码 4：记录微信 unionid，并切换为一键登录类型
        if (4 == response.code) {
            try {
                // If "data" or "weixinUser" is absent, optJSONObject returns null, the next call
                // throws inside the try, and wxUnionId keeps its old value.
                String unionid = new JSONObject(response.rawJson).optJSONObject("data").optJSONObject("weixinUser").optString("unionid");
                wxUnionId = unionid;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Switching to 3 makes the presenter's bind result take the one-click paths in
            // onBindSuccess and onBindFailure.
            loginType = 3;
            loginPresenter.oneClickBind();

        } else {
            ToastUtils.showToast(getContext(), response.message);
        }
    }

    @Override
    public void onResponseSucceed(Response<LoginResult> response) {
        LOG.debug("LoginResult: " + response.dataString);
        // Without a parsed user nothing happens: no navigation and no message.
        if (response.parsedData != null && response.parsedData.user != null) {
            AppPrefs.putString(getContext(), "access_token", response.parsedData.accessToken);
            // The token is saved to prefs and copied into the user before setUser, so onResume
            // later finds both and goes straight to the main screen.
            response.parsedData.user.accessToken = response.parsedData.accessToken;
            handleLoginResult(response.parsedData);
            // A positive newUserFlag opens RegisterActivity in basic-info mode, prefilled with the
            // profile gathered during login.
            if (response.parsedData.newUserFlag > 0) {
                Intent intent = new Intent(getContext(), RegisterActivity.class);
                intent.putExtra("user_basic_info", true);
                if (registrationInfo != null) {
                    intent.putExtra("user_basic_info_avatar", registrationInfo.avatarUrl);
                    intent.putExtra("user_basic_info_nickname", registrationInfo.nickName);
                    intent.putExtra("user_basic_info_gender", registrationInfo.male);
                }
                startActivity(intent);
                getActivity().finish();

            } else {
                goToMain();
            }
        }
    }


    /**
     * Handles a failed Weibo or one-click login.
      */
    @Override
    public void onBindFailure(BindFailure res) {
        // Only Weibo (1) and one-click (3) failures are handled; other channels' failures are
        // ignored here.
        switch (loginType) {
            case 1:
                ToastUtils.showResToast(getActivity(), R.string.login_by_weibo_failed);
                UmengHelper.onFragmentEventWithParams(this, "LOGIN_WAY", "login_way", "\u5fae\u535a", "EVENT_ARGUMENTS", "\u767b\u5f55\u5931\u8d25");
                break;
            case 3:
                // With no failure details the user goes to phone login; "700001" also sets
                // loginType to 4, so the returned phone code is merged in onBindSuccess; "700000"
                // ends quietly.
                if(res == null) {
                    openPhoneLogin();
                }else if (res.code.equals("700001")){
                    loginType = 4;
                    openPhoneLogin();
                }else if (res.code.equals("700000")) {
                    return;
                }
                break;
        }
    }

    public void onQqLoginClick(View view) {
        UmengHelper.onFragmentEvent(this, "EVENT_LOGIN_QQ");
        UmengHelper.onFragmentEventWithParams(this, "LOGIN_WAY", "login_way", "QQ");
        // Shared auth info is reset before a new third-party attempt.
        LoginState.authInfo = "";
        if (qqLoginHelper == null) {
            qqLoginHelper = new QqLoginHelper(getActivity());
        }
        // The callback is set on each click because the helper instance is reused.
        qqLoginHelper.setCallback(this);
        qqLoginHelper.login();
    }

    public void onWeChatLoginClick() {
        UmengHelper.onFragmentEventWithParams(this, "LOGIN_WAY", "login_way", "\u5fae\u4fe1");
        // Cleared so values from an earlier attempt are not sent with the new login, and so a
        // WeChat binding started in the account settings no longer routes the answer to binding.
        wxCode = null;
        wxUnionId = null;
        WeChatConstants.isBinding = false;

        // Without the WeChat app no request is sent; the user only sees a toast.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(getActivity(), "你未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // State is set to the host activity's class name, which WeChat returns with the
        // authorization response.
        req.state = getHostActivity().getClass().getName();
        wxApi.sendReq(req);
    }

    public void onWeiboLoginClick() {
        UmengHelper.onFragmentEventWithParams(this, "LOGIN_WAY", "login_way", "\u5fae\u535a");
        LoginState.authInfo = "";
        if (weiboLoginHelper == null) {
            weiboLoginHelper = new WeiboLoginHelper(getActivity().getApplicationContext());
        }
        weiboLoginHelper.login(getActivity(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK means the phone screen supplied mobile and code; result 1127 means the user
        // asked for password login instead.
        if (1121 == requestCode
                && Activity.RESULT_OK == resultCode) {
            if(registrationInfo==null){
                registrationInfo = new RegistrationInfo();
            }
            registrationInfo.mobile = data.getStringExtra("mobile");
            registrationInfo.code = data.getStringExtra("code");// 获取RegisterActivity 传过来的验证码
            LOG.debug("mRegistrationInfo:" + registrationInfo.toString());
            submitLogin(registrationInfo);
        } else if (1121 == requestCode && 1127 == resultCode) {
            openPasswordLogin();
            dismissPopup();
        }
        // 腾讯
        if (qqLoginHelper != null) {
            qqLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
        // 微博
        if(weiboLoginHelper!=null){
            weiboLoginHelper.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Legal and police links open without the checkbox; login buttons need it. The popup is
     * dismissed and loginType is saved on every click, even an unticked one, which saves the
     * previous value again.
     */
    @OnClick({R.id.layout_legal_link, R.id.layout_police_link})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_legal_link || view.getId() == R.id.layout_police_link) {
            String url = view.getId() == R.id.layout_police_link ? "https://portal.example/doc/police.html"
                    : "https://portal.example/doc/legal.html";
            LinkInfo linkInfo = new LinkInfo();
            linkInfo.url = url;
            linkInfo.title = "";
            LinkClickListener linkClickListener = new LinkClickListener(getContext(), null, linkInfo, true, true);
            linkClickListener.onClick(view);
        } else if (mProtocolCheck.isChecked()) {
            if (view.equals(mLoginMobileButton)) {
                loginType = 4;
                openPasswordLogin();
            } else if (view.equals(mLoginQQBtn)) {
                loginType = 0;
                onQqLoginClick(view);
            } else if (view.equals(mLoginWeiBoBtn)) {
                loginType = 1;
                onWeiboLoginClick();
            } else if (view.equals(mLoginWechat)) {
                loginType = 2;
                onWeChatLoginClick();
            } else if (view.equals(mLoginOneClick)) {
                loginType = 3;
                UmengHelper.onFragmentEventWithParams(this, "LOGIN_WAY", "login_way", "一键登录");
                loginPresenter.oneClickLogin();
            }
        } else {
            ToastUtils.showShortToast(requireActivity(), getString(R.string.login_protocol_tip));
        }
        dismissPopup();
        AppPrefs.putInt(getContext(), "login_type", loginType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root is attached by the fragment machinery.
        View root = inflater.inflate(R.layout.start_page_manual, null);
        unbinder = ButterKnife.bind(this, root);
        // This registration is removed in onDestroyView; the two must stay paired, or events reach
        // a fragment whose views are unbound.
        QuizUpApplication.getEventBus().register(this);
        loginPresenter = new LoginPresenter(this);
        loginPresenter.setListener(this);

        mLoginMobileButton.setOnClickListener(this);
        mLoginWechat.setOnClickListener(this);
        mLoginQQBtn.setOnClickListener(this);
        mLoginWeiBoBtn.setOnClickListener(this);
        mLoginOneClick.setOnClickListener(this);
        mProtocolCheck.setVisibility(View.VISIBLE);
        getSherlockActivity().getSupportActionBar().hide();
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        // The channel used last time is restored; -1 means none, and no tip popup is shown.
        loginType = AppPrefs.getInt(getContext(), "login_type", -1);
        AppLogger.info("drfun_", "this is login type " + loginType);
        if (loginType != -1) {
            showPopup();
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPopup();
        if (popupWindow != null) {
            popupWindow = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, so anything using them after this, such as a pending
        // handler message, finds null anchors.
        unbinder.unbind();
        QuizUpApplication.getEventBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored user plus a non-empty token skips login entirely, for example after the
        // successful login above.
        UserInfo userInfo = AppPrefs.getMyUser(getActivity());
        String t =  AppPrefs.getString(getActivity(),"access_token");
        if(userInfo!=null && !TextUtils.isEmpty(t)){
            goToMain();
        }
    }

    @Subscribe
    public void onWXLoginSucceed(AuthBindEvent e) {
        wxCode = WeChatConstants.authCode;
        RegistrationInfo registrationInfo = new RegistrationInfo();
        onBindSuccess(registrationInfo);
    }

    /**
     * Main-looper handler: message 1 places the tip popup next to the last-used button, and
     * message 2 hides it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (anchorView == null) {
                        switch (loginType) {
                            case 0:
                                anchorView = mLoginQQBtn;
                                if (anchorView != null) {
                                    // Example: a 120 px wide QQ button gives x offset 60; WeChat,
                                    // one-click and mobile use the full width instead.
                                    popupOffsetX = anchorView.getWidth() / 2;
                                }
                                break;
                            case 1:
                                anchorView = mLoginWeiBoBtn;
                                if (anchorView != null) {
                                    popupOffsetX = anchorView.getWidth() / 2;
                                }
                                break;
                            case 2:
                                anchorView = mLoginWechat;
                                if (anchorView != null) {
                                    popupOffsetX = anchorView.getWidth();
                                }
                                break;
                            case 3:
                                anchorView = mLoginOneClick;
                                if (anchorView != null) {
                                    popupOffsetX = anchorView.getWidth();
                                }
                                break;
                            case 4:
                                anchorView = mLoginMobileButton;
                                if (anchorView != null) {
                                    popupOffsetX = anchorView.getWidth();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    if (anchorView != null) {
                        // Raises the popup above the anchor by its height plus 25 dp; with a 48 px
                        // button and 25 dp = 75 px, y is -123.
                        popupOffsetY = -(anchorView.getHeight() + DeviceHelper.dpToPx(QuizUpApplication.getInstance(), 25f));
                    }
                    // A zero offset, as with a button not yet laid out (width 0), or no anchor at
                    // all, skips showing.
                    if (popupOffsetX != 0 && popupOffsetY != 0) {
                        popupWindow.showAsDropDown(anchorView, popupOffsetX, popupOffsetY);
                    }
                    break;
                case 2:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Creates the popup now, shows it after 1 s and hides it after 4 s; dismissPopup cancels both
     * delayed steps.
     */
    private void showPopup(){
        popupWindow = PopupHelper.showPopup(requireActivity(), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                R.layout.login_way_tips, null, this::onPopupCancelClick);
        handler.sendEmptyMessageDelayed(1, 1000);
        handler.sendEmptyMessageDelayed(2, 4000);
    }
}
