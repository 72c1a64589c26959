/*
 * Four topic arrays for the square: staff picks, popular, recently played and updated.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 广场话题
 */
public class SquareTopicData implements Serializable {
    public Topic[] staffPicksTopicArray;
    public Topic[] popularTopicArray;
    public Topic[] recentlyPlayedTopicArray;
    public Topic[] updatedTopicArray;
}
