/*
 * Holds a topic's detail as one response: the topic itself, the user's level on it and an array of
 * recent players kept as auditorArray. Each getter returns its field as stored.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 话题详情
 */
public class TopicData implements Serializable {
    private Topic topicInfo;
    private TopicLevelInfo levelInfo;
    private RecentPlayerList[] auditorArray;

    public Topic getTopicInfo() {
        return topicInfo;
    }

    public TopicLevelInfo getLevelInfo() {
        return levelInfo;
    }

    public RecentPlayerList[] getAuditorArray() {
        return auditorArray;
    }
}
