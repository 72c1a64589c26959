/*
 * One followed or found entry: public focusType, focusId and introduce fields, plus the wrapped
 * user, which is reached through getUser and setUser.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 关注/搜索结果项
 */
public class UserFocusInfo implements Serializable {
    public int focusType;
    public int focusId;
    public String introduce;
    private UserInfo user;

    public UserFocusInfo() {
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
