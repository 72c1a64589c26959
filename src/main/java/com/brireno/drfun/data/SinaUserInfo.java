/*
 * A Weibo contact's screen name and large avatar, plus matchedUser and matchedUserType.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 微博好友
 */
public class SinaUserInfo implements Serializable {
    public String screen_name;
    public String avatar_large;
    public UserInfo matchedUser;
    public int matchedUserType;
}
