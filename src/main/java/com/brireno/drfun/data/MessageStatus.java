/*
 * Conversation summary persisted as a Gson JSON array in SharedPreferences under messageStatusKey,
 * in preferences chosen by the logged-in user's uidStr. Each static method returns early
 * (getLocalData returns null) when no user is logged in. getLocalData reads the array, save
 * overwrites it, append2LocalData merges one status by uid, and clean removes the key. compareTo
 * orders newest first.
 */
package com.brireno.drfun.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.analytics.SharedPrefsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息SharePreference格式 + 友顶未读消息
 *
 */
public class MessageStatus implements Serializable,Comparable<MessageStatus>
{

    private static final long serialVersionUID = -1455480877304390167L;
    public static final int NOTIFY_CATEGOREY_RECOMMEND = 2;

    public static final int NOTIFY_CATEGOREY_VERIFICATION = 1;

	public static final int NOTIFY_CATEGOREY_NOTICE = 3;

    public int gid;
    //最新的消息
    public MessageInfo latestMessage;
    //最新的notification
    public NotificationInfo latestNotification;
    //未读消息数
    public int unreadCount;
    public int uid;
    
    public UserInfo user;

    public int notificationCategory;

    public transient boolean isChecked = false;
    /**
     * 将新消息添加到本地sharedpreference
     */
    public static void append2LocalData(Context cxt, MessageStatus message) {
        if (AppPrefs.getMyUser(cxt) == null) {
            return;
        }
        if (message == null) {
            return;
        }
        MessageStatus messageStatus[] = getLocalData(cxt);
        boolean finded = false;
        List<MessageStatus> list = new ArrayList<MessageStatus>();
        if (messageStatus != null) {
            for (MessageStatus info : messageStatus) {
                if (info.latestMessage == null) {
                    continue;
                }
                if (message.latestMessage == null) {
                    continue;
                }
                if (message.uid == info.uid) {
                    message.unreadCount = 0;
                    list.add(message);
                    finded = true;
                } else {
                    list.add(info);
                }
            }
        }
        if (!finded) {
            message.unreadCount = 0;
            list.add(message);
        }
        MessageStatus[] array = new MessageStatus[list.size()];
        list.toArray(array);
        SharedPreferences.Editor editor = SharedPrefsUtil.getEditor(cxt, AppPrefs.getMyUser(cxt).uidStr);
        String json = new Gson().toJson(array);
        editor.putString(SharedPrefsUtil.messageStatusKey, json);
        // commit writes synchronously, so a following getLocalData already sees the new array.
        editor.commit();
    }

    public static void clean(Context cxt) {
        if (AppPrefs.getMyUser(cxt) == null) {
            return;
        }
        SharedPreferences.Editor editor = SharedPrefsUtil.getEditor(cxt, AppPrefs.getMyUser(cxt).uidStr);
        editor.remove(SharedPrefsUtil.messageStatusKey);
        editor.commit();
    }
    
    /**
     * 获取本地sharepreference中的消息
     */
    public static MessageStatus[] getLocalData(Context cxt) {
        if (AppPrefs.getMyUser(cxt) != null) {
            SharedPreferences prefs = SharedPrefsUtil.getPreferences(cxt,
                    AppPrefs.getMyUser(cxt).uidStr);
            String json = prefs.getString(SharedPrefsUtil.messageStatusKey, "");
            if (!TextUtils.isEmpty(json)) {
                MessageStatus arrays[] = new Gson().fromJson(json,MessageStatus[].class);
                return arrays;
            }
        }
        return null;
    }
    /**
     * 将消息保存到本地sharedpreference
     */
    public static void save(Context cxt, MessageStatus messageStatus[]) {
        if (AppPrefs.getMyUser(cxt) == null) {
            return;
        }

        SharedPreferences.Editor editor = SharedPrefsUtil.getEditor(cxt, AppPrefs.getMyUser(cxt).uidStr);
        String json = new Gson().toJson(messageStatus);
        editor.putString(SharedPrefsUtil.messageStatusKey, json);
        editor.commit();
    }

	@Override
	public int compareTo(MessageStatus another)
	{
		int value=0;
		if(this.latestMessage!=null && another.latestMessage!=null)
		{
			value= Long.valueOf(another.latestMessage.time).compareTo(Long.valueOf(this.latestMessage.time));
		}
		if(this.latestNotification!=null && another.latestNotification!=null)
		{
			value= Long.valueOf(another.latestNotification.time).compareTo(Long.valueOf(this.latestNotification.time));
		}
		return value;
	}
   
}
