/*
 * Shows one daily competition: it fetches a competition group from the server, picks which
 * competition to show (ongoing, upcoming or ended), and fills a header, countdown or period text,
 * rules and rewards text, and two ranking lists. onCreateView binds the views and calls refresh,
 * which clears the screen and sends the request. onResponseSucceed then chooses the type and calls
 * bindCompetition, which stores the competition id, posts a one-second ticker on the shared
 * handler and calls loadRank. The loadRank callback fills the lists through populateRankList. The
 * tickers change the counter and startCountdown fields that bindCompetition sets, and each reset
 * or pause clears every handler callback. Joining goes through a dialog and then a coins request;
 * when that request succeeds, the group is marked joined and play starts.
 */
package com.brireno.drfun.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.brireno.drfun.LoadPlayInfoActivity;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.SharedPrefsUtil;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.CoinManager;
import com.brireno.drfun.data.Competition;
import com.brireno.drfun.data.CompetitionGroup;
import com.brireno.drfun.data.CompetitionRank;
import com.brireno.drfun.data.CompetitionUserInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.views.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The generic argument is the type that sendRequest parses, matching the
 * Response<CompetitionGroup> taken by the onResponseSucceed override.
 */
public class DayGameFragment extends QuizUpBaseFragment<CompetitionGroup> implements View.OnClickListener {
	private View headerView;
	private TextView titleText;
	private ImageView actionButton;
	private TextView statusText;
	private View infoView;
	private TextView countdownText;
	private TextView periodText;
	private View detailPanel;
	private TextView rewardText;
	private TextView descText; 
	private TextView topRankTitle;
	private LinearLayout topRankList;
	private TextView myRankTitle; 
	private LinearLayout myRankList; 
	private TextView toggleText;
	 
	/**
	 * Milliseconds left until the shown competition ends, taken from server time rather than the
	 * device clock, and lowered by 1000 on each tick.
	 */
	private long counter = 0;
	/**
	 * Milliseconds left until an upcoming competition starts; only upcomingTicker counts it down.
	 */
	private long startCountdown = 0; 
	/**
	 * Set only in onPause, so onResume reloads after a real pause but not on the first resume,
	 * since onCreateView has already refreshed by then.
	 */
	private boolean paused = false;
	/**
	 * Both tickers post to this handler, so removeCallbacksAndMessages(null) stops whichever one
	 * is running.
	 */
	Handler handler = new Handler();
	/**
	 * Created on the first join tap and reused for later taps.
	 */
	private DialogBeginGameFragment beginGameDialog;
	/**
	 * The last successful response, null until one arrives; openPlayScreen and the join listener
	 * return early or do nothing while it is null.
	 */
	private CompetitionGroup competitionGroup;
	/**
	 * The 24-hour pattern prints, for example, 14:05; dateFormat serves both for display and for
	 * the same-day checks in the period formatters.
	 */
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	@Override
	public String getTitle(Context context) {
		return context.getString(R.string.shareday_title);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// refresh runs before the view is returned, so the request is already sent while the
		// fragment is still building its view.
		View root = inflater.inflate(R.layout.daygame_fragment, null);
		bindViews(root);
		refresh();
		return root;
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Ticking stops here. onResume reloads after a pause, so a new bind posts a ticker
		// again.
		handler.removeCallbacksAndMessages(null);
		paused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs right after creation, and this flag stops a second load at that
		// point.
		if (paused) {
			paused = false;
			refresh();
		}
	}

	public void refresh() {
		// Resetting first removes any running ticker and hides the panels, so stale countdowns
		// stop before the new data is bound.
		resetViews();
		loadCompetition();
	}

