/*
 * Wraps the app's SharedPreferences. It offers typed getters and setters for a fixed set of keys
 * and raw string, boolean, int and long access for any other key, and it stores objects as JSON
 * through Gson. Every write ends with commit, so the value is on disk before the call returns.
 * setUser also copies the user id into a second preferences file. saveUserInt writes into a file
 * named after the signed-in user, so getMyUser must already return that user.
 */
package com.brireno.drfun.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brireno.drfun.analytics.SharedPrefsUtil;
import com.brireno.drfun.data.AppToolsInfo;
import com.brireno.drfun.data.CommonAppToolsInfo;
import com.brireno.drfun.data.GameRuleInfo;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.drfun.data.TopicCategory;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.utils.ClipboardUtils;

import java.util.List;

/**
 * Typed access to the app's preferences ("drfun2020"). Objects are kept as JSON. Values of one
 * user (unread counts) are kept in that user's own file, named by uidStr.
 */
public class AppPrefs {

    /**
     * Every typed getter and setter here reads and writes this one file; the per-user file used by
     * saveUserInt is a separate one.
     */
    private static final String PREFS_NAME = "drfun2020";

    private static final String KEY_USER = "user_info";
    private static final String KEY_GAME_RULES = "game_rules";
    private static final String KEY_USER_SETTING = "user_setting";
    private static final String KEY_COMMON_APP_TOOLS = "common_app_tools";
    private static final String KEY_APP_TOOLS = "app_tools";
    private static final String KEY_TOPIC_CATEGORIES = "topic_categories";

    /**
     * The mid of the magazine last opened from a profile; cleared when the magazine screen closes.
     */
    public static String cachedValue = "";

    /**
     * The SharedPreferences is looked up through SharedPrefsUtil on every call; this class caches
     * nothing.
     */
    private static SharedPreferences prefs(Context context) {
        return SharedPrefsUtil.getPreferences(context, PREFS_NAME);
    }

    /**
     * Returns null both when the key is absent and when it holds an empty string. Otherwise Gson
     * parses the stored JSON into clazz.
     */
    private static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = prefs(context).getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, clazz);
    }

    /**
     * Storing null removes the key, so the matching getter falls back to null or to its default
     * object. Because commit is synchronous, the very next read sees the new value.
     */
    private static void putObject(Context context, String key, Object value) {
        SharedPreferences.Editor editor = SharedPrefsUtil.getEditor(context, PREFS_NAME);
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, new Gson().toJson(value));
        }
        editor.commit();
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public static UserInfo getMyUser(Context context) {
        return getObject(context, KEY_USER, UserInfo.class);
    }

    /**
     * null signs the user out. The user's id is also kept where DownloadManager2 reads it
     * ("UserInfo", "UserID"), so each user's downloads go to that user's folder.
     */
    public static void setUser(Context context, UserInfo user) {
        putObject(context, KEY_USER, user);
        // A single expression picks either remove or putString on this editor and commits it.
        // After sign-out the UserID key is gone, not left with an old id.
        SharedPreferences.Editor downloads = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit();
        (user == null ? downloads.remove("UserID") : downloads.putString("UserID", user.uidStr)).commit();
    }

    public static GameRuleInfo getGameRules(Context context) {
        return getObject(context, KEY_GAME_RULES, GameRuleInfo.class);
    }

    public static void saveGameRules(Context context, GameRuleInfo rules) {
        putObject(context, KEY_GAME_RULES, rules);
    }

    /**
     * Never null: before the settings are fetched, all flags are 0.
     */
    public static SettingDetailBean getUserSetting(Context context) {
        SettingDetailBean setting = getObject(context, KEY_USER_SETTING, SettingDetailBean.class);
        return setting != null ? setting : new SettingDetailBean();
    }

    public static void saveUserSetting(Context context, SettingDetailBean setting) {
        putObject(context, KEY_USER_SETTING, setting);
    }

    /**
     * Read-modify-write: the whole settings object is loaded, one flag is changed and the object
     * is stored back, so the other flags keep their saved values; saveVibrationFlag works the same
     * way.
     */
    public static void saveMusicFlag(Context context, int flag) {
        SettingDetailBean setting = getUserSetting(context);
        setting.setMusicFlag(flag);
        saveUserSetting(context, setting);
    }

    public static void saveVibrationFlag(Context context, int flag) {
        SettingDetailBean setting = getUserSetting(context);
        setting.setVibrationFlag(flag);
        saveUserSetting(context, setting);
    }

    /**
     * Never null: before the configuration is fetched, an empty one is returned.
     */
    public static CommonAppToolsInfo getCommonAppTools(Context context) {
        CommonAppToolsInfo info = getObject(context, KEY_COMMON_APP_TOOLS, CommonAppToolsInfo.class);
        return info != null ? info : new CommonAppToolsInfo();
    }

    public static void saveCommonAppTools(Context context, CommonAppToolsInfo info) {
        putObject(context, KEY_COMMON_APP_TOOLS, info);
    }

    /**
     * Never null: before the tools are fetched, an empty set is returned.
     */
    public static AppToolsInfo getAppTools(Context context) {
        AppToolsInfo info = getObject(context, KEY_APP_TOOLS, AppToolsInfo.class);
        return info != null ? info : new AppToolsInfo();
    }

    public static void saveAppTools(Context context, AppToolsInfo info) {
        putObject(context, KEY_APP_TOOLS, info);
    }

    /**
     * Gson skips transient fields, so each Topic's dataType and iconRes are left out of the stored
     * JSON and read back as 0.
     */
    public static void saveTopicCategories(Context context, List<TopicCategory> categories) {
        putObject(context, KEY_TOPIC_CATEGORIES, categories);
    }

    /**
     * A link on the clipboard, to be sent as the explanation of a new post; null when the clipboard
     * holds no link.
     */
    public static String getClipboardCode(Context context) {
        String text = ClipboardUtils.getClipboardText().trim();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            return text;
        }
        return null;
    }

    /**
     * Stores an int in the signed-in user's own preferences.
     */
    public static void saveUserInt(Context context, String key, int value) {
        // Without a signed-in user the value is dropped without notice. The file is named by
        // uidStr, so each account keeps its own values, and signing in as another user reads a
        // different file.
        UserInfo user = getMyUser(context);
        if (user == null) {
            return;
        }
        SharedPrefsUtil.getEditor(context, user.uidStr).putInt(key, value).commit();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, never null.
        return prefs(context).getString(key, "");
    }

    /**
     * Returns exactly what getString returns for the same key.
     */
    public static String getStringValue(Context context, String key) {
        return getString(context, key);
    }

    /**
     * Each put method commits its one key by itself, so every call is a separate synchronous
     * write.
     */
    public static void putString(Context context, String key, String value) {
        SharedPrefsUtil.getEditor(context, PREFS_NAME).putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPrefsUtil.getEditor(context, PREFS_NAME).putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPrefsUtil.getEditor(context, PREFS_NAME).putInt(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPrefsUtil.getEditor(context, PREFS_NAME).putLong(key, value).commit();
    }
}
