/*
 * Wraps one Weibo SDK handle for sign-in and sharing. login sends the SDK's authorisation answer
 * to a BindListener and records the token in LoginState. share sends a text and optional image,
 * and its answer arrives later through onActivityResult or the intent handlers, which pass it via
 * shareListener to the LoginCallback. The static saveSession and clearSession manage the "weibo"
 * preferences separately. login only records the token in LoginState, so storing it is left to
 * those calls.
 */
package com.brireno.drfun.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.brireno.drfun.data.RegistrationInfo;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

/**
 * Weibo sign-in and share through the Weibo SDK, which registers the app when the helper is made.
 * The SDK's answers go on to the BindListener (sign-in: the token's uid as sinaOpenId) and to the
 * LoginCallback (share). Tokens that do arrive are kept in the "weibo" preferences.
 */
public class WeiboLoginHelper {

    private static final String PREFS_NAME = "weibo";

    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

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

    /**
     * Created and registered once per helper, and every sign-in and share call goes through it.
     */
    private final IWBAPI api;

    /**
     * Set by login and read by onActivityResult, so login must run first for a sign-in result to
     * reach its activity.
     */
    private Activity activity;

    /**
     * Hands a share's answer on to the callback; a share carries no token.
     */
    private final WbShareCallback shareListener = new WbShareCallback() {
        @Override
        public void onComplete() {
            if (callback != null) {
                callback.onSuccess(null);
            }
        }

        @Override
        public void onError(UiError error) {
            if (callback != null) {
                callback.onError(error.errorCode, error.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            // Routed through the outer onCancel so that both cancel paths share its null check.
            WeiboLoginHelper.this.onCancel();
        }
    };

    public WeiboLoginHelper(Context context) {
        this.context = context;
        api = WBAPIFactory.createWBAPI(context);
        // Registration happens in the constructor, so every new helper registers again with the
        // key, the redirect URL and the scope "all".
        api.registerApp(context, new AuthInfo(context, APP_KEY, REDIRECT_URL, "all"));
    }

    public static void saveAccessToken(Context context, Oauth2AccessToken token) {
        saveSession(context, token);
    }

    public static void saveSession(Context context, Oauth2AccessToken token) {
        // A null token writes nothing, leaving any earlier session in place.
        if (token == null) {
            return;
        }
        // The uid, both tokens and the expiry time go in one commit, so they are replaced
        // together.
        SharedPrefsUtil.getEditor(context, PREFS_NAME)
                .putString("uid", token.getUid())
                .putString("access_token", token.getAccessToken())
                .putString("refresh_token", token.getRefreshToken())
                .putLong("expires_time", token.getExpiresTime())
                .commit();
    }

    public static void clearSession(Context context) {
        // clear removes every key in the "weibo" preferences, not only the four that saveSession
        // writes.
        SharedPrefsUtil.getEditor(context, PREFS_NAME).clear().commit();
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    /**
     * A token is kept as the last sign-in's and binding's and goes on as the uid; an error or a
     * cancel goes on as a failure (with the SDK's code and message for an error).
     */
    public void login(Activity activity, BindListener listener) {
        this.activity = activity;
        api.authorize(activity, new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken token) {
                // Both fields get the same token here.
                LoginState.weiboAccessToken = token;
                LoginState.weiboToken = token;
                RegistrationInfo info = new RegistrationInfo();
                info.sinaOpenId = token.getUid();
                // listener is called without a null check, so it must not be null.
                listener.onBindSuccess(info);
            }

            @Override
            public void onError(UiError error) {
                listener.onBindFailure(new BindFailure(String.valueOf(error.errorCode), error.errorMessage));
            }

            @Override
            public void onCancel() {
                // A cancel is reported like a failure with no reason.
                listener.onBindFailure(null);
            }
        });
    }

    /**
     * Shares the title and link (and the thumbnail when given) and returns the text shared; the
     * SDK's answer comes back through onActivityResult or the intents.
     */
    public String share(Activity activity, String title, String webpageUrl, Bitmap thumbBitmap, String thumbImageUrl) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = new TextObject();
        // Example: title "Quiz" and link "L" give "Quiz L". A null title gives "null L".
        message.textObject.text = title + " " + webpageUrl;
        // Without a bitmap, only the text is shared.
        if (thumbBitmap != null) {
            message.imageObject = new ImageObject();
            message.imageObject.setImageData(thumbBitmap);
        }
        api.shareMessage(activity, message, false);
        // Returned right away, before the SDK reports whether the share went through.
        return message.textObject.text;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The same result is handed to both the sign-in and the share handler, because this method
        // cannot tell which one it belongs to.
        api.authorizeCallback(activity, requestCode, resultCode, data);
        api.doResultIntent(data, shareListener);
    }

    public void handleIntent(Intent intent, Bundle savedInstanceState) {
        // Share results delivered by intent go to shareListener and from there to callback.
        api.doResultIntent(intent, shareListener);
    }

    public void handleNewIntent(Intent intent, Object shareCallback) {
        // The cast throws ClassCastException unless shareCallback is a WbShareCallback. Results
        // handled here go to that object and bypass callback.
        api.doResultIntent(intent, (WbShareCallback) shareCallback);
    }

    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    public void release() {
        // Later share answers are dropped because every use of callback checks for null. Listeners
        // already passed to login are not affected.
        callback = null;
    }
}
