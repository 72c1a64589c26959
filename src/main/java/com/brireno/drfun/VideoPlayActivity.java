/*
 * Plays one video full screen from a URL passed in the launching intent, with an overlay of
 * controls and touch gestures. The MediaPlayer callbacks set in loadVideo start playback, schedule
 * auto-hiding of the controls and start a one-second timer. Each timer tick reaches uiHandler,
 * which refreshes the clock text and the seek bar on the main thread. Swipes on the touch area
 * change brightness (left half), volume (right half) or position (horizontal), and a tap shows or
 * hides the controls. Picking another definition reloads the video from the current position, and
 * the position is kept across pause and resume and handed back to the caller on back.
 */
package com.brireno.drfun;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brireno.download.DownloadQueue;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.VideoDefinition;
import com.brireno.drfun.ui.video.BrightnessController;
import com.brireno.drfun.ui.video.FullScreenVideoView;
import com.brireno.drfun.ui.video.SeekHintView;
import com.brireno.drfun.ui.video.VolumeController;
import com.brireno.net.Response;
import com.brireno.ui.LoadingDialog;
import com.brireno.util.DeviceHelper;
import com.brireno.util.DateTimeHelper;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayActivity extends QuizUpBaseActivity<Void> implements View.OnClickListener {
	private FullScreenVideoView videoView;
	private RelativeLayout playerContainer;
	private TextView durationText;
	private TextView currentTimeText;
	private ImageView playPauseButton;
	private SeekBar progressBar;
	private View controlsBottom;
	private View controlsTop;
	private View backButton;
	private View touchArea;
	private TextView titleText;
	private TextView definitionButton;
	private LinearLayout definitionList;
	private float screenWidth;
	private float screenHeight;
	private View downloadButton;
	private VolumeController volumeController;
	private AudioManager audioManager;
	private BrightnessController brightnessController;
	private SeekHintView seekHintView;
	private int initialBrightness;
	private DownloadQueue downloadQueue;
	private LoadingDialog loadingDialog;
	/**
	 * Play position in ms to restore; -1 when the intent carries none, and onResume only seeks
	 * when it is above zero.
	 */
	private int resumePosition = -1;
	/**
	 * Position captured when the definition changes, so onPrepared resumes the new stream there;
	 * zero means start from the beginning.
	 */
	private int seekStartPosition;
	private Drawable expandDrawable;
	private Drawable collapseDrawable;
	private NewFriendFeedInfo feedInfo;
	private String videoUrl;

	private TimerTask progressTimerTask;
	/**
	 * Recreated on every prepare and cancelled in onDestroy, so at most one tick source is live at
	 * a time.
	 */
	private Timer progressTimer;

	private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

		// The bar runs 0..100 as a percent of duration, e.g. progress 25 on a 200000 ms video
		// seeks to 50000 ms; only user drags seek, so the handler's own setProgress calls never
		// trigger seeks.
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if(fromUser) {
				int time = (progress * videoView.getDuration()) / 100;
				videoView.seekTo(time);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Keeps the controls on screen while the user drags; the auto-hide is scheduled again
			// when the drag ends.
			uiHandler.removeCallbacks(hideControlsTask);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			uiHandler.postDelayed(hideControlsTask, DELAY_HIDE_CONTROLS);
		}

	};

	@SuppressLint("HandlerLeak")
	private Handler uiHandler = new Handler() {

		// Runs on the main thread, so it can touch views for messages posted from the timer
		// thread.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
			case MSG_HIDE_CONTROLS:
				toggleControls();
				break;
			// Progress tick sent once per second by the timer started in onPrepared.
			case 1:
				// The first tick after prepare closes the dialog shown while loading.
				if(loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				if(videoView.getCurrentPosition() > 0) {
					currentTimeText.setText(DateTimeHelper.formatClockTime(videoView
							.getCurrentPosition()));
					// Percent of duration with a guard against a zero duration, e.g. 30000 of
					// 120000 ms gives 25.
					int progress = videoView.getDuration() == 0 ? 0 : videoView
							.getCurrentPosition() * 100 / videoView.getDuration();
					progressBar.setProgress(progress);
					// Within 100 ms of the end, the clock shows the full duration and the bar
					// resets, matching onCompletion.
					if(videoView.getCurrentPosition() > videoView.getDuration() - 100) {
						currentTimeText.setText(durationText.getText().toString());
						progressBar.setProgress(0);
					}
					progressBar.setSecondaryProgress(videoView
							.getBufferPercentage());
				} else {
					currentTimeText.setText("00:00");
					progressBar.setProgress(0);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Calls toggleControls, so it hides the controls when they are still visible as it fires.
	 */
	private final Runnable hideControlsTask = new Runnable() {

		@Override
		public void run() {
			toggleControls();
		}

	};

	private static final int MSG_HIDE_CONTROLS = 2;

	private static final int DELAY_HIDE_CONTROLS = 6000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fullscreen window flag hides the status bar for playback.
		this.getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.umeng_fb_new_reply_alert_dialog);
		hideActionBar();
		restoreWindowInsets();
		volumeController = new VolumeController(this);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		brightnessController = new BrightnessController(this);
		initialBrightness = brightnessController.getBrightness(this);
		seekHintView = new SeekHintView(this);
		loadingDialog = new LoadingDialog(this);
		downloadQueue = new DownloadQueue(this);

		getIntent().getStringExtra("link");
		videoUrl = getIntent().getStringExtra("video_source_url");
		feedInfo = (NewFriendFeedInfo)getIntent()
				.getSerializableExtra("new_feed_info");
		resumePosition = getIntent().getIntExtra("video_pause_position", -1);

		// Views must be bound before initData, which wires listeners and starts loading.
		initViews();
		initData();

	}

	private void initViews() {
		// Created in code with the application context and added to the container, not inflated
		// from the layout.
		videoView = new FullScreenVideoView(this.getApplicationContext());
		playerContainer = (RelativeLayout) findViewById(R.id.player_container);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		playerContainer.addView(videoView, params);

		currentTimeText = (TextView) this.findViewById(R.id.currentTimeText);
		durationText = (TextView) this.findViewById(R.id.durationText);
		playPauseButton = (ImageView) this.findViewById(R.id.play_pause);
		progressBar = (SeekBar) this.findViewById(R.id.progress_bar);
		controlsBottom = findViewById(R.id.controls_bottom);
		controlsTop = findViewById(R.id.controls_top);
		backButton = findViewById(R.id.back_button);
		touchArea = findViewById(R.id.touch_area);
		definitionButton = (TextView) findViewById(R.id.definition_button);
		definitionList = (LinearLayout) findViewById(R.id.definition_list);
		downloadButton = findViewById(R.id.download_button);
		titleText = (TextView) findViewById(butterknife.R.id.title);
	}

	private void initData() {
		screenWidth = DeviceHelper.getScreenWidth(this);
		screenHeight = DeviceHelper.getScreenHeight(this);
		// Finger travel below this 18 dp threshold counts as a tap, not a swipe.
		touchSlop = DeviceHelper.dpToPx(this, 18.0F);

		playPauseButton.setOnClickListener(this);
		progressBar.setOnSeekBarChangeListener(seekBarListener);
		expandDrawable = getResources().getDrawable(R.drawable.icon_theme_sound_pressed);
		// Bounds are set here because setCompoundDrawables, used when the definition list opens
		// and closes, draws only drawables that already have bounds.
		expandDrawable.setBounds(0, 0, expandDrawable.getMinimumWidth(),
				expandDrawable.getMinimumHeight());
		collapseDrawable = getResources().getDrawable(R.drawable.icon_theme_sound_normal);
		collapseDrawable.setBounds(0, 0, collapseDrawable.getMinimumWidth(),
				collapseDrawable.getMinimumHeight());
		backButton.setOnClickListener(this);
		touchArea.setOnClickListener(this);
		definitionButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		String title = getIntent().getStringExtra("title");
		if(!TextUtils.isEmpty(title)) {
			titleText.setText(title);
			titleText.setSelected(true);
		}

		loadVideo();
		// Stays up until the first progress tick after preparation dismisses it.
		loadingDialog.show();
	}

	/**
	 * Also used for definition switches: setting a new path restarts preparation and the listeners
	 * below run again for the new stream.
	 */
	private void loadVideo() {
		videoView.setVideoPath(videoUrl);

		definitionButton.setText(titleText.getText());
		videoView.requestFocus();
		videoView.seekTo(resumePosition);

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				videoView.setVideoWidth(mp.getVideoWidth());
				videoView.setVideoHeight(mp.getVideoHeight());
				// Playback starts as soon as the player is prepared; no user action is needed.
				videoView.start();
				if(seekStartPosition != 0) {
					videoView.seekTo(seekStartPosition);
				}
				uiHandler.removeCallbacks(hideControlsTask);
				uiHandler.postDelayed(hideControlsTask, DELAY_HIDE_CONTROLS);
				durationText.setText(DateTimeHelper.formatClockTime(videoView.getDuration()));

				// A definition switch prepares again, so the old timer is cancelled to avoid two
				// tick streams.
				if(progressTimer != null) {
					progressTimer.cancel();
				}
				progressTimer = new Timer();
				progressTimerTask = new TimerTask() {

					@Override
					public void run() {
						uiHandler.sendEmptyMessage(1);

					}
				};
				// Ticks start at once and repeat every 1000 ms on the timer's own thread, hence
				// the message to uiHandler.
				progressTimer.schedule(progressTimerTask, 0, 1000);
				seekHintView.setDuration(DateTimeHelper.formatClockTime(videoView
						.getDuration()));
			}
		});

		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// On completion the play icon is restored and the clock is pinned to the full
				// duration.
				playPauseButton.setImageResource(R.drawable.icon_title_more);
				currentTimeText.setText(durationText.getText().toString());
				progressBar.setProgress(0);
			}
		});
		touchArea.setOnTouchListener(touchListener);
	}

	@Override
	public void onResponseSucceed(Response<Void> response) {
	}

	@Override
	public void onResponseFailure(Response<Void> response) {
		super.onResponseFailure(response);
		// Any failed request closes the player.
		finish();
	}

	private float touchStartX;
	private float touchStartY;
	private int touchDownX;
	private int touchDownY;
	private int touchSlop;
	/**
	 * True until an UP event shows the finger moved past touchSlop; it is reset to true after
	 * every UP.
	 */
	private boolean controlsTapped = true;
	private final View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			// Coordinates are relative to the touch area view.
			switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchStartX = x;
				touchStartY = y;
				touchDownX = (int) x;
				touchDownY = (int) y;
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaX = x - touchStartX;
				float deltaY = y - touchStartY;
				float absDeltaX = Math.abs(deltaX);
				float absDeltaY = Math.abs(deltaY);
				// 确定是上下移动还是左右移动
				boolean isShiftingVolume = false;
				// Movement past the slop on both axes goes to the larger axis; past it on only one
				// axis picks that axis; otherwise the move is ignored.
				if(absDeltaX > touchSlop && absDeltaY > touchSlop) {
					isShiftingVolume = absDeltaX < absDeltaY;
				} else if(absDeltaX < touchSlop && absDeltaY > touchSlop) {
					isShiftingVolume = true;
				} else if(absDeltaX > touchSlop && absDeltaY < touchSlop) {
					isShiftingVolume = false;
				} else {
					// The start point is not reset here, so small moves add up until one axis
					// passes the slop.
					break;
				}

				if(isShiftingVolume) {
					// 上下移动改变音量
					// 左边则改变亮度
					if(x < screenWidth / 2) {
						// Moving down (positive deltaY) lowers the value, moving up raises it.
						if(deltaY > 0) {
							decreaseBrightness(absDeltaY);
						} else if(deltaY < 0) {
							increaseBrightness(absDeltaY);
						}
					} else {
						if(deltaY > 0) {
							decreaseVolume(absDeltaY);
						} else if(deltaY < 0) {
							increaseVolume(absDeltaY);
						}
					}
				} else {
					// 左右移动则改变视频进度
					if(deltaX > 0) {
						seekForward(absDeltaX);
					} else if(deltaX < 0) {
						seekBackward(absDeltaX);
					}
				}
				// Resetting the start point makes each handled move apply only the travel since
				// the previous one.
				touchStartX = x;
				touchStartY = y;
				break;
			case MotionEvent.ACTION_UP:
				// Compares against the DOWN point, not the running start point, so any total
				// travel past the slop cancels the tap.
				if(Math.abs(x - touchDownX) > touchSlop || Math.abs(y - touchDownY) > touchSlop) {
					controlsTapped = false;
				}
				touchStartX = touchStartY = touchDownX = 0;
				if(controlsTapped) {
					toggleControls();
				}
				controlsTapped = true;
				break;
			}
			return true;
		}

	};


	private void increaseVolume(float delta) {

		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// A full-screen-height swipe covers three times the stream's range, e.g. 100 px on a 1920
		// px height with max 15 gives (int) 2.34 = 2 steps.
		int change = (int) (delta / screenHeight * maxVolume * 3.0F);
		int targetVolume = Math.min((currentVolume + change), maxVolume);
		targetVolume = (targetVolume * 100) / maxVolume;
		// The step count and direction are left to VolumeController.
		volumeController.adjustVolume(change, true);
	}

	private void decreaseVolume(float delta) {
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int change = (int) (delta / screenHeight * maxVolume * 3.0F);
		int targetVolume = Math.max((currentVolume - change), 0);
		targetVolume = (targetVolume * 100) / maxVolume;
		volumeController.adjustVolume(change, false);
	}

	private void seekForward(float delta) {
		int totalTime = videoView.getDuration();
		// Horizontal travel maps to a share of the duration, e.g. 108 px on a 1080 px width of a
		// 600000 ms video moves 60000 ms.
		int change = (int) ((delta / screenWidth) * totalTime);
		int targetTime = videoView.getCurrentPosition() + change;
		// Clamped so a forward swipe never passes the end.
		targetTime = Math.min(videoView.getDuration(), targetTime);
		videoView.seekTo(targetTime);
		progressBar.setProgress((targetTime * 100) / videoView.getDuration());
		currentTimeText.setText(DateTimeHelper.formatClockTime(targetTime));
		// The hint view shows the target time; the flag marks the direction.
		seekHintView.show(DateTimeHelper.formatClockTime(targetTime), true);
	}

	private void seekBackward(float delta) {
		int totalTime = videoView.getDuration();
		int change = (int) ((delta / screenWidth) * totalTime);
		int targetTime = videoView.getCurrentPosition() - change;
		// Clamped so a backward swipe never goes before zero.
		targetTime = Math.max(targetTime, 0);
		videoView.seekTo(targetTime);
		progressBar.setProgress((targetTime * 100) / videoView.getDuration());
		currentTimeText.setText(DateTimeHelper.formatClockTime(targetTime));
		seekHintView.show(DateTimeHelper.formatClockTime(targetTime), false);
	}

	private void decreaseBrightness(float delta) {
		int maxBrightness = 255;
		// Same scaling as volume on a 0..255 range, e.g. 100 px on 1920 px gives (int) 39.8 = 39.
		int change = (int) (delta / screenHeight * maxBrightness * 3.0F);
		brightnessController.getBrightness(this);
		brightnessController.adjustBrightness(change, false);
	}

	private void increaseBrightness(float delta) {
		int maxBrightness = 255;
		int change = (int) (delta / screenHeight * maxBrightness * 3.0F);
		brightnessController.getBrightness(this);
		brightnessController.adjustBrightness(change, true);
	}

	/**
	 * No-op listener so the anonymous subclasses below only override onAnimationEnd.
	 */
	private class AnimationEndAdapter implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

	}
	private void toggleControls() {
		// While paused the bottom bar is only forced visible, so play controls stay reachable and
		// no auto-hide is scheduled.
		if(!videoView.isPlaying()) {
			controlsBottom.setVisibility(View.VISIBLE);
			return;
		}
		if(controlsBottom.getVisibility() == View.VISIBLE) {
			// Hiding the controls also closes the definition list and resets its arrow.
			definitionList.setVisibility(View.GONE);
			definitionButton.setCompoundDrawables(null, null, collapseDrawable, null);
			controlsTop.clearAnimation();
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.video_slide_out_top);
			animation.setAnimationListener(new AnimationEndAdapter() {

				@Override
				public void onAnimationEnd(Animation animation) {
					super.onAnimationEnd(animation);
					// Visibility changes only after the slide-out ends so the animation is
					// visible.
					controlsTop.setVisibility(View.GONE);
				}
			});
			controlsTop.startAnimation(animation);
			controlsBottom.clearAnimation();
			animation = AnimationUtils.loadAnimation(this, R.anim.video_slide_out_bottom);
			animation.setAnimationListener(new AnimationEndAdapter() {

				@Override
				public void onAnimationEnd(Animation animation) {
					super.onAnimationEnd(animation);
					controlsBottom.setVisibility(View.GONE);
				}

			});
			controlsBottom.startAnimation(animation);
		} else {
			controlsTop.setVisibility(View.VISIBLE);
			controlsTop.clearAnimation();
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.video_slide_in_from_top);
			controlsTop.startAnimation(animation);
			controlsBottom.setVisibility(View.VISIBLE);
			controlsBottom.clearAnimation();
			animation = AnimationUtils.loadAnimation(this, R.anim.video_slide_in_bottom);
			controlsBottom.startAnimation(animation);
			// Any pending hide is replaced so the controls stay for a full 6000 ms after showing.
			uiHandler.removeCallbacks(hideControlsTask);
			uiHandler.postDelayed(hideControlsTask, DELAY_HIDE_CONTROLS);
		}
	}

	/**
	 * Highlights and selects the entry at the current defaultIndex; the selected state is what
	 * makes clicks on the current definition do nothing.
	 */
	private void updateDefinitionColors() {
		for(int i = 0; i < definitionList.getChildCount(); i++) {
			((TextView) definitionList.getChildAt(i)).setTextColor(
					Color.parseColor(i == feedInfo.getPostContentInfo().getVideoList().defaultIndex ? "#0fce76" : "#999999"));
			definitionList.getChildAt(i).setSelected(i == feedInfo.getPostContentInfo().getVideoList().defaultIndex);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.play_pause:
			if(videoView.isPlaying()) {
				videoView.pause();
				playPauseButton.setImageResource(R.drawable.icon_title_more);
			} else {
				videoView.start();
				playPauseButton.setImageResource(R.drawable.icon_title_battle_disable);
			}
			break;
		case R.id.back_button:
			onBackPressed();
			break;
		case R.id.touch_area:
			toggleControls();
			break;
		case R.id.definition_button :
			if(definitionList.getVisibility() == View.VISIBLE) {
				definitionList.setVisibility(View.GONE);
				definitionButton.setCompoundDrawables(null, null, collapseDrawable, null);
			} else {
				definitionList.setVisibility(View.VISIBLE);
				definitionButton.setCompoundDrawables(null, null, expandDrawable, null);
				// Entries are built once, on first open, from the feed's video list; later opens
				// reuse them.
				if(definitionList.getChildCount() <= 0) {
					VideoDefinition videoDefinition;
					for(int i = 0; i < feedInfo.getPostContentInfo().getVideoList().videoList.length; i++) {
						videoDefinition = feedInfo.getPostContentInfo().getVideoList().videoList[i];
						TextView definition = new TextView(this);
						definition.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.video_play_activity_dimen_01bb)));
						definition.setGravity(Gravity.CENTER);
						definition.setTextColor(Color.parseColor( "#999999"));
						definition.setText(videoDefinition.definition);
						// Copied to a final local so the click listener captures this entry's
						// index.
						final int index = i;
						definition.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
									if(!v.isSelected()) {
										// Recording the choice as defaultIndex is what
										// updateDefinitionColors reads.
										feedInfo.getPostContentInfo().getVideoList().defaultIndex = index;
										updateDefinitionColors();
										// Saves the position before loadVideo so onPrepared can
										// seek the new stream back to it.
										seekStartPosition = videoView.getCurrentPosition();
										videoUrl = feedInfo.getPostContentInfo().getVideoList().videoList[index].url;
										loadingDialog.show();
										loadVideo();
										definitionList.setVisibility(View.GONE);
										definitionButton.setCompoundDrawables(null, null, collapseDrawable, null);
									}
							}
						});
						definitionList.addView(definition);
					}
					updateDefinitionColors();
				}
			}
			break;
		case R.id.download_button:
			downloadVideo();
			// Confirms with a short toast that the task was queued.
			Toast.makeText(this, "已添加到下载队列中", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// In landscape the helper's width goes to screenHeight and its height to screenWidth, so
		// the gesture scaling in the swipe methods uses those swapped values.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			screenHeight = DeviceHelper.getScreenWidth(this);
			screenWidth = DeviceHelper.getScreenHeight(this);
		} else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			screenWidth = DeviceHelper.getScreenWidth(this);
			screenHeight = DeviceHelper.getScreenHeight(this);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		Intent backIntent = new Intent();
		// The position goes back under the same key the intent is read with, so the caller can
		// pass it in again to resume.
		backIntent.putExtra("video_pause_position", resumePosition = videoView.getCurrentPosition());
		setResult(RESULT_OK, backIntent);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the video view from the container before the timer and handler are torn down.
		playerContainer.removeAllViews();
		// Cancelling the task and timer stops ticks, then pending hide runnables and messages are
		// dropped before the handler is released.
		if(progressTimerTask != null) {
			progressTimerTask.cancel();
			progressTimerTask = null;
		}
		if(progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		uiHandler.removeMessages(0);
		uiHandler.removeCallbacksAndMessages(null);
		uiHandler = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saved so onResume can seek back to the same point.
		resumePosition = videoView.getCurrentPosition();
		// Restores the brightness read in onCreate so gesture changes do not outlast the screen.
		brightnessController.setBrightness(initialBrightness);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(resumePosition > 0) {
			videoView.seekTo(resumePosition);
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	public String getDownloadKey() {
		// The key is the feed's qid string with the suffix "-0".
		return feedInfo.getQidStr() + "-" + 0;
	}

	private void downloadVideo() {
		if(downloadQueue != null) {
			// The feed info is stored with the task as JSON, and the current videoUrl, the chosen
			// definition, is what gets downloaded.
			String fileObject = new Gson().toJson(feedInfo);
			downloadQueue.addTask(getDownloadKey(), videoUrl, fileObject);
		}
	}

}
