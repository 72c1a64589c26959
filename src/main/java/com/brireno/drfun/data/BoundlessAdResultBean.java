/*
 * Plain pair of int values, rate and score, each 0 until set.
 */
package com.brireno.drfun.data;

public class BoundlessAdResultBean {

    private int rate;
    private int score;

    public int getRate() {
        return rate;
    }

    public int getScore() {
        return score;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
