/*
 * Static holders for the running app's version details. They stay empty or zero until something
 * assigns them.
 */
package com.brireno.util;

/**
 * Version of the installed app, filled in by the application at start.
 */
public class AppInfo {

    public static String versionName = "";

    /**
     * Same value as versionName.
     */
    public static String version = "";

    public static int versionCode;
}
