/*
 * Runs QQ sign-in and turns its result into a RegistrationInfo for a BindListener. login starts
 * the Tencent authorization flow unless a valid session already exists. The hosting activity must
 * pass its results through onActivityResult so that qqListener receives them. On success,
 * handleLoginResponse stores the open id and access token and requests the user's profile;
 * userInfoListener then fills in the avatar, gender and nickname and notifies the callback through
 * handler. registrationInfo is shared state that is replaced on each successful login.
 */
package com.brireno.drfun.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.brireno.drfun.R;
import com.brireno.drfun.data.QQUserInfo;
import com.brireno.drfun.data.RegistrationInfo;
import com.brireno.log.Logger;
import com.brireno.ui.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginHelper {
    private final Tencent tencent;
    private final Handler handler;
    private final Context context;
    private final Logger logger = Logger.getLogger(QqLoginHelper.class);

    /**
     * Null until setCallback is called; while it is null, handleLoginResponse skips the profile
     * request entirely.
     */
    private BindListener callback;
    private RegistrationInfo registrationInfo;

    private final BaseRequestListener userInfoListener = new BaseRequestListener() {
        @Override
        public void onComplete(JSONObject jsonObject) {
            logger.info("-------> qq login register  onComplete() "
                    + " json:" + jsonObject.toString());
            // Gson maps the reply's keys straight onto QQUserInfo fields, so figureurl_qq_2,
            // gender_type and nickname must match the JSON names.
            QQUserInfo info = new Gson().fromJson(jsonObject.toString(),
                    QQUserInfo.class);
            if (info != null) {
                registrationInfo.avatarUrl = info.figureurl_qq_2;

                if (info.gender_type != null)
                    registrationInfo.male = !info.gender_type.equals("1") ? 1 : 0;
                registrationInfo.nickName = info.nickname;

                // The listener is invoked on the looper that handler was created on, not on the
                // thread that delivered the profile reply.
                handler.post(() -> notifyListener());
            }
        }

        private void notifyListener() {
            if (callback != null) callback.onBindSuccess(registrationInfo);
        }
    };

    private final IUiListener qqListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtils.showResToast(context, R.string.qq_auth_cancel);
        }

        @Override
        public void onComplete(Object o) {
            // The login result arrives as an Object and is cast to JSONObject before openid and
            // access_token are read from it.
            handleLoginResponse((JSONObject) o);
        }

        @Override
        public void onError(UiError error) {
            ToastUtils.showResToast(context, R.string.qq_auth_fail);
            logger.error("QQ登录失败: " + error.errorMessage);
            // A null RegistrationInfo signals failure to the callback; the error detail and code
            // are also reported through UmengHelper.
            if (callback != null) callback.onBindFailure(null);
            String msg = "QQ登录失败: " + error.errorDetail + " errorCode: " + error.errorCode;
            UmengHelper.reportError(context, msg);
        }

        @Override
        public void onWarning(int i) {
            logger.warn("QQ warning: " + i);
        }

        void handleLoginResponse(JSONObject json) {
            // 返回内容含有access_token，不写入日志
            logger.debug("json: received");
            try {
                if (callback != null) {
                    registrationInfo = new RegistrationInfo();
                    // getString throws JSONException if either key is missing; the catch only
                    // prints it, no callback fires, and registrationInfo stays partly filled.
                    registrationInfo.qqOpenId = json.getString("openid");
                    registrationInfo.qqAccessToken = json.getString("access_token");
                    Bundle bundle = new Bundle();
                    bundle.putString("access_token", registrationInfo.qqAccessToken);
                    bundle.putString("oauth_consumer_key", "YOUR_QQ_APP_ID");
                    bundle.putString("openid", registrationInfo.qqOpenId);
                    // Sends the token, app id and open id as POST parameters; the reply goes to
                    // userInfoListener.
                    tencent.requestAsync("https://openmobile.qq.com/user/get_simple_userinfo", bundle, "POST", userInfoListener);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    public QqLoginHelper(Context context) {
        this.context = context;
        // new Handler() binds to the constructing thread's looper, so the helper must be built on
        // a thread that has one.
        handler = new Handler();
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }

    public void login() {
        if (!tencent.isSessionValid()) {
            // context must be an Activity, or this cast throws.
            tencent.login((Activity) context, "all", qqListener);
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the activity result to the Tencent SDK, which routes the login outcome to
        // qqListener; the SDK's return value is passed back unchanged.
        return Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    public void setCallback(BindListener callback) {
        this.callback = callback;
    }
}
