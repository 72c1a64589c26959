/*
 * Shows topic categories in a list by handing HolderListAdapter the item_topic_category row layout
 * and the TopicCategoryItemViewHolder class that fills each row.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.data.TopicCategory;

/**
 * The list of topic categories, one TopicCategoryItemViewHolder row each.
 */
public class TopicCategoryAdapter2 extends HolderListAdapter<TopicCategory, TopicCategoryItemViewHolder> {

    public TopicCategoryAdapter2(Activity activity) {
        super(activity, R.layout.item_topic_category, TopicCategoryItemViewHolder.class);
    }
}
