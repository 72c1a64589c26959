/*
 * Models a user as profile text, images, counters, match statistics, levels and a role, mostly as
 * public fields. equals and hashCode look at uidStr alone, so two copies of one user with
 * different counts are still equal and share one slot in sets and maps. isGetRolePower checks a
 * right against the role scope and returns false whenever roleInfo or its scope is absent.
 */
package com.brireno.drfun.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A user as the server sends it (Gson reads the fields by name). The signed-in user is also
 * stored this way, with accessToken.
 */
public class UserInfo implements Serializable {

    public UserInfo() {
    }

    public String uidStr;

    public String dadaId;

    public String nickName;

    /**
     * avatar starts as an empty Photo, so getAvatar is non-null unless null is written over it
     * later. wallpaper and the other Photo fields have no default.
     */
    public Photo avatar = new Photo();

    public Photo wallpaper;

    public Photo levelSmallImage;

    public String levelTitle;

    public String questionMedalUrl;

    public String fightMedalUrl;

    public String introduce;

    public String school;

    public String province;

    public String city;

    public long birthday;

    /**
     * 1 male, 0 female.
     */
    public int male;

    public String accessToken;

    public int coins;

    public int rank;

    public int status;

    /**
     * Above 0 when the signed-in user follows this user.
     */
    public int isFocus;

    /**
     * Below 1 when the user may post.
     */
    public int gagFlag;

    public int privateFlag;

    public int newUserFlag;

    public int pkFlag;

    public int chatFlag;

    public int topicCount;

    public int questionCount;

    public int postCount;

    public int explainCount;

    public int myFavoriteCount;

    public int focusFavoriteCount;

    public int collectionCount;

    public int friendCount;

    public int followerCount;

    public int wins;

    public int draws;

    public int losses;

    public float averageAnswerTime;

    public int averageScore;

    public Level[] levelArray;

    /**
     * Levels by key; ProfileFragment lists the keys it reads.
     */
    public Map<String, Level> levelMap;

    public RoleInfo roleInfo;

    /**
     * Audit and admin rights of a user.
     */
    public static class RoleInfo implements Serializable {

        public int userLevel;

        public int auditLevel;

        public int auditTid;

        public List<String> roleScope;
    }

    public Photo getAvatar() {
        return avatar;
    }

    public Photo getWallpaper() {
        return wallpaper;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getCoins() {
        return coins;
    }

    public int getMale() {
        return male;
    }

    /**
     * Whether the user's role includes the given right, e.g. "question_del".
     */
    public boolean isGetRolePower(String power) {
        // The checks run left to right, so a missing roleInfo or roleScope returns false before
        // contains is reached.
        return roleInfo != null && roleInfo.roleScope != null && roleInfo.roleScope.contains(power);
    }

    /**
     * Two users are equal when they have the same uidStr.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInfo)) {
            return false;
        }
        // TextUtils.equals treats two null uidStr values as equal, so two users that both lack an
        // id compare equal. A null o fails the instanceof check above.
        return TextUtils.equals(uidStr, ((UserInfo) o).uidStr);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null uidStr hashes to 0, and equal uidStr strings always give equal
        // hashes.
        return uidStr != null ? uidStr.hashCode() : 0;
    }
}
