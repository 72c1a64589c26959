/*
 * Row of the chat_conversation table that keeps the sender both as a UserInfo object and as that
 * object's JSON string. fromUser is marked Transient for the table mapping, so only fromUserStr is
 * stored. setFromUserStr parses a non-empty string back into fromUser, while getFromUserStr
 * re-serializes fromUser when it is present.
 */
package com.brireno.drfun.data;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 聊天列表信息
 */
@Table(name = "chat_conversation")
public class ChatListInfo implements Serializable {
    public int id;

    public String content;
    public int contentType;
    @Property
    public long updateTime;
    public int unreadCount;
    @Property
    public String conversationID;
    @Property
    public String fidStr;
    @Transient
    private UserInfo fromUser;

    /**
     * One static Gson instance serves every row; the Transient mark keeps the table mapping from
     * treating it as a column.
     */
    @Transient
    private static final Gson gson = new Gson();
    @Property
    public String fromUserStr;

    public ChatListInfo() {
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getConversationID() {
        return conversationID;
    }

    public String getFidStr() {
        return fidStr;
    }


    public UserInfo getFromUser() {
        return fromUser;
    }


    public String getFromUserStr() {
        // A non-null fromUser takes precedence over fromUserStr, so a later setFromUser shows up
        // in what is read back, even when the stored string is older.
        if (null != fromUser) {
            return gson.toJson(fromUser);
        }
        return fromUserStr;
    }

    public int getId() {
        return id;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public void setFidStr(String fidStr) {
        this.fidStr = fidStr;
    }


    public void setFromUser(UserInfo fromUser) {
        this.fromUser = fromUser;
    }


    public void setFromUserStr(String fromUserStr) {
        // A null or empty string leaves the previous fromUser in place but still overwrites
        // fromUserStr, so the getter keeps returning the old user's JSON until fromUser is
        // replaced.
        if (!TextUtils.isEmpty(fromUserStr)) {
            fromUser = gson.fromJson(fromUserStr, UserInfo.class);
        }
        this.fromUserStr = fromUserStr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
