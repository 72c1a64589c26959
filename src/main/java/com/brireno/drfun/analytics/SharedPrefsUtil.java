/*
 * Names shared preference keys and opens app-private SharedPreferences files, wrapping each given
 * name in one fixed naming scheme so every caller reaches the same file.
 */
package com.brireno.drfun.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {
    public static String messageStatusKey = "message_status";
    public static String unreadDiscussionCountKey = "unread_discussion_count";
    public static String unreadChallengeCountKey = "unread_challenge_count";
    
    /**
     * unreadChatCountKey and UNREAD_CHAT_COUNT_KEY hold the same string; only the second is
     * constant.
     */
    public static String unreadChatCountKey = "unread_chat_count";
    public static final String UNREAD_CHAT_COUNT_KEY = "unread_chat_count";
    public static String unreadMissionFinishedCountKey = "unread_mission_finished_count";

    public static String daygameCompetitionIdKey = "daygame_competition_id";

    /**
     * Opens (and so creates) the preferences file of the given name.
     */
    public static void init(Context context, String name) {
        getPreferences(context, name);
    }

    public static SharedPreferences.Editor getEditor(Context context, String name) {
        return getPreferences(context , name).edit();
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        // A name of "user" opens "lianyi.user.sp"; MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences("lianyi." + name + ".sp", Context.MODE_PRIVATE);
    }
}
