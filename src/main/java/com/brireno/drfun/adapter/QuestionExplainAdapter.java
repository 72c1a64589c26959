/*
 * Lists QuestionReply items in explanation holders, handing each newly created holder the feed
 * info given at construction.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.QuestionReply;

/**
 * 题目解析适配器
 */
public class QuestionExplainAdapter extends
		HolderListAdapter<QuestionReply, QuestionExplainViewHolder> {
	private NewFriendFeedInfo feedInfo;

	public QuestionExplainAdapter(Activity context, NewFriendFeedInfo info) {
		super(context, R.layout.list_item_question_explain,
				QuestionExplainViewHolder.class);
		feedInfo = info;
	}

	@Override
	protected QuizUpBaseViewHolder<QuestionReply> createHolder() {
		// The cast holds because holderClass is QuestionExplainViewHolder. Recycled rows keep the
		// feed info they received when created.
		QuestionExplainViewHolder holder = (QuestionExplainViewHolder) super
				.createHolder();
		holder.setFeedInfo(feedInfo);
		return holder;
	}
}
