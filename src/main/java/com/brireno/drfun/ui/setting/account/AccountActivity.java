/*
 * Account binding screen for phone, password, WeChat, Weibo and QQ. onResume fetches the account
 * info, and refreshAccountView redraws every row from its account list. Tapping a bound
 * third-party row asks for confirmation and then calls unbindAccount. Tapping an unbound one
 * records the provider in bindType and starts that provider's login. Success then arrives through
 * BindListener.onBindSuccess, or for WeChat through the AuthLoginEvent bus event, and both lead to
 * bindAccount, which posts to the server and fetches the account info again. The phone and
 * password rows instead open VerifyAndResetActivity with a page type chosen from the current
 * state.
 */
package com.brireno.drfun.ui.setting.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.BindFailure;
import com.brireno.drfun.analytics.BindListener;
import com.brireno.drfun.analytics.LoginState;
import com.brireno.drfun.analytics.QqLoginHelper;
import com.brireno.drfun.analytics.SessionCache;
import com.brireno.drfun.analytics.WeChatConstants;
import com.brireno.drfun.analytics.WeiboLoginHelper;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.AccountInfo;
import com.brireno.drfun.data.RegistrationInfo;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.event.AuthLoginEvent;
import com.brireno.drfun.ui.custom.SettingEntryActionView;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;
import com.brireno.drfun.R;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Registered on the application event bus from onCreate to onDestroy, so AuthLoginEvent posts
 * reach onWXLoginSucceedBindEvent only while the activity exists.
 */
public class AccountActivity extends QuizUpBaseActivity<AccountInfo> implements View.OnClickListener, BindListener {

    /**
     * These rows are injected by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.setting_account_info_phone)
    SettingEntryActionView mSettingAccountPhone;
    @BindView(R.id.setting_account_info_pwd)
    SettingEntryActionView mSettingAccountPwd;
    @BindView(R.id.setting_account_info_qq)
    SettingEntryActionView mSettingAccountQQ;
    @BindView(R.id.setting_account_info_wechat)
    SettingEntryActionView mSettingAccountWechat;
    @BindView(R.id.setting_account_info_weibo)
    SettingEntryActionView mSettingAccountWeibo;

    /**
     * onClick sets 1 for Weibo, 2 for WeChat and 0 for QQ. bindAccount tests only 1 and 2, so 0
     * and the starting value 3 both take its last branch.
     */
    private int bindType = 3;
    /**
     * Null until the first account reply arrives. The password click reads its password flag.
     */
    private AccountInfo accountInfo;
    /**
     * Created lazily on the first Weibo or QQ bind click and then reused. onActivityResult
     * forwards only to the helpers that exist.
     */
    private WeiboLoginHelper weiboHelper;
    private QqLoginHelper qqHelper;
    private IWXAPI wxApi; // for bind wx account
    /**
     * One field shared by the three unbind confirmations. The request callbacks dismiss it when it
     * is showing, so the dialog stays open until the server answers.
     */
    private FollowerTopicDialog confirmDialog;