	private void loadCompetition() {
		Request request = new AuthorizedRequest(getActivity(), "/dada/competition/get");
		sendRequest(request, CompetitionGroup.class);
	}
	 
	
	@Override
	public void onResponseSucceed(Response<CompetitionGroup> response) {
		// On a failed or empty response the views stay as resetViews left them, hidden.
		if (response == null || response.code != 0 || response.parsedData == null) {
			return;
		}
		CompetitionGroup competitionGroup2 = response.parsedData;
		this.competitionGroup = competitionGroup2;
		// Priority: current gives type 2; next with isAboutToBegin 1 gives type 1; otherwise
		// previous gives type 3. For example, next present, isAboutToBegin 0 and previous present
		// shows the ended view with the next period. When nothing matches, nothing is bound.
		if (competitionGroup2.currentCompetition != null) {
			bindCompetition(competitionGroup2, 2, competitionGroup2.serverTime);
		} else if (competitionGroup2.nextCompetition != null) {
			if (competitionGroup2.isAboutToBegin == 1) {
				bindCompetition(competitionGroup2, 1, competitionGroup2.serverTime);
			} else {
				if (competitionGroup2.previousCompetition != null) {
					bindCompetition(competitionGroup2, 3, competitionGroup2.serverTime);
				}
			}
		} else if (competitionGroup2.previousCompetition != null){
			bindCompetition(competitionGroup2, 3, competitionGroup2.serverTime);
		} 
		
	}
	

	/**
	 * @param type 1:upcoming 2:ongoing 3:ended
	 */
	private void bindCompetition(CompetitionGroup competitionGroup2, int type, long serverTime) {
		// Any type other than 1 or 2 takes the previous competition.
		Competition competition = null;
		if (type == 2) {
			competition = competitionGroup2.currentCompetition;
		} else if (type == 1) {
			competition = competitionGroup2.nextCompetition;
		} else {
			competition = competitionGroup2.previousCompetition;
		}
		if (competition != null) {
			// commit writes the id at once; getThemeColorRes reads it in bindViews, so the header
			// colour follows the id stored by the last response before this view was built.
			SharedPrefsUtil.getEditor(getActivity(), "drfun2020").putInt(SharedPrefsUtil.daygameCompetitionIdKey, competition.competitionId).commit();;
			titleText.setText(competition.title);
			infoView.setVisibility(View.VISIBLE);
			detailPanel.setVisibility(View.VISIBLE);
			if (type == 2) {
				statusText.setText(getText(R.string.countdown_unit));
				actionButton.setImageResource(R.drawable.btn_join);
				actionButton.setClickable(true);
				// Example: endTime 18:00:00 and serverTime 17:58:30 give 90000 ms, shown as "00 :
				// 01 : 30".
				counter = competition.endTime - serverTime;
				countdownText.setVisibility(View.VISIBLE);
				periodText.setVisibility(View.GONE);
				countdownText.setText(formatCountdown(counter));
				// The first tick comes after one second, and the ticker reposts itself after that.
				handler.postDelayed(ongoingTicker, 1000L);
				
				topRankTitle.setText(getText(R.string.ongoing_status));
				loadRank(competition.competitionId);
			} else if (type == 1) {
				statusText.setText(R.string.upcoming_status);
				actionButton.setImageResource(R.drawable.btn_join_upcoming);
				actionButton.setClickable(false);
				// Both counters start here, so when the start is reached, counter already holds
				// the time left until the end.
				startCountdown = competition.startTime - serverTime;
				counter = competition.endTime - serverTime;
				countdownText.setVisibility(View.GONE);
				periodText.setVisibility(View.VISIBLE);
				periodText.setText(formatCurrentPeriod(competition.startTime, competition.endTime));
				handler.postDelayed(upcomingTicker, 1000L);
				
				// The upcoming view lists ranks from the previous competition, and only when one
				// exists.
				topRankTitle.setText(getText(R.string.yesterday_toprank));
				Competition previousCompetition = competitionGroup2.previousCompetition;
				if (previousCompetition != null) {
					loadRank(previousCompetition.competitionId);
				}
			} else if (type == 3) {
				actionButton.setImageResource(R.drawable.btn_join_disabled);
				actionButton.setClickable(false);
				topRankTitle.setText(getText(R.string.ended_toprank));
				// If a next competition is known, its period is shown; otherwise the countdown is
				// fixed at "00 : 00 : 00".
				if (competitionGroup2.nextCompetition != null) {
					statusText.setText(R.string.coming_soon);
					countdownText.setVisibility(View.GONE);
					periodText.setVisibility(View.VISIBLE);
					periodText.setText(formatNextPeriod(competitionGroup2.nextCompetition.startTime, competitionGroup2.nextCompetition.endTime));
				} else {
					countdownText.setVisibility(View.VISIBLE);
					countdownText.setText(formatCountdown(0));
					statusText.setText(getText(R.string.ended_status));
					periodText.setVisibility(View.GONE);
				}
				loadRank(competition.competitionId);
			}
			actionButton.setVisibility(View.VISIBLE);
			// descText holds only the rules, while rewardText adds the reward rules on a new line;
			// toggleText switches between the two.
			descText.setText(getText(R.string.rules) + competition.desc );
			rewardText.setText(getText(R.string.rules) + competition.desc + "\n" + competition.rewardRules);
		}
	}

