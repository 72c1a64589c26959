/*
 * Static, process-wide fields through which the WeChat callbacks pass sign-in and share results to
 * the rest of the app. String fields start empty, numbers at zero and isBinding false.
 */
package com.brireno.drfun.analytics;

/**
 * WeChat sign-in and share state, set by the WeChat callbacks.
 */
public class WeChatConstants {

    /**
     * Share type of the share in progress, reported back when WeChat confirms it.
     */
    public static int shareType;

    /**
     * Auth code of the last WeChat authorisation.
     */
    public static String authCode;

    public static String accessToken = "";

    public static String refreshToken = "";

    public static long expiresIn;

    public static String openId = "";

    public static String unionId = "";

    public static String nickName = "";

    public static String headImgUrl = "";

    /**
     * True while the WeChat authorisation is for binding an account rather than signing in.
     */
    public static boolean isBinding;
}
