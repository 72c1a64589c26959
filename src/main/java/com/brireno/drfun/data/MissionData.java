/*
 * Group of missions of one kind: type holds a TYPE_ constant and starts as TYPE_DAILY, beside a
 * coin total, display name and mission list.
 */
package com.brireno.drfun.data;

import java.util.List;

public class MissionData {
    /**
     * 日常任务
     */
    public static final int TYPE_DAILY = 1;

    /**
     * 新手任务
     */
    public static final int TYPE_BEGINNER = 2;

    /**
     * 限时任务
     */
    public static final int TYPE_TIME_LIMIT = 3;
    /**
     * 特殊任务
     */
    public static final int TYPE_SPECIAL = 4;

    public int type = TYPE_DAILY;
    public int coins;
    public String typeName;
    public List<Mission> missionArray;

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
