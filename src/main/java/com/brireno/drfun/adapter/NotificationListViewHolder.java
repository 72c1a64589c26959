/*
 * Renders one notification row, choosing its layout by the notification's type: 1 is a question
 * card, 2 a magazine card, 3 a challenge invitation with accept and refuse buttons, and 4 a
 * challenge result with result and replay buttons. bindData shows the avatar, name and time, then
 * hands off to one binder per type. The binders toggle the magazine and challenge panels, build
 * the clickable content line, and attach listeners that open other activities. The challenge and
 * result buttons also remove the row from the adapter's list. currentUser is read once from
 * preferences and fills the author and "to" user fields.
 */
package com.brireno.drfun.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brireno.drfun.LoadPlayInfoActivity;
import com.brireno.drfun.MagazineDetailActivity;
import com.brireno.drfun.PlayResultActivity;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.actions.TopicDetailClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.ChallengeInfo;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.NotificationDetailVO;
import com.brireno.drfun.data.UserInfo;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.DateTimeHelper;

public class NotificationListViewHolder extends
		QuizUpBaseViewHolder<NotificationDetailVO> implements View.OnTouchListener {

	private RoundedImageView avatarView;
	private TextView userNameText;
	private TextView timeText;
	private TextView contentText;

	private RelativeLayout magazineLayout;
	private QuizUpImageView coverImage;
	private TextView authorText;
	private TextView titleText;

	private RelativeLayout challengeLayout;
	private TextView fromUserText;
	private TextView toUserText;
	private TextView scoreText;

	private Button primaryButton;
	private Button secondaryButton;
	private ImageView statusIcon; // 成员挑战的状态
	/**
	 * Signed-in user, loaded once in the constructor; its nickname is shown as the card author and
	 * as the challenged side of a score.
	 */
	private UserInfo currentUser;

	public NotificationListViewHolder(HolderListAdapter<NotificationDetailVO, ? extends QuizUpBaseViewHolder<NotificationDetailVO>> adapter) {
		super(adapter);
		currentUser = AppPrefs.getMyUser(getActivity());
	};

	/**
	 * Link span placed over the magazine title in the content line; a click goes to a target
	 * picked by the bound notification's type.
	 */
	private class NotificationSpan extends ClickableSpan {

		/**
		 * Text colour for the span; bindContent passes one colour for the normal state and onTouch
		 * passes another while pressed.
		 */
		private int color = 0;

		public NotificationSpan(int color) {
			this.color = color;
		}

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent();
			// The magazine is given the notification's user before it goes into the intent, so the
			// detail screen receives that user with it.
			MagazineInfo magazine = getData().getMagazine();
			if (null != magazine) {
				magazine.user = getData().getUser();
			}
			switch (getData().getType()) {
			case 1:
				intent.setClass(getActivity(), MagazineDetailActivity.class);
				intent.putExtra("data", magazine);
				break;
			case 2:
				intent.setClass(getActivity(), MagazineDetailActivity.class);
				intent.putExtra("data", magazine);
				break;
			case 3:
			case 4:
				// Types 3 and 4 hand the click to TopicDetailClickListener and leave the intent
				// without a component, so the check below starts nothing.
				new TopicDetailClickListener(getActivity(), null)
						.onClick(widget);
			}
			// only start an activity when a target was set above
			if (null != intent.getComponent()) {
				getActivity().startActivity(intent);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(color);
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Shows the challenge panel for a type 3 notification: status flag, content line, score line,
	 * then an accept button and a refuse button that share challengeActionListener.
	 */
	private void bindChallengeButtons(NotificationDetailVO data, UserInfo myUser) {
		magazineLayout.setVisibility(View.GONE);
		challengeLayout.setVisibility(View.VISIBLE);
		bindChallengeStatus(data.getChallengeInfo());
		bindContent(data, -10380593);
		bindScores(data, myUser);

		primaryButton.setText(getActivity().getString(R.string.notification_challenge_accept));
		primaryButton.setTextColor(getActivity().getResources().getColor(
				R.color.notice_primary_button_alt));
		primaryButton.setBackgroundResource(R.drawable.message_detail_list_operation_btn_red);
		// Both buttons share one listener, which tells them apart by view id.
		primaryButton.setOnClickListener(this.challengeActionListener);
		primaryButton.setCompoundDrawables(null, null, getButtonIcon(
				CHALLENGE_BUTTON_TYPE, true), null);

		secondaryButton.setText(getActivity().getString(R.string.notification_challenge_refuse));
		secondaryButton.setTextColor(getActivity().getResources().getColor(
				R.color.notice_secondary_button));
		secondaryButton
				.setBackgroundResource(R.drawable.message_detail_list_operation_btn_gray);
		secondaryButton.setOnClickListener(challengeActionListener);
		secondaryButton.setCompoundDrawables(null, null, getButtonIcon(
				CHALLENGE_BUTTON_TYPE, false), null);
	}

	/**
	 * Same layout as bindChallengeButtons, but for a type 4 result: the primary button opens the
	 * result and the secondary one replays, both through resultActionListener.
	 */
	private void bindResultButtons(NotificationDetailVO data, UserInfo myUser) {
		magazineLayout.setVisibility(View.GONE);
		challengeLayout.setVisibility(View.VISIBLE);
		bindChallengeStatus(data.getChallengeInfo());
		bindContent(data, -10380593);
		bindScores(data, myUser);

		primaryButton.setText(getActivity()
				.getString(R.string.notification_challenge_result));
		primaryButton.setTextColor(getActivity().getResources().getColor(
				R.color.notice_primary_button));
		primaryButton
				.setBackgroundResource(R.drawable.message_detail_list_operation_btn_blue);
		primaryButton.setOnClickListener(resultActionListener);
		primaryButton.setCompoundDrawables(null, null, getButtonIcon(
				RESULT_BUTTON_TYPE, true), null);

		secondaryButton.setText(getActivity().getString(R.string.notification_challenge_replay));
		secondaryButton.setTextColor(getActivity().getResources().getColor(
				R.color.notice_primary_button_alt));
		secondaryButton.setBackgroundResource(R.drawable.message_detail_list_operation_btn_red);
		secondaryButton.setOnClickListener(resultActionListener);
		secondaryButton.setCompoundDrawables(null, null, getButtonIcon(
				RESULT_BUTTON_TYPE, false), null);
	}

	/**
	 * Shows the magazine card for a type 2 notification and hides the challenge panel and the
	 * status flag.
	 */
	private void bindMagazine(NotificationDetailVO data) {
		magazineLayout.setVisibility(View.VISIBLE);
		magazineLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						MagazineDetailActivity.class);
				MagazineInfo magazine = data.getMagazine();
				// The magazine is fetched when the click happens, not at bind time, and it is
				// given the notification's user before being sent.
				magazine.user = data.getUser();
				intent.putExtra("data", magazine);
				getActivity().startActivity(intent);

			}
		});

		challengeLayout.setVisibility(View.GONE);
		statusIcon.setVisibility(View.GONE);

		contentText.setText(getActivity().getString(
				R.string.notification_collect_magazine));

		authorText.setText(currentUser.getNickName());
		titleText.setText(data.getMagazine().title);
	}

	/**
	 * Shows the card for a type 1 notification: a click opens the question by its id string, and
	 * the title comes from the question.
	 */
	private void bindQuestion(NotificationDetailVO data) {
		magazineLayout.setVisibility(View.VISIBLE);
		magazineLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						QuestionDetailActivity.class);
				intent.putExtra("question_id", data
						.getQuestion().qidStr);
				getActivity().startActivity(intent);

			}
		});

		challengeLayout.setVisibility(View.GONE);
		statusIcon.setVisibility(View.GONE);
		bindContent(data, -10380593);

		authorText.setText(currentUser.getNickName());
		titleText.setText(data.getQuestion().getQuestionName());
	}

	/**
	 * Builds the content line from a type-specific string resource and puts a NotificationSpan
	 * over spanValue. Only type 1 fills spanValue, with the magazine title, so for the other types
	 * the span has zero length.
	 */
	private void bindContent(NotificationDetailVO data, int spanColor) {

		String msg = "";
		String spanValue = "";

		// Switches on getData() rather than the data argument, so the type comes from the holder's
		// currently bound item.
		switch (getData().getType()) {
		case 1:
			msg = getActivity().getString(
					R.string.notification_collect_question);
			spanValue = null != data.getMagazine() ? data.getMagazine().title : "";
			break;
		case 2:
			break;
		case 3:
			// With no challenge info, types 3 and 4 return before setText, so contentText keeps
			// whatever it showed before.
			if (null == data.getChallengeInfo())
				return;
			msg = getActivity().getString(R.string.notification_challenge_to_you);
			break;
		case 4:
			if (null == data.getChallengeInfo())
				return;
			// The message depends on the score comparison: fromScore 3 and toScore 5 picks the
			// "lose out to you" string, 5 and 3 picks "defeat you", and equal scores pick "break
			// even".
			int challengerScore = data.getChallengeInfo().fromScore;
			int rivalScore = data.getChallengeInfo().toScore;
			if (challengerScore < rivalScore) {
				msg = getActivity().getString(R.string.notification_lose_out_to_you);
			} else if (challengerScore > rivalScore) {
				msg = getActivity().getString(R.string.notification_defeat_you);
			} else {
				msg = getActivity().getString(R.string.notification_break_even);
			}
			break;
		}

		// The index is taken before formatting, so the span lines up with the title only if the
		// placeholder follows the first left curly quote directly. If there is no quote, indexOf
		// returns -1 and start becomes 0.
		int start = msg.indexOf("“") + 1;
		msg = String.format(msg, spanValue);
		SpannableString contentString = new SpannableString(msg);
		contentString.setSpan(new NotificationSpan(spanColor), start,
				start + spanValue.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		contentText.setText(contentString);
		// A ClickableSpan only receives clicks when the TextView uses LinkMovementMethod.
		contentText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * completeState 0 takes precedence and shows the pending flag. Otherwise readState 0 shows the
	 * unviewed flag. Without challenge info the flag is hidden.
	 */
	private void bindChallengeStatus(ChallengeInfo challenge) {
		if (null != challenge) {
			statusIcon.setVisibility(View.VISIBLE);
			if (challenge.completeState == 0) {
				statusIcon
						.setBackgroundResource(R.drawable.flag_pending_challenge);
			} else if (challenge.readState == 0) {
				statusIcon
						.setBackgroundResource(R.drawable.flag_unviewed);
			}
		} else {
			statusIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Writes "from-to" scores, starting from "0-0". For example, fromScore 7 and toScore 0 gives
	 * "7-0", then toScore 4 replaces "-0" to give "7-4".
	 */
	private void bindScores(NotificationDetailVO data, UserInfo myUser) {
		if (null != data.getChallengeInfo()) {
			String score = "0-0";

			if (data.getChallengeInfo().fromScore > 0) {
				score = data.getChallengeInfo().fromScore + "-0";
			}
			if (data.getChallengeInfo().toScore > 0) {
				score = score.replace("-0",
						"-" + data.getChallengeInfo().toScore);
			}
			scoreText.setText(score);
			fromUserText.setText(data.getUser().getNickName());
			toUserText.setText(myUser.getNickName());
		}
	}

	/**
	 * These values match notification types 3 and 4, which use the challenge buttons and the
	 * result buttons.
	 */
	private static final int CHALLENGE_BUTTON_TYPE = 3;
	private static final int RESULT_BUTTON_TYPE = 4;

	/**
	 * Picks the right-hand button icon: result primary uses ic_play_result, while result secondary
	 * and challenge primary both use ic_play_now, and challenge secondary uses ic_reject.
	 */
	private Drawable getButtonIcon(int type, boolean isPrimary) {
		Drawable drawable = null;

		switch (type) {
		case RESULT_BUTTON_TYPE:
			if (isPrimary) {
				drawable = getActivity().getResources().getDrawable(
						R.drawable.ic_play_result);
			} else {
				drawable = getActivity().getResources().getDrawable(
						R.drawable.ic_play_now);
			}
			break;
		case CHALLENGE_BUTTON_TYPE:
			if (isPrimary) {
				drawable = getActivity().getResources().getDrawable(
						R.drawable.ic_play_now);
			} else {
				drawable = getActivity().getResources().getDrawable(
						R.drawable.ic_reject);
			}
			break;
		default:
			break;
		}
		// setCompoundDrawables draws only within the drawable's bounds, so they are set to a
		// square whose side is the minimum width.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumWidth());
		return drawable;
	}

	/**
	 * Handles accept and refuse on an invitation. Each branch reads the challenge data from
	 * getData() before removing that item from the adapter list.
	 */
	private View.OnClickListener challengeActionListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.primary_button:
				Intent intent = new Intent(getActivity(),
						LoadPlayInfoActivity.class);
				intent.putExtra("playType", 2);
				intent.putExtra("challenge_Id_Str",
						getData().getChallengeInfo().challengeIdStr);
				intent.putExtra(
						"challenge_rival_Uid", getData()
								.getUser().uidStr);
				getActivity().startActivity(intent);

				// The accepted invitation leaves the list right after the play screen is started.
				adapter.getItems().remove(getData());
				adapter.notifyDataSetChanged();
				break;
			case R.id.secondary_button:
				// Refusing sends CHALLENGE_HANDLE with type 2 and the challenge id. The row is
				// removed at once, without waiting for the response, whose success callback does
				// nothing.
				Request request = new AuthorizedRequest(getActivity(), ApiEndpoints.ApiPaths.CHALLENGE_HANDLE);
				request.addString("challengeIdStr", getData()
						.getChallengeInfo().challengeIdStr);
				request.addInt("type", 2);

				((QuizUpBaseActivity) getActivity()).sendRequest(
						request, Void.class, new BaseRequestCallback<Void>(getActivity()) {

							@Override
							public void onResponseSucceed(
									Response<Void> response) {

							}
						});
				
				adapter.getItems().remove(getData());
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};

	/**
	 * Handles the result buttons: the primary opens PlayResultActivity with the challenge id, and
	 * the secondary starts a replay in LoadPlayInfoActivity with playType 2 and the rival's uid.
	 */
	private View.OnClickListener resultActionListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();

			switch (v.getId()) {
			case R.id.primary_button:
				intent.setClass(getActivity(), PlayResultActivity.class);
				intent.putExtra("challenge_Id_Str",
						getData().getChallengeInfo().challengeIdStr);
				// The item is removed after its id has been copied into the intent; the intent is
				// started after the switch.
				adapter.getItems().remove(getData());
				adapter.notifyDataSetChanged();
				break;
			case R.id.secondary_button:
				intent.setClass(getActivity(), LoadPlayInfoActivity.class);
				intent.putExtra("playType", 2);
				intent.putExtra("challenge_Id_Str",
						getData().getChallengeInfo().challengeIdStr);
				intent.putExtra(
						"challenge_rival_Uid", getData()
								.getUser().uidStr);
				adapter.getItems().remove(getData());
				adapter.notifyDataSetChanged();
				break;
			}
			getActivity().startActivity(intent);
		}
	};

	@Override
	protected void initViews(View itemView) {
		avatarView = (RoundedImageView) itemView.findViewById(R.id.avatar_view);
		userNameText = (TextView) itemView.findViewById(R.id.user_name_text);
		timeText = (TextView) itemView.findViewById(R.id.time_text);
		contentText = (TextView) itemView.findViewById(R.id.content_text);

		magazineLayout = (RelativeLayout) itemView
				.findViewById(R.id.magzine_layout);
		coverImage = (QuizUpImageView) itemView.findViewById(R.id.cover_image);
		authorText = (TextView) itemView.findViewById(R.id.author_text);
		titleText = (TextView) itemView.findViewById(R.id.title_text);

		challengeLayout = (RelativeLayout) itemView
				.findViewById(R.id.challenge_layout);
		fromUserText = (TextView) itemView.findViewById(R.id.from_user_text);
		toUserText = (TextView) itemView.findViewById(R.id.to_user_text);
		scoreText = (TextView) itemView.findViewById(R.id.score_text);

		primaryButton = (Button) itemView.findViewById(R.id.primary_button);
		secondaryButton = (Button) itemView
				.findViewById(R.id.secondary_button);

		statusIcon = (ImageView) itemView.findViewById(R.id.status_icon);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(), ProfileCenterActivity.class);
		intent.putExtra("uidStr", getData().getUser().uidStr);
		getActivity().startActivity(intent);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			bindContent(getData(), -13407070);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			bindContent(getData(), -10380593);
			break;
		}

		// Returning false leaves the event unconsumed, so other touch and click handling still
		// runs.
		return false;
	}

	@Override
	protected void bindData(int position, NotificationDetailVO data) {
		if (null == data)
			return;

		adapter.displayImage(avatarView, data
				.getUser().getAvatar().pickey);
		avatarView.setOnClickListener(this);
		userNameText.setText(data.getUser().getNickName());
		timeText.setText(DateTimeHelper.formatRelativeTime(getActivity(),
				data.getTime()));

		switch (data.getType()) {
		case 1:
			// The cover for type 1 is chosen in order: the question's picture if it has one, else
			// the magazine cover, else the current user's avatar.
			if (TextUtils.isEmpty(data.getQuestion().picUrl)) {
				if (null != data.getMagazine()
						&& null != data.getMagazine().cover) {
					adapter.displayImage(coverImage,
							data.getMagazine().cover.name);
				} else {
					adapter.displayImage(coverImage,
							currentUser.getAvatar().pickey);
				}
			} else {
				adapter.displayImage(coverImage,
						data.getQuestion().picUrl);
			}

			this.bindQuestion(data);
			break;
		case 2:
			if (null != data.getMagazine().cover) {
				adapter.displayImage(coverImage, data.getMagazine().cover.name);
			}
			bindMagazine(data);
			break;
		// Challenge types use the other user's avatar as the cover image.
		case 3:
			adapter.displayImage(coverImage,
					data.getUser().getAvatar().pickey);
			bindChallengeButtons(data, currentUser);
			break;
		case 4:
			adapter.displayImage(coverImage,
					data.getUser().getAvatar().pickey);
			bindResultButtons(data, currentUser);
			break;
		}

	}

}
