/*
 * Binds a message-list row that summarizes the latest notification in a category, and only when
 * that notification exists. Categories 1 to 3 choose the icon and title. The time is shown as
 * relative text. HTML content has its links changed to WebLinkSpan. A badge shows the unread
 * count.
 */
package com.brireno.drfun.adapter;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;

import com.brireno.drfun.data.MessageStatus;
import com.brireno.util.DateTimeHelper;
import com.brireno.drfun.R;

public class NotificationStatusViewHolder extends MessageStatusItemViewHolder {

	public NotificationStatusViewHolder(
			HolderListAdapter<MessageStatus, ? extends QuizUpBaseViewHolder> adapter) {
		super(adapter);
	}

	@Override
	public void onClick(View v) {
		View rootView = this.rootView;
	}

	@Override
	public void bind(int position, MessageStatus object) {

		this.data = object;
		if (null != data.latestNotification) {

			switch (data.notificationCategory) {
			// Categories 1 and 2 share the verification icon but show different titles.
			case 1:
				avatarIv.setImageResource(R.drawable.ic_message_verfication);
				nameTv.setText(R.string.verfication);
				break;
			case 2:
				avatarIv.setImageResource(R.drawable.ic_message_verfication);
				nameTv.setText(R.string.recommend);
				break;
			case 3:
				avatarIv.setImageResource(R.drawable.ic_message_notice);
				nameTv.setText(R.string.comment_and_like);
				break;
			}

			timeTv.setText(DateTimeHelper.formatRelativeTime(getActivity(),
					data.latestNotification.time));
			if (!TextUtils.isEmpty(data.latestNotification.getContentByType())) {
				String typeContent = data.latestNotification
						.getContentByType();
				// The notification content is parsed as HTML so that its anchors become URLSpans,
				// which are then found and swapped out below.
				Spanned typeSpanned = Html.fromHtml(typeContent);
				URLSpan[] spans = typeSpanned.getSpans(0,
						typeContent.length(), URLSpan.class);
				if (spans != null && spans.length > 0) {
					new SpannableStringBuilder().clearSpans();
					// replace each URLSpan with the in-app link span
					for (URLSpan uspan : spans) {
						WebLinkSpan web = new WebLinkSpan(uspan.getURL());
						int start = typeSpanned.getSpanStart(uspan);
						int end = typeSpanned.getSpanEnd(uspan);
						// The Spanned returned by Html.fromHtml is cast so that spans can be added
						// and removed in place.
						Spannable span = (Spannable) typeSpanned;
						span.setSpan(web, start, end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						span.removeSpan(uspan);
					}
					contentTv.setMovementMethod(LinkMovementMethod
							.getInstance());
					// setMovementMethod makes the TextView focusable and clickable. These calls
					// turn that off again after it has been set.
					contentTv.setFocusable(false);
					contentTv.setClickable(false);
					contentTv.setLongClickable(false);
					contentTv.setText(typeSpanned);
				} else {
					contentTv
							.setText(data.latestNotification.getContentByType());
				}
			} else {
				contentTv.setText(data.latestNotification.getContentByType());
			}
			if (data.unreadCount > 0) {
				unreadTv.setVisibility(View.VISIBLE);
				unreadTv.setText(String.valueOf(data.unreadCount));
			} else {
				// INVISIBLE hides the badge but keeps its space in the layout.
				unreadTv.setVisibility(View.INVISIBLE);
			}
		}
	}

}
