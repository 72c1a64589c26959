/*
 * Binds one ChallengeInfo to a list row and handles every tap on it. bindData decides whether the
 * current user sent the challenge, builds a result sentence from both sides' result codes, and
 * derives challengeState, which picks one of five action layouts. Only the buttons of the chosen
 * layout are looked up and wired to this holder. onClick identifies the tapped view by reference
 * and then starts a play, result, chat, discussion or profile screen, shows the rank fragment, or
 * asks the adapter to send a challenge code, logging an analytics event for every tap except the
 * avatar. challengeState, isSentByMe and resultText are written in bindData and read later by
 * onClick and the helpers.
 */
package com.brireno.drfun.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brireno.drfun.ChatActivity;
import com.brireno.drfun.DiscussActivity;
import com.brireno.drfun.LoadPlayInfoActivity;
import com.brireno.drfun.PlayResultActivity;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.data.ChallengeInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.fragment.RankFragment;
import com.brireno.drfun.utils.ContentFragmentHelper;
import com.brireno.log.Logger;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.DateTimeHelper;

public class ChallengeItemViewHolder extends QuizUpBaseViewHolder<ChallengeInfo>
{
	private final Logger logger = Logger.getLogger(ChallengeItemViewHolder.class);
	/**
	 * Supplies the avatar border setting, the thumbnail loading and sendChallenge.
	 */
	private final ChallengeAdapter challengeAdapter;

	// views
	private RelativeLayout rootLayout;
	private QuizUpImageView categoryIconView;
	private TextView resultTextView;
	private TextView timeView;
	private ImageView statusIconView;
	private RoundedImageView avatarView;
	private TextView topicNameView;

	private FrameLayout overlayView;

	// actions that applied for result
	private LinearLayout pendingLayout;
	private LinearLayout finishedLayout;
	private LinearLayout respondLayout;
	private LinearLayout resultLayout;
	private LinearLayout inviteLayout;
	/**
	 * Each button field holds whichever button the latest bind found in its chosen layout. onClick
	 * compares the tapped view against these fields by identity.
	 */
	private Button acceptButton;
	private Button rejectButton;
	private Button playNowButton;
	private Button cancelButton;
	private Button nudgeButton;
	private Button chatButton;
	private Button viewResultButton;
	private Button playAgainButton;
	private Button challengeButton;
	private Button rankButton;
	private Button discussButton;

	/**
	 * Built in bindData; the view-result tap shows it as a toast when no result screen applies.
	 */
	private String resultText;

	/**
	 * Starts at 2, the finished layout. bindData resets it to 2 and then overwrites it only when
	 * one of its checks matches.
	 */
	private int challengeState = 2; // challengeFinished
	/**
	 * True when the current user equals fromUser. It selects the message branch, the state rules
	 * and the playType sent by startPlay.
	 */
	private boolean isSentByMe = false;

	public ChallengeItemViewHolder(ChallengeAdapter adapter)
	{
		super(adapter);
		challengeAdapter = adapter;
	}

	/**
	 * Starts from a waiting message (sender) or a received message (receiver), lets the switch on
	 * the user's own result code replace it, then lets one check on the other side's code replace
	 * that. For example, as sender with fromResult 1 and toResult 5, the switch picks the h2hw
	 * string and the toResult check then replaces it with chatwon naming the rival. Codes the
	 * switch does not list keep the default.
	 */
	private String buildResultText(ChallengeInfo data)
	{
		// getActivity() must be non-null here. This is only called from bindData.
		String userMe = getActivity().getString(R.string.me);
		String message = "";
		if (isSentByMe)
		{
			String userRival = data.toUser.getNickName();
			message = getActivity().getString(R.string.message_challenge_status_waiting, userRival);
			switch (data.fromResult)
			{
				case 3:
					message = getActivity().getString(R.string.message_result_h2h_dropped);
					break;

				case 1:
					message = getActivity().getString(R.string.message_peng_challenge_h2hw, userMe, userRival);
					break;
				case 2:
					message = getActivity().getString(R.string.message_peng_challenge_h2hl, userMe, userRival);
					break;
				case 6:
					message = getActivity().getString(R.string.message_peng_challenge_chatlost, userMe);
					break;
			}
			if (data.toResult == 5)
			{
				message = getActivity().getString(R.string.message_peng_challenge_chatwon, userRival);
			}
		}
		else
		{
			String userRival = data.fromUser.nickName;
			message = getActivity().getString(R.string.message_challenge_status_recieved, userRival);
			switch (data.toResult)
			{

				case 1:
					message = getActivity().getString(R.string.message_peng_challenge_h2hw, userMe, userRival);
					break;
				case 2:
					message = getActivity().getString(R.string.message_peng_challenge_h2hl, userMe, userRival);
					break;
				case 3:
					message = getActivity().getString(R.string.message_result_h2h_dropped);
					break;
				case 5:
					message = getActivity().getString(R.string.message_peng_challenge_chatwon, userMe);

					break;
			}
			if (data.fromResult == 6)
			{
				message = getActivity().getString(R.string.message_peng_challenge_chatlost, userRival);
			}
		}

		return message;
	}