	// header color rotates with the last shown competition id
	private int getThemeColorRes() {
		// Remainder 1, and any remainder not listed, keeps theme_wed, and an id that was never
		// stored counts as 1. For example, id 14 gives 0, so theme_tue, and id 15 gives 1, so
		// theme_wed. A negative id gives a negative remainder in Java and also falls to the
		// default.
		int res = R.color.theme_wed;
		int id = SharedPrefsUtil.getPreferences(getActivity(), "drfun2020").getInt(SharedPrefsUtil.daygameCompetitionIdKey, 1);
		int remain = id % 7;
		switch (remain) {
			case 0:
				res = R.color.theme_tue;
				break;
			case 2:
				res = R.color.theme_thu;
				break;
			case 3:
				res = R.color.theme_fri;
				break;
			case 4:
				res = R.color.theme_sat;
				break;
			case 6:
				res = R.color.theme_mon;
				break;
			case 5:
				res = R.color.theme_sun;
				break;
			default:
				break;
		}
		return res;
	}

	private void loadRank(int competitionId) {
		Request request = new AuthorizedRequest(getActivity(), "/dada/competition/game/rank");
		// The server returns both lists for the competition chosen by bindCompetition, which is
		// the previous one in the upcoming view.
		request.addInt("competitionId", competitionId);
		sendRequestWithCallback(request, CompetitionRank.class, new BaseRequestCallback<CompetitionRank>(getActivity()) {

			@Override
			public void onResponseFailure(Response<CompetitionRank> response) {
				super.onResponseFailure(response);
			}

			@Override
			public void onResponseSucceed(Response<CompetitionRank> response) {
				if (response.parsedData != null) {
					// Own ranks use title 2 and top ranks use title 1; populateRankList shows or
					// hides each title and list from its own data.
					populateRankList(response.parsedData.myRankArray, myRankList, 2);
				}
				if (response.parsedData != null) {
					populateRankList(response.parsedData.topRankArray, topRankList, 1);
				}
				// When there is no data, or both lists are null or empty, the detail area switches
				// to the rewards text, so the panel is not left with only the rules.
				if (response.parsedData == null || ((response.parsedData.myRankArray == null || response.parsedData.myRankArray.size() <= 0) && (response.parsedData.topRankArray == null || response.parsedData.topRankArray.size() <= 0))) {
					descText.setVisibility(View.GONE);
					rewardText.setVisibility(View.VISIBLE);
					toggleText.setText(getText(R.string.rewards_section));
				}
				
			}
		});
	}

	
	/**
	 * Counts the ongoing competition down on screen and switches to the ended state locally, with
	 * no new request, once under a second remains.
	 */
	Runnable ongoingTicker = new Runnable() {
		public void run() {
			counter -= 1000;
			countdownText.setText(formatCountdown(counter));
			// Example: counter 1500 falls to 500 on a tick, shows "00 : 00 : 00", and the ticker
			// stops reposting.
			if (counter < 1000) {
				statusText.setText(getText(R.string.ended_status));
				actionButton.setImageResource(R.drawable.btn_join_disabled);
				topRankTitle.setText(getText(R.string.ended_toprank));
				actionButton.setClickable(false);
			} else {
				handler.postDelayed(this, 1000);
			}
		}
	};
	
	/**
	 * Counts down to the start while also lowering counter; countdownText stays hidden until the
	 * start is reached.
	 */
	Runnable upcomingTicker = new Runnable() {
		public void run() {
			startCountdown -= 1000;
			counter -= 1000;
			countdownText.setText(formatCountdown(counter));
			// At the start the view switches to ongoing, and this ticker stops reposting, so only
			// one ticker is left once the reload binds.
			if (startCountdown < 1000) {
				statusText.setText(getText(R.string.ongoing_status));
				actionButton.setImageResource(R.drawable.btn_join);
				actionButton.setClickable(false);;
				countdownText.setVisibility(View.VISIBLE);
				periodText.setVisibility(View.GONE);
				// Reloads without resetViews, so the server can report the competition as current;
				// bindCompetition then posts ongoingTicker.
				loadCompetition();
			} else {
				handler.postDelayed(this, 1000);
			}
		}
	};
	

