/*
 * Full-screen video overlay that plugs into the dueeeke player as a control component. The player
 * hands it a ControlWrapper through attach, then drives it through onPlayStateChanged and
 * setProgress, while setInfo fills the header, footer and counters from one feed item. A tap on
 * the view toggles the header, footer and play button, and a mostly sideways drag seeks by a share
 * of the duration in proportion to the drag. One main-looper Handler and the shared hideRunnable
 * hide the controls three seconds after playback starts, after a tap reveals them, or after a
 * seek-bar drag ends; controlsVisible records which of the two layouts is showing. setInfo must
 * run before the player reaches preparing or playing, because those states read the feed item.
 */
package com.brireno.drfun.ui.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.CreateQuestionActivity;
import com.brireno.drfun.CropPhotoActivity;
import com.brireno.drfun.FavoriteDetailActivity;
import com.brireno.drfun.ProfileCenterActivity;
import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.actions.TopicDetailClickListener;
import com.brireno.drfun.actions.VoteClickListener;
import com.brireno.drfun.callback.DataChangeListener;
import com.brireno.drfun.data.LinkInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.dialog.ShareDialog;
import com.brireno.drfun.ui.video.manager.PIPManager;
import com.brireno.drfun.ui.video.preload.VideoThumbnailManager;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.CachedFileType;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.drfun.utils.FileUtils2;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.drfun.utils.VideoUtils;
import com.brireno.ui.LinkUtils;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.util.AppLogger;
import com.brireno.util.DateTimeHelper;
import com.brireno.util.DeviceHelper;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Inflates item_video_player into itself, so one instance is both the layout root and the
 * controller. Many paths cast context to Activity, so it must be created with an Activity context.
 */
public class VideoDetailController extends RelativeLayout implements View.OnClickListener, IControlComponent {

    private final Context context;

    /**
     * Floating tip that shows the target time and the total duration while a horizontal drag
     * seeks.
     */
    private TipToast seekPreview;

    /**
     * Last share dialog opened from this view; it is dismissed before a new one is shown, so
     * repeated taps leave only the newest one up.
     */
    private Dialog shareDialog;

    /**
     * Feed item on display, stored by setInfo. State changes, clicks and seeking dereference it,
     * so it must be set before any of them runs.
     */
    private NewFriendFeedInfo feedInfo;

    /**
     * Player handle received in attach; it stays null until then, which is why most callers check
     * it first.
     */
    private ControlWrapper player;

    /**
     * Handed to every VoteClickListener so the like and unlike icons and counts refresh after a
     * vote.
     */
    private DataChangeListener viewRefresher;
    /**
     * Main-looper handler created lazily on the first play-state change; every auto-hide task is
     * posted on it.
     */
    private Handler handler;
    /**
     * Most recently scheduled auto-hide task, kept so a later schedule, a seek-bar drag, or the
     * idle and error states can cancel it.
     */
    private Runnable hideRunnable;
    private PIPManager pipManager;
    /**
     * Host callback for full-screen switches and retry taps on the expired overlay; it may be
     * null, and every use checks for that.
     */
    private PlayerControllerListener controllerListener;
    /**
     * True while the header, footer and play button are meant to be shown, false while only the
     * thin bottom progress bar shows.
     */
    private boolean controlsVisible = true;

    /**
     * Touch point of the last move that was acted on; each move is measured against it.
     */
    private float lastX, lastY;
    /**
     * Stays true unless the release point lies beyond touchSlop from the down point; reset to true
     * after every release.
     */
    private boolean isTapCandidate = true;
    /**
     * Threshold in pixels (18 dp) that separates taps from drags and decides which axis a drag
     * follows.
     */
    private int touchSlop;
    /**
     * Touch-down point, compared with the release point to decide whether the gesture was a tap.
     */
    private int downX, downY;

    private static final String TAG = "drfun_video_detail";

    /**
     * Every view field below is bound by ButterKnife in initViews; none of them can be used before
     * that bind has run.
     */
    @BindView(R.id.item_video_avatar)
    SimpleDraweeView mItemVideoAvatar;
    @BindView(R.id.item_video_content)
    TextView mItemVideoContent;
    @BindView(R.id.item_video_controller_play)
    ImageView mItemVideoControllerPlay;
    @BindView(R.id.item_video_controller_duration)
    TextView mItemVideoControllerDuration;
    @BindView(R.id.item_video_controller_played)
    TextView mItemVideoControllerPlayed;
    /**
     * Draggable footer seek bar. Its max and progress are in milliseconds, so a drag value can go
     * straight to seekTo.
     */
    @BindView(R.id.item_video_controller_progress)
    SeekBar mItemVideoControllerProgress;
    @BindView(R.id.item_video_header_grade)
    QuizUpImageView mItemVideoHeaderGrade;
    @BindView(R.id.item_video_header_name)
    TextView mItemVideoHeaderName;
    @BindView(R.id.item_video_header_time)
    TextView mItemVideoHeaderTime;
    @BindView(R.id.item_video_header_tag_topic)
    TextView mItemVideoHeaderTagTopic;
    @BindView(R.id.item_video_header_tag_collection)
    TextView mItemVideoHeaderTagCollection;
    @BindView(R.id.item_video_tag_topic)
    TextView mItemVideoTagTopic;
    @BindView(R.id.item_video_tag_collection)
    TextView mItemVideoTagCollection;
    @BindView(R.id.item_video_comment_count)
    TextView mItemVideoCommentCount;
    @BindView(R.id.item_video_share_count)
    TextView mItemVideoShareCount;
    @BindView(R.id.item_video_back)
    ImageView mItemVideoBack;
    @BindView(R.id.item_video_controller_orientation)
    ImageView mItemVideoControllerOrientation;

    @BindView(R.id.item_video_header)
    RelativeLayout mItemVideoHeader;
    @BindView(R.id.item_video_footer)
    RelativeLayout mItemVideoFooter;

