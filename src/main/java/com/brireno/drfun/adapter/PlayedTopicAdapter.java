/*
 * Binds PlayedTopic items through TopicItemViewHolder and the item_topic_in_category layout;
 * HolderListAdapter supplies the list handling.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.data.PlayedTopic;

/**
 * Recently played topics, shown with the topic row, which adds the level wheel for a PlayedTopic.
 */
public class PlayedTopicAdapter extends HolderListAdapter<PlayedTopic, TopicItemViewHolder> {

    public PlayedTopicAdapter(Activity activity) {
        super(activity, R.layout.item_topic_in_category, TopicItemViewHolder.class);
    }
}
