/*
 * Carries two Gson-mapped integers, a reward flag and a reward rate, with plain getters and
 * setters and no validation.
 */
package com.brireno.drfun.data;

import com.google.gson.annotations.SerializedName;

public class AdRewardBean {

    /**
     * Reads 0 when the key is absent from the JSON.
     */
    @SerializedName("rewardFlag")
    private int rewardFlag;
    @SerializedName("rewardRate")
    private int rewardRate;

    public int getRewardFlag() {
        return rewardFlag;
    }

    public int getRewardRate() {
        return rewardRate;
    }

    public void setRewardFlag(int rewardFlag) {
        this.rewardFlag = rewardFlag;
    }

    public void setRewardRate(int rewardRate) {
        this.rewardRate = rewardRate;
    }
}