    @BindView(R.id.item_video_header_level)
    QuizUpImageView mItemVideoHeaderLevel;
    @BindView(R.id.item_video_controller_volume)
    ImageView mItemVideoControllerVolume;

    @BindView(R.id.item_video_cover)
    QuizUpImageView mItemVideoCover;

    @BindView(R.id.item_video_comment)
    ImageView mItemVideoComment;
    @BindView(R.id.item_video_share)
    ImageView mItemVideoShare;

    @BindView(R.id.item_video_loading)
    ProgressBar mItemVideoLoading;

    @BindView(R.id.item_video_controller)
    RelativeLayout mItemVideoController;

    @BindView(R.id.item_video_unlike_container)
    LinearLayout mItemVideoUnlikeContainer;
    @BindView(R.id.item_video_unlike)
    ImageView mItemVideoUnlike;
    @BindView(R.id.item_video_unlike_count)
    TextView mItemVideoUnlikeCount;

    @BindView(R.id.item_video_share_container)
    LinearLayout mItemVideoShareContainer;
    @BindView(R.id.item_video_like_count)
    TextView mItemVideoLikeCount;
    @BindView(R.id.item_video_like_container)
    LinearLayout mItemVideoLikeContainer;
    @BindView(R.id.item_video_like)
    ImageView mItemVideoLike;

    @BindView(R.id.item_video_question)
    LinearLayout mItemVideoQuestion;
    /**
     * Thin progress bar shown in place of the controls while they are hidden; setProgress keeps it
     * in step with the main seek bar.
     */
    @BindView(R.id.item_video_controller_bottom_progress)
    SeekBar mItemVideoControllerBottomProgress;
    @BindView(R.id.item_video_screenshot_question)
    LinearLayout mItemVideoScreenshotQuestion;
    /**
     * Overlay shown on playback errors; tapping it asks the host to retry.
     */
    @BindView(R.id.item_video_expired_container)
    LinearLayout mItemVideoExpiredContainer;
    @BindView(R.id.item_video_header_tag_container)
    LinearLayout mItemVideoHeaderTagContainer;
    @BindView(R.id.item_video_footer_tag_container)
    LinearLayout mItemVideoFooterTagContainer;
    @BindView(R.id.item_video_favorite)
    ImageView mItemVideoFavorite;
    @BindView(R.id.item_video_favorite_container)
    LinearLayout mItemVideoFavoriteContainer;
    @BindView(R.id.item_video_comment_container)
    LinearLayout mItemVideoCommentContainer;
    @BindView(R.id.item_video_expired_title)
    TextView mItemVideoExpiredTitle;
    /**
     * Floating-window button. Its click listener is attached only once playback reaches the
     * playing state.
     */
    @BindView(R.id.item_video_float_window)
    ImageView mItemVideoFloatWindow;
    @BindView(R.id.item_video_controller_container)
    LinearLayout mItemVideoControllerContainer;

    @BindView(R.id.item_video_favorite_count)
    TextView mItemVideoFavoriteCount;

