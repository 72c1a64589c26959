/*
 * Serializable pair of a hurdle question array and a switchTopicCoins amount, with plain
 * accessors; the array is null and the amount 0 until set.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class ChooseTopicData implements Serializable{

    private HurdleQuestion[] hurdleQuestions;
    private int switchTopicCoins;

    public HurdleQuestion[] getHurdleQuestions() {
        return hurdleQuestions;
    }

    public int getSwitchTopicCoins() {
        return switchTopicCoins;
    }

    public void setHurdleQuestions(HurdleQuestion[] hurdleQuestions) {
        this.hurdleQuestions = hurdleQuestions;
    }

    public void setSwitchTopicCoins(int switchTopicCoins) {
        this.switchTopicCoins = switchTopicCoins;
    }
}
