/*
 * Groups a combined search result into five arrays: topics, users, magazines, posts and questions,
 * where posts and questions share the NewFriendFeedInfo type. Nothing here gives the fields
 * defaults, so a missing section reads as null, not as an empty array.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 综合搜索结果
 */
public class SquareSearchInfo implements Serializable {
    private Topic[] topicArray;
    private UserFocusInfo[] userArray;
    private MagazineInfo[] favoriteArray;
    private NewFriendFeedInfo[] postArray;
    private NewFriendFeedInfo[] questionArray;

    public Topic[] getTopicArray() {
        return topicArray;
    }

    public UserFocusInfo[] getUserArray() {
        return userArray;
    }

    public MagazineInfo[] getFavoriteArray() {
        return favoriteArray;
    }

    public NewFriendFeedInfo[] getPostArray() {
        return postArray;
    }

    public NewFriendFeedInfo[] getQuestionArray() {
        return questionArray;
    }
}
