package com.brireno.drfun.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Weibo sign-in and share. No Weibo client is available to the app here: sign-in reports a
 * failure without a reason and a share reports an error, so the screens go on as when the user
 * has no Weibo app. Tokens that do arrive are kept in the "weibo" preferences.
 */
public class WeiboLoginHelper {

    private static final String PREFS_NAME = "weibo";

    /**
     * Result of a share.
     */
    public interface LoginCallback {

        void onSuccess(String token);

        void onError(int errorCode, String description);

        void onCancel();
    }

    private final Context context;

    private LoginCallback callback;

    public WeiboLoginHelper(Context context) {
        this.context = context;
    }

    public static void saveAccessToken(Context context, Oauth2AccessToken token) {
        saveSession(context, token);
    }

    public static void saveSession(Context context, Oauth2AccessToken token) {
        if (token == null) {
            return;
        }
        SharedPrefsUtil.getEditor(context, PREFS_NAME)
                .putString("uid", token.getUid())
                .putString("access_token", token.getAccessToken())
                .putString("refresh_token", token.getRefreshToken())
                .putLong("expires_time", token.getExpiresTime())
                .commit();
    }

    public static void clearSession(Context context) {
        SharedPrefsUtil.getEditor(context, PREFS_NAME).clear().commit();
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public void login(Activity activity, BindListener listener) {
        if (listener != null) {
            listener.onBindFailure(null);
        }
    }

    /**
     * Returns the text shared (title and link); the callback gets an error as no client takes it.
     */
    public String share(Activity activity, String title, String webpageUrl, Bitmap thumbBitmap, String thumbImageUrl) {
        if (callback != null) {
            callback.onError(-1, "weibo not installed");
        }
        return title + " " + webpageUrl;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void handleIntent(Intent intent, Bundle savedInstanceState) {
    }

    public void handleNewIntent(Intent intent, Object shareCallback) {
    }

    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void release() {
        callback = null;
    }
}
