/*
 * Serializable record pairing a rank position with a UserInfo and a question count, all private
 * and reached through plain getters and setters.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class RankList implements Serializable {
    private int rank;
    private UserInfo user;
    private int questionCount;

    public int getQuestionCount() {
        return questionCount;
    }

    public int getRank() {
        return rank;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