    /**
     * Delegates with no attributes, so instances made in code and instances inflated from XML both
     * go through initViews.
     */
    public VideoDetailController(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Keeps the context for the later Activity casts, then inflates and wires every child view.
     */
    public VideoDetailController(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Called by the player to hand over its ControlWrapper; every playback call in this class goes
     * through that wrapper.
     */
    @Override
    public void attach(@NonNull ControlWrapper controllerWrapper) {
        AppLogger.warning(TAG, "attach has been called");
        this.player = controllerWrapper;
    }

    /**
     * Left empty: the controls' visibility is driven only by this class's own tap and timer logic.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    /**
     * Maps each player state onto the overlay (cover, spinner, play-button selection, expired
     * overlay, auto-hide timer), then keeps the screen on only while the player reports that it is
     * playing.
     */
    @Override
    @SuppressLint("HandlerLeak")
    public void onPlayStateChanged(int playState) {
        // Created on the first state change, so every later postDelayed in this method has a
        // handler.
        if (handler == null)
            handler = new Handler(Looper.getMainLooper());
        switch (playState) {
            case 0: // idle
                mItemVideoCover.setVisibility(View.VISIBLE);
                AppLogger.debug(TAG, "STATE_IDLE " + hashCode());
                if (player != null) {
                    mItemVideoControllerPlay.setSelected(player.isPlaying());
                }
                mItemVideoControllerPlay.setVisibility(GONE);
                // Idle resets the seek bar and cancels any pending auto-hide, so nothing fades on
                // a stopped video.
                mItemVideoControllerProgress.setProgress(0);
                if (handler != null && hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable);
                }
                break;
            case 3: // playing
                AppLogger.debug(TAG, "STATE_PLAYING " + hashCode());
                // Playing clears an earlier error overlay and only now wires the floating-window
                // button, so that button does nothing before playback starts.
                hideExpiredView();
                mItemVideoFloatWindow.setOnClickListener(this);
                if (player != null) {
                    // Asks the wrapper to begin progress updates, which arrive here through
                    // setProgress.
                    player.startProgress();
                    // hasPlayed lives on the feed item, so the spinner is faded out only on that
                    // item's first start and a replay never shows it.
                    if (!feedInfo.isHasPlayed()) {
                        mItemVideoLoading.animate().alpha(0).setDuration(200).start();
                        mItemVideoLoading.setVisibility(GONE);
                    }
                    feedInfo.setHasPlayed(true);
                    mItemVideoCover.animate().alpha(0).setDuration(200).start();
                    mItemVideoCover.setVisibility(GONE);
                    // Both icons mirror the player's actual mute and play state rather than a
                    // cached flag.
                    mItemVideoControllerVolume.setSelected(player.isMute());
                    mItemVideoControllerPlay.setSelected(player.isPlaying());
                }
                // The screenshot button is wired only from this state on, so it cannot fire before
                // playback has started.
                mItemVideoScreenshotQuestion.setOnClickListener(this);
                // Cancels any older auto-hide before arming a new one, so this path leaves a
                // single pending task, which hides the controls 3000 ms after playback starts or
                // resumes.
                if (handler != null && hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable);
                    hideRunnable = null;
                }
                hideRunnable = ()-> scheduleHideControls();
                handler.postDelayed(hideRunnable, 3000);
                break;
            case 4: // paused
                AppLogger.debug(TAG, "STATE_PAUSED " + hashCode());
                if (player != null) {
                    mItemVideoControllerPlay.setSelected(player.isPlaying());
                }
                break;
            case 2: // prepared
                AppLogger.debug(TAG, "STATE_PREPARED " + hashCode());
                // player is used without a null check, so attach must come before the prepared
                // state. The duration in ms is cut to whole seconds; for example, 95400 ms reaches
                // formatDuration as 95.
                mItemVideoControllerDuration.setText(VideoUtils.formatDuration(player.getDuration() / 1000L));
                mItemVideoControllerPlay.setSelected(false);
                // Seek bar max in milliseconds, so drag progress maps directly onto seekTo.
                mItemVideoControllerProgress.setMax((int) player.getDuration());
                break;
            case 1: // preparing
                AppLogger.debug(TAG, "STATE_PREPARING " + hashCode());
                if (player != null) {
                    // Applies the mute choice that the volume button saved in PIPManager, so mute
                    // carries over from one video to the next.
                    player.setMute(PIPManager.getInstance().isMute());
                }
                // Preparing brings the header and footer back and sets controlsVisible, so the
                // timer armed in the playing state has something to hide.
                mItemVideoControllerPlay.animate().alpha(0).setDuration(200).start();
                mItemVideoControllerPlay.setVisibility(GONE);
                mItemVideoHeader.animate().alpha(1).setDuration(200).start();
                mItemVideoHeader.setVisibility(VISIBLE);
                mItemVideoFooter.animate().alpha(1).setDuration(200).start();
                mItemVideoFooter.setVisibility(VISIBLE);
                // Shows the spinner only for an item that has never played; a replayed item skips
                // it.
                if (!feedInfo.isHasPlayed()) {
                    mItemVideoLoading.animate().alpha(1).setDuration(200).start();
                    mItemVideoLoading.setVisibility(VISIBLE);
                }
                controlsVisible = true;
                break;
            case -1: // error
                AppLogger.debug(TAG, "STATE_ERROR " + hashCode());
                // Error hides the cover, play button and spinner, cancels the pending auto-hide,
                // and shows the expired overlay with its default text, since the message is empty.
                mItemVideoCover.animate().alpha(0).setDuration(200).start();
                mItemVideoControllerPlay.setSelected(false);
                mItemVideoControllerPlay.animate().alpha(0).setDuration(200).start();
                mItemVideoControllerPlay.setVisibility(GONE);
                mItemVideoLoading.animate().alpha(0).setDuration(200).start();
                mItemVideoLoading.setVisibility(GONE);
                if (handler != null && hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable);
                }
                showExpiredView("");
                break;
        }
        if (player != null) {
            // The screen is kept awake only while playing, re-evaluated on every state change.
            this.setKeepScreenOn(player.isPlaying());
        }
    }

    /**
     * Order matters: the layout must be inflated and bound before any field is touched. The vote
     * listeners set here are replaced in setInfo by ones that hold the actual feed item.
     */
    private void initViews() {
        pipManager = PIPManager.getInstance();
        seekPreview = new TipToast(context);
        // Inflating with this view as root attaches the layout directly into this RelativeLayout,
        // and ButterKnife then binds the fields against it.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.item_video_player, this));
        touchSlop = DeviceHelper.dpToPx(context, 18);
        mItemVideoBack.setOnClickListener(this);
        mItemVideoControllerOrientation.setOnClickListener(this);

        // Reads feedInfo through the outer instance at call time, so it always follows the item
        // that setInfo stored last. A count that formats as "0" is replaced by the label text.
        viewRefresher = new DataChangeListener() {

            @Override
            public void notifyView() {
                mItemVideoLike.setSelected(VideoDetailController.this.feedInfo.getCounts().isUp > 0);
                mItemVideoLikeCount.setText(VideoUtils.formatCount(
                        VideoDetailController.this.feedInfo.getCounts().upCount).equals("0") ? context.getString(R.string.likeable) : (VideoUtils.formatCount(VideoDetailController.this.feedInfo.getCounts().upCount)));
                mItemVideoUnlike.setSelected(VideoDetailController.this.feedInfo.getCounts().isDown > 0);
                mItemVideoUnlikeCount.setText(VideoUtils.formatCount(
                        VideoDetailController.this.feedInfo.getCounts().downCount).equals("0") ? context.getString(R.string.dislikeable) : (VideoUtils.formatCount(VideoDetailController.this.feedInfo.getCounts().downCount)));
            }
        };
        // Top padding is the status bar height plus 10 dp so the header clears the status bar. For
        // example, a 72 px status bar and 10 dp of 30 px give 102 px; the bottom gets 50 dp.
        mItemVideoHeader.setPadding(0, (DeviceHelper.getStatusBarHeight(context) + DeviceHelper.dpToPx(context, 10)), 0, DeviceHelper.dpToPx(context, 50));
        // adjustForStatusBar adds to the existing margin, so it is called only once, here.
        adjustForStatusBar(mItemVideoBack);
        mItemVideoAvatar.setOnClickListener(this);
        mItemVideoContent.setOnClickListener(this);

        // Initial vote listeners; setInfo replaces both for each item it shows.
        mItemVideoLikeContainer.setOnClickListener(new VoteClickListener(feedInfo, -1, true, viewRefresher, context));
        mItemVideoUnlikeContainer.setOnClickListener(new VoteClickListener(feedInfo, -1, false, viewRefresher, context));

        mItemVideoCommentContainer.setOnClickListener(this);
        mItemVideoFavoriteContainer.setOnClickListener(this);
        mItemVideoShareContainer.setOnClickListener(this);

        mItemVideoTagTopic.setOnClickListener(this);
        mItemVideoTagCollection.setOnClickListener(this);
        mItemVideoHeaderTagTopic.setOnClickListener(this);
        mItemVideoHeaderTagCollection.setOnClickListener(this);
        mItemVideoControllerPlay.setOnClickListener(this);
        mItemVideoControllerVolume.setOnClickListener(this);
        mItemVideoQuestion.setOnClickListener(this);
        mItemVideoExpiredContainer.setOnClickListener(this);
        // The play button starts hidden and appears only when a tap reveals the controls.
        mItemVideoControllerPlay.setVisibility(View.GONE);

        /*
        * 监听seekBar来保证可以拖动
        * */
        mItemVideoControllerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    player.seekTo(progress);
                    mItemVideoControllerPlayed.setText(
                            VideoUtils.formatElapsed(player.getDuration() / 1000L, progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the pending auto-hide so the controls stay up for the whole drag.
                if (hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable);
                    hideRunnable = null;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Re-arms the hide 3000 ms after the finger lifts. If no play-state change has yet
                // created the handler, nothing is scheduled.
                hideRunnable = () -> showControlsDeferred();
                if (handler != null) {
                    handler.postDelayed(hideRunnable, 3000);
                }
            }

            // Posts onto the controller view's message queue, so the change runs on the UI thread
            // in a later loop pass.
            private void showControlsDeferred() {
                mItemVideoController.post(()->{
                    showControls();
                });
            }

            // Fades out the header, footer and play button and dims the back button to 10% alpha,
            // leaving the bottom progress bar; it does nothing when the controls are already
            // hidden.
            private void showControls() {
                if (controlsVisible) {
                    mItemVideoHeader.animate().alpha(0).setDuration(500).start();
                    mItemVideoHeader.setVisibility(GONE);
                    mItemVideoFooter.animate().alpha(0).setDuration(500).start();
                    mItemVideoFooter.setVisibility(GONE);
                    mItemVideoBack.animate().alpha(.1f).setDuration(500).start();
                    mItemVideoControllerPlay.animate().alpha(0).setDuration(500).start();
                    mItemVideoControllerPlay.setVisibility(GONE);
                    mItemVideoControllerBottomProgress.animate().alpha(1.0f).setDuration(500).start();
                    mItemVideoControllerBottomProgress.setVisibility(VISIBLE);
                    controlsVisible = false;
                }
            }
        });
    }

    /**
     * Brings the layout in line with the new orientation; any other orientation value leaves it
     * unchanged.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchOrientation(1);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            switchOrientation(0);
        }
    }

    /**
     * Each branch also locks the activity orientation and tells the listener. After 2000 ms the
     * orientation goes back to the sensor, so a button press takes effect at once and a later
     * device rotation still arrives through onConfigurationChanged.
     */
    public void switchOrientation(int orientation) {
        // 为 0 时切换为竖屏布局，否则切换为横屏全屏布局
        if (orientation == 0) {
            // Portrait hides the like, unlike and favorite actions and shows the footer tags and
            // the floating-window button; landscape does the reverse.
            mItemVideoHeaderTagContainer.setVisibility(GONE);
            mItemVideoFooterTagContainer.setVisibility(VISIBLE);
            mItemVideoFloatWindow.setVisibility(VISIBLE);
            mItemVideoLikeContainer.setVisibility(GONE);
            mItemVideoUnlikeContainer.setVisibility(GONE);
            mItemVideoFavoriteContainer.setVisibility(GONE);

            // In portrait every action container stacks its icon above its count, centred
            // horizontally.
            mItemVideoLikeContainer.setOrientation(LinearLayout.VERTICAL);
            mItemVideoLikeContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            mItemVideoUnlikeContainer.setOrientation(LinearLayout.VERTICAL);
            mItemVideoUnlikeContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            mItemVideoFavoriteContainer.setOrientation(LinearLayout.VERTICAL);
            mItemVideoFavoriteContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            mItemVideoCommentContainer.setOrientation(LinearLayout.VERTICAL);
            mItemVideoCommentContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            mItemVideoShareContainer.setOrientation(LinearLayout.VERTICAL);
            mItemVideoShareContainer.setGravity(Gravity.CENTER_HORIZONTAL);


            // Caption gets two lines in portrait and one in landscape, where vertical space is
            // shorter.
            mItemVideoContent.setMaxLines(2);

            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The listener learns of the change right after the orientation is requested.
            if(controllerListener != null) {
                controllerListener.onFullScreenChanged(false);
            }
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Each call creates its own Timer whose single task restores sensor-driven orientation
            // 2000 ms later.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }, 2000);
        } else {
            // Landscape shows the tags in the header and lays the action containers out side by
            // side, centred vertically.
            mItemVideoHeaderTagContainer.setVisibility(VISIBLE);
            mItemVideoFooterTagContainer.setVisibility(GONE);
            mItemVideoFloatWindow.setVisibility(GONE);
            mItemVideoLikeContainer.setVisibility(VISIBLE);
            mItemVideoUnlikeContainer.setVisibility(VISIBLE);
            mItemVideoFavoriteContainer.setVisibility(VISIBLE);

            mItemVideoLikeContainer.setOrientation(LinearLayout.HORIZONTAL);
            mItemVideoLikeContainer.setGravity(Gravity.CENTER_VERTICAL);
            mItemVideoUnlikeContainer.setOrientation(LinearLayout.HORIZONTAL);
            mItemVideoUnlikeContainer.setGravity(Gravity.CENTER_VERTICAL);
            mItemVideoFavoriteContainer.setOrientation(LinearLayout.HORIZONTAL);
            mItemVideoFavoriteContainer.setGravity(Gravity.CENTER_VERTICAL);
            mItemVideoCommentContainer.setOrientation(LinearLayout.HORIZONTAL);
            mItemVideoCommentContainer.setGravity(Gravity.CENTER_VERTICAL);
            mItemVideoShareContainer.setOrientation(LinearLayout.HORIZONTAL);
            mItemVideoShareContainer.setGravity(Gravity.CENTER_VERTICAL);

            mItemVideoContent.setMaxLines(1);

            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if(controllerListener != null) {
                controllerListener.onFullScreenChanged(true);
            }
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }, 2000);
        }
    }


    /**
     * Consumes every event so the whole overlay owns the gesture. A move that clears touchSlop may
     * seek, and a release within touchSlop of the down point toggles the controls.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        DeviceHelper.dpToPx(context, 40);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                downX = (int) x;
                downY = (int) y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the last move that was acted on, not from the down
                // point.
                float offsetX = x - lastX;
                float offsetY = y - lastY;
                // Horizontal distance is halved, so it must cover twice the slop to count, and
                // dragging across the full screen width seeks by half the duration.
                float absOffsetX = Math.abs(offsetX) / 2;
                float absOffsetY = Math.abs(offsetY);
                boolean changeSeek;
                // For example, with touchSlop at 54 px, a step of 120 px sideways and 10 px down
                // gives 60 and 10, so it seeks forward by 60. A step of 130 px sideways and 80 px
                // down gives 65 and 80, so it does not seek.
                if (absOffsetX > touchSlop && absOffsetY > touchSlop) {
                    changeSeek = absOffsetX >= absOffsetY;
                } else if (absOffsetX < touchSlop && absOffsetY > touchSlop) {
                    changeSeek = false;
                } else if (absOffsetX > touchSlop && absOffsetY < touchSlop) {
                    changeSeek = true;
                } else {
                    // At or below the slop on both axes the event is consumed without moving lastX
                    // and lastY, so small steps add up until one axis clears the slop.
                    return true;
                }
                // Vertical-dominant drags are consumed and do nothing.
                if (changeSeek) {
                    if (offsetX > 0) {
                        seekForward(absOffsetX);
                    } else if (offsetX < 0) {
                        seekBackward(absOffsetX);
                    }
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Any release farther than touchSlop from the down point, on either axis, is not a
                // tap.
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    isTapCandidate = false;
                }
                lastX = 0;
                lastY = 0;
                downX = 0;

                // Only a gesture that stayed within touchSlop toggles the controls.
                if (isTapCandidate) {
                    toggleControllerVisibility();
                }
                isTapCandidate = true;
                break;
        }
        return true;
    }

    /**
     * Hides only while playing with the controls shown. In every other case, such as paused or
     * already hidden, it shows everything and re-arms the 3000 ms hide.
     */
    private void toggleControllerVisibility() {
        if (player != null && player.isPlaying() && controlsVisible) {
            // Each view goes GONE only when its fade ends, so the fade is visible.
            // ViewPropertyAnimator keeps a listener until it is replaced, which is why the hide
            // paths reset the bottom bar's listener to null.
            mItemVideoHeader.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mItemVideoHeader.setVisibility(GONE);
                }
            }).start();
            mItemVideoFooter.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mItemVideoFooter.setVisibility(GONE);
                }
            }).start();
            mItemVideoBack.animate().alpha(.1f).setDuration(500).start();
            mItemVideoControllerPlay.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mItemVideoControllerPlay.setVisibility(GONE);
                }
            }).start();
            mItemVideoControllerBottomProgress.animate().alpha(1.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mItemVideoControllerBottomProgress.setVisibility(VISIBLE);
                }
            }).start();
            controlsVisible = false;
        } else {
            // Showing sets alpha directly without animating, so the controls appear at once after
            // a tap.
            mItemVideoHeader.setAlpha(1.f);
            mItemVideoHeader.setVisibility(VISIBLE);
            mItemVideoFooter.setAlpha(1.f);
            mItemVideoFooter.setVisibility(VISIBLE);
            mItemVideoBack.setAlpha(1.f);
            mItemVideoBack.setVisibility(VISIBLE);
            mItemVideoControllerPlay.setAlpha(1.f);
            mItemVideoControllerPlay.setVisibility(VISIBLE);
            // The bottom bar fades out and goes GONE when the fade ends.
            mItemVideoControllerBottomProgress.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mItemVideoControllerBottomProgress.setVisibility(GONE);
                }
            }).start();
            controlsVisible = true;

            // schedule hide
            if (handler != null && hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
                hideRunnable = null;
            }
            hideRunnable = () -> scheduleHideControlsAfterDelay();
            if (handler != null) {
                handler.postDelayed(hideRunnable, 3000);
            }
        }
    }

    /**
     * Posted onto the controller view, so the hide runs on the UI thread after the delayed task
     * fires.
     */
    private void scheduleHideControlsAfterDelay() {
        mItemVideoController.post(()->{
            hideControlsAfterDelay();
        });
    }

    /**
     * Same effect as hideControlsNow, except that the header and footer become GONE only when
     * their fades end.
     */
    private void hideControlsAfterDelay() {
        if (controlsVisible) {
            mItemVideoHeader.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mItemVideoHeader.setVisibility(GONE);
                }
            }).start();
            mItemVideoFooter.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mItemVideoFooter.setVisibility(GONE);
                }
            }).start();
            mItemVideoBack.animate().alpha(.1f).setDuration(500).start();
            mItemVideoControllerPlay.animate().alpha(0).setDuration(500).start();
            mItemVideoControllerPlay.setVisibility(GONE);
            // Clears the GONE listener left by the show branch; otherwise it would hide the bottom
            // bar again as this fade-in ends.
            mItemVideoControllerBottomProgress.animate().alpha(1.0f).setDuration(500).setListener(null).start();
            mItemVideoControllerBottomProgress.setVisibility(VISIBLE);
            controlsVisible = false;
        }
    }

    /**
     * Sets the views GONE immediately rather than at animation end; it does nothing when the
     * controls are already hidden.
     */
    private void hideControlsNow() {
        if (controlsVisible) {
            mItemVideoHeader.animate().alpha(0).setDuration(500).start();
            mItemVideoHeader.setVisibility(GONE);
            mItemVideoFooter.animate().alpha(0).setDuration(500).start();
            mItemVideoFooter.setVisibility(GONE);
            mItemVideoBack.animate().alpha(.1f).setDuration(500).start();
            mItemVideoControllerPlay.animate().alpha(0).setDuration(500).start();
            mItemVideoControllerPlay.setVisibility(GONE);
            mItemVideoControllerBottomProgress.animate().alpha(1.0f).setDuration(500).setListener(null).start();
            mItemVideoControllerBottomProgress.setVisibility(VISIBLE);
            controlsVisible = false;
        }
    }

    /**
     * Runs hideControlsNow on the controller view's queue; the playing-state timer uses it.
     */
    private void scheduleHideControls() {
        mItemVideoController.post(() -> {
            hideControlsNow();
        });
    }

    /**
     * Moves back by the drag's share of the screen width applied to the duration. For example, 60
     * px on a 1080 px screen of a 120000 ms video is 6666 ms, so 10000 becomes 3334. The result
     * never goes below 0.
     */
    private void seekBackward(float dealtX) {
        if (player == null) {
            return;
        }
        float ratio = dealtX / DeviceHelper.getScreenWidth((Activity) context);
        int progress = (int) player.getCurrentPosition();
        int newProgress = Math.max(progress - (int) (ratio * player.getDuration()), 0);
        player.seekTo(newProgress);
        mItemVideoControllerPlayed.setText(
                DateTimeHelper.formatClockTime(newProgress));
        seekPreview.showTip(DateTimeHelper.formatClockTime(newProgress), false);
        // Subtitle shows the total length from the feed's video metadata, not from the player.
        seekPreview.setSubtitle(VideoUtils.formatDuration(this.feedInfo.getPostContentInfo().getLink().getVideo().duration));
    }

    /**
     * Same ratio as seekBackward, but clamped at the duration. For example, 118000 plus 6666 is
     * 124666, which is clamped to 120000.
     */
    private void seekForward(float dealtX) {
        if (player == null) {
            return;
        }

        float ratio = dealtX / DeviceHelper.getScreenWidth((Activity) context);
        int progress = (int) player.getCurrentPosition();
        int newProgress = progress + (int) (ratio * player.getDuration());
        newProgress = (int) Math.min(player.getDuration(), newProgress);
        player.seekTo(newProgress);
        mItemVideoControllerPlayed.setText(DateTimeHelper.formatClockTime(newProgress));
        seekPreview.showTip(DateTimeHelper.formatClockTime(newProgress), true);
        seekPreview.setSubtitle(VideoUtils.formatDuration(this.feedInfo.getPostContentInfo().getLink().getVideo().duration));
    }

    /**
     * Requires the view's layout params to be MarginLayoutParams. The status bar height is added
     * to the current top margin, so repeated calls would accumulate.
     */
    private void adjustForStatusBar(View view) {
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        p.setMargins(p.leftMargin, p.topMargin + DeviceHelper.getStatusBarHeight(context),
                p.rightMargin, p.bottomMargin);
        view.setLayoutParams(p);
    }

    public void setOnControllerListener(PlayerControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    /**
     * An empty or null message falls back to the default unavailable-resource text.
     */
    public void showExpiredView(String message) {
        mItemVideoExpiredContainer.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            mItemVideoExpiredTitle.setText(message);
        } else {
            mItemVideoExpiredTitle.setText(context.getString(R.string.resouce_unavailble));
        }
    }

    public void hideExpiredView() {
        mItemVideoExpiredContainer.setVisibility(GONE);
    }

    /**
     * Called with duration and position in ms. Position 65400 becomes 65.4 s, which rounds to 65
     * for the elapsed label. Both bars get the same max and progress. player must already be
     * attached.
     */
    @Override
    public void setProgress(int duration, int position) {
        float si = Float.parseFloat("" + position) / 1000;
        mItemVideoControllerPlayed.setText(
                VideoUtils.formatElapsed(player.getDuration() / 1000L, Math.round(si)));
        mItemVideoControllerProgress.setMax(duration);
        mItemVideoControllerBottomProgress.setMax(duration);
        // setProgress with an animate flag exists only from API 24, so older devices jump straight
        // to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mItemVideoControllerProgress.setProgress(position, true);
            mItemVideoControllerBottomProgress.setProgress(position, true);
        } else {
            mItemVideoControllerProgress.setProgress(position);
            mItemVideoControllerBottomProgress.setProgress(position);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_video_share_container:
                // Any earlier dialog from this view is dismissed before a new one replaces it.
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                shareDialog = new ShareDialog().showFeedShare(context, feedInfo);
                break;
            case R.id.item_video_avatar:
                // The user id goes under both the uid and uidStr keys; with no user attached to
                // the item, nothing opens.
                if (feedInfo.getUser() != null) {
                    Intent it = new Intent();
                    it.putExtra("uid", feedInfo.getUser().uidStr);
                    it.putExtra("uidStr", feedInfo.getUser().uidStr);
                    it.setClass(context, ProfileCenterActivity.class);
                    context.startActivity(it);
                }
                break;
            // Caption, favorite and comment taps all open the question detail with the whole feed
            // item; the result returns to the hosting activity's onActivityResult.
            case R.id.item_video_content:
            case R.id.item_video_favorite_container:
            case R.id.item_video_comment_container:
                String qid = feedInfo.getQidStr();
                Intent it = new Intent(context, QuestionDetailActivity.class);
                Bundle bd = new Bundle();
                bd.putString("question_id", qid);
                bd.putSerializable("new_feed_info", feedInfo);
                it.putExtras(bd);
                ((Activity) context).startActivityForResult(it, 1119);
                break;
            // 处理方向变化
            case R.id.item_video_controller_orientation:
                // The current configuration decides the branch, so it still works after the
                // delayed reset to SENSOR. A landscape screen takes the portrait branch, and any
                // other screen takes the landscape branch.
                switchOrientation(getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1);
                break;
            case R.id.item_video_controller_play:
                if (player != null) {
                    player.togglePlay();
                }
                break;
            case R.id.item_video_controller_volume:
                if (player != null) {
                    player.setMute(!player.isMute());
                    mItemVideoControllerVolume.setSelected(player.isMute());
                    PIPManager.getInstance().setMute(player.isMute());
                }
                break;
            case R.id.item_video_question:
                // Asking a question needs a topic; without one the tap does nothing.
                if (feedInfo.getTopic() != null) {
                    openCreateQuestion(feedInfo.getTopic(), false, "", "");
                }
                break;
            case R.id.item_video_tag_collection:
            case R.id.item_video_header_tag_collection:
                // Both collection tags are hidden when the feed has no collection; the first
                // displayArray entry supplies the id.
                Intent collt = new Intent(context, FavoriteDetailActivity.class);
                collt.putExtra("feed_id", feedInfo.getCollect().displayArray[0].fid);
                context.startActivity(collt);
                break;
            case R.id.item_video_tag_topic:
            case R.id.item_video_header_tag_topic:
                if (feedInfo.getTopic() != null) {
                    new TopicDetailClickListener(getContext(), feedInfo.getTopic()).onClick(v);
                }
                break;
            case R.id.item_video_screenshot_question:
                if (this.player != null) {
                    // Position is read at tap time, so the attached time stamp reflects the moment
                    // of the tap even though the capture runs later.
                    long videoPosition = player.getCurrentPosition();
                    // The capture and file write run on a pool thread; shutdown right after
                    // execute lets the pool end once that single task finishes.
                    ExecutorService service = Executors.newCachedThreadPool();
                    service.execute(new Runnable() {
                        @Override
                        public void run() {
                            boolean success = false;
                            String shotPath = FileUtils.getCachedFilePath(CachedFileType.IMAGE, "screen_shot_for_question.jpg");
                            try {
                                // An IOException leaves success false, which leads to the failure
                                // toast.
                                success = FileUtils2.saveBitmapAsJpeg(context, player.doScreenShot(),
                                        shotPath, true);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (success) {
                                // Position is turned from ms to rounded seconds; for example,
                                // 83500 ms becomes 84 before formatting.
                                openCreateQuestion(feedInfo.getTopic(), true, shotPath,
                                        VideoUtils.formatDuration(Math.round(Float.parseFloat("" + videoPosition) / 1000)));
                            } else {
                                ToastUtils.showToast(context, "截图失败，请重试");
                            }
                        }
                    });
                    service.shutdown();
                }
                break;
            case R.id.item_video_back:
                ((Activity) context).onBackPressed();
                break;
            case R.id.item_video_float_window:
                // From API 23 on, a floating window needs overlay permission; without it the
                // system settings page for this package opens instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(context)) {
                        startFloatWindowAndFinish();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        ((Activity) context).startActivityForResult(intent, 100);
                    }
                } else {
                    startFloatWindowAndFinish();
                }
                break;
            case R.id.item_video_expired_container:
                // Without a listener the overlay stays, because nothing would retry.
                if(controllerListener != null) {
                    controllerListener.onVideoError();
                    this.hideExpiredView();
                }
                break;
        }
    }

    /**
     * Starts the floating window, resumes playback in it, then finishes the hosting activity.
     */
    private void startFloatWindowAndFinish() {
        pipManager.startFloatWindow();
        pipManager.resume();
        ((Activity) context).finish();
    }

    /**
     * A screenshot goes to the crop screen with the capture and its time stamp; otherwise the
     * plain question composer opens. Both paths log the same analytics event.
     */
    private void openCreateQuestion(Topic topic, boolean comeFromScreenShot, String filePath, String position) {
        if (comeFromScreenShot) {
            Uri imageUri = null;
            Uri outputUri = null;

            // The crop screen writes its result to the file from getCropPicFile.
            outputUri = Uri.fromFile(FileUtils.getCropPicFile(context));
            imageUri = Uri.fromFile(new File(filePath));
            Intent intent = new Intent(context, CropPhotoActivity.class);
            intent.setData(imageUri);
            intent.putExtra("new_feed_info", feedInfo);
            intent.putExtra("from_pager_video", true);
            intent.putExtra("pager_video_current_position", position);
            // Aspect ratio passed as floats, 16 wide by 9 high, matching widescreen video frames.
            intent.putExtra("wratio", (float) 16);
            intent.putExtra("hratio", (float) 9);
            intent.putExtra("out", outputUri);
            intent.putExtra("topic", topic);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, CreateQuestionActivity.class);
            intent.putExtra("topic", topic);
            intent.putExtra("new_feed_info", feedInfo);
            intent.putExtra("type", 2);
            context.startActivity(intent);
        }
        // The event is recorded under PagerVideoActivity's class, not this view's.
        UmengHelper.onClassEvent(context, PagerVideoActivity.class,
                "EVENT_CREATE_QUESTION");
    }

    /**
     * A null item only shows a toast and keeps the previous one. A non-null item is stored, but
     * the views are filled only when it carries a non-empty video URL; otherwise they keep their
     * previous content.
     */
    public void setInfo(NewFriendFeedInfo newFriendFeedInfo) {
        if (newFriendFeedInfo == null) {
            ToastUtils.showToast(context, context.getString(R.string.this_question_has_been_deleted));
        } else {
            this.feedInfo = newFriendFeedInfo;
            LinkInfo linkInfo = feedInfo.getPostContentInfo().getLink();
            UserInfo user = feedInfo.getUser();
            if (linkInfo != null && linkInfo.getVideo() != null && linkInfo.getVideo().videoUrl != null
                    && !TextUtils.isEmpty(linkInfo.getVideo().videoUrl)) {
                // A cached thumbnail for the video URL takes precedence over loading the cover
                // image from the network.
                if (VideoThumbnailManager.getInstance(context).getThumbnail(linkInfo.getVideo().videoUrl) != null) {
                    mItemVideoCover.setImageBitmap(VideoThumbnailManager.getInstance(context).getThumbnail(linkInfo.getVideo().videoUrl));
                } else {
                    FrescoImageLoader.loadImage(BitmapUtils.getFullUrl(
                                    linkInfo.getCover().name),
                            mItemVideoCover);
                }
                mItemVideoContent.setText(LinkUtils.linkify(context,
                        feedInfo.getPostContentInfo().getContent(), null));
                FrescoImageLoader.loadImage(BitmapUtils.getFullUrl(user.getAvatar().pickey),
                        mItemVideoAvatar);
                mItemVideoHeaderName.setText(user.getNickName());
                // Fills the time template with the relative creation time and the operation text.
                mItemVideoHeaderTime.setText(String.format(context.getResources().getString(R.string.time_and_answered),
                        DateTimeHelper.formatRelativeTime(context, feedInfo.getCreatedAt()),
                        feedInfo.getOperation()));
                FrescoImageLoader.loadImage(BitmapUtils.getFullUrl(user.levelSmallImage.pickey),
                        mItemVideoHeaderGrade);
                // The medal view is hidden when the user has no medal URL.
                if(TextUtils.isEmpty(user.questionMedalUrl)) {
                    mItemVideoHeaderLevel.setVisibility(GONE);
                } else {
                    mItemVideoHeaderLevel.setVisibility(VISIBLE);
                    FrescoImageLoader.loadImage(BitmapUtils.getFullUrl(user.questionMedalUrl), mItemVideoHeaderLevel);
                }
                if (feedInfo.getTopic() != null) {
                    mItemVideoHeaderTagTopic.setVisibility(VISIBLE);
                    mItemVideoHeaderTagTopic.setText(feedInfo.getTopic().name);
                } else {
                    mItemVideoHeaderTagTopic.setVisibility(GONE);
                }

                if (feedInfo.getCollect() == null) {
                    mItemVideoTagCollection.setVisibility(GONE);
                } else {
                    mItemVideoTagCollection.setVisibility(VISIBLE);
                    mItemVideoTagCollection.setText(feedInfo.getCollect().getTitle());
                }
                // Counts that format as "0" show their label text instead of a number.
                mItemVideoCommentCount.setText(VideoUtils.formatCount(feedInfo.getCounts().commentCount).equals("0") ? context.getString(R.string.comment) : (VideoUtils.formatCount(feedInfo.getCounts().commentCount)));
                mItemVideoShareCount.setText(VideoUtils.formatCount(feedInfo.getCounts().shareCount).equals("0") ? context.getString(R.string.share_text) : (VideoUtils.formatCount(feedInfo.getCounts().shareCount)));
                if (feedInfo.getTopic() != null) {
                    mItemVideoTagTopic.setVisibility(VISIBLE);
                    mItemVideoTagTopic.setText(feedInfo.getTopic().name);
                } else {
                    mItemVideoTagTopic.setVisibility(GONE);
                }
                if (feedInfo.getCollect() == null) {
                    mItemVideoHeaderTagCollection.setVisibility(GONE);
                } else {
                    mItemVideoHeaderTagCollection.setText(feedInfo.getCollect().getTitle());
                    // The favorite icon is selected when the collection lists at least one fid.
                    mItemVideoFavorite.setSelected(feedInfo.getCollect().fidArray.length > 0);
                }
                // Items that already played keep the spinner hidden.
                if (newFriendFeedInfo.isHasPlayed()) {
                    mItemVideoLoading.setVisibility(GONE);
                }
                mItemVideoLike.setSelected(feedInfo.getCounts().isUp > 0);
                mItemVideoUnlike.setSelected(feedInfo.getCounts().isDown > 0);

                // Duration shows a formatted zero until the prepared state sets the real value.
                mItemVideoControllerDuration.setVisibility(VISIBLE);
                mItemVideoControllerDuration.setText(VideoUtils.formatDuration(
                        (0) / 1000L));

                mItemVideoLikeCount.setText(VideoUtils.formatCount(newFriendFeedInfo.getCounts().upCount).equals("0") ? context.getString(R.string.likeable) : VideoUtils.formatCount(feedInfo.getCounts().upCount));
                mItemVideoUnlikeCount.setText(
                        VideoUtils.formatCount(newFriendFeedInfo.getCounts().downCount));
                // With no collection the count reads "0"; with a collection whose count is zero it
                // shows the favorite label.
                mItemVideoFavoriteCount.setText(newFriendFeedInfo.getCollect() != null ? VideoUtils.formatCount(newFriendFeedInfo.getCollectCount()).equals("0") ? context.getString(R.string.favorite) : (VideoUtils.formatCount(feedInfo.getCollectCount())) : "0");

                // Rebinds both vote listeners to this feed item, replacing the ones set in
                // initViews.
                mItemVideoLikeContainer.setOnClickListener(new VoteClickListener(newFriendFeedInfo, -1, true, viewRefresher, context));
                mItemVideoUnlikeContainer.setOnClickListener(new VoteClickListener(newFriendFeedInfo, -1, false, viewRefresher, context));
            }
        }
    }

    /**
     * Fades the spinner in and makes it visible at once.
     */
    public void showLoading(){
        AppLogger.info("drfun_video_detail", "刷新加载进度");
        mItemVideoLoading.animate().alpha(1).setDuration(200).start();
        mItemVideoLoading.setVisibility(VISIBLE);
    }

    /**
     * The spinner goes GONE only when the fade-out ends, so the fade stays visible.
     */
    public void hideLoading() {
        mItemVideoLoading.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mItemVideoLoading.setVisibility(GONE);
            }
        }).start();
    }
}
