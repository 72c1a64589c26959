/*
 * One ranking entry: a rank string, a score and the ranked user.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 排行榜项
 */
public class RankModel implements Serializable {
    public String rank;
    public int score;
    private UserInfo user;

    public UserInfo getUser() {
        return user;
    }
}
