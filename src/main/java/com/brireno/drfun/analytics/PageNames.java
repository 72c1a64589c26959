/*
 * Turns a screen class into the name used for analytics.
 */
package com.brireno.drfun.analytics;

/**
 * Page names reported to analytics: the simple name of the screen's class.
 */
public class PageNames {

    public static String getPageName(Class<?> pageClass) {
        if (pageClass == null) {
            return "";
        }
        // Anonymous classes have an empty simple name, so they report "" just as null does.
        return pageClass.getSimpleName();
    }
}
