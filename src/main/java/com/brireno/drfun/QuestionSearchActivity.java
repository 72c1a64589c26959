/*
 * Shows paged search results for a question keyword within a topic, with a search bar set as the
 * action bar's custom view. The bar is not editable here. Tapping its text or clearing the keyword
 * closes the screen through finishSearch, which returns result 1 or 2 depending on the backable
 * extra. One search runs at start when a search_key is passed. Further pages come from the list's
 * load-more, one request at a time under the loading flag. Errors step pageNo back so the same
 * page can be requested again.
 */
package com.brireno.drfun;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.brireno.drfun.adapter.QuestionListAdapter;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.QuestionInfo;
import com.brireno.drfun.ui.ActionSearchBar;
import com.brireno.drfun.ui.ObservableListView;
import com.brireno.drfun.ui.SearchBar;
import com.brireno.log.Logger;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.xlistview.XListView;
import com.brireno.util.DeviceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionSearchActivity extends QuizUpBaseActivity<QuestionInfo[]> implements
		XListView.XListViewListener, SearchBar.OnSearchKeywordChangeListener {

	private static Logger logger7 = Logger.getLogger(QuestionSearchActivity.class);

	private ActionSearchBar searchBar;

	private View emptyView;

	private ObservableListView listView;

	private QuestionListAdapter adapter;

	/**
	 * True until the first load-more, so only the first response replaces the list; later ones
	 * append.
	 */
	private boolean firstPage = true;

	/**
	 * Set while a request is in flight so onLoadMore cannot send a second one. Every response path
	 * clears it.
	 */
	private boolean loading = false;

	private int pageNo = 1;

	private String topicId = "";

	private String searchKey = "";

	private boolean backable = false;

	/**
	 * Pages hold 10 questions, and the topic id goes along as tid.
	 */
	private void searchQuestions(String questionName) {
		Request request = new AuthorizedRequest(this, "/dada/questions/search");
		loading = true;
		request.addString("questionName", questionName);
		request.addString("tid", topicId);
		request.addInt("pageSize", 10);
		request.addInt("pageNo", pageNo);
		sendRequest(request, QuestionInfo[].class);
	}

	private void finishSearch() {
		if (backable) {
			setResult(1);
		} else {
			setResult(2);
		}
		finish();
	}

	private void initViews() {
		searchBar.setOnSearchKeywordChangeListener(this);
		searchBar.getSearchEditText().clearFocus();
		// Focus is turned off, so touching the field runs its click listener instead of starting
		// text entry.
		searchBar.getSearchEditText().setFocusable(false);
		searchBar.getSearchEditText().setFocusableInTouchMode(false);
		searchBar.setSearchHint(R.string.label_search_hint);

		searchBar.getSubmitButton().setVisibility(View.GONE);
		searchBar.setCleanButtonEnable(false);
		searchBar.getSearchEditText().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishSearch();
			}
		});

		listView = (ObservableListView) findViewById(R.id.question_list);
		// Load-more stays off until a page with results arrives, so an empty first search offers
		// no paging.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setDivider(new ColorDrawable(0xFF8C848D));
		listView.setDividerHeight(0);

		// TextUtils.isEmpty also covers a null key, which getStringExtra returns when the extra is
		// missing.
		if (!TextUtils.isEmpty(searchKey)) {
			searchBar.getSearchEditText().setText(searchKey);
			searchQuestions(searchKey);
		}
		listView.setAdapter(adapter);

		emptyView = findViewById(R.id.question_empty_tip);

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		if (!loading) {
			firstPage = false;
			// Example: after page 1, load-more asks for page 2 with the bar's current keyword. If
			// that fails, the error handlers set pageNo back to 1, so the next load-more asks for
			// 2 again.
			pageNo++;
			searchQuestions(searchBar.getSearchKeyword());
		}
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchBar.getSearchEditText().getWindowToken(), 0);
	}

	@Override
	public void onKeywordChanged(String newKeyword) {
	}

	@Override
	public void onKeywordCleared() {
		finishSearch();
	}

	@Override
	public void onResponseSucceed(Response<QuestionInfo[]> response) {
		hideKeyboard();
		QuestionInfo[] questions = response.parsedData;
		if (questions != null && questions.length > 0) {
			if (firstPage) {
				adapter.replaceItems(Arrays.asList(questions));
				listView.setSelection(0);
			} else {
				adapter.appendItems(Arrays.asList(questions));
			}
			listView.setPullLoadEnable(true);
			emptyView.setVisibility(View.GONE);
		} else {
			// An empty answer on page 1 clears the list and shows the empty tip. On a later page
			// it only shows a toast, and pageNo stays on the empty page.
			if (pageNo <= 1) {
				List<QuestionInfo> temp = new ArrayList<QuestionInfo>();
				adapter.replaceItems(Arrays.asList(temp.toArray()));
				emptyView.setVisibility(View.VISIBLE);
			} else {
				ToastUtils.showResToastFor(this, R.string.error_no_more_question,
						Toast.LENGTH_SHORT);
			}
		}
		loading = false;
		listView.stopLoadMore();
	}

	@Override
	public void onRequestError(int code, String errorContent) {
		super.onRequestError(code, errorContent);
		loading = false;
		listView.stopLoadMore();
		pageNo--;
	}

	@Override
	public void onResponseFailure(Response<QuestionInfo[]> response) {
		super.onResponseFailure(response);
		loading = false;
		listView.stopLoadMore();
		pageNo--;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_search);
		searchBar = new ActionSearchBar(this);
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		// A negative right margin of 20 dp lets the custom bar reach further right.
		lp.rightMargin = DeviceHelper.dpToPx(this, -20.0F);
		getSupportActionBar().setCustomView(searchBar, lp);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.titlebar_bg));

		topicId = getIntent().getStringExtra("topic_id");
		searchKey = getIntent().getStringExtra("search_key");
		backable = getIntent().getBooleanExtra("backable", false);
		adapter = new QuestionListAdapter(this);
		initViews();

	}

}
