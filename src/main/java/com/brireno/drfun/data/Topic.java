/*
 * Holds a topic's server fields plus two transient fields for local display.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 话题
 */
public class Topic implements Serializable {
    public int tid;
    public String tidStr;
    public int cid;
    public String name;
    public String des;
    public String introduce;
    public String notice;
    public String iconUrl;
    public String iconColor;
    public int type;
    public int isFocus;
    public int playFlag;
    public int favoriteCount;
    public int playCount;
    public int questionCount;
    public int isNew;
    public int updated;
    /**
     * Local only: 1 user, 2 magazine, other values a topic; iconRes is a drawable for local tiles.
     */
    public transient int dataType;
    /**
     * transient keeps dataType and iconRes out of Gson JSON and out of Java serialization, so a
     * Topic saved through AppPrefs or passed along as Serializable comes back with 0 in both.
     */
    public transient int iconRes;
}