	/**
	 * Compares by uidStr: a fromUser who is not the current user is returned, otherwise toUser,
	 * and fromUser (possibly null) only when toUser is null. When the current user sent the
	 * challenge, fromUser matches, so the result is toUser.
	 */
	private UserInfo getRivalUser()
	{
		if (this.data.fromUser != null && !this.data.fromUser.uidStr.equals(AppPrefs.getMyUser(getActivity()).uidStr))
		{
			return this.data.fromUser;
		}
		else if (this.data.toUser != null)
		{
			return this.data.toUser;
		}
		else
		{
			return this.data.fromUser;
		}
	}

	/**
	 * bindData calls this before showing one layout, so a reused row never shows actions left over
	 * from its previous challenge.
	 */
	private void hideAllActions()
	{
		pendingLayout.setVisibility(View.GONE);
		inviteLayout.setVisibility(View.GONE);
		resultLayout.setVisibility(View.GONE);
		respondLayout.setVisibility(View.GONE);
		finishedLayout.setVisibility(View.GONE);
		statusIconView.setVisibility(View.GONE);
	}

	/**
	 * Picks the rival uid with the same rule as getRivalUser, but leaves the extra out when
	 * neither user qualifies. playType is 1 when the current user sent the challenge and 2
	 * otherwise.
	 */
	private void startPlay()
	{

		Intent intent = new Intent(getActivity(), LoadPlayInfoActivity.class);
		intent.putExtra("challenge_Id_Str", this.data.challengeIdStr);
		if (this.data.fromUser != null && !this.data.fromUser.uidStr.equals(AppPrefs.getMyUser(getActivity()).uidStr))
		{
			intent.putExtra("challenge_rival_Uid", this.data.fromUser.uidStr);
		}
		else if (this.data.toUser != null)
		{
			intent.putExtra("challenge_rival_Uid", this.data.toUser.uidStr);
		}
		if (isSentByMe)
		{
			intent.putExtra("playType", 1);
		}
		else
		{
			intent.putExtra("playType", 2);
		}
		intent.putExtra("challenge_requestNotify", true);
		intent.putExtra("topic", this.data.topic);

		getActivity().startActivity(intent);
	}

	/**
	 * Calls getActivity() without a null check, so an activity must be attached. The avatar border
	 * color is applied only for a non-zero selected type, and the border width is set to 0 in
	 * every case.
	 */
	@Override
	protected void initViews(View view)
	{

		topicNameView = ((TextView) view.findViewById(R.id.topic_name));
		rootLayout = ((RelativeLayout) view.findViewById(R.id.frame));

		categoryIconView = ((QuizUpImageView) view.findViewById(R.id.iv_category_icon));
		resultTextView = ((TextView) view.findViewById(R.id.challenge_result));
		timeView = ((TextView) view.findViewById(R.id.challenge_time));
		statusIconView = ((ImageView) view.findViewById(R.id.statusIcon));
		statusIconView.setVisibility(View.GONE);

		overlayView = ((FrameLayout) view.findViewById(R.id.overlay));

		TextView menOOQText = (TextView) view.findViewById(R.id.men_ooq);

		avatarView = (RoundedImageView) view.findViewById(R.id.avatar);
		if (challengeAdapter.getSelectedType() != 0)
		{
			avatarView.setBorderColor(challengeAdapter.getSelectedType());
		}
		avatarView.setBorderWidth(0);
		avatarView.setCornerRadius(getActivity().getResources().getDimensionPixelSize(R.dimen.top_player_corner_radius));
		avatarView.setOnClickListener(this);

		pendingLayout = (LinearLayout) view.findViewById(R.id.action_pending);
		inviteLayout = (LinearLayout) view.findViewById(R.id.action_invite);
		resultLayout = (LinearLayout) view.findViewById(R.id.action_result);
		respondLayout = (LinearLayout) view.findViewById(R.id.action_respond);
		finishedLayout = (LinearLayout) view.findViewById(R.id.action_finished);
		hideAllActions();
	}

