/*
 * Shows a topic's expert ranking in a pinned-header list, under a transparent header view that
 * reserves space for the host's header. The host sets the topic, header height and top padding,
 * and these are applied whenever the views exist. The ranking is requested once, cached in
 * darenModel and passed to the adapter; on scroll the header's offset is reported to the
 * transition listener.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brireno.drfun.TopicDetailActivity;
import com.brireno.drfun.adapter.DarenRankAdapter;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.TopicDarenModel;
import com.brireno.drfun.ui.pinned_header_listview.PinnedHeaderListView;
import com.brireno.log.Logger;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.util.DeviceHelper;
import com.brireno.drfun.R;

/**
 * 话题详情 -> 达人排行
 */
public class TopicDetailExpertFragment extends QuizUpBaseFragment<TopicDarenModel> implements AbsListView.OnScrollListener {

	TopicDarenModel darenModel;
	PinnedHeaderListView listView;
	DarenRankAdapter adapter;
	RelativeLayout headerLayout;
	RelativeLayout.LayoutParams layoutParams;
	TextView headerView;
	Topic topic;
	int headerHeight, topPadding;
	private TopicDetailActivity.TransitionCallback listener;
	private Logger logger = Logger.getLogger(TopicDetailExpertFragment.class);

	/**
	 * The header text view is shortened by the padding only when both values are positive; for
	 * example height 300 and padding 80 give 220.
	 */
	private void updateHeaderHeight(int headerHeight, int topPadding) {
		if (topPadding > 0 && headerHeight > 0 && headerView != null) {
			headerView.setHeight(headerHeight - topPadding);
		}
	}

	@Override
	public String getTitle(Context con) {
		return null;
	}

	/**
	 * 更新adapter，没有数据时请求达人排行
	 */
	private void refreshAdapter() {
		// Without a cached model this sends a request; the response sets darenModel and calls back
		// here, which then takes the first branch.
		if(darenModel != null) {
			adapter.setRankModel(darenModel);
		}else {
			requestDarenRank();		
		}
	}

	private void requestDarenRank(){
		Request request = new AuthorizedRequest(getActivity(), "/dada/topic/daren/rank");
		if(topic != null) {
			request.addParam("tid", topic.tid);
			// The response type matches the fragment's type parameter and is handled by
			// onResponseSucceed; nothing is sent while topic is null.
			sendRequest(request, TopicDarenModel.class);
		}
	}

	@Override
	public void onResponseSucceed(Response<TopicDarenModel> response) {
		// Responses with a nonzero code or no parsed data leave the previous model and adapter as
		// they were.
		if(response.code == 0) {
			if(response.parsedData != null) {
				darenModel = response.parsedData;
				refreshAdapter();
			}
		}
	}

	public void setTopic(Topic topic) {
		this.topic = topic;
	}

	public void setHeaderHeight(int headerHeight) {
		this.headerHeight = headerHeight;
		if (headerView != null) {
			// Sets the full height first; updateHeaderHeight then subtracts the padding if one is
			// set.
			headerView.setHeight(headerHeight);
		}
		updateHeaderHeight(headerHeight, topPadding);
	}

	public void setTopPadding(int px) {
		topPadding = px;
		if (headerLayout != null) {
			// The padding area is 10 dp taller than the requested padding.
			layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px + DeviceHelper.dpToPx(getActivity(), 10));
			headerLayout.setLayoutParams(layoutParams);
		}
		updateHeaderHeight(headerHeight, topPadding);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootLayout = inflater.inflate(R.layout.topic_detail_expert_layout, null);
		headerLayout = (RelativeLayout) rootLayout.findViewById(R.id.null_white_layout);
		listView = (PinnedHeaderListView) rootLayout.findViewById(R.id.expert_list_view);
		headerView = new TextView(getActivity());
		headerView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 0x000000 has zero alpha, so the header is fully transparent.
		headerView.setBackgroundColor(0x000000);
		// Applies height and padding values that were stored before the views existed.
		setHeaderHeight(headerHeight);
		setTopPadding(topPadding);

		listView.addHeaderView(headerView);
		adapter = new DarenRankAdapter(getActivity(), darenModel, topic);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		refreshAdapter();
		return rootLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		logger.debug("------> onScroll  getTop:" + headerView.getTop());
		int offset = headerView.getTop();
		// Same rule as the discussion list: the offset is doubled once the header is off screen.
		if (firstVisibleItem > 0) {
			offset += offset;
		}
		if (listener != null) {
			listener.onTransition(TopicDetailExpertFragment.class, offset);
		}
	}

}
