/*
 * Shows a pull-to-refresh, load-more list of magazine feed items fetched page by page. loadData
 * builds the request from the refreshing flag and the lastFeedId cursor, and the response
 * callbacks fill or extend the adapter, advance the cursor and stop the XListView indicators. The
 * loading flag, set in loadData and cleared in every callback, keeps onRefresh and onLoadMore from
 * starting a second request while one is pending. The adapter survives view recreation, and event
 * bus registration follows onResume and onPause.
 */
package com.brireno.drfun.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brireno.drfun.R;
import com.brireno.drfun.adapter.FriendFeedAdapter2;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.FriendFeedInfo;
import com.brireno.drfun.event.CollectQuestionEvent;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.xlistview.XListView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;

public class MagazineActivityFragment extends QuizUpBaseFragment<FriendFeedInfo[]> implements XListView.XListViewListener {

	private XListView listView;
	private FriendFeedAdapter2 adapter;
	private View footerView;
	private TextView emptyText;
	private ImageView emptyImage;
	/**
	 * Tells the response callbacks whether to replace the list or append to it; it starts true to
	 * match the first load.
	 */
	private boolean refreshing = true;
	/**
	 * Paging cursor: the feedId of the last item received, or 0 to start from the top.
	 */
	private String lastFeedId = "0";
	private boolean loading = false;

	Bus bus;

	private void loadData(boolean pullDown) {
		loading = true;
		refreshing = pullDown;

		Request req = new AuthorizedRequest(getActivity(), "/dada/magazine/feed/list");
		// A pull-down resets the cursor, asks with forward=1 and re-enables load-more that an
		// earlier empty page may have turned off; load-more sends the current cursor with
		// forward=0, and each page asks for 10 items.
		if (refreshing) {
			lastFeedId = "0";
		}
		req.addString("feedId", lastFeedId);
		if (refreshing) {
			req.addInt("forward", 1);
			listView.setPullLoadEnable(true);
		} else {
			req.addInt("forward", 0);
		}
		req.addInt("count", 10);
		sendRequest(req, FriendFeedInfo[].class);
	}

	/**
	 * 初始化控件
	 */
	private void initViews(View v) {
		listView = v.findViewById(R.id.listView);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		// The empty-state footer is inflated once here but attached only when a refresh returns no
		// items.
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_magazine_empty_view, null);
		emptyImage = footerView.findViewById(R.id.logo);
		emptyText = footerView.findViewById(R.id.emptytext);
		emptyImage.setImageResource(R.drawable.icon_no_magazine);
		emptyText.setText("暂无关注的杂志");
		// Every new view starts with a refresh, so a recreated view reloads from the first page.
		loadData(true);
	}

	@Override
	public void onResponseFailure(Response<FriendFeedInfo[]> resp) {
		super.onResponseFailure(resp);
		// Failure paths also clear loading and stop both indicators; otherwise later pulls would
		// be ignored by the loading check.
		loading = false;
		listView.stopRefresh();
		listView.stopLoadMore();

	}

	@Override
	public void onResponseSucceed(Response<FriendFeedInfo[]> resp) {
		// An empty page ends paging: after a refresh the list is emptied and the footer is shown,
		// after load-more nothing is added, and load-more is disabled either way.
		if (resp.parsedData == null || resp.parsedData.length <= 0) {
			if (refreshing) {
				adapter.setItems(new ArrayList<FriendFeedInfo>());
				// Removing before adding keeps the footer from being attached twice after repeated
				// empty refreshes.
				listView.removeFooterView(footerView);
				listView.addFooterView(footerView);
			} else {
				adapter.appendItems(new ArrayList<FriendFeedInfo>());
			}

			listView.setPullLoadEnable(false);
		} else {
			if (refreshing) {
				adapter.setItems(Arrays.asList(resp.parsedData));
				listView.removeFooterView(footerView);
			} else {
				adapter.appendItems(Arrays.asList(resp.parsedData));
				listView.removeFooterView(footerView);
			}
			// The cursor moves to the last item's feedId; for example, a page whose items end with
			// feedId 41 makes the next load-more send feedId=41 with forward=0.
			lastFeedId = resp.parsedData[resp.parsedData.length - 1].feedId;
		}

		loading = false;
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRequestError(int code, String hint) {
		super.onRequestError(code, hint);
		loading = false;
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bus = QuizUpApplication.getEventBus();
		// The adapter is created only once per fragment instance, so its items outlive destroyed
		// views and are reattached in initViews.
		if (adapter == null) {
			adapter = new FriendFeedAdapter2(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.magazine_activity_fragment, null);
		initViews(view);
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request code 1119 that carries a friends_feed extra updates the
		// list, by passing that feed to adapter.replaceItem.
		if (requestCode == 1119 && resultCode == Activity.RESULT_OK) {
			FriendFeedInfo feed = (FriendFeedInfo) data.getSerializableExtra("friends_feed");
			if (feed != null) {
				adapter.replaceItem(feed);
			}
		}
	}

	@Override
	public void onLoadMore() {
		if (!loading) {
			loadData(false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Audio playback stops when the screen pauses, and the bus registration made in onResume
		// is dropped here to pair with it.
		AudioPlayerRecorder.getInstance(getActivity()).stopPlaying();
		bus.unregister(this);

	}

	@Override
	public void onRefresh() {
		if (!loading) {
			loadData(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		bus.register(this);
	}

	@Override
	public String getTitle(Context context) {
		return null;
	}

	@Subscribe
	public void collectQuestion(CollectQuestionEvent event) {
	}
}
