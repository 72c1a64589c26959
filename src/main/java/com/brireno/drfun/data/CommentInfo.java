/*
 * Holds a comment's author, time and text behind getters only; no code here ever sets the fields.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 评论
 */
public class CommentInfo implements Serializable {
    private UserInfo user;
    private long time;
    private String content;

    public UserInfo getUser() {
        return user;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
