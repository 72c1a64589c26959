/*
 * Debounces clicks with one timestamp shared by every caller in the process, so a fast click on
 * one button also counts against another.
 */
package com.brireno.util;

/**
 * 防止快速重复点击
 */
public class ClickGuard {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * Returns true when this call follows the previous one within 500 ms.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_INTERVAL;
        // The time is updated even for rejected clicks, so tapping steadily every 400 ms stays
        // blocked.
        lastClickTime = now;
        return fast;
    }
}
