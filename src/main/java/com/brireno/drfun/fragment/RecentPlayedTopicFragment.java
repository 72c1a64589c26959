/*
 * Lists recently played topics, using the list and footer handling inherited from
 * ColorfulFramgent; this class supplies the title, theme color, adapter and row and footer ids.
 * Tapping "more" opens a new instance of the same class that holds every item, with a page size
 * equal to the item count and the footer hidden. That copy is marked fromHome, so its onResume
 * shows the back button.
 */
package com.brireno.drfun.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.HolderListAdapter;
import com.brireno.drfun.adapter.PlayedTopicAdapter;
import com.brireno.drfun.data.PlayedTopic;
import com.brireno.drfun.utils.ContentFragmentHelper;
import com.brireno.log.Logger;
import com.brireno.net.Response;

import java.util.List;

public class RecentPlayedTopicFragment extends ColorfulFramgent<PlayedTopic>{
	
	private static Logger logger = Logger.getLogger(RecentPlayedTopicFragment.class);
	public boolean fromHome;

	@Override
	@SuppressLint("ResourceAsColor")
	protected void setupToolbar() {
		setTitleRes(R.string.played_topic_from_home);
		setThemeColor(R.color.recent_played_topic);
	}

	/**
	 * Does nothing with a response; the expanded copy made by onMoreClick gets its rows through
	 * setItems.
	 */
	@Override
	public void onResponseSucceed(Response<PlayedTopic[]> response) {
	}
	

	@Override
	public String getEmptyMessage(Context context) {
		return context.getString(R.string.played_topic_from_home);
	}


	@Override
	protected HolderListAdapter<PlayedTopic, ?> createAdapter() {
		return new PlayedTopicAdapter(getActivity());
	}
	
	@Override
	protected int getItemViewId() {
		return R.id.list_item_recent_played;
	}
	
	@Override
	protected int getFooterViewId() {
		return R.id.list_footer_extract_comment;
	}
	
	@Override
	public void onMoreClick(View view) {
		RecentPlayedTopicFragment fragment = new RecentPlayedTopicFragment();
		fragment.footerVisible = false;
		List<PlayedTopic> items = allItems;
		// Does not navigate when all items already fit on one page, e.g. 8 items with a page size
		// of 10.
		if (items == null || items.size() <= getPageSize()) {
			return;
		}
		
		fragment.setPageSize(allItems.size());
		fragment.setItems(allItems);
		fragment.setFromHome(true);
		ContentFragmentHelper.setContentFragment(getActivity(), fragment);
	}
	
	public void setFromHome(boolean fromHome) {
		this.fromHome = fromHome;
	}
	
	@Override
	public void onResume() {
		// Only the expanded copy created by onMoreClick has fromHome set, so only that copy shows
		// a back button.
		showBackButton = fromHome;
		super.onResume();
	}
}
