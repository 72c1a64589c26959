/*
 * Lists topics or users in one of several modes chosen by the "search_type" argument, filled
 * either by a keyword search or by a paged list request, and acts on clicks according to that
 * mode. Modes 0 and 9 browse and follow topics. Modes 2 and 3 pick a topic or a user and return it
 * to the calling activity as a result. Modes 1, 4, 5, 6 and 8 follow users or open their profile,
 * and mode 7 only loads a challenge user list. searchType must be set before initListView runs,
 * because the adapter, loadList and every click handler branch on it.
 */
package com.brireno.drfun.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.actions.TopicDetailClickListener;
import com.brireno.drfun.adapter.TopicSearchAdapter;
import com.brireno.drfun.analytics.ApiEndpoints.ApiPaths;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserFocusInfo;
import com.brireno.drfun.event.SearchResultEvent;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.xlistview.XListView;
import com.brireno.util.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicSearchFragment extends QuizUpBaseFragment<Topic []> {

	/**
	 * Last keyword passed to onSearch. It is compared in shouldQuery and sent with the analytics
	 * event.
	 */
	private String keyword = "";
	private TopicSearchAdapter adapter;
	@BindView(R.id.listview)
	XListView mTopicsListView;

	private Unbinder unbinder;

	/**
	 * Mode read from the arguments in onCreateView; it defaults to 2.
	 */
	private int searchType;

	/**
	 * Paging cursor for user lists: 0 asks for the first page, any other value is the focusId of
	 * the last row already shown.
	 */
	private int focusId;

	private boolean canScroll;

	/**
	 * A repeat query is skipped only when the keyword matches the last one and the list already
	 * has rows. For example, searching "math" twice returns false the second time if the first
	 * search filled the adapter, but true if that search came back empty.
	 */
	@Override
	public boolean shouldQuery(String keyword) {
		if (keyword.equals(this.keyword)) {
			if (adapter != null && adapter.getCount() > 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onSearch(String keyword) {
		this.keyword = keyword;
		searchByKeyword(keyword);
	}

	/**
	 * Replaces the rows with the received topics; a null parsedData leaves the current rows in
	 * place. SearchResultEvent is posted only in modes 0 and 9.
	 */
	@Override
	public void onResponseSucceed(Response<Topic []> response) {
		UmengHelper.onFragmentEventWithParams(this, "DISCOVER_SEARCH_USE", "EVENT_ARGUMENTS", keyword);
		if(searchType == 0 || searchType == 9){
			QuizUpApplication.getEventBus().post(new SearchResultEvent());
		}

		if (response.parsedData != null) {
			adapter.setData(Arrays.asList(response.parsedData));
		}
	}

	/**
	 * The adapter attaches this to each row's option button; onTagClick reads the row item from
	 * the clicked view's tag.
	 */
	View.OnClickListener tagClickListener = (v) -> onTagClick(v);

	AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> onItemClick(parent, view, position, id);

	private void openProfile(UserFocusInfo focusInfo) {
		Intent intent = new Intent(getActivity(), ProfileCenterActivity.class);
		intent.putExtra("uidStr", focusInfo.getUser().uidStr);
		startActivity(intent);
	}

	private void openTopic(Topic topic) {
		new TopicDetailClickListener(getContext(), topic).onClick(null);
	}

	/**
	 * canScroll, from the "listview_is_can_scroll" argument with a default of true, turns
	 * scrolling, pull to refresh and load more on or off together. The first load runs only when
	 * the base class has not marked data as loaded.
	 */
	private void initListView() {
		adapter = new TopicSearchAdapter(getActivity(), null, searchType);
		adapter.setOptionClickListener(tagClickListener);
		mTopicsListView.setAdapter(adapter);

		canScroll = getArgs().getBoolean("listview_is_can_scroll", true);

		mTopicsListView.setCanScroll(canScroll);
		mTopicsListView.setPullRefreshEnable(canScroll);
		mTopicsListView.setPullLoadEnable(canScroll);
		mTopicsListView.setOnItemClickListener(itemClickListener);

		if(!dataLoaded)
			loadList();

		mTopicsListView.setXListViewListener(new XListView.XListViewListener() {
			@Override
			public void onRefresh() {
				// Resetting the cursor makes loadList replace the rows instead of appending to
				// them.
				focusId = 0;
				loadList();
			}

			@Override
			public void onLoadMore() {
				loadList();
			}
		});
	}

	private void onTagClick(View v) {
		Object item = v.getTag();
		if (item == null) {
			return;
		}
		handleClick(item, true);
	}

	private void onItemClick(AdapterView<?> l, View v, int position, long id) {
		Object item = l.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		// The flag is true only for modes other than 0, 1 and 4 to 9, which leaves 2 and 3, and
		// those cases ignore it. So a row click always opens the topic in modes 0 and 9 and opens
		// the profile in modes 1, 4, 5, 6 and 8. Option clicks pass true instead and may follow
		// first.
		handleClick(item, searchType != 0 &&
				9 != searchType &&
				1 != searchType &&
				8 != searchType &&
				4 !=  searchType &&
				5 != searchType &&
				6 != searchType &&
				7 != searchType
		);
	}

	/**
	 * Returns the chosen user to the calling activity as RESULT_OK with a "user_info" extra, then
	 * closes the activity. A null focusInfo does nothing.
	 */
	private void finishWithUser(UserFocusInfo focusInfo) {
		if (focusInfo == null) {
			return;
		}
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("user_info", focusInfo.getUser());
		data.putExtras(bundle);
		getActivity().setResult(Activity.RESULT_OK, data);
		getActivity().finish();
	}

	private void followTopic(Topic topic) {
		Request request = new AuthorizedRequest(getActivity(), ApiPaths.FOLLOW_TOPIC);
		request.addInt("tid", topic.tid);
		sendRequest(request, Void.class, new BaseRequestCallback<Void>(getActivity()) {
			@Override
			public void onResponseSucceed(Response<Void> response) {
				ToastUtils.showToast(getActivity(), getString(R.string.success_msg));
				// Marks the topic as followed locally so the row and later clicks see it. Modes 0
				// and 9 redraw the list; any other mode returns the followed topic as the result.
				topic.isFocus = 1;
				if (searchType == 0 || 9 == searchType) {
					adapter.notifyDataSetChanged();
				} else {
					finishWithTopic(topic);
				}
			}
		});
	}

	private void followUser(final UserFocusInfo focusInfo) {
		Request request = new AuthorizedRequest(getActivity(), ApiPaths.FOLLOW_USER);
		request.addString("uidStr", focusInfo.getUser().uidStr);
		sendRequest(request, UserFocusInfo.class, new BaseRequestCallback<UserFocusInfo>(getActivity()) {
			@Override
			public void onResponseSucceed(Response<UserFocusInfo> response) {
				ToastUtils.showToast(getActivity(), getString(R.string.success_msg));
				// Copies the new follow state from the server reply. Modes 1, 4, 5 and 6 then open
				// the profile, while other modes, such as 8, return the user as the result and
				// close.
				focusInfo.focusType = response.parsedData.focusType;
				adapter.notifyDataSetChanged();
				if (1 == searchType || 4 == searchType
						|| 5 == searchType || 6 == searchType) {
					openProfile(focusInfo);
				} else {
					finishWithUser(focusInfo);
				}
			}
		});
	}

	/**
	 * A true flag means an option click. A topic not yet followed (isFocus 0 or less) is followed,
	 * and one already followed is opened. A user whose focusType is 1 or 2 has the profile opened;
	 * any other user is followed first. Mode 2 returns a followed topic at once or follows it
	 * first, and mode 3 returns the user directly. Modes 0, 9, 2 and 3 cast without a type check,
	 * so the rows must match the mode. Mode 7 and unknown modes do nothing.
	 */
	private void handleClick(Object item, boolean isckejLickShowDetail) {
		switch (searchType) {
			case 0:
			case 9:
				Topic topic = (Topic) item;
				if(isckejLickShowDetail){
					if (topic.isFocus <= 0) {
						followTopic(topic);
					}else{
						openTopic(topic);
					}
				}else{
					openTopic(topic);
				}
				break;
			case 1:
			case 4:
			case 5:
			case 6:
			case 8:
				if(item instanceof  UserFocusInfo){
					final UserFocusInfo focusInfo = (UserFocusInfo) item;
					if(isckejLickShowDetail){
						if (focusInfo.focusType == 1 || focusInfo.focusType == 2) {
							openProfile(focusInfo);
						} else {
							followUser(focusInfo);
						}
					}else{
						openProfile(focusInfo);
					}
				}
				break;
			case 2:
				topic = (Topic) item;
				if (topic.isFocus > 0) {
					finishWithTopic(topic);
				} else {
					followTopic(topic);
				}
				break;
			case 3:
				UserFocusInfo friend = (UserFocusInfo) item;
				finishWithUser(friend);
				break;
		}
	}

	/**
	 * Modes 8, 1 and 3 search users; every other mode searches topics by name. Both ask only for
	 * page 1 with 30 results, so a search never pages further.
	 */
	public void searchByKeyword(String keyword) {
		if (8 == searchType || 1 == searchType || 3 == searchType) {
			Request request = new AuthorizedRequest(getActivity(), ApiPaths.SEARCH_USER);
			request.addString("keyword", keyword);
			request.addInt("pageNo", 1);
			request.addInt("pageSize", 30);
			sendRequest(request, UserFocusInfo [].class,  new BaseRequestCallback<UserFocusInfo []>(getActivity()) {
				@Override
				public void onResponseSucceed(Response<UserFocusInfo []> response) {
					if(8 == searchType || 1 == searchType ){
						QuizUpApplication.getEventBus().post(new SearchResultEvent());
					}

					if (response.parsedData != null) {
						adapter.setData(Arrays.asList(response.parsedData));
					}
				}
			});
		} else {//search topic
			Request request = new AuthorizedRequest(getActivity(), ApiPaths.SEARCH_TOPIC);
			request.addString("name", keyword);
			request.addInt("pageNo", 1);
			request.addInt("pageSize", 30);
			sendRequest(request, Topic[].class);
		}
	}

	public void loadList() {
		// Modes 3 to 8 load a paged user list: FANS_LIST for 5, FOLLOWING_LIST for 6,
		// CHALLENGE_USER_LIST for 7 and USER_FOCUS_LIST otherwise. Other modes request TOPIC_LIST
		// with no paging fields.
		if (8 == searchType || 3 == searchType || 4 == searchType || 5 == searchType || 6 == searchType || 7 == searchType) {
			String api = ApiPaths.USER_FOCUS_LIST;
			if (5 == searchType) {
				api = ApiPaths.FANS_LIST;
			} else if (6 == searchType) {
				api = ApiPaths.FOLLOWING_LIST;
			}else if(7 == searchType){
                api = ApiPaths.CHALLENGE_USER_LIST;
			}
			Request request = new AuthorizedRequest(getActivity(), api);
			if(7 == searchType){
				request.addString("challengeIdStr", "");
			}else{
				request.addString("uidStr", getCurrentUser().uidStr);
				request.addInt("focusId", focusId);
			}
			sendRequest(request, UserFocusInfo[].class, new BaseRequestCallback<UserFocusInfo[]>(getActivity()) {
				@Override
				public void onResponseSucceed(Response<UserFocusInfo[]> response) {
					if (response.parsedData != null) {
						if (response.parsedData.length > 0) {
							List<UserFocusInfo> list = Arrays.asList(response.parsedData);
							ArrayList<UserFocusInfo> data = new ArrayList<UserFocusInfo>(list);
							// With the cursor at 0, the rows are replaced and load more is turned
							// back on; otherwise the page is appended. Example: if a first page's
							// last row has focusId 42, the cursor becomes 42 and the next
							// onLoadMore sends 42.
							if (focusId == 0) {
								adapter.setData(data);
								mTopicsListView.setPullLoadEnable(true);
							} else {
								adapter.addData(data);
							}
							focusId = response.parsedData[response.parsedData.length - 1].focusId;
						} else {
							// An empty page means there is nothing more to fetch, so load more is
							// turned off.
							mTopicsListView.setPullLoadEnable(false);
						}
					} else {
						mTopicsListView.setPullLoadEnable(false);
					}
					// Both are ended on every successful reply, whichever gesture started the
					// request.
					mTopicsListView.stopRefresh();
					mTopicsListView.stopLoadMore();
				}
			});
		} else {
			Request request = new AuthorizedRequest(getActivity(), ApiPaths.TOPIC_LIST);
			sendRequest(request, Topic[].class);
		}

	}

	/**
	 * Works like finishWithUser, but puts the topic under a "topic" extra.
	 */
	public void finishWithTopic(Topic topic) {
		if (topic == null) {
			return;
		}
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("topic", topic);
		data.putExtras(bundle);
		getActivity().setResult(Activity.RESULT_OK, data);
		getActivity().finish();
	}



	@Override
	public String getTitle(Context context) {
		return null;
	}

	@Override
	public void clearResults() {
		// Calls made before the view is created are ignored, because the adapter is only built in
		// initListView.
		if(adapter != null){
			adapter.setData(null);
		}

	}

	public void showResults(List list){
		if(adapter != null){
			adapter.setData(list);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mRoot = inflater.inflate(R.layout.fragment_topic_search, null);
		unbinder = ButterKnife.bind(this, mRoot);
		// Read before initListView, which builds the adapter and the first request from it.
		searchType = getArgs().getInt("search_type", 2);
		AppLogger.info("drfun_", "search type is " + searchType);

		initListView();

		// Modes 8 and 9 turn pull to refresh and load more off after initListView has set them
		// from canScroll.
		if(searchType == 8){
			mTopicsListView.setPullRefreshEnable(false);
			mTopicsListView.setPullLoadEnable(false);
		}

		if(searchType == 9 ){
			mTopicsListView.setPullRefreshEnable(false);
			mTopicsListView.setPullLoadEnable(false);
		}

		return mRoot;
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list view reference when the view is destroyed.
        unbinder.unbind();
    }

}
