/*
 * Describes a topic category with its topics and counts, plus level fields. AppPrefs stores a list
 * of these as JSON.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 话题分类
 */
public class TopicCategory implements Serializable {
    public int cid;
    public String name;
    public String iconUrl;
    public int type;
    public int count;
    public Topic[] topicArray;
    public Topic topic;
    public String questionMedalUrl;
    public Photo levelSmallImage;
    public int doctorLevel;
    public double nextTitleRate;
}
