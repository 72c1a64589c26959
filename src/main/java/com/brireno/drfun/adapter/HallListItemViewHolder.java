/*
 * Binds one challenge record to a row that shows both players' avatars, names and scores, plus the
 * topic and a relative time. Taps on the row's play button or on either avatar lead to other
 * screens. initViews finds the views once and makes this holder the click listener for the play
 * button and both avatars. bindData fills the views from a ChallengeInfo and keeps its topic in a
 * field. onClick builds its intents from that topic and the bound data, so it depends on bindData
 * having run for the current row.
 */
package com.brireno.drfun.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireno.drfun.LoadPlayInfoActivity;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.data.ChallengeInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.DateTimeHelper;

import java.util.HashMap;

public class HallListItemViewHolder extends QuizUpBaseViewHolder<ChallengeInfo> {
	private RoundedImageView fromAvatarIv;
	private RoundedImageView toAvatarIv;
	private TextView fromNameTv;
	private TextView toNameTv;
	private TextView fromScoreTv;
	private TextView toScoreTv;
	private ImageView playBtn;
	private TextView timeTv;
	private TextView topicNameTv;
	
	/**
	 * Topic of the last bound challenge. When it is null, the play button shows a toast instead of
	 * opening the play screen.
	 */
	private Topic topic;

	public HallListItemViewHolder(HallListAdapter adapter) {
		super(adapter);
	}

	@Override
	protected void initViews(View view) {
		fromAvatarIv = (RoundedImageView) view
				.findViewById(R.id.layout_live_item_from_avatar);
		toAvatarIv = (RoundedImageView) view
				.findViewById(R.id.layout_live_item_to_avatar);
		fromNameTv = (TextView) view
				.findViewById(R.id.layout_live_item_from_name);
		toNameTv = (TextView) view.findViewById(R.id.layout_live_item_to_name);

		fromScoreTv = (TextView) view
				.findViewById(R.id.layout_live_item_from_score);
		toScoreTv = (TextView) view
				.findViewById(R.id.layout_live_item_to_score);
		playBtn = (ImageView) view.findViewById(R.id.layout_live_item_play_btn);
		// All three clickable views report to this holder's onClick, which tells them apart by
		// identity.
		playBtn.setOnClickListener(this);

		timeTv = (TextView) view.findViewById(R.id.layout_live_item_time);
		topicNameTv = (TextView) view.findViewById(R.id.layout_live_item_topic);
		fromAvatarIv.setOnClickListener(this);
		toAvatarIv.setOnClickListener(this);
	}

	@Override
	protected void bindData(int position, ChallengeInfo data) {
		imageLoader.displayImage(fromAvatarIv, data.fromUser.getAvatar().pickey);
		imageLoader.displayImage(toAvatarIv, data.toUser.getAvatar().pickey);

		fromNameTv.setText(data.fromUser.nickName);
		toNameTv.setText(data.toUser.nickName);

		fromScoreTv.setText(String.valueOf(data.fromScore));
		toScoreTv.setText(String.valueOf(data.toScore));
		topic = data.topic;
		// A null topic leaves topicNameTv untouched.
		if (topic != null) {
			topicNameTv.setText(topic.name);
		}
		timeTv.setText(DateTimeHelper.formatRelativeTime(getActivity(), data.time));
	}

	@Override
	public void onClick(View v) {
		if (v == playBtn) {
			Intent intent = new Intent(getActivity(),
					LoadPlayInfoActivity.class);
			// Play opens only when the topic and both users are present; otherwise a toast is
			// shown. The analytics event is sent in both cases.
			if (topic != null && data.fromUser != null && data.toUser != null) {
				intent.putExtra("topic", topic);
				// The rival is the first user whose status is 0, checking the initiator first. For
				// example, fromUser.status 1 and toUser.status 0 gives toUser's uid; if neither is
				// 0, the extra is null.
				String rivalUid = null;
				if (data.fromUser.status == 0) {
					rivalUid = data.fromUser.uidStr;
				} else if (data.toUser.status == 0) {
					rivalUid = data.toUser.uidStr;
				}
				intent.putExtra("challenge_rival_Uid", rivalUid);
				// The playType extra is always 1 for plays started from this row.
				intent.putExtra("playType", 1);
				getActivity().startActivity(intent);
			} else {
				ToastUtils.showToast(getActivity(), "该兴趣已经下架!");
			}
			UmengHelper.onQuizEvent(getActivity(), "EVENT_CHALLANGE");
		} else {
			if (v == fromAvatarIv) {
				if (data.fromUser != null) {
					Intent intent = new Intent();
					intent.putExtra("uidStr", data.fromUser.uidStr);
					intent.setClass(getActivity(), ProfileCenterActivity.class);
					// Both avatar taps use request code 1101, so the host activity receives
					// profile results from either side under one code.
					getActivity().startActivityForResult(intent, 1101);
				}
				// The avatar-view event is logged even when the user is null and no profile opens.
				// Only the argument string differs between the two avatars.
				HashMap<String, String> map = new HashMap<>();
				map.put("EVENT_ARGUMENTS", "挑战发起者");
				UmengHelper.onQuizEventWithMap(getActivity(),
						"EVENT_AVATAR_VIEW", map);
			} else if (v == toAvatarIv) {
				if (data.toUser != null) {
					Intent intent = new Intent();
					intent.putExtra("uidStr", data.toUser.uidStr);
					intent.setClass(getActivity(), ProfileCenterActivity.class);
					getActivity().startActivityForResult(intent, 1101);
				}
				HashMap<String, String> map = new HashMap<>();
				map.put("EVENT_ARGUMENTS", "挑战接受者");
				UmengHelper.onQuizEventWithMap(getActivity(),
						"EVENT_AVATAR_VIEW", map);
			}
		}
	}
}
