// Stand-in written for this project for the QQ Connect SDK (not served here): the QQ app is never
// installed here, so every action reports that through its listener; nothing succeeds.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * No session can start without the QQ app: login and shareToQQ answer onError on the main
 * thread, requestAsync answers onUnknowException (there is no access token to send), and no QQ
 * result ever comes back to onActivityResultData.
 */
public class Tencent {
    static final int ERROR_QQ_NOT_INSTALLED = -1;
    static final String NOT_INSTALLED = "QQ app is not installed";

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * Fixed at false, while the real SDK answers true when a stored access token is still valid.
     */
    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        reportNotInstalled(listener, "login");
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener, "shareToQQ");
    }

    public void requestAsync(String graphPath, Bundle params, String httpMethod, final IRequestListener listener) {
        if (listener != null) {
            final Exception e = new Exception(NOT_INSTALLED + ", no session for " + graphPath);
            new Handler(Looper.getMainLooper()).post(() -> listener.onUnknowException(e));
        }
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void reportNotInstalled(final IUiListener listener, final String action) {
        if (listener != null) {
            final UiError error = new UiError(ERROR_QQ_NOT_INSTALLED, NOT_INSTALLED, action + ": " + NOT_INSTALLED);
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
        }
    }
}