	public View getOverlayView()
	{
		return overlayView;
	}

	public View getRootView()
	{
		return rootLayout;
	}

	public void hideOverlay()
	{
		if (overlayView != null)
		{
			overlayView.setVisibility(View.GONE);
		}
	}

	/**
	 * fillData runs before the null check on both users. If either user is still missing, the
	 * method returns before hideAllActions, and the row keeps whatever its previous bind showed.
	 */
	@Override
	protected void bindData(int position, ChallengeInfo data)
	{
		UserInfo myUser = AppPrefs.getMyUser(getActivity());

		data.fillData(getActivity());

		if (data.fromUser == null || data.toUser == null)
		{
			return;
		}

		hideAllActions();

		timeView.setText(DateTimeHelper.formatRelativeTime(getActivity(), data.time));

		isSentByMe = myUser.equals(data.fromUser) ? true : false;

		resultText = buildResultText(data);

		resultTextView.setText(resultText);
		// The field outlives each bind, so it is reset here. The checks below run in order, and a
		// later match overwrites an earlier one.
		challengeState = 2; // challengeFinished
		// Sender rules: fromResult -1 gives 0, and fromResult 0 with toResult -1 gives 1. Either
		// chat code, or both scores above -1 with isResultUnviewd false, gives 2. Both scores
		// above -1 with isResultUnviewd true gives 4, overriding everything earlier. With no match
		// the state stays 2.
		if (isSentByMe)
		{
			if (data.fromResult == -1)
			{
				challengeState = 0;
			}
			if (data.fromResult == 0 && data.toResult == -1)
			{
				challengeState = 1;
			}
			if (data.fromResult == 6 || data.toResult == 5
					|| (data.fromScore > -1 && data.toScore > -1 && data.isResultUnviewd == false))
			{// both has result already
				challengeState = 2;
			}
			if ((data.fromScore > -1 && data.toScore > -1 && data.isResultUnviewd == true))
			{
				challengeState = 4;
			}
			// The tag is the rival shown in the avatar; onClick reads it back to open that user's
			// profile.
			avatarView.setTag(data.toUser);
			challengeAdapter.loadThumbnailSized(avatarView, data.toUser.getAvatar().pickey, R.drawable.ic_friend_default_avatar);

		}
		else
		// invited by others
		{
			// Receiver rules: a -1 on either side gives 3 unless a later check for 2 or 4 matches.
			// For example, fromResult 0, toResult -1 and toScore -1 ends in 3.
			if (data.fromResult == -1 || data.toResult == -1)
			{
				challengeState = 3;
			}

			if (data.fromResult == 6 || data.toResult == 5
					|| (data.fromScore > -1 && data.toScore > -1 && data.isResultUnviewd == false))
			{// both has result already
				challengeState = 2;
			}
			if ((data.fromScore > -1 && data.toScore > -1 && data.isResultUnviewd == true))
			{
				challengeState = 4;
			}
			avatarView.setTag(data.fromUser);
			challengeAdapter.loadThumbnailSized(avatarView, data.fromUser.getAvatar().pickey, R.drawable.ic_friend_default_avatar);
		}

		// States 0 and 2 both assign playNowButton, from different layouts, so onClick checks
		// challengeState to tell the two uses apart.
		switch (challengeState)
		{
			case 0:
				pendingLayout.setVisibility(View.VISIBLE);
				playNowButton = (Button) pendingLayout.findViewById(R.id.action_playnow);
				cancelButton = (Button) pendingLayout.findViewById(R.id.action_cancel);
				playNowButton.setOnClickListener(this);
				cancelButton.setOnClickListener(this);
				break;
			case 1:
				inviteLayout.setVisibility(View.VISIBLE);
				nudgeButton = (Button) inviteLayout.findViewById(R.id.action_nudge);
				chatButton = (Button) inviteLayout.findViewById(R.id.action_chat);
				nudgeButton.setOnClickListener(this);
				chatButton.setOnClickListener(this);
				break;
			case 2:
				finishedLayout.setVisibility(View.VISIBLE);
				playAgainButton = (Button) finishedLayout.findViewById(R.id.action_playagain);
				viewResultButton = (Button) finishedLayout.findViewById(R.id.action_view);
				playNowButton = (Button) finishedLayout.findViewById(R.id.action_playnow);
				challengeButton = (Button) finishedLayout.findViewById(R.id.action_challenge);
				rankButton = (Button) finishedLayout.findViewById(R.id.action_rank);
				discussButton = (Button) finishedLayout.findViewById(R.id.action_discuss);

				playAgainButton.setOnClickListener(this);
				viewResultButton.setOnClickListener(this);
				playNowButton.setOnClickListener(this);
				challengeButton.setOnClickListener(this);
				rankButton.setOnClickListener(this);
				discussButton.setOnClickListener(this);
				break;
			case 3:
				respondLayout.setVisibility(View.VISIBLE);
				acceptButton = (Button) respondLayout.findViewById(R.id.action_accept);
				rejectButton = (Button) respondLayout.findViewById(R.id.action_reject);
				acceptButton.setOnClickListener(this);
				rejectButton.setOnClickListener(this);

				// Only states 3 and 4 show the status icon; hideAllActions hides it for every
				// other state.
				statusIconView.setImageResource(R.drawable.icon_reply_small);
				statusIconView.setVisibility(View.VISIBLE);
				break;
			case 4:
				resultLayout.setVisibility(View.VISIBLE);
				viewResultButton = (Button) resultLayout.findViewById(R.id.action_view);
				playAgainButton = (Button) resultLayout.findViewById(R.id.action_playagain);
				viewResultButton.setOnClickListener(this);
				playAgainButton.setOnClickListener(this);

				statusIconView.setImageResource(R.drawable.badge_newmessage);
				statusIconView.setVisibility(View.VISIBLE);
				break;
		}

		if (data.topic != null)
		{
			topicNameView.setText(data.topic.name);
		}

		if (data.category != null)
		{
			challengeAdapter.loadThumbnail(categoryIconView, data.category.iconUrl);
		}

		if (data.fromUser != null)
		{
			UserInfo toUser = data.toUser;
		}
	}

