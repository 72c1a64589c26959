/*
 * Process-wide static fields holding third-party sign-in data, shared by every screen until the
 * process ends.
 */
package com.brireno.drfun.analytics;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * State of the third-party sign-in in progress.
 */
public class LoginState {

    public static String authInfo = "";

    public static String authResult = "";

    /**
     * Token of the last Weibo sign-in.
     */
    public static Oauth2AccessToken weiboAccessToken;

    /**
     * Token of the last Weibo binding.
     */
    public static Oauth2AccessToken weiboToken;
}
