/*
 * Builds a two-part panel for a sound question: a MusicPlayView on top and four answer TextViews
 * below, stacked by its own onMeasure and onLayout. setQuestion must run first, because taps,
 * showCorrectAnswer, eliminateWrongOption and setOpponentArrow all read the question, optionViews
 * or remainingOptions it prepares. A tap marks the chosen option, plays an effect and posts a
 * FlagsEvent on the Otto bus. Question audio plays through the AudioPlayerRecorder singleton, and
 * musicCallback sets playFinished when it ends. showCorrectAnswer runs fade animations whose
 * timing depends on the game rules, and the final one posts AnswerListDisappearEndEvent.
 */
package com.brireno.drfun.play.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.SoundManager;
import com.brireno.drfun.app.VibrationHelper;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.event.FlagsEvent;
import com.brireno.drfun.events.bus.AnimationStartEvent;
import com.brireno.drfun.events.bus.AnswerListDisappearEndEvent;
import com.brireno.drfun.ui.MusicPlayView;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.drfun.utils.VoiceDownloader;
import com.brireno.log.Logger;
import com.brireno.util.AppLogger;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class PlaySoundsOptionsView extends ViewGroup implements View.OnClickListener {

	private final Logger logger = Logger.getLogger(PlaySoundsOptionsView.class);
	private MusicPlayView musicPlayView;
	private RelativeLayout optionsLayout;
	private View      answerListView;
	TextView      optionA;
	TextView      optionB;
	TextView      optionC;
	TextView      optionD;
	TextView[]    optionViews;
	Animation     answerAnimation;
	Animation     fadeOutAnimation;
	Animation     lastOptionAnimation;
	Animation.AnimationListener lastAnimationListener;
	Animation     correctAnimation;
	Animation.AnimationListener correctAnimationListener;
	Drawable      iconDefault;
	Drawable      iconCorrect;
	Drawable      iconWrong;
	/**
	 * Set once the player picks an option and cleared by setQuestion, so only the first pick is
	 * scored.
	 */
	boolean       answered = false;
	private int padding;
	private Bus bus;
	/**
	 * Indices of the player's and the opponent's picks, with -1 meaning none yet; both go back to
	 * -1 when the final animation ends.
	 */
	private int selectedIndex       = -1;
	private int opponentIndex       = -1;
	private int playerIndex;
	/**
	 * Set by musicCallback when the question audio completes; startPlayback reads it to decide
	 * whether to show the idle state.
	 */
	private boolean  playFinished      = false;
	/**
	 * Indices of the wrong options not yet eliminated, rebuilt for each question and shrunk by
	 * eliminateWrongOption.
	 */
	List<Integer>   remainingOptions;
	private QuestionModel question;
	/**
	 * playerIndex is assigned before initViews because initViews reads it to pick the animation
	 * timings; -1 selects the computer-opponent rule.
	 */
	public PlaySoundsOptionsView(Context context,int playerIndex) {
		super(context);
		this.playerIndex = playerIndex;
		initViews(context);
	}
	/**
	 * This constructor leaves playerIndex at 0, so initViews treats it like any non -1 player.
	 */
	public PlaySoundsOptionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void onOptionChosen(TextView option, int optionIndex) {
		// Disabling every option first stops a second tap from reaching this method while the
		// result shows.
		setOptionsEnabled(false);
		// Captured before answered is set, so the event tells listeners whether this tap came
		// after an earlier answer.
		boolean alreadyAnswered = answered;
		boolean correct = false;
		if (!answered) {
			answered = true;
			selectedIndex = optionIndex;
			// The left icon marks the player's own pick; the right icon is iconCorrect when the
			// opponent already chose the same index, otherwise iconWrong.
			if (opponentIndex != -1 && opponentIndex == optionIndex) {
				optionViews[optionIndex].setCompoundDrawables(iconDefault, null, iconCorrect, null);
			} else {
				optionViews[optionIndex].setCompoundDrawables(iconDefault, null, iconWrong, null);
			}

			String optionStr = option.getText().toString();
			// Correctness is decided by comparing the option's text with the correct answer
			// string, not by its index.
			if (optionStr.equals(question.answerArray[question.answerSeq])) {
				SoundManager.getInstance(((Activity) getContext())).playEffect2(5);
				option.setTextColor(getResources().getColor(R.color.white));
				option.setBackgroundResource(R.drawable.btn_choice_right);
				correct = true;
			} else {
				SoundManager.getInstance(((Activity) getContext())).playEffect2(6);
				VibrationHelper.vibrate(((Activity) getContext()), 500L);
				option.setTextColor(getResources().getColor(R.color.white));
				option.setBackgroundResource(R.drawable.btn_choice_wrong);
			}
		}
		// Posted on every tap, so correct stays false for a repeat tap even if that option is
		// right.
		bus.post(new FlagsEvent(alreadyAnswered, optionIndex, correct));
	}

	private void initViews(Context context) {
		bus = QuizUpApplication.getEventBus();
		iconDefault = getResources().getDrawable(R.drawable.ic_player_choice);
		// setCompoundDrawables draws only within bounds that are already set, so each icon gets
		// its intrinsic minimum size here.
		iconDefault.setBounds(0, 0, iconDefault.getMinimumWidth(), iconDefault.getMinimumHeight());
		iconCorrect = getResources().getDrawable(R.drawable.ic_choice_right);
		iconCorrect.setBounds(0, 0, iconCorrect.getMinimumWidth(), iconCorrect.getMinimumHeight());
		iconWrong = getResources().getDrawable(R.drawable.ic_choice_wrong);
		iconWrong.setBounds(0, 0, iconWrong.getMinimumWidth(), iconWrong.getMinimumHeight());
		padding = getResources().getDimensionPixelSize(R.dimen.margin_comm);
		musicPlayView = new MusicPlayView(context);
		musicPlayView.setVisibility(INVISIBLE);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		optionsLayout  = (RelativeLayout) inflater.inflate(R.layout.view_play_question_options, this, false);
		answerListView = optionsLayout.findViewById(R.id.answer_list);
		optionA = (TextView) optionsLayout.findViewById(R.id.view_play_question_option_one);
		optionA.setOnClickListener(this);
		optionB = (TextView) optionsLayout.findViewById(R.id.view_play_question_option_two);
		optionB.setOnClickListener(this);
		optionC = (TextView) optionsLayout.findViewById(R.id.view_play_question_option_three);
		optionC.setOnClickListener(this);
		optionD = (TextView) optionsLayout.findViewById(R.id.view_play_question_option_four);
		optionD.setOnClickListener(this);
		optionViews = new TextView[]{optionA, optionB, optionC, optionD};

		answerAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
		//显示正确答案2200
		if (AppPrefs.getGameRules(getContext()) != null && AppPrefs.getGameRules(getContext()).displayCorrectAnswer == 1 && playerIndex != -1) {
			answerAnimation.setStartOffset(2200);
		}else if (AppPrefs.getGameRules(getContext()) != null && AppPrefs.getGameRules(getContext()).compDisplayCorrectAnswer == 1 && playerIndex == -1) {
			answerAnimation.setStartOffset(2200);
		}else if (AppPrefs.getGameRules(getContext()) == null) {
			answerAnimation.setStartOffset(2200);
		}else {
			AppLogger.info("drfun_play_game","PlaySoundsOptionView 不显示正确答案的时间");
			answerAnimation.setStartOffset(1800);//不显示正确答案的时间
		}
		answerAnimation.setDuration(800);

		// Same rule branches as above; only the branch that hides the correct answer gives
		// lastOptionAnimation a listener, because in that branch no option runs correctAnimation.
		fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fadein);
		lastOptionAnimation = AnimationUtils.loadAnimation(context, R.anim.fadein);
		if (AppPrefs.getGameRules(getContext()) != null && AppPrefs.getGameRules(context).displayCorrectAnswer == 1 && playerIndex != -1) {
			fadeOutAnimation.setDuration(800);
			fadeOutAnimation.setStartOffset(2200);
		}else if (AppPrefs.getGameRules(getContext()) != null && AppPrefs.getGameRules(context).compDisplayCorrectAnswer == 1 && playerIndex == -1) {
			fadeOutAnimation.setDuration(800);
			fadeOutAnimation.setStartOffset(2200);
		}else if (AppPrefs.getGameRules(getContext()) == null) {
			fadeOutAnimation.setDuration(800);
			fadeOutAnimation.setStartOffset(2200);
		}else {
			fadeOutAnimation.setDuration(1000);
			fadeOutAnimation.setStartOffset(1800);
			lastOptionAnimation.setDuration(1000);
			lastOptionAnimation.setStartOffset(1800);
			// At its start this listener posts AnimationStartEvent and fades in musicPlayView. At
			// its end it hides the list, clears the icons, resets the picks and posts
			// AnswerListDisappearEndEvent.
			lastAnimationListener = new Animation.AnimationListener() {
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationStart(Animation animation) {
					bus.post(new AnimationStartEvent());
					musicPlayView.startAnimation(answerAnimation);
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					answerListView.setVisibility(View.INVISIBLE);
					musicPlayView.setVisibility(INVISIBLE);
					musicPlayView.setReplayImageViewVisibility(View.GONE);
					for (int i = 0; i < optionViews.length; i++) {
						optionViews[i].setCompoundDrawables(null, null, null, null);
						// Setting the flags to anti-alias only also removes the strike-through
						// that eliminateWrongOption adds.
						optionViews[i].getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
					}
					selectedIndex = -1;
					opponentIndex = -1;
					bus.post(new AnswerListDisappearEndEvent());
				}
			};
			lastOptionAnimation.setAnimationListener(lastAnimationListener);
		}

		// Runs on the correct option in the branches that show it; its listener does the same
		// end-of-question reset as lastAnimationListener.
		correctAnimation = AnimationUtils.loadAnimation(context, R.anim.fadein);
		correctAnimation.setDuration(800);
		correctAnimation.setStartOffset(2200);
		correctAnimationListener = new Animation.AnimationListener() {
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationStart(Animation animation) {
				bus.post(new AnimationStartEvent());
				musicPlayView.startAnimation(answerAnimation);
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				answerListView.setVisibility(View.INVISIBLE);
				musicPlayView.setVisibility(INVISIBLE);
				musicPlayView.setReplayImageViewVisibility(View.GONE);
				for (int i = 0; i < optionViews.length; i++) {
					optionViews[i].setCompoundDrawables(null, null, null, null);
					optionViews[i].getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
				}
				selectedIndex = -1;
				opponentIndex = -1;
				bus.post(new AnswerListDisappearEndEvent());
			}
		};
		// musicCallback is a field initializer, so it already holds its listener when the
		// constructor calls this method.
		AudioPlayerRecorder.getInstance(this.getContext()).setListener(musicCallback);
		correctAnimation.setAnimationListener(correctAnimationListener);
		addView(musicPlayView);
		addView(optionsLayout);
	}

	public void setOptionsEnabled(boolean enabled) {
		for (int i = 0; i<optionViews.length; i++) {
			optionViews[i].setEnabled(enabled);
		}
	}

	/**
	 * The parameter, not the playerIndex field, picks the branch here, using the same rule tests
	 * as initViews.
	 */
	public void showCorrectAnswer(int playerindex) {
		if (AppPrefs.getGameRules(getContext()) != null && AppPrefs.getGameRules(getContext()).displayCorrectAnswer == 1 && playerindex != -1) {
			optionViews[question.answerSeq].setTextColor(getResources().getColor(R.color.white));
			optionViews[question.answerSeq].setBackgroundResource(R.drawable.btn_choice_right);
		}else if (AppPrefs.getGameRules(getContext()) != null && AppPrefs.getGameRules(getContext()).compDisplayCorrectAnswer == 1 && playerindex == -1) {
			optionViews[question.answerSeq].setTextColor(getResources().getColor(R.color.white));
			optionViews[question.answerSeq].setBackgroundResource(R.drawable.btn_choice_right);
		}else if(AppPrefs.getGameRules(getContext()) == null) {
			optionViews[question.answerSeq].setTextColor(getResources().getColor(R.color.white));
			optionViews[question.answerSeq].setBackgroundResource(R.drawable.btn_choice_right);
		}

		// In the showing branches, each wrong option is hidden and faded while the correct one
		// runs correctAnimation. In the last branch all four are hidden, and only index 3 gets
		// lastOptionAnimation with the reset listener.
		for (int i = 0; i<optionViews.length; i++) {
			if (AppPrefs.getGameRules(getContext()) != null && AppPrefs.getGameRules(getContext()).displayCorrectAnswer == 1 && playerindex != -1) {
				if (i != question.answerSeq) {
					optionViews[i].setVisibility(INVISIBLE);
					optionViews[i].startAnimation(fadeOutAnimation);
				} else {
					optionViews[i].startAnimation(correctAnimation);
				}
			}else if (AppPrefs.getGameRules(getContext()) != null && AppPrefs.getGameRules(getContext()).compDisplayCorrectAnswer == 1 && playerindex == -1) {
				if (i != question.answerSeq) {
					optionViews[i].setVisibility(INVISIBLE);
					optionViews[i].startAnimation(fadeOutAnimation);
				} else {
					optionViews[i].startAnimation(correctAnimation);
				}
			}else if (AppPrefs.getGameRules(getContext()) == null) {
				if (i != question.answerSeq) {
					optionViews[i].setVisibility(INVISIBLE);
					optionViews[i].startAnimation(fadeOutAnimation);
				} else {
					optionViews[i].startAnimation(correctAnimation);
				}
			}else {
				optionViews[i].setVisibility(INVISIBLE);
				if (i != optionViews.length -1) {
					optionViews[i].startAnimation(fadeOutAnimation);
				}else {
					optionViews[i].startAnimation(lastOptionAnimation);
				}
			}
		}
	}

	/**
	 * Stops any audio and disables replay. The idle state is shown only if the last playback did
	 * not reach completion.
	 */
	public void startPlayback() {
		stopMusic();
		musicPlayView.setReplayImageViewEnable(false);
		if (!playFinished) {
			musicPlayView.showIdle();
		}
	}

	/**
	 * Clears playFinished so the next completion can be detected, starts the player view's
	 * animation and plays the sound again.
	 */
	public void resetPlayback() {
		playFinished = false;
		musicPlayView.startPlaying();
		playQuestionSound();
	}

	/**
	 * Clears playFinished and replays the question sound, without calling
	 * musicPlayView.startPlaying as resetPlayback does.
	 */
	public void stopPlayback() {
		playFinished = false;
		playQuestionSound();
	}

	public void setOptionColor(int index, int color) {
		optionViews[index].setTextColor(color);
		optionViews[index].setBackgroundResource(R.drawable.btn_choice_wrong);
	}

	public void startAnswerListAnimation(Animation animation) {
		answerListView.startAnimation(animation);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed using the heights measured in onMeasure. The right edge is r - l -
		// padding, so both children sit inset from the left edge by padding.
		int musicHeight = musicPlayView.getMeasuredHeight();
		int optionHeight = optionsLayout.getMeasuredHeight();
		int left = padding;
		int width = r - l - left;
		int topOffset = 0;
		int offsetHeight = musicHeight;

		//music view
		musicPlayView.layout(left, topOffset, width, offsetHeight);
		// options
		topOffset = offsetHeight + padding;
		// The options start one padding below the music view; with a measured music height of 588
		// and padding 20, they begin at y = 608.
		offsetHeight = optionHeight;
		optionsLayout.layout(left, topOffset, width, topOffset + offsetHeight);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// Three fifths of the space left after one padding goes to the music view and two fifths
		// to the options. For a height of 1000 and padding 20, that gives 980 * 3 / 5 = 588 and
		// 980 * 2 / 5 = 392.
		int musicHeight = (height - padding) * 3 / 5;
		int optionsHeight = (height - padding) * 2 / 5;

		// Both children are measured exactly, with a width of the given width minus padding on
		// each side.
		int musicWidthSpec = MeasureSpec.makeMeasureSpec(width - padding * 2, MeasureSpec.EXACTLY);
		int musicHeightSpec = MeasureSpec.makeMeasureSpec(musicHeight, MeasureSpec.EXACTLY);
		musicPlayView.measure(musicWidthSpec, musicHeightSpec);

		int optionsWidthSpec = MeasureSpec.makeMeasureSpec(width - padding * 2, MeasureSpec.EXACTLY);
		int optionsHeightSpec = MeasureSpec.makeMeasureSpec(optionsHeight, MeasureSpec.EXACTLY);
		optionsLayout.measure(optionsWidthSpec, optionsHeightSpec);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i<optionViews.length; i++) {
			if (v == optionViews[i]) {
				onOptionChosen(optionViews[i], i);
				break;
			}
		}
	}

	/**
	 * Does nothing when no question is set, when its type is not 2, or when VoiceDownloader
	 * returns an empty or null cached path for qidStr.
	 */
	public void playQuestionSound() {
		// only questions of type 2 carry a sound file
		if (question != null && question.type == 2 ) {
			String localPath = VoiceDownloader.getInstance().getCachedPath(question.qidStr);
			logger.info("-------> changeOnOrOff    filePath:"+localPath);

			if (!TextUtils.isEmpty(localPath)) {

				AudioPlayerRecorder.getInstance(this.getContext()).play(localPath);
			}
		}

	}

	public void startQuestionAnimation(Animation animation) {
		musicPlayView.startAnimation(animation);
	}


	public void stopMusic() {
		AudioPlayerRecorder.getInstance(this.getContext()).stopPlaying();
	}

	/**
	 * Registered with the AudioPlayerRecorder singleton in initViews; only completion is handled,
	 * by stopping the player view and setting playFinished.
	 */
	AudioPlayerRecorder.AudioListener musicCallback = new AudioPlayerRecorder.AudioListener(){

		@Override
		public void onPlayCompleted() {
			musicPlayView.stop();
			playFinished = true;
		}

		@Override
		public void onPlayFailed() {
		}
		@Override
		public void onRecordFailed() {

		}
		@Override
		public void onStopFailed() {

		}

	};

	public void eliminateWrongOption() {
		// The index is the current time in milliseconds modulo the list size: with [0, 1, 3] and a
		// time ending in 1234, it is 1234 % 3 = 1, which picks option 1. The list must not be
		// empty, because modulo by zero throws ArithmeticException.
		int random = (int) (System.currentTimeMillis()%remainingOptions.size());
		optionViews[remainingOptions.get(random)].setTextColor(getResources().getColor(R.color.white));
		optionViews[remainingOptions.get(random)].setBackgroundResource(R.drawable.btn_choice_wrong);
		// The two paint flags are separate bits, so adding them gives the same result as OR-ing
		// them.
		optionViews[remainingOptions.get(random)].getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG + Paint.ANTI_ALIAS_FLAG);
		optionViews[remainingOptions.get(random)].setEnabled(false);
		// random is an int, so List.remove(int) removes by position, dropping the entry just used.
		remainingOptions.remove(random);
	}

	public void setAnswerListViewVisibility(int visibility) {
		answerListView.setVisibility(visibility);
	}

	/**
	 * Records the opponent's pick. The right icon is always iconCorrect; the left icon is
	 * iconDefault if the player chose the same index and iconWrong otherwise.
	 */
	public void setOpponentArrow(int index) {
		opponentIndex = index;
		if (selectedIndex != -1 && selectedIndex == index) {
			optionViews[index].setCompoundDrawables(iconDefault, null, iconCorrect, null);
		} else {
			optionViews[index].setCompoundDrawables(iconWrong, null, iconCorrect, null);
		}
	}

	public void setQuestion(QuestionModel question) {
		// Collects every index from 0 to 3 except answerSeq; for answerSeq 2 this gives [0, 1, 3].
		remainingOptions = new ArrayList<Integer>();
		for (int i = 0; i < 4; i++) {
			if (i != question.answerSeq) {
				remainingOptions.add(i);
			}
		}
		answered = false;
		// The options stay disabled until a caller calls setOptionsEnabled(true).
		setOptionsEnabled(false);
		this.question = question;
		if (question == null) {
			return;
		}
		// Assumes at most four answers, one per option view. Each option is reset to black text on
		// the default background.
		for (int i = 0; i< this.question.answerArray.length; i++) {
			optionViews[i].setText(this.question.answerArray[i]);
			optionViews[i].setTextColor(getResources().getColor(R.color.black));
			optionViews[i].setBackgroundResource(R.drawable.btn_choice);
			optionViews[i].clearAnimation();
			// Clearing the animation and making the view visible undoes the fading and hiding left
			// by showCorrectAnswer for the previous question.
			optionViews[i].setVisibility(View.VISIBLE);
		}
	}

	public void setQuestionTypeViewVisibility(int visibility) {
		musicPlayView.setVisibility(visibility);
	}

	public void setUser(UserInfo user) {
		if (musicPlayView != null) {
			musicPlayView.setUser(user);
		}
	}
}
