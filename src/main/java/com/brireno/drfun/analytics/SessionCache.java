/*
 * Holds the bound QQ open id in one static field, which is empty until set.
 */
package com.brireno.drfun.analytics;

/**
 * QQ session of the bound account.
 */
public class SessionCache {

    public static String qqOpenId = "";
}