	/**
	 * Does nothing until initViews has set rootLayout.
	 */
	public void setOnItemClickListener(View.OnClickListener listener)
	{
		if (rootLayout != null)
		{
			rootLayout.setOnClickListener(listener);
		}
	}

	@Override
	public void onClick(View view)
	{
		if (view == acceptButton)
		{
			startPlay();
			UmengHelper.onQuizEvent(getActivity(), "EVENT_ACCEPT");
		}
		else if (view == rejectButton)
		{
			challengeAdapter.sendChallenge(this.data.challengeIdStr, 2);
			UmengHelper.onQuizEvent(getActivity(), "EVENT_REJECT");
		}
		else if (view == playNowButton)
		{
			// Reads the state from the latest bind. In state 2 it opens a play for the topic only,
			// without the challenge id or rival extras that startPlay adds.
			if (challengeState == 2)// for finished challenge result
			{
				Intent intent = new Intent(getActivity(), LoadPlayInfoActivity.class);
				intent.putExtra("topic", this.data.topic);
				getActivity().startActivity(intent);
			}
			else
			// for unfinished challenge result
			{
				startPlay();
			}
			UmengHelper.onQuizEvent(getActivity(), "EVENT_PLAY_NOW");
		}
		else if (view == playAgainButton)
		{
			Intent intent = new Intent(getActivity(), LoadPlayInfoActivity.class);
			intent.putExtra("topic", this.data.topic);
			// Always sends playType 1, whichever side sent the original challenge.
			intent.putExtra("challenge_rival_Uid", this.getRivalUser().uidStr);
			intent.putExtra("playType", 1);
			getActivity().startActivity(intent);

			UmengHelper.onQuizEvent(getActivity(), "EVENT_PLAY_AGAIN");
		}
		else if (view == viewResultButton)
		{
			// Opens the result screen only when both scores are above -1 and neither side has a
			// chat code. Otherwise, when neither result is -1, it toasts the built message, or an
			// error message if that is empty. In all remaining cases it toasts a result-coming
			// notice.
			if (this.data != null
					&& (this.data.fromScore > -1 && this.data.toScore > -1 && this.data.fromResult != 6 && this.data.toResult != 5))
			{
				Intent intent = new Intent(getActivity(), PlayResultActivity.class);
				intent.putExtra("challenge_Id_Str", this.data.challengeIdStr);
				getActivity().startActivity(intent);
			}
			else if (this.data.fromResult != -1 && this.data.toResult != -1)
			{ // result already out, chat won/chat lost
				if (!TextUtils.isEmpty(resultText))
				{
					ToastUtils.showToast(getActivity(), resultText);
				}
				else
				{
					ToastUtils.showResToast(getActivity(), R.string.message_app_logic_error);
				}
			}
			else
			{
				ToastUtils.showResToast(getActivity(), R.string.message_result_coming);
			}

			UmengHelper.onQuizEvent(getActivity(), "EVENT_VIEW_RESULT");
		}
		else if (view == chatButton)
		{
			UserInfo user = AppPrefs.getMyUser(getActivity());
			// Chat opens only for a known user with gagFlag below 1; a null user also gets the ban
			// toast.
			if (user != null && user.gagFlag < 1)
			{
				Intent intent = new Intent(getActivity(), ChatActivity.class);
				intent.putExtra("chat_user", getRivalUser());
				getActivity().startActivity(intent);
			}
			else
			{
				ToastUtils.showToast(getActivity(), getActivity().getString(R.string.ban_chat_tip));
			}
			UmengHelper.onQuizEvent(getActivity(), "EVENT_CHAT");
		}
		else if (view == discussButton)
		{
			if (this.data.topic != null)
			{
				Intent intent = new Intent(getActivity(), DiscussActivity.class);
				intent.putExtra("discuss_topic", this.data.topic);
				getActivity().startActivity(intent);
			}
			else
			{
				ToastUtils.showResToast(getActivity(), R.string.message_app_logic_error);
			}
			UmengHelper.onQuizEvent(getActivity(), "EVENT_DISCUSS");
		}
		else if (view == rankButton)
		{
			// Sets the bound topic on the fragment before it becomes the content fragment.
			RankFragment rankFragment = ContentFragmentHelper.getOrCreateFragment(getActivity(), RankFragment.class);
			rankFragment.setTopic(data.topic);
			ContentFragmentHelper.setContentFragment(getActivity(), rankFragment);
			UmengHelper.onQuizEvent(getActivity(), "EVENT_RANKING");
		}
		else if (view == cancelButton)
		{
			challengeAdapter.sendChallenge(this.data.challengeIdStr, 2);
			UmengHelper.onQuizEvent(getActivity(), "EVENT_CANCEL_CHALLENGE");
		}
		else if (view == challengeButton)
		{
			// This button only logs its event.
			UmengHelper.onQuizEvent(getActivity(), "EVENT_CHALLANGE");
		}
		else if (view == nudgeButton)
		{
			challengeAdapter.sendChallenge(this.data.challengeIdStr, 4);
			UmengHelper.onQuizEvent(getActivity(), "EVENT_NUDGE");
		}
		else if (view == avatarView)
		{
			// The tag was set in bindData to the rival shown; nothing opens while it is null.
			UserInfo userA = (UserInfo) avatarView.getTag();
			if (userA != null)
			{
				Intent intent = new Intent();
				intent.putExtra("uidStr", userA.uidStr);
				intent.setClass(getActivity(), ProfileCenterActivity.class);
				getActivity().startActivityForResult(intent, 1101);
			}
		}
	}

	public void showOverlay()
	{
		if (overlayView != null)
		{
			overlayView.setVisibility(View.VISIBLE);
		}
	}
}
