/*
 * Binds a MessageStatus, one conversation, to a message-list row and turns links in text messages
 * into spans that open WebViewActivity. bindData returns early without touching the row when there
 * is no latest message. With no user, only the time, the tag and the unread badge are refreshed.
 * For text messages the content is parsed as HTML, and each URLSpan is replaced by a WebLinkSpan
 * over the same range.
 */
package com.brireno.drfun.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.WebViewActivity;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.MessageInfo;
import com.brireno.drfun.data.MessageStatus;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.push.NoticeTextBuilder;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.DateTimeHelper;

public class MessageStatusItemViewHolder extends
		QuizUpBaseViewHolder<MessageStatus> {
	protected TextView nameTv;
	protected TextView contentTv;
	protected TextView timeTv;
	protected TextView unreadTv;
	protected RoundedImageView avatarIv;
	
	/**
	 * Stands in for a URLSpan, so a tap opens the URL in WebViewActivity through the "url" extra
	 * instead of the default URLSpan handling.
	 */
	protected class WebLinkSpan extends ClickableSpan {
		private String url;
		public WebLinkSpan(String url) {
			this.url = url;
		}
		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), WebViewActivity.class);
			intent.putExtra("url", url);
			getActivity().startActivity(intent);
		}
		
		@Override
		public void updateDrawState(TextPaint ds) {
			// Keeps the paint's link colour but turns off the underline.
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(false);
		}
	}

	public MessageStatusItemViewHolder(
			HolderListAdapter<MessageStatus, ? extends QuizUpBaseViewHolder> adapter) {
		super(adapter);
	}

	@Override
	public void initViews(View view) {
		nameTv = (TextView) view.findViewById(R.id.layout_message_list_item_name);
		contentTv = (TextView) view
				.findViewById(R.id.layout_message_list_item_content);
		timeTv = (TextView) view.findViewById(R.id.layout_message_item_time);
		unreadTv = (TextView) view
				.findViewById(R.id.layout_message_list_item_unread);
		avatarIv = (RoundedImageView) view
				.findViewById(R.id.layout_message_list_item_avatar);
		// The avatar has no border, and its corner radius comes from the message_circle_radius
		// dimension.
		avatarIv.setBorderWidth(0.0F);
		avatarIv.setCornerRadius(getActivity().getResources()
				.getDimensionPixelSize(R.dimen.message_circle_radius));
		AppPrefs.getMyUser(getActivity());
	}

	@Override
	public void bindData(int position, MessageStatus data) {
		if (data.latestMessage == null)
			return;
		UserInfo user = data.user;
		if (user != null) {
			nameTv.setText(user.getNickName());
			avatarIv.setVisibility(View.VISIBLE);
			// A checked row shows a fixed check image instead of loading the user's avatar.
			if (data.isChecked) {
				avatarIv
						.setImageResource(R.drawable.ic_me_message_item_checked);
			} else {
				imageLoader.displayImage(avatarIv, data.user.getAvatar().pickey);
			}

			MessageInfo latestMessage = data.latestMessage;
			switch (latestMessage.type) {
			case 0:
				//需要分析内容
				if (!TextUtils.isEmpty(latestMessage.content)) {
					String htmlContent = data.latestMessage.content;
					Spanned span = Html.fromHtml(htmlContent);
					URLSpan[] urlSpans = span.getSpans(0, htmlContent.length(), URLSpan.class);
					if (urlSpans != null && urlSpans.length > 0) {
						new SpannableStringBuilder().clearSpans();
						// The cast relies on Html.fromHtml returning a mutable Spannable, so spans
						// can be swapped in place.
						Spannable spannable = (Spannable) span;
						for (URLSpan urlSpan : urlSpans) {
							WebLinkSpan webLinkSpan = new WebLinkSpan(urlSpan.getURL());
							int start = span.getSpanStart(urlSpan);
							int end = span.getSpanEnd(urlSpan);
							spannable.setSpan(webLinkSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							// Each WebLinkSpan is added over the URLSpan's start and end before
							// the URLSpan is removed, so every link keeps its range but has a
							// single click handler.
							spannable.removeSpan(urlSpan);
						}
						// setMovementMethod makes the TextView focusable and clickable, so the
						// three calls after it must follow it to turn that off again while the
						// spans still respond to taps.
						contentTv.setMovementMethod(LinkMovementMethod.getInstance());
						contentTv.setFocusable(false);
						contentTv.setClickable(false);
						contentTv.setLongClickable(false);
						contentTv.setText(spannable);
					} else {
						// Text without links is set as the raw string, so any HTML tags in it
						// appear literally.
						contentTv.setText(data.latestMessage.content);
					}
				} else {
					contentTv.setText(data.latestMessage.content);
				}
				break;
			case 2:
				contentTv.setText(R.string.message_hint_image);
				break;
			case 3:
				contentTv.setText(R.string.message_hint_voice);
				break;
			default:
				String content = NoticeTextBuilder.getNoticeText(getActivity(),
						data.latestMessage.type, data.user, null);
				contentTv.setText(content);
				break;
			}
		}
		timeTv.setText(DateTimeHelper.formatRelativeTime(getActivity(),
				data.latestMessage.time));
		// The tag holds the bound status so code that has the content view can read back its
		// conversation.
		contentTv.setTag(data);
		if (data.unreadCount > 0) {
			unreadTv.setText("" + data.unreadCount);
			unreadTv.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the badge's space in the layout, unlike GONE.
			unreadTv.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {

	}

}