    /**
     * Builds the request from bindType. Weibo sends its open id, avatar and nickname with
     * accountType 2. WeChat sends only the stored WeChatConstants.authCode and never reads info.
     * The last branch sends the QQ open id and nickname with accountType 3.
     */
    private void bindAccount(RegistrationInfo info) {
        Request request;
        if (bindType == 1) {
            request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.BIND_SINA);
            request.addString("account", info.sinaOpenId);
            request.addInt("accountType", 2);
            request.addString("headImgUrl", info.weiboAvatarUrl);
            request.addString("nickName", info.nickName);

        } else if (bindType == 2){
            request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.BIND_WECHAT);
            request.addString("wxCode", WeChatConstants.authCode);
        }else {
            request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.BIND_SINA);
            request.addString("account", info.qqOpenId);
            request.addInt("accountType", 3);
            request.addString("nickName", info.nickName);
        }
        // afterResponseEnd closes the confirmation dialog, if it is showing, once the response has
        // ended.
        sendRequest(request, Void.class, new BaseRequestCallback<Void>(this) {

            @Override
            public void afterResponseEnd() {
                super.afterResponseEnd();
                if(confirmDialog != null && confirmDialog.isShowing()){
                    confirmDialog.dismiss();
                }
            }

            @Override
            public void onResponseSucceed(Response<Void> response) {
                // Runs on every successful bind, whichever provider was bound, and stores
                // LoginState.weiboToken as the Weibo session.
                WeiboLoginHelper.saveSession(AccountActivity.this, LoginState.weiboToken);
                AppLogger.warning("drfun_setting", "bindSinaUser succeed: " + response.message);

                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
                // reload the account info after binding
                AuthorizedRequest request = new AuthorizedRequest(AccountActivity.this.activityContext, ApiEndpoints.ApiPaths.ACCOUNT_INFO);
                AccountActivity.this.fetchData(request, AccountInfo.class);

            }


        });
    }

    /**
     * accountType is 1 for WeChat, 2 for Weibo and 3 for QQ. The reply carries the updated
     * AccountInfo, so the rows are redrawn from it with no extra fetch.
     */
    private void unbindAccount(int accountType) {
        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.UNBIND_ACCOUNT);
        request.addInt("accountType",accountType);
        sendRequest(request, AccountInfo.class, new BaseRequestCallback<AccountInfo>(this) {

            @Override
            public void afterResponseEnd() {
                super.afterResponseEnd();
                if(confirmDialog != null && confirmDialog.isShowing()){
                    confirmDialog.dismiss();
                }
            }

            @Override
            public void onResponseSucceed(Response<AccountInfo> response) {
                accountInfo = response.parsedData;
                // After a successful unbind, the locally held credentials are dropped for that
                // provider only: the Weibo session and token, every WeChat field, or the QQ open
                // id.
                if(accountType == 2){
                    WeiboLoginHelper.clearSession(AccountActivity.this);
                    LoginState.weiboToken = null;
                }
                if(accountType == 1){
                    WeChatConstants.unionId = "";
                    WeChatConstants.headImgUrl = "";
                    WeChatConstants.accessToken = "";
                    WeChatConstants.openId = "";
                    WeChatConstants.refreshToken = "";
                    WeChatConstants.expiresIn = 0L;
                    WeChatConstants.nickName = "";
                }
                if(accountType == 3){
                    SessionCache.qqOpenId = "";
                }
                refreshAccountView(accountInfo);
            }


        });
    }
    /**
     * First resets all four rows to the unbound label and unselected icon, then marks each
     * provider present in the account list. For example, a list with one entry of type 2 and
     * nickname "a" shows "a" on a selected Weibo row, with the other three unbound. Unknown types
     * are ignored. If a type appears twice, the later entry's nickname wins.
     */
    private void refreshAccountView(AccountInfo response) {
        accountInfo = response;
        //电话的设置(accountType:0)
        mSettingAccountPhone.setHint(getString(R.string.setting_label_boundless));
        mSettingAccountPhone.setIconSelected(false);
        //微信的设置(accountType:1)
        mSettingAccountWechat.setHint(getString(R.string.setting_label_boundless));
        mSettingAccountWechat.setIconSelected(false);
        //微博的设置(accountType:2)
        mSettingAccountWeibo.setHint(getString(R.string.setting_label_boundless));
        mSettingAccountWeibo.setIconSelected(false);
        //QQ的设置(accountType:3)
        mSettingAccountQQ.setHint(getString(R.string.setting_label_boundless));
        mSettingAccountQQ.setIconSelected(false);

        for(AccountInfo.AccountArrayBean ac : response.getAccountArray()){
            switch (ac.getAccountType()){
                case 1:
                    mSettingAccountWechat.setHint(ac.getNickName());
                    mSettingAccountWechat.setIconSelected(true);
                    break;
                case 3:
                    mSettingAccountQQ.setHint(ac.getNickName());
                    mSettingAccountQQ.setIconSelected(true);
                    break;
                case 2:
                    mSettingAccountWeibo.setHint(ac.getNickName());
                    mSettingAccountWeibo.setIconSelected(true);
                    break;
                case 0:
                    mSettingAccountPhone.setHint(ac.getNickName());
                    mSettingAccountPhone.setIconSelected(true);
                    break;
                default:
            }
        }

        // Listeners are attached again on every refresh. Before the first refresh these rows have
        // none.
        mSettingAccountPhone.setOnClickListener(this);
        mSettingAccountWechat.setOnClickListener(this);
        mSettingAccountWeibo.setOnClickListener(this);
        mSettingAccountQQ.setOnClickListener(this);

        // Flag 0 means no password is set yet. Any other value shows the modify label.
        if (response.getPasswordFlag() == 0) {
            mSettingAccountPwd.setTitle(getString(R.string.setting_label_set_password));
        } else {
            mSettingAccountPwd.setTitle(getString(R.string.setting_label_modify_password));
        }
        mSettingAccountPwd.setOnClickListener(this);
    }
    /**
     * Receives the replies from fetchData, such as the reload after a successful bind.
     */
    @Override
    public void onResponseSucceed(Response<AccountInfo> response) {
        accountInfo = response.parsedData;
        refreshAccountView(response.parsedData);
    }

    @Override
    public void onBindFailure(BindFailure failure) {
        if (bindType == 1) {
            ToastUtils.showResToast(activityContext, R.string.unreachable);
        }
    }

    @Override
    public void onBindSuccess(RegistrationInfo info) {
        bindAccount(info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (weiboHelper != null) {
            weiboHelper.onActivityResult(requestCode, resultCode, data);
        }
        if(qqHelper != null){
            qqHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The row's id chooses the branch. Ids not listed fall through with no effect.
        switch (v.getId()) {
            case R.id.setting_account_info_phone:
                FollowerTopicDialog dialog = new FollowerTopicDialog(this);
                dialog.setContentText(getString(R.string.setting_change_mobile));
                dialog.setLeftText(getString(R.string.cancel));
                dialog.setRightText(getString(R.string.setting_correlation_reset_verify));
                dialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
                    @Override
                    public void onLeftBtnClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick() {
                        dialog.dismiss();
                        Intent verifyIntent = new Intent(AccountActivity.this, VerifyAndResetActivity.class);
                        Bundle bundle = new Bundle();
                        // The phone row's hint is passed as the mobile number. When the phone is
                        // unbound, that hint is the unbound label text. Page type 0 is used when
                        // the phone row is selected, 1 when it is not.
                        bundle.putString("account_change_pwd_mobile", mSettingAccountPhone.getHint());
                        if(mSettingAccountPhone.isSelected()){
                            bundle.putInt("verify_page_type", 0);
                        }else{
                            bundle.putInt("verify_page_type", 1);
                        }
                        verifyIntent.putExtras(bundle);
                        startActivityForResult(verifyIntent, 1124);
                    }
                });

                dialog.show();
                break;
            case R.id.setting_account_info_pwd:
                // Reads the flag from the last account reply. With flag 1 the user confirms first
                // and gets page type 2. Any other flag opens page type 3 directly, with no dialog.
                if(accountInfo.getPasswordFlag() == 1) {
                    FollowerTopicDialog dialog1 = new FollowerTopicDialog(this);
                    dialog1.setContentText(getString(R.string.setting_change_password));
                    dialog1.setLeftText(getString(R.string.cancel));
                    dialog1.setRightText(getString(R.string.setting_correlation_reset_verify2));
                    dialog1.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
                        @Override
                        public void onLeftBtnClick() {
                            dialog1.dismiss();
                        }

                        @Override
                        public void onRightBtnClick() {
                            dialog1.dismiss();
                            Intent verifyIntent = new Intent(AccountActivity.this, VerifyAndResetActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("account_change_pwd_mobile", mSettingAccountPhone.getHint());
                            bundle.putInt("verify_page_type", 2);
                            verifyIntent.putExtras(bundle);
                            startActivityForResult(verifyIntent, 1124);
                        }
                    });
                    dialog1.show();
                }else{
                    Intent verifyIntent = new Intent(AccountActivity.this, VerifyAndResetActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("account_change_pwd_mobile", mSettingAccountPhone.getHint());
                    bundle.putInt("verify_page_type", 3);
                    verifyIntent.putExtras(bundle);
                    startActivityForResult(verifyIntent, 1124);
                }

                break;
            case R.id.setting_account_info_weibo:
                // A selected row means the account is bound, so the tap becomes an unbind
                // confirmation. Returning here has the same effect as break, since nothing follows
                // the switch.
                if(mSettingAccountWeibo.isSelected()){
                    confirmDialog = new FollowerTopicDialog(activityContext);
                    confirmDialog.setContentText(getString(R.string.push_settings_dialog_confirm_cancel_binding_weibo));
                    confirmDialog.setLeftText(getString(R.string.cancel));
                    confirmDialog.setRightText(getString(R.string.push_settings_dialog_confirm_cancel_binding_ok));
                    confirmDialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
                        @Override
                        public void onLeftBtnClick() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onRightBtnClick() {
                            unbindAccount(2);
                        }
                    });
                    confirmDialog.show();
                    return ;
                }
                bindType = 1;
                // The shared auth result is cleared before the Weibo login starts. This activity
                // is passed as both the host and the BindListener.
                LoginState.authResult = "";
                if (weiboHelper == null) {
                    weiboHelper = new WeiboLoginHelper(getApplicationContext());
                }
                weiboHelper.login(this, this);
                break;

            case R.id.setting_account_info_wechat:
                if(mSettingAccountWechat.isSelected()){
                    confirmDialog = new FollowerTopicDialog(activityContext);
                    confirmDialog.setContentText(getString(R.string.push_settings_dialog_confirm_cancel_binding_wechat));
                    confirmDialog.setLeftText(getString(R.string.cancel));
                    confirmDialog.setRightText(getString(R.string.push_settings_dialog_confirm_cancel_binding_ok));
                    confirmDialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
                        @Override
                        public void onLeftBtnClick() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onRightBtnClick() {

                            unbindAccount(1);
                        }
                    });
                    confirmDialog.show();
                    return ;
                }
                // Stops before bindType or the binding flag change, so an earlier bind state is
                // kept when WeChat is not installed.
                if (!wxApi.isWXAppInstalled()) {
                    Toast.makeText(activityContext, "你未安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                bindType = 2;
                // The binding flag is set before the auth request goes out. The request's state is
                // the activity's class name, and it asks for the snsapi_userinfo scope.
                WeChatConstants.isBinding = true;
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = activityContext.getClass().getName();
                wxApi.sendReq(req);
                break;
            case R.id.setting_account_info_qq:
                if(mSettingAccountQQ.isSelected()){
                    confirmDialog = new FollowerTopicDialog(activityContext);
                    confirmDialog.setContentText(getString(R.string.push_settings_dialog_confirm_cancel_binding_qq));
                    confirmDialog.setLeftText(getString(R.string.cancel));
                    confirmDialog.setRightText(getString(R.string.push_settings_dialog_confirm_cancel_binding_ok));
                    confirmDialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
                        @Override
                        public void onLeftBtnClick() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onRightBtnClick() {
                            unbindAccount(3);
                        }
                    });
                    confirmDialog.show();
                    return ;
                }
                // QQ uses 0, which takes the last branch of bindAccount.
                bindType = 0;
                LoginState.authResult = "";
                if (this.qqHelper == null) {
                    this.qqHelper = new QqLoginHelper(activityContext);
                }
                // The callback is set on every click because the helper is reused between clicks.
                this.qqHelper.setCallback(this);
                this.qqHelper.login();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set, so the subscription exists for the activity's whole
        // life until onDestroy.
        QuizUpApplication.getEventBus().register(this);
        setContentView(R.layout.activity_setting_account_bind_account);
        ButterKnife.bind(this);

        setTitle(getString(R.string.setting_account));
        mSettingAccountPhone.setIcon(R.drawable.ic_setting_account_mobile)
                .setTitle(getString(R.string.setting_account_mobliephone))
                .setHint(getString(R.string.setting_label_boundless))
                .setShowIconAction(false);
        mSettingAccountWechat.setIcon(R.drawable.ic_setting_wechat)
                .setTitle(getString(R.string.setting_account_wechat))
                .setHint(getString(R.string.setting_label_boundless))
                .setShowIconAction(false);
        mSettingAccountWeibo.setIcon(R.drawable.ic_setting_weibo)
                .setTitle(getString(R.string.setting_account_weibo))
                .setHint(getString(R.string.setting_label_boundless))
                .setShowIconAction(false);
        mSettingAccountQQ.setIcon(R.drawable.ic_setting_qq)
                .setTitle(getString(R.string.setting_account_qq))
                .setHint(getString(R.string.setting_label_boundless))
                .setShowIconAction(false);

        mSettingAccountPwd.setTitle(getString(R.string.setting_label_set_password));
        // The WeChat API object is created here and used by the WeChat row's install check and
        // auth request.
        wxApi = WXAPIFactory.createWXAPI(activityContext, "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QuizUpApplication.getEventBus().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fetching user information, and refresh the view
        AuthorizedRequest request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.ACCOUNT_INFO);
        // Fetching again on each resume refreshes the rows after returning from
        // VerifyAndResetActivity or from a third-party login screen.
        sendRequest(request, AccountInfo.class, new BaseRequestCallback<AccountInfo>(this) {

            @Override
            public void onResponseSucceed(Response<AccountInfo> response) {
                accountInfo = response.parsedData;
                refreshAccountView(response.parsedData);
            }


        });
    }

    @Subscribe
    public void onWXLoginSucceedBindEvent(AuthLoginEvent event) {
        bindAccount(new RegistrationInfo());
    }
}