	/**
	 * Hours are not capped at 24, and each part is padded to two digits. Example: 3725000 ms gives
	 * 1 h, 2 min and 5 s, shown as "01 : 02 : 05".
	 */
	private String formatCountdown(long leftTimeInMilisecond) {
		long hours = leftTimeInMilisecond / (1000 * 60 * 60);
		long minutes = (leftTimeInMilisecond % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (leftTimeInMilisecond % (1000 * 60)) / 1000;
		StringBuilder builder = new StringBuilder();
		if (hours < 10) {
			builder.append("0").append(hours);
		} else {
			builder.append(hours);
		}
		builder.append(" : ");
		if (minutes < 10) {
			builder.append("0").append(minutes);
		} else {
			builder.append(minutes);
		}
		builder.append(" : ");
		if (seconds < 10) {
			builder.append("0").append(seconds);
		} else {
			builder.append(seconds);
		}
		return builder.toString();
	}
	
	/**
	 * Three shapes: same day and today gives "<today> HH:mm - HH:mm"; same day but another day
	 * gives "yyyy-MM-dd HH:mm - HH:mm"; different days give a full date and time at both ends.
	 * "Today" comes from the device clock, not from server time.
	 */
	private String formatCurrentPeriod(long startTime, long endTime) {
		if (dateFormat.format(new Date(startTime)).equals(dateFormat.format(new Date(endTime)))) {
			if (dateFormat.format(new Date(startTime)).equals(dateFormat.format(new Date(System.currentTimeMillis())))) {
				return String.valueOf(getResources().getText(R.string.today)) + " " + timeFormat.format(new Date(startTime)) + " - " + timeFormat.format(new Date(endTime));
			} else {
				return dateFormat.format(new Date(startTime)) + " " + timeFormat.format(new Date(startTime)) + " - " + timeFormat.format(new Date(endTime));
			}
		} else {
			return dateFormat.format(new Date(startTime)) + " " + timeFormat.format(new Date(startTime)) + " - " + dateFormat.format(new Date(endTime)) + " " + timeFormat.format(new Date(endTime));
		}
	}
	
	/**
	 * Gives the same output as formatCurrentPeriod and is used for the next competition's period
	 * in the ended view.
	 */
	private String formatNextPeriod(long startTime, long endTime) {
		if (dateFormat.format(new Date(startTime)).equals(dateFormat.format(new Date(endTime)))) {
			if (dateFormat.format(new Date(startTime)).equals(dateFormat.format(new Date(System.currentTimeMillis())))) {
				return String.valueOf(getResources().getText(R.string.today)) + " " + timeFormat.format(new Date(startTime)) + " - " + timeFormat.format(new Date(endTime));
			} else {
				return dateFormat.format(new Date(startTime)) + " " + timeFormat.format(new Date(startTime)) + " - " + timeFormat.format(new Date(endTime));
			}
		} else {
			return dateFormat.format(new Date(startTime)) + " " + timeFormat.format(new Date(startTime)) + " - " + dateFormat.format(new Date(endTime)) + " " + timeFormat.format(new Date(endTime));
		}
	}
	
	
	/**
	 * Passes the current competition as a Topic (competitionId as tid, title as name) with
	 * playType -1.
	 */
	private void openPlayScreen() {
		if (competitionGroup == null) {
			return;
		}
		Intent intent = new Intent(getActivity(), LoadPlayInfoActivity.class);;
		intent.putExtra("playType", -1);
		Topic topic = new Topic();
		topic.tid = competitionGroup.currentCompetition.competitionId;
		topic.name = competitionGroup.currentCompetition.title;
		intent.putExtra("topic", topic);
		startActivity(intent);
	}

	
	@Override
	public void onClick(View v) {
		if (v == actionButton) {
			// isJoin 0 asks for confirmation through the dialog; any other value opens play
			// directly.
			if (competitionGroup.isJoin == 0) {
				if (beginGameDialog == null) {
					beginGameDialog = new DialogBeginGameFragment();
				}
				beginGameDialog.setStartListener(joinClickListener);
				
				FragmentTransaction ft =  getActivity().getSupportFragmentManager().beginTransaction();
				// Repeated fast taps do not show the dialog a second time while it is already
				// added.
				if(!beginGameDialog.isVisible() && !beginGameDialog.isAdded()) {
					beginGameDialog.show(ft, "dialog");
				}
			} else {
				openPlayScreen();
			}
		} else if (v == toggleText) {
			// Shows one of the two texts, and the label is set to name the section now shown.
			if (descText.getVisibility() == View.VISIBLE) {
				descText.setVisibility(View.GONE);
				rewardText.setVisibility(View.VISIBLE);
				toggleText.setText(getText(R.string.rewards_section));
			} else {
				descText.setVisibility(View.VISIBLE);
				rewardText.setVisibility(View.GONE);
				toggleText.setText(getText(R.string.rules_section));
			}
		}
	}
	
	/**
	 * Set as the dialog's start listener; it sends the coins request and dismisses the dialog
	 * right away, without waiting for the reply.
	 */
	View.OnClickListener joinClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (competitionGroup != null) {
				Request request = new AuthorizedRequest(getActivity(), "/dada/competition/coins/use");
				request.addInt("competitionId", competitionGroup.currentCompetition.competitionId);
				sendRequestWithCallback(request, Void.class, new BaseRequestCallback<Void>(getActivity()) {

					@Override
					public void onResponseFailure(Response<Void> response) {
						super.onResponseFailure(response);
					}

					@Override
					public void onResponseSucceed(Response<Void> response) {
						// The local flag makes later taps skip the dialog; 100 coins are taken
						// locally only after the server accepts.
						competitionGroup.isJoin = 1;
						CoinManager.spendCoins(DayGameFragment.this.getActivity(), 100);
						openPlayScreen();
					}
				});
				
				if (beginGameDialog != null && beginGameDialog.isAdded() && beginGameDialog.isVisible()) {
					beginGameDialog.dismiss();
				}
			}
		}
	};
 
	
	
	/**
	 * Hides everything that bindCompetition or populateRankList reveal; rank titles and lists come
	 * back only with non-empty rank data.
	 */
	private void resetViews() {
		statusText.setText("");
		infoView.setVisibility(View.GONE);
		actionButton.setVisibility(View.GONE);
		detailPanel.setVisibility(View.GONE);
		topRankTitle.setVisibility(View.GONE);
		topRankList.setVisibility(View.GONE);
		myRankTitle.setVisibility(View.GONE);
		myRankList.setVisibility(View.GONE);
		// Stops both tickers, so a rebind starts from one fresh ticker.
		handler.removeCallbacksAndMessages(null);
	}



	// title: 1 = top ranking list, 2 = own ranking list
	private void populateRankList(List<CompetitionUserInfo> rankList, LinearLayout parent, int title) {
		// Cleared first, so repeated loads replace the rows instead of adding to them.
		parent.removeAllViews();
		if (rankList != null && rankList.size() > 0) {
			if (title == 1) { 
				topRankTitle.setVisibility(View.VISIBLE);
				topRankList.setVisibility(View.VISIBLE);
			} else if (title == 2) { 
				myRankTitle.setVisibility(View.VISIBLE);
				myRankList.setVisibility(View.VISIBLE);
			}
			for (int i = 0; i < rankList.size(); i++) {
				final CompetitionUserInfo userInfo = rankList.get(i);
				View container = LayoutInflater.from(getActivity()).inflate(R.layout.item_daygame_rank, null); 
				RoundedImageView avatarImage = (RoundedImageView) container.findViewById(R.id.ItemImageAvatar);
				TextView rankText = (TextView) container.findViewById(R.id.ItemTextRank);
				ImageView rankImage = (ImageView) container.findViewById(R.id.ItemImageRank);
				View lineView = container.findViewById(R.id.ItemOffsetLine);
				TextView nickName = (TextView) container.findViewById(R.id.ItemTextNickname);
				TextView scoreText = (TextView) container.findViewById(R.id.ItemTextScore);
				// Ranks 1 to 3 show a trophy image; other ranks show the number, and the image is
				// made INVISIBLE rather than GONE, so it still takes space and rows stay aligned.
				if (userInfo.rank == 1) {
					rankImage.setImageResource(R.drawable.trophy_1_big);
					rankImage.setVisibility(View.VISIBLE);
					rankText.setText("");
					rankText.setVisibility(View.GONE);
				} else if (userInfo.rank == 2) {
					rankImage.setImageResource(R.drawable.trophy_2_big);
					rankImage.setVisibility(View.VISIBLE);
					rankText.setText("");
					rankText.setVisibility(View.GONE);
				} else if (userInfo.rank == 3) {
					rankImage.setImageResource(R.drawable.trophy_3_big);
					rankImage.setVisibility(View.VISIBLE);
					rankText.setText("");
					rankText.setVisibility(View.GONE);
				} else {
					rankText.setText("" + userInfo.rank);
					rankText.setVisibility(View.VISIBLE);
					
					rankImage.setImageResource(R.drawable.trophy_3_big);
					rankImage.setVisibility(View.INVISIBLE);
				}
				
				// The user's own row is highlighted only in the own-ranks list.
				if (userInfo.uidStr.equals(AppPrefs.getMyUser(getActivity()).uidStr) && title == 2) {
					container.setBackgroundColor(getResources().getColor(R.color.top_rank_bg));
				}
				
				// No separator after the last row, and each list has its own separator colour.
				if (i == rankList.size() - 1) {
					lineView.setVisibility(View.GONE);
				} else {
					lineView.setVisibility(View.VISIBLE);
					if (title == 1) {
						lineView.setBackgroundColor(getResources().getColor(R.color.daygame_rank_offset_line));
					} else {
						lineView.setBackgroundColor(getResources().getColor(R.color.daygame_rank_offset_rank_line));
					}
				}
				
				loadImage(avatarImage, userInfo.avatarName);
				nickName.setText(userInfo.nickName);
				scoreText.setText("" + userInfo.score);
				
				// Opens the tapped user's profile through the hosting activity with request code
				// 1101, so any result goes to that activity.
				avatarImage.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (userInfo != null) {
							Intent intent = new Intent();
							intent.putExtra("uid", userInfo.uid);
							intent.putExtra("uidStr", userInfo.uidStr);
							intent.setClass(getActivity(), ProfileCenterActivity.class);
							getActivity().startActivityForResult(intent, 1101);
						}
					}
				});
				parent.addView(container);
			}
		} else {
			if (title == 1) { 
				topRankTitle.setVisibility(View.GONE);
				topRankList.setVisibility(View.GONE);
			} else if (title == 2) { 
				myRankTitle.setVisibility(View.GONE);
				myRankList.setVisibility(View.GONE);
			}
		}
	}
 
	/**
	 * Runs once per created view, before any response; the header colour uses whatever competition
	 * id was stored before.
	 */
	private void bindViews(View root) {
		headerView = root.findViewById(R.id.DaygameHeaderLayout);
		titleText = (TextView) root.findViewById(R.id.DaygameTextTitle);
		statusText = (TextView) root.findViewById(R.id.DaygameTextStatus);
		infoView = root.findViewById(R.id.DaygameLayoutInfo);
		countdownText = (TextView) root.findViewById(R.id.DaygameTextCountdown);
		periodText = (TextView) root.findViewById(R.id.DaygameTextPeriod);
		actionButton = (ImageView) root.findViewById(R.id.DaygameImageAction);
		detailPanel = root.findViewById(R.id.DaygameLayoutDetails);
		descText = (TextView) root.findViewById(R.id.DaygameTextDesc);
		rewardText = (TextView) root.findViewById(R.id.DaygameTextRewards);
		toggleText = (TextView) root.findViewById(R.id.DaygameTextToggle);
		topRankTitle = (TextView) root.findViewById(R.id.DaygameTextTopRankTitle);
		topRankList = (LinearLayout) root.findViewById(R.id.DaygameListTopRank);
		myRankTitle = (TextView) root.findViewById(R.id.DaygameTextMyRankTitle);
		myRankList = (LinearLayout) root.findViewById(R.id.DaygameListMyRank); 
		actionButton.setOnClickListener(this);
		toggleText.setOnClickListener(this);
		headerView.setBackgroundColor(getResources().getColor(getThemeColorRes()));
	}



}
