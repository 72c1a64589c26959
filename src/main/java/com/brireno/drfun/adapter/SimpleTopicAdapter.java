/*
 * Topic list adapter that also carries a search keyword and a category array for other code to
 * read.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.data.SimpleTopic;
import com.brireno.drfun.data.TopicCategory;

/**
 * 子话题列表适配器
 */
public class SimpleTopicAdapter extends
		HolderListAdapter<SimpleTopic, SimpleTopicViewHolder> {
	public String keyword = "";
	public TopicCategory[] categories;

	public SimpleTopicAdapter(Activity context) {
		super(context, R.layout.list_item_simple_topic,
				SimpleTopicViewHolder.class);
	}

	/**
	 * Neither setter refreshes the list, so only rows bound afterwards see new values. categories
	 * stays null until set.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setCategories(TopicCategory[] categories) {
		this.categories = categories;
	}

}
