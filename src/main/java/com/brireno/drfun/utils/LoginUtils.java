/*
 * Login helpers: a user counts as logged in when AppPrefs holds one, and both startLogin and
 * showLogin open StartActivity from the given activity.
 */
package com.brireno.drfun.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brireno.drfun.StartActivity;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.ui.ToastUtils;

public class LoginUtils {

    public static boolean isLoggedIn(Context context) {
        return AppPrefs.getMyUser(context) != null;
    }

    /**
     * Opens the login screen.
     */
    public static void startLogin(Activity activity) {
        activity.startActivity(new Intent(activity, StartActivity.class));
    }

    public static void showLogin(Activity activity) {
        // Does the same as startLogin.
        startLogin(activity);
    }

    public static void showTip(Activity activity, String tip) {
        ToastUtils.showToast(activity, tip);
    }
}
