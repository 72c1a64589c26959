/*
 * Carries a user's standing on one topic: a level title, medal image URLs, a level-up rate, a win
 * rate and counts of questions, explanations, posts, favorites, plays and yizhan. The class has no
 * setters and no constructor, so the fields are only filled from outside, and each getter returns
 * its field as is.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 用户在某个话题上的等级与统计
 */
public class TopicLevelInfo implements Serializable {
    private Topic topic;
    private String levelTitle;
    private String levelMedalUrl;
    private String questionMedalUrl;
    private String fightMedalUrl;
    /**
     * upLevelRate is a double while winRate is an int, so only the level-up rate can carry a
     * fraction.
     */
    private double upLevelRate;
    private int winRate;
    private int questionCount;
    private int explainCount;
    private int postCount;
    private int myFavoriteCount;
    private int playCount;
    private int yizhanCount;

    public Topic getTopic() {
        return topic;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public String getLevelMedalUrl() {
        return levelMedalUrl;
    }

    public String getQuestionMedalUrl() {
        return questionMedalUrl;
    }

    public String getFightMedalUrl() {
        return fightMedalUrl;
    }

    public double getUpLevelRate() {
        return upLevelRate;
    }

    public int getWinRate() {
        return winRate;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getExplainCount() {
        return explainCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public int getMyFavoriteCount() {
        return myFavoriteCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getYizhanCount() {
        return yizhanCount;
    }
}
