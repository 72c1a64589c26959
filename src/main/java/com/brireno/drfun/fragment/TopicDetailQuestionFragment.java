/*
 * Shows a topic's questions in one list under three tabs (new, good, bad), where the good and bad
 * tabs can also be ordered by hot ranking or by time, and keeps a separate cache and paging cursor
 * for each of the five tab/order pairs. refreshList picks the cache for the current tab and order.
 * If that cache is empty it calls the matching request method, whose success callback appends the
 * page, advances the cursor and calls refreshList again to display it. Pulling past the footer
 * fetches the next page, and onScroll reports the header offset to the hosting activity. onScroll
 * also shows a load-more button that a once-per-second timer task hides after a countdown.
 * Requests do nothing until setTopic has supplied a topic.
 */
package com.brireno.drfun.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.TopicDetailActivity;
import com.brireno.drfun.adapter.QuestionListAdapter;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.QuestionInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class TopicDetailQuestionFragment extends QuizUpBaseFragment<Void>
		implements View.OnClickListener, AbsListView.OnScrollListener {
	private Logger log = Logger.getLogger(TopicDetailQuestionFragment.class);

	/**
	 * code is sent as the "type" request parameter of the good and bad requests and is written
	 * into each request's debug log.
	 */
	public enum ListType {
		LIST_GOOD(1), LIST_BAD(2), LIST_NEW(3);
		private int code;

		private ListType(int i) {
			this.code = i;
		}
	}

	public enum RankType {
		RANK_NEW(false), RANK_HOT(true);

		private RankType(boolean i) {
		}

	}

	private ListView listView;
	private View headerView, placeholderView;
	private QuestionListAdapter adapter;
	private int headerHeight;

	/**
	 * Starting state: the new tab is selected, the good tab is ordered by time and the bad tab by
	 * hot ranking.
	 */
	ListType listType = ListType.LIST_NEW;
	RankType goodRankType = RankType.RANK_NEW;
	RankType badRankType = RankType.RANK_HOT;

	/**
	 * Each cache holds every page loaded so far for one tab/order pair; refreshList treats an
	 * empty cache as not yet loaded.
	 */
	private List<QuestionInfo> newQuestions = new ArrayList<QuestionInfo>();

	private List<QuestionInfo> goodNewQuestions = new ArrayList<QuestionInfo>();
	private List<QuestionInfo> goodHotQuestions = new ArrayList<QuestionInfo>();
	private List<QuestionInfo> badNewQuestions = new ArrayList<QuestionInfo>();
	private List<QuestionInfo> badHotQuestions = new ArrayList<QuestionInfo>();

	/**
	 * Cursor slots by index: 0 good-by-time, 1 good-hot, 2 bad-by-time, 3 bad-hot, 4 the new tab;
	 * each holds the qid of the last item of the latest page.
	 */
	private int[] lastQids = new int[5];
	private RelativeLayout loadMoreLayout;
	private ImageView loadMoreImage;
	private TextView moreTextView;
	/**
	 * Time and count cursors are copied from the last item of each page, sent with the next
	 * request, and reset to 0 by clearCurrentList.
	 */
	private long lastUpTime, lastDownTime;
	private int upCount, downCount;
	private int forward = 0, pageSize = 10;
	private TopicDetailActivity.TransitionCallback listener;

	private Topic topic;

	Timer timer = new Timer(true);
	/**
	 * -1 means idle. The UI thread writes this value and the timer thread reads and decrements it.
	 */
	int countdown = -1;

	// Ticks once per second; hides the load-more button when the countdown hits zero.
	TimerTask countdownTask = new TimerTask() {

		@Override
		public void run() {
			// If showLoadMore or onScroll sets the value to 3, later ticks take it to 2, 1 and 0,
			// and the tick that sees 0 starts the fade. The value then keeps going negative, so
			// the fade starts only once until the countdown is set again.
			if (countdown == 0) {
				fadeOutLoadMore();
			}
			countdown--;
		}
	};

	private Button tabButton;
	private View newTabView, goodTabView, badTabView;

	/**
	 * Runs an alpha animation from 1 to 0 together with a scale from 20% to full size about the
	 * view's centre, both over 500 ms and sharing one interpolator.
	 */
	private void animateFadeIn(View view) {
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(1.0f, 0.0f);
		set.setDuration(500);
		set.addAnimation(animation);
		animation = new ScaleAnimation(0.2f, 1f, 0.2f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		set.addAnimation(animation);
		view.startAnimation(set);
	}

	/**
	 * Called from the timer thread, so the animation is posted to the UI thread; the end listener
	 * sets GONE because an alpha animation alone leaves the view's visibility unchanged.
	 */
	private void fadeOutLoadMore() {
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setDuration(1000);
		fadeOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				loadMoreLayout.setVisibility(View.GONE);
			}
		});
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				loadMoreLayout.startAnimation(fadeOut);
			}
		});
	}

	private void showPullUpHint() {
		moreTextView.setText("上拉查看更多");
	}

	/**
	 * Setting the countdown to 3 and clearing any running fade keeps the button from being hidden
	 * while it spins. When the spin ends, the countdown is set to 0 so the next tick fades the
	 * button out. The current cache is then cleared, so refreshList finds it empty and requests
	 * the first page again. The list is also scrolled back to the top.
	 */
	private void showLoadMore() {
		countdown = 3;
		loadMoreLayout.clearAnimation();
		loadMoreLayout.setVisibility(View.VISIBLE);
		Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.loading_loop);
		rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				countdown = 0;
				clearCurrentList();
				refreshList();
			}
		});
		loadMoreImage.startAnimation(rotateAnimation);
		listView.setSelection(0);
	}
	
	@SuppressWarnings("rawtypes")
	private void requestBadRankList() {
		if(topic == null){
			return;
		}
		Request request = new AuthorizedRequest(getActivity(),
				"/dada/question/upDown/rank");
		request.addInt("qid", lastQids[3]);
		request.addInt("downCount", downCount);
		log.debug("request data: tid=" + topic.tid + " count=" + pageSize
				+ " type=" + listType.code);
		request.addInt("tid", topic.tid);
		request.addInt("forward", forward);
		request.addInt("count", pageSize);
		request.addInt("type", ListType.LIST_BAD.code);
		sendRequest(request, QuestionInfo[].class,
				new BaseRequestCallback<QuestionInfo[]>(getActivity()) {

					@Override
					public void afterResponseEnd() {
						super.afterResponseEnd();
						showPullUpHint();
					}

					@Override
					public void onResponseSucceed(
							Response<QuestionInfo[]> response) {
						QuestionInfo[] infos = response.parsedData;
						// A null or empty page leaves the cache and cursors untouched. Otherwise,
						// for example, a page whose last item has qid 57 and downCount 12 makes
						// the next request send qid=57 and downCount=12.
						if (infos != null && infos.length > 0) {
							log.info("-----> result  size:" + infos.length);
							QuestionInfo lastItem = infos[infos.length - 1];
							lastQids[3] = lastItem.qid;
							downCount = lastItem.downCount;
							badHotQuestions.addAll(Arrays.asList(infos));
							refreshList();
						}
					}
				});
	}

	@SuppressWarnings("rawtypes")
	private void requestBadNewList() {
		if(topic == null){
			return;
		}
		Request request = new AuthorizedRequest(getActivity(),
				"/dada/question/upDown/list");
		request.addLong("lastDownTime", lastDownTime);
		log.debug("request data: tid=" + topic.tid + " count=" + pageSize
				+ " type=" + listType.code);
		request.addInt("tid", topic.tid);
		request.addInt("forward", forward);
		request.addInt("count", pageSize);
		request.addInt("type", ListType.LIST_BAD.code);
		sendRequest(request, QuestionInfo[].class,
				new BaseRequestCallback<QuestionInfo[]>(getActivity()) {

					@Override
					public void afterResponseEnd() {
						super.afterResponseEnd();
						showPullUpHint();
					}

					@Override
					public void onResponseSucceed(
							Response<QuestionInfo[]> response) {
						QuestionInfo[] infos = response.parsedData;
						if (infos != null && infos.length > 0) {
							log.info("-----> result  size:" + infos.length);
							QuestionInfo lastItem = infos[infos.length - 1];
							lastQids[2] = lastItem.qid;
							lastDownTime = lastItem.lastDownTime;
							badNewQuestions.addAll(Arrays.asList(infos));
							refreshList();
						}
					}
				});
	}

	@SuppressWarnings("rawtypes")
	private void requestGoodRankList() {
		if(topic == null){
			return;
		}
		Request request = new AuthorizedRequest(getActivity(),
				"/dada/question/upDown/rank");
		request.addInt("qid", lastQids[1]);
		request.addInt("upCount", upCount);
		log.debug("request data: tid=" + topic.tid + " count=" + pageSize
				+ " type=" + listType.code);
		request.addInt("tid", topic.tid);
		request.addInt("forward", forward);
		request.addInt("count", pageSize);
		request.addInt("type", ListType.LIST_GOOD.code);
		sendRequest(request, QuestionInfo[].class,
				new BaseRequestCallback<QuestionInfo[]>(getActivity()) {

					@Override
					public void afterResponseEnd() {
						super.afterResponseEnd();
						showPullUpHint();
					}

					@Override
					public void onResponseSucceed(
							Response<QuestionInfo[]> response) {
						QuestionInfo[] infos = response.parsedData;
						if (infos != null && infos.length > 0) {
							log.info("-----> result  size:" + infos.length);
							QuestionInfo lastItem = infos[infos.length - 1];
							lastQids[1] = lastItem.qid;
							upCount = lastItem.upCount;
							goodHotQuestions.addAll(Arrays.asList(infos));
							refreshList();
						}
					}
				});
	}

	@SuppressWarnings("rawtypes")
	private void requestGoodNewList() {
		if(topic == null){
			return;
		}
		Request request = new AuthorizedRequest(getActivity(),
				"/dada/question/upDown/list");
		request.addLong("lastUpTime", lastUpTime);
		log.debug("request data: tid=" + topic.tid + " count=" + pageSize
				+ " type=" + listType.code);
		request.addInt("tid", topic.tid);
		request.addInt("forward", forward);
		request.addInt("count", pageSize);
		request.addInt("type", ListType.LIST_GOOD.code);
		sendRequest(request, QuestionInfo[].class,
				new BaseRequestCallback<QuestionInfo[]>(getActivity()) {
					@Override
					public void afterResponseEnd() {
						super.afterResponseEnd();
						showPullUpHint();
					}

					@Override
					public void onResponseSucceed(
							Response<QuestionInfo[]> response) {
						QuestionInfo[] infos = response.parsedData;
						if (infos != null && infos.length > 0) {
							log.info("----->requestGoodListNewQuestion result  size:"
									+ infos.length);
							QuestionInfo lastItem = infos[infos.length - 1];
							lastQids[0] = lastItem.qid;
							lastUpTime = lastItem.lastUpTime;
							goodNewQuestions.addAll(Arrays.asList(infos));
							refreshList();
						}
					}
				});
	}

	@SuppressWarnings("rawtypes")
	private void requestNewList() {
		if(topic == null){
			return;
		}
		Request request = new AuthorizedRequest(getActivity(),
				"/dada/questions/list");
		log.debug("request data: tid=" + topic.tid + " count=" + pageSize
				+ " type=" + listType.code);
		request.addInt("tid", topic.tid);
		request.addInt("qid", lastQids[4]);
		request.addInt("forward", forward);
		request.addInt("count", pageSize);
		sendRequest(request, QuestionInfo[].class,
				new BaseRequestCallback<QuestionInfo[]>(getActivity()) {
					@Override
					public void afterResponseEnd() {
						super.afterResponseEnd();
						showPullUpHint();
					}

					@Override
					public void onResponseSucceed(
							Response<QuestionInfo[]> response) {
						QuestionInfo[] infos = response.parsedData;
						if (infos != null && infos.length > 0) {
							log.info("----->requestGoodListNewQuestion result  size:"
									+ infos.length);
							QuestionInfo lastItem = infos[infos.length - 1];
							lastQids[4] = lastItem.qid;
							newQuestions.addAll(Arrays.asList(infos));
							refreshList();
						}
					}
				});
	}

	/**
	 * Resets only the cache and cursors of the current tab/order pair; the other caches keep their
	 * loaded pages.
	 */
	private void clearCurrentList() {
		if (listType == ListType.LIST_NEW) {
			newQuestions.clear();
			lastQids[4] = 0;
		} else if (listType == ListType.LIST_GOOD) {
			if (goodRankType == RankType.RANK_HOT) {
				goodHotQuestions.clear();
				upCount = 0;
				lastQids[1] = 0;
			} else {
				goodNewQuestions.clear();
				lastUpTime = 0;
			}
		} else {
			if (badRankType == RankType.RANK_HOT) {
				badHotQuestions.clear();
				downCount = 0;
				lastQids[3] = 0;
			} else {
				badNewQuestions.clear();
				lastDownTime = 0;
			}
		}
	}

	/**
	 * Either shows a cached list or starts a fetch, never both in one call. After a fetch
	 * succeeds, its callback calls this method again, and the now non-empty cache goes to the
	 * adapter. If the server returns an empty page, nothing calls back, and the adapter keeps
	 * showing the previous tab's rows.
	 */
	public void refreshList() {
		if (listType == ListType.LIST_NEW) {
			if (newQuestions.size() <= 0) {
				requestNewList();
			} else {
				adapter.replaceItems(newQuestions);
				adapter.notifyDataSetChanged();
			}
		} else if (listType == ListType.LIST_GOOD) {
			if (goodRankType == RankType.RANK_HOT) {
				if (goodHotQuestions.size() <= 0) {
					requestGoodRankList();
				} else {
					adapter.replaceItems(goodHotQuestions);
					adapter.notifyDataSetChanged();
				}
			} else {
				if (goodNewQuestions.size() <= 0) {
					requestGoodNewList();
				} else {
					adapter.replaceItems(goodNewQuestions);
					adapter.notifyDataSetChanged();
				}
			}
		} else {
			if (badRankType == RankType.RANK_HOT) {
				if (badHotQuestions.size() <= 0) {
					requestBadRankList();
				} else {
					adapter.replaceItems(badHotQuestions);
					adapter.notifyDataSetChanged();
				}
			} else {
				if (badNewQuestions.size() <= 0) {
					requestBadNewList();
				} else {
					adapter.replaceItems(badNewQuestions);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Each tab case hides the tapped tab's cover view and shows the other two, animating the
		// tab button when a cover had been hidden. isShown is also false while an ancestor is
		// hidden.
		switch (view.getId()) {
		case R.id.quiz_detail_tab_list_cover_good: {
			listType = ListType.LIST_GOOD;
			tabButton.setText("精华题");
			goodTabView.setVisibility(View.GONE);
			if (!newTabView.isShown()) {
				newTabView.setVisibility(View.VISIBLE);
				animateFadeIn(tabButton);
			}
			if (!badTabView.isShown()) {
				badTabView.setVisibility(View.VISIBLE);
				animateFadeIn(tabButton);
			}
			refreshList();
			break;
		}
		case R.id.quiz_detail_tab_list_cover_new: {
			listType = ListType.LIST_NEW;
			tabButton.setText("新题");
			newTabView.setVisibility(View.GONE);
			if (!goodTabView.isShown()) {
				goodTabView.setVisibility(View.VISIBLE);
				animateFadeIn(tabButton);
			}
			if (!badTabView.isShown()) {
				badTabView.setVisibility(View.VISIBLE);
				animateFadeIn(tabButton);
			}
			refreshList();
			break;
		}
		case R.id.quiz_detail_tab_list_cover_bad: {
			listType = ListType.LIST_BAD;
			tabButton.setText("天坑题");
			badTabView.setVisibility(View.GONE);
			if (!newTabView.isShown()) {
				newTabView.setVisibility(View.VISIBLE);
				animateFadeIn(tabButton);
			}
			if (!goodTabView.isShown()) {
				goodTabView.setVisibility(View.VISIBLE);
				animateFadeIn(tabButton);
			}
			refreshList();
			break;
		}
		case R.id.quiz_detail_loadmore: {
			showLoadMore();
			break;
		}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof TopicDetailActivity) {
			listener = ((TopicDetailActivity) activity).headerTransition;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first tick comes one second after creation and then one per second, until onDestroy
		// cancels the timer.
		timer = new Timer(true);
		timer.schedule(countdownTask, 1000, 1000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater
				.inflate(R.layout.topic_detail_question_layout, null);
		listView = (ListView) layout.findViewById(R.id.listview);
		loadMoreLayout = (RelativeLayout) layout
				.findViewById(R.id.quiz_detail_loadmore);
		loadMoreImage = (ImageView) layout
				.findViewById(R.id.quiz_detail_loading);
		loadMoreLayout.setVisibility(View.GONE);
		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.topic_detail_question_header_layout, null);
		placeholderView = headerView
				.findViewById(R.id.quiz_detail_tab_placeholder);
		tabButton = (Button) headerView
				.findViewById(R.id.quiz_detail_tab_list_button);
		newTabView = headerView
				.findViewById(R.id.quiz_detail_tab_list_cover_new);
		goodTabView = headerView
				.findViewById(R.id.quiz_detail_tab_list_cover_good);
		badTabView = headerView
				.findViewById(R.id.quiz_detail_tab_list_cover_bad);
		moreTextView = new TextView(getActivity());
		moreTextView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		moreTextView.setHeight(DeviceHelper.dpToPx(getActivity(), 30.0f));
		moreTextView.setGravity(Gravity.CENTER);
		moreTextView.setText("查看更多");
		moreTextView.setTextColor(0xFFFFFFFF);
		listView.addHeaderView(headerView);
		listView.addFooterView(moreTextView);
		adapter = new QuestionListAdapter(getActivity());
		adapter.setListTag("question_new_rank");
		adapter.setLoadParams(QuestionListAdapter.LoadType.TopicDetailQuestionList, 0);
		adapter.setItemBackgroundColor(Color.parseColor("#00000000"));
		adapter.replaceItems(goodNewQuestions);
		listView.setAdapter(adapter);
		loadMoreLayout.setOnClickListener(this);
		listView.setOnScrollListener(this);
		newTabView.setOnClickListener(this);
		goodTabView.setOnClickListener(this);
		badTabView.setOnClickListener(this);
		// setHeaderHeight may have been called before this view existed, when it could only store
		// the value, so the stored height is applied here.
		setHeaderHeight(headerHeight);
		return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}

	@Override
	public void onResponseSucceed(Response<Void> response) {
	}

	@Override
	public void onResume() {
		super.onResume();
		log.debug("----->  onResume <------");
		switch (listType) {
		case LIST_GOOD:
			onClick(goodTabView);
			break;
		case LIST_BAD:
			onClick(badTabView);
			break;
		case LIST_NEW:
			onClick(newTabView);
			break;
		}
	}

	@Override
	public String getTitle(Context context) {
		return null;
	}

	/**
	 * Written by onScroll and read by onScrollStateChanged; previousScrollState records the last
	 * matched step of the pull gesture.
	 */
	int lastItem, firstItem, totalItemCount, previousScrollState;

	@Override
	public void onScroll(AbsListView view, int first, int count, int total) {
		lastItem = first + count;
		firstItem = first;
		totalItemCount = total;
		int top = headerView.getTop();
		if (first > 0) {
			top += top;
		}
		if (listener != null) {
			listener.onTransition(TopicDetailQuestionFragment.class, top);
		}
		if (first > 0 || headerView.getTop() < -100) {
			countdown = 3;
			loadMoreLayout.clearAnimation();
			loadMoreLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		log.debug("onScrollStateChanged() ------> lastItem:" + lastItem
				+ " --- firstItem:" + firstItem + " --- scrollState:"
				+ scrollState);
		if (lastItem == totalItemCount && scrollState == 1) {
			moreTextView.setText("松开加载更多");
			previousScrollState = scrollState;
		} else if (lastItem == totalItemCount && previousScrollState == 1
				&& scrollState == 2) {
			moreTextView.setText("开始加载");
			previousScrollState = scrollState;
		} else if (lastItem == totalItemCount && previousScrollState == 2
				&& scrollState == 0) {
			moreTextView.setText("正在加载");
			if (listType == ListType.LIST_NEW) {
				requestNewList();
			} else if (listType == ListType.LIST_GOOD) {
				if (goodRankType == RankType.RANK_HOT) {
					requestGoodRankList();
				} else {
					requestGoodNewList();
				}
			} else {
				if (badRankType == RankType.RANK_HOT) {
					requestBadRankList();
				} else {
					requestBadNewList();
				}
			}
		}
	}

	/**
	 * Must be called before any list is loaded, because every request method returns early while
	 * topic is null.
	 */
	public void setTopic(Topic topic) {
		this.topic = topic;
	}

	public void setHeaderHeight(int headerHeight) {
		// Stores the height for onCreateView and, once the view exists, resizes the placeholder at
		// once.
		this.headerHeight = headerHeight;
		if (placeholderView != null) {
			ViewGroup.LayoutParams params = placeholderView.getLayoutParams();
			params.height = headerHeight;
			placeholderView.setLayoutParams(params);
		}
	}
}
