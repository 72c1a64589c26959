/*
 * Lists the Topic rows of one TopicCategory through TopicItemViewHolder with the
 * item_topic_in_category layout; the category is kept only so callers can read it back.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.TopicCategory;

public class TopicCategoryAdapter extends HolderListAdapter<Topic, TopicItemViewHolder> {

    private TopicCategory category;

    public TopicCategoryAdapter(Activity activity, TopicCategory category) {
        super(activity, R.layout.item_topic_in_category, TopicItemViewHolder.class);

        this.category = category;
    }

    public TopicCategory getCategory() {
        return category;
    }
}
