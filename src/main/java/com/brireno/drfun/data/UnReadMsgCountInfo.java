/*
 * Holds unread counts per kind of message (challenges, comments, likes, new friends, reminders and
 * IM messages) plus a type int. Every field has a getter and a setter, so callers can both fill an
 * instance and change its counts in place.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class UnReadMsgCountInfo implements Serializable {
    private int type;
    private int challengeCount;
    private int commentCount;
    private int likeCount;
    private int newFriendCount;
    private int remindCount;
    private int imMessageCount;

    public int getType() {
        return type;
    }

    /**
     * No setter checks its value: a negative or oversized count is stored exactly as given.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getChallengeCount() {
        return challengeCount;
    }

    public void setChallengeCount(int challengeCount) {
        this.challengeCount = challengeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getNewFriendCount() {
        return newFriendCount;
    }

    public void setNewFriendCount(int newFriendCount) {
        this.newFriendCount = newFriendCount;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public void setRemindCount(int remindCount) {
        this.remindCount = remindCount;
    }

    public int getImMessageCount() {
        return imMessageCount;
    }

    public void setImMessageCount(int imMessageCount) {
        this.imMessageCount = imMessageCount;
    }
}
