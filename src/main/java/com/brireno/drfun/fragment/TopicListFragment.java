/*
 * Lists the topics of one category, read from the serialized "Topic_category" argument, through a
 * TopicCategoryAdapter wrapped in a SlideExpandListAdapter, with a SearchBar as a list header.
 * Typing rebuilds the shared topics list with case-insensitive name matches and hands it to the
 * inner adapter, while clearing the keyword restores the category's full array. Both paths notify
 * the outer wrapper adapter so the list redraws.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.SlideExpandListAdapter;
import com.brireno.drfun.adapter.TopicCategoryAdapter;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.TopicCategory;
import com.brireno.drfun.ui.SearchBar;
import com.brireno.net.Response;

import java.util.ArrayList;
import java.util.List;

public class TopicListFragment extends QuizUpBaseFragment<Topic[]> {
	private ListView listView;
	private TopicCategoryAdapter topicCategoryAdapter;
	SlideExpandListAdapter topicListAdapter;
	private TopicCategory topicCategory;
	private SearchBar searchBar;
	private SearchBar.OnSearchKeywordChangeListener searchListener;
	private List<Topic> topics = new ArrayList<Topic>();

	/**
	 * Skips the update when the category or its array is absent, leaving the adapter with what its
	 * constructor received.
	 */
	private void applyTopicArray() {
		if (topicCategory != null && topicCategory.topicArray != null) {
			topicCategoryAdapter.replaceItems(topicCategory.topicArray);
		}
	}

	/**
	 * Builds a full-width spacer view whose height comes from the topic_list_fragment_height
	 * dimension.
	 */
	private void addHeaderSpacer() {
		View spacer = new View(getActivity());
		int height = getResources().getDimensionPixelSize(R.dimen.topic_list_fragment_height);
		spacer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater
				.inflate(R.layout.topic_list_layout, container, false);
		listView = (ListView) layout.findViewById(R.id.drfun_topic_list);
		
		addHeaderSpacer();
		
		searchBar = new SearchBar(getActivity());
		searchBar.setSearchHint(R.string.search_topic);
		searchBar.setBackgroundResource(R.color.topic_list_search_bar_bg);
		int sb_margin = getResources().getDimensionPixelSize(R.dimen.topic_list_fragment_sb_margin);
		searchBar.setRootMargins(0, 0, 0, sb_margin);
		searchListener = new SearchBar.OnSearchKeywordChangeListener() {
			
			@Override
			public void onKeywordCleared() {
				// Drops the previous filter results before the full array is restored.
				topics.clear();
				if (topicCategory != null
						&& topicCategory.topicArray != null) {
					topicCategoryAdapter.replaceItems(topicCategory.topicArray);
					topicListAdapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void onKeywordChanged(String keywords) {
				// Matches are case-insensitive substrings, so the keyword "MU" keeps a topic named
				// "music"; topics with an empty name are skipped.
				topics.clear();
				if (topicCategory.topicArray != null) {
					for (Topic topic : topicCategory.topicArray) {
						if (!TextUtils.isEmpty(topic.name)
								&& topic.name.toLowerCase().contains(keywords.toLowerCase())) {
							topics.add(topic);
						}
					}
					topicCategoryAdapter.setItems(topics);
					topicListAdapter.notifyDataSetChanged();
					
					// Asks for focus back on the search bar after the list reloads.
					searchBar.requestFocus();
				}
			}
		};
		searchBar.setOnSearchKeywordChangeListener(searchListener);
		listView.addHeaderView(searchBar);

		// getArguments must be non-null and carry this key. The value is read after the search
		// listener is built, which works because the listener only runs on later user input.
		topicCategory = (TopicCategory) getArguments().getSerializable(
				"Topic_category");
		topicCategoryAdapter = new TopicCategoryAdapter(getActivity(),
				topicCategory);

		topicListAdapter = new SlideExpandListAdapter(
				topicCategoryAdapter, R.id.expandable, R.id.expandable_toggle_button);

		listView.setAdapter(topicListAdapter);
		applyTopicArray();
		return layout;
	}

	@Override
	public String getTitle(Context context) {
		return context.getString(R.string.topic);
	}

	@Override
	public void onResponseSucceed(Response<Topic[]> response) {
	}

	@Override
	public void refreshData() {
	}
}
