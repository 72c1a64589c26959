/*
 * Shows a question's explanations and comments as two lists inside a pull-to-refresh scroll view,
 * and opens CreateReplyActivity so the user can post either kind. onCreate reads the QuestionInfo
 * extra, builds the views, then calls initData, which sends requests to one replies endpoint.
 * Every answer comes back through onResponseSucceed, which sorts the array into a list by the type
 * of its last reply. Comments are paged with lastCommentId as a cursor: pull-down resets it and
 * replaces the list, and pull-up sends it to get the next page. A posted reply returns through
 * onActivityResult and is appended locally without a reload.
 */
package com.brireno.drfun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brireno.drfun.adapter.QuestionReplyAdapter;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.QuestionInfo;
import com.brireno.drfun.data.QuestionReply;
import com.brireno.drfun.ui.ListViewForScrollView;
import com.brireno.drfun.ui.Pull2RefreshScrollView;
import com.brireno.log.Logger;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.pull2refresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionReplyActivity extends QuizUpBaseActivity<QuestionReply[]> implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {

	private static final Logger logger = Logger.getLogger(QuestionReplyActivity.class);

	private Pull2RefreshScrollView refreshLayout;

	TextView explainCountView, commentCountView;

	private View explainEmptyView,explainEntryView;

	private ListViewForScrollView explainList, commentList;

	TextView explainPostButton, commentPostButton;

	QuestionInfo questionInfo;

	private List<QuestionReply> explains, comments;

	private QuestionReplyAdapter explainAdapter,commentAdapter;

	/**
	 * Id of the last comment received, sent as commentId to fetch the page after it. 0 means the
	 * first page, and pull-up does nothing while it is 0.
	 */
	private int lastCommentId = 0;

	/**
	 * Set by pull-down so the next comment response replaces the list instead of appending to it.
	 * It goes back to false only when a comment response with items arrives.
	 */
	private boolean refreshing = false;

	/**
	 * The two lists must exist before any response arrives, because onResponseSucceed appends to
	 * them. Explanations load whenever question info is present; comments load only when the
	 * question reports a non-zero comment count.
	 */
	private void initData() {
		explains = new ArrayList<QuestionReply>();
		comments = new ArrayList<QuestionReply>();
		if(questionInfo == null|| questionInfo.explainCount==0){//没有解析，显示解析入口
			explainEmptyView.setVisibility(View.GONE);
			explainEntryView.setVisibility(View.VISIBLE);
		}
		if(questionInfo != null){
			loadExplains();
		}
		if(questionInfo != null && questionInfo.commentCount!=0){
			loadComments();
		}
	}

	private void initViews() {

		explainEmptyView = findViewById(R.id.answer_empty_tip);
		explainEntryView  = findViewById(R.id.explain_entry_view);
		explainCountView = (TextView) findViewById(R.id.question_answer_count);
		commentCountView = (TextView) findViewById(R.id.question_comment_count);

		if(questionInfo != null){
			commentCountView.setText("评论(" + questionInfo.commentCount + ")");
			explainCountView.setText("题目解析(" + questionInfo.explainCount + ")");
		}else{
			commentCountView.setText("评论(0)");
			explainCountView.setText("题目解析(0)");
		}

		explainList = (ListViewForScrollView) findViewById(R.id.question_explain_list);
		commentList = (ListViewForScrollView) findViewById(R.id.question_comment_list);

		explainAdapter = new QuestionReplyAdapter(this);
		explainList.setAdapter(explainAdapter);

		commentAdapter = new QuestionReplyAdapter(this);
		commentList.setAdapter(commentAdapter);

		explainPostButton = (TextView) findViewById(R.id.button_post_explain);
		commentPostButton = (TextView) findViewById(R.id.button_post_comment);
		explainPostButton.setOnClickListener(this);
		commentPostButton.setOnClickListener(this);
		explainEntryView.setOnClickListener(this);

		refreshLayout = (Pull2RefreshScrollView) findViewById(R.id.outer_scrollview);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);

	}

	// reload the comments from the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		refreshing = true;
		lastCommentId = 0;
		// With no comments known there is nothing to reload, so the spinner stops at once.
		// Otherwise loadComments sends commentId 0, because lastCommentId was just reset.
		if(questionInfo != null && questionInfo.commentCount!=0){
			loadComments();
		}else{
			refreshLayout.onRefreshComplete();
		}
	}

	@Override
	public void onResponseSucceed(Response<QuestionReply[]> response) {
		// Responses that arrive while the activity is not resumed are dropped whole: lists, cursor
		// and refresh state stay as they were.
		if(!this.resumed){
			return;
		}
		refreshLayout.onRefreshComplete();
		QuestionReply[] replies = response.parsedData;
		// An empty page stops the spinner but changes nothing else, so lastCommentId keeps
		// pointing at the last real comment.
		if (replies == null || replies.length == 0) {
			return;
		}
		// Only the last element decides which list the whole array joins: type 1 counts as a
		// comment page, type 5 as an explanation page, and any other type touches neither list.
		QuestionReply last = replies[replies.length - 1];
		if(last.type == 1){
			// Example: a page ending with comment id 57 makes the next pull-up send commentId 57.
			// After a pull-down, refreshing clears the old comments first, so the first page is
			// not added twice.
			lastCommentId = last.id;
			if(refreshing){
				comments.clear();
			}
			comments.addAll(Arrays.asList(replies));
			refreshing = false;
		}
		if(last.type == 5){
			if(refreshing){
				explains.clear();
			}
			explains.addAll(Arrays.asList(replies));
		}
		// Once any explanation is held, explainEmptyView is shown and the entry view hidden, the
		// reverse of what initData sets for a zero count.
		if(explains.size() != 0){
			explainEmptyView.setVisibility(View.VISIBLE);
			explainEntryView.setVisibility(View.GONE);
		}
		commentAdapter.setItems(comments);
		explainAdapter.setItems(explains);
	}

	// load the next comments after the last loaded one
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (lastCommentId != 0) {
			loadComments();
		} else {
			refreshLayout.onRefreshComplete();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 serves both reply kinds, so the returned reply's type picks its list.
		// Type 1 joins the comments; any other type is handled as an explanation. A missing extra
		// or a failed cast ends in the catch and is only printed.
		if (resultCode == Activity.RESULT_OK && requestCode == 100) {
			try {
				QuestionReply reply = (QuestionReply) data.getSerializableExtra("reply");
				if (reply.type == 1) {
					comments.add(reply);
					commentAdapter.setItems(comments);
					commentList.setVisibility(View.VISIBLE);
				} else {
					explainEmptyView.setVisibility(View.VISIBLE);
					explainEntryView.setVisibility(View.GONE);
					explains.add(reply);
					explainAdapter.setItems(explains);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View view) {
		// The explain button and the entry view open the editor with reply_type 2 and pass the
		// question under new_feed_info. The comment button uses reply_type 1 and the question key.
		if (view.equals(explainPostButton) || view.equals(explainEntryView)) {
			Intent intent = new Intent();
			intent.setClass(this, CreateReplyActivity.class);
			intent.putExtra("reply_type", 2);//解析
			intent.putExtra("new_feed_info", questionInfo);
			startActivityForResult(intent, 100);
		}else if (view.equals(commentPostButton)) {
			Intent intent = new Intent();
			intent.setClass(this, CreateReplyActivity.class);
			intent.putExtra("reply_type", 1);//评论
			intent.putExtra("question", questionInfo);
			startActivityForResult(intent, 100);
		}
	}

	void loadExplains() {
		Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.QUESTION_REPLIES);
		request.addString("qidStr", questionInfo.qidStr);
		request.addInt("forward", 0);
		request.addInt("upCount", 0);
		request.addInt("type", 2);//解析
		request.addInt("count",20);
		sendRequest(request, QuestionReply[].class);
	}

	void loadComments() {
		Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.QUESTION_REPLIES);
		request.addString("qidStr", questionInfo.qidStr);
		request.addInt("forward", 0);
		request.addInt("upCount", 0);
		request.addInt("type", 1);//评论
		// Only comments send the paging cursor; loadExplains sends none, so it always asks for the
		// first 20.
		request.addInt("commentId", lastCommentId);
		request.addInt("count",20);
		sendRequest(request, QuestionReply[].class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_reply);

		setTitle("评论");

		setLeftButtonText(getResources().getString(R.string.label_button_back));
		setLeftButtonIcon(R.drawable.titlebar_back);

		// The QuestionInfo arrives under the qid_str key and may be null, which initViews and
		// initData both allow for. It must be read before they run.
		questionInfo = (QuestionInfo) getIntent().getSerializableExtra("qid_str");
		initViews();

		initData();
	}

}
