/*
 * Gson-mapped sign-in reward with coin amount, description, icon, rate number, remaining time and
 * type, exposed through plain getters and setters.
 */
package com.brireno.drfun.data;

import com.google.gson.annotations.SerializedName;

public class SignRewardBean {


    @SerializedName("coins")
    private int coins;
    @SerializedName("desc")
    private String desc;
    @SerializedName("icon")
    private String icon;
    @SerializedName("rateNum")
    private int rateNum;
    @SerializedName("timeLeft")
    private int timeLeft;
    @SerializedName("type")
    private int type;

    public int getCoins() {
        return coins;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public int getRateNum() {
        return rateNum;
    }

    /**
     * timeLeft is a raw int; its unit is not stated here and nothing converts it.
     */
    public int getTimeLeft() {
        return timeLeft;
    }

    public int getType() {
        return type;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRateNum(int rateNum) {
        this.rateNum = rateNum;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setType(int type) {
        this.type = type;
    }
}
