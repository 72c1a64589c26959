/*
 * Lists QuestionReply items in reply holders, configuring each new holder with the like switch and
 * the reply mode.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.QuestionReply;

public class QuestionReplyAdapter extends
		HolderListAdapter<QuestionReply, QuestionReplyViewHolder> {
	private NewFriendFeedInfo feedInfo;
	private boolean showAnswer = true;
	private int replyMode = 0;

	public QuestionReplyAdapter(Activity context) {
		super(context, R.layout.list_item_question_reply,
				QuestionReplyViewHolder.class);
	}

	@Override
	protected QuizUpBaseViewHolder<QuestionReply> createHolder() {
		// showAnswer is passed as the like switch and replyMode as the holder's position. Both are
		// applied only when a holder is created, so later changes reach only holders created
		// afterwards; recycled rows keep their old settings.
		QuestionReplyViewHolder holder = (QuestionReplyViewHolder) super
				.createHolder();
		holder.setLikeEnabled(showAnswer);
		holder.setPosition(replyMode);
		return holder;
	}

	/**
	 * feedInfo is only stored for callers; this adapter does not hand it to holders.
	 */
	public NewFriendFeedInfo getFeedInfo() {
		return feedInfo;
	}

	/**
	 * 设置回复列表的模式
	 * 
	 * @param replyMode
	 */
	public void setReplyMode(int replyMode) {
		this.replyMode = replyMode;
	}

	public void setFeedInfo(NewFriendFeedInfo feedInfo) {
		this.feedInfo = feedInfo;
	}

	public void setShowAnswer(boolean showAnswer) {
		this.showAnswer = showAnswer;
	}

}
