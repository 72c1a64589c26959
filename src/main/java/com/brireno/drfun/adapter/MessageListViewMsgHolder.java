/*
 * Binds a MessageModel to a conversation row: the other user's avatar and name, a one-line preview
 * of the latest message, an unread badge and the message's relative time. All values come from the
 * model's MessageStatus, and taps are not handled.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.data.MessageModel;
import com.brireno.drfun.push.NoticeTextBuilder;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.DateTimeHelper;

public class MessageListViewMsgHolder extends QuizUpBaseViewHolder<MessageModel> {
	private RoundedImageView avatarIv;
	private TextView nameTv;
	private TextView contentTv;
	private TextView unreadTv;
	private TextView timeTv;

	public MessageListViewMsgHolder(HolderListAdapter adapter) {
		super(adapter);
	}

	@Override
	protected void initViews(View view) {
		avatarIv = (RoundedImageView) view
				.findViewById(R.id.layout_message_item_avatar);
		nameTv = (TextView) view.findViewById(R.id.layout_message_item_name);
		contentTv = (TextView) view
				.findViewById(R.id.layout_message_item_content);
		unreadTv = (TextView) view.findViewById(R.id.layout_message_item_unread);
		timeTv = (TextView) view.findViewById(R.id.layout_message_item_time);
	}

	@Override
	protected void bindData(int position, MessageModel data) {
		imageLoader.displayImage(avatarIv, data.getMessageStatus().user.getAvatar().pickey);

		// Type 0 shows the message text itself; 2 and 3 show fixed image and voice hints. Every
		// other type shows a notice text that NoticeTextBuilder builds from the type and user,
		// with null as its last argument.
		switch (data.getMessageStatus().latestMessage.type) {
		case 0:
			contentTv.setText(data.getMessageStatus().latestMessage.content);
			break;

		case 2:
			contentTv.setText(R.string.message_hint_image);
			break;
		case 3:
			contentTv.setText(R.string.message_hint_voice);
			break;
		default:
			String content = NoticeTextBuilder.getNoticeText(getActivity(),
					data.getMessageStatus().latestMessage.type,
					data.getMessageStatus().user, null);
			contentTv.setText(content);
			break;
		}

		nameTv.setText(data.getMessageStatus().user.getNickName());
		// The badge is hidden with GONE when the count is zero or negative, so it takes no layout
		// space.
		if (data.getUnReadCount() > 0) {
			unreadTv.setText("" + data.getUnReadCount());
			unreadTv.setVisibility(View.VISIBLE);
		} else {
			unreadTv.setVisibility(View.GONE);
		}
		timeTv.setText(DateTimeHelper.formatRelativeTime(getActivity(),
				data.getMessageStatus().latestMessage.time));
	}

	@Override
	public void onClick(View v) {
		
	}

}
