/*
 * Binds a MessageModel to a category row with an icon, a content line and an unread badge. It
 * loads no avatar and ignores taps.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.data.MessageModel;

public class MessageListViewSimHolder extends QuizUpBaseViewHolder<MessageModel> {
	private ImageView iconIv;
	private TextView contentTv;
	private TextView unreadTv;

	public MessageListViewSimHolder(HolderListAdapter adapter) {
		super(adapter);
	}

	@Override
	protected void initViews(View view) {
		iconIv = (ImageView) view
				.findViewById(R.id.layout_message_item_avatar);
		contentTv = (TextView) view
				.findViewById(R.id.layout_message_list_item_content);
		unreadTv = (TextView) view
				.findViewById(R.id.layout_message_item_unread);
	}

	@Override
	protected void bindData(int position, MessageModel data) {
		// Types 1 to 3 pick the feed, challenge and fans icons, and any other type falls back to
		// the feed icon. The icon is set as the view's background, not its image.
		switch (data.getMessageType()) {
		case 1:
			iconIv.setBackgroundResource(R.drawable.ic_message_feed);
			break;
		case 2:
			iconIv.setBackgroundResource(R.drawable.ic_message_challenge);
			break;
		case 3:
			iconIv.setBackgroundResource(R.drawable.ic_message_fans);
			break;
		default:
			iconIv.setBackgroundResource(R.drawable.ic_message_feed);
			break;

		}
		contentTv.setText(data.getMessageContent());
		// The text is set before the visibility check, so a count of 0 still writes "0" while the
		// badge is hidden.
		unreadTv.setText("" + data.getUnReadCount());
		if (data.getUnReadCount() > 0) {
			unreadTv.setVisibility(View.VISIBLE);
		} else {
			unreadTv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		
	}

}
