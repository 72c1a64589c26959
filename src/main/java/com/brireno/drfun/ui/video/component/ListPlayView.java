/*
 * A control overlay for one video in a list, with play/pause, mute, time remaining, a bottom
 * progress bar and a button that screenshots the current frame to start a question. The player
 * attaches a ControlWrapper and drives the view through onPlayStateChanged and setProgress, and
 * clicks call back into the wrapper. There are three view groups: volume with duration, the
 * question button, and the play button. Each group is shown by a show method and hidden by a
 * Runnable on one Handler, and flags record which groups are visible. Mute is kept in the
 * ListVideoManager singleton so every item reuses the last choice. Callers must set the feed info
 * and the source page before the question or finish paths run.
 */
package com.brireno.drfun.ui.video.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.brireno.drfun.CreateQuestionActivity;
import com.brireno.drfun.CropPhotoActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.data.CollectModel;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.ui.video.PagerVideoActivity;
import com.brireno.drfun.ui.video.manager.ListVideoManager;
import com.brireno.drfun.utils.CachedFileType;
import com.brireno.drfun.utils.VideoUtils;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.drfun.utils.FileUtils2;
import com.brireno.ui.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ListPlayView extends FrameLayout implements IControlComponent, View.OnClickListener {
    ImageView mListItemVideoControllerPlay;
    ImageView mListItemVideoControllerVolume;
    TextView mListItemVideoControllerDuration;
    SeekBar mListItemVideoControllerBottomProgress;
    LinearLayout mListItemVideoScreenQuestion;
    LinearLayout mListItemVideoActionContainer;

    private ControlWrapper mControlWrapper;
    /**
     * The visibility flags make each show or hide call do nothing when its group is already in
     * that state. The question and play groups start as shown, and the volume/duration group
     * starts as hidden.
     */
    private boolean isControlShowing = false;
    private boolean isActionShowing = true;
    private boolean isPlayShowing = true;
    /**
     * One Handler, tied to the looper of the thread that builds the view, schedules every
     * auto-hide. Each hide Runnable is created once, so removeCallbacks can cancel exactly the
     * pending hide for its group.
     */
    private Handler handler;
    private Runnable controlRunnable;
    private Runnable actionRunnable;
    private Runnable playRunnable;

    private AuthorizedRequest mReq;
    private NewFriendFeedInfo mInfo;

    private Context mContext;

    /**
     * The source-page code is set by setFromPage. Codes 100, 101 and 112 choose which analytics
     * event is reported, and 112 also turns on the finish event.
     */
    private int mFromPage;

    public ListPlayView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ListPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors share this setup. It inflates the layout into this frame, wires the
     * click listeners, and prepares the Handler and the hide Runnables.
     */
    private void init(Context context) {
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.media_list_controller_view, this);

        mListItemVideoControllerPlay = findViewById(R.id.listItemVideoControllerPlay);
        mListItemVideoControllerVolume = findViewById(R.id.listItemVideoControllerVolume);
        mListItemVideoControllerDuration = findViewById(R.id.listItemVideoControllerDuration);
        mListItemVideoControllerBottomProgress = findViewById(R.id.listItemVideoControllerBottomProgress);
        mListItemVideoScreenQuestion = findViewById(R.id.listItemVideoScreenQuestion);
        mListItemVideoActionContainer = findViewById(R.id.listItemVideoActionContainer);

        mListItemVideoControllerPlay.setOnClickListener(this);
        mListItemVideoScreenQuestion.setOnClickListener(this);
        mListItemVideoControllerVolume.setOnClickListener(this);

        if(handler == null){
            handler = new Handler();
        }
        if(controlRunnable == null){
            controlRunnable = ()->hideControlView();
        }
        if(actionRunnable == null){
            actionRunnable = ()->hideActionView();
        }
        if(playRunnable == null){
            playRunnable = ()->hidePlayView();
        }

        // The context is used to start activities and for analytics. The analytics paths cast it
        // to Activity, so it must be one when those paths run.
        this.mContext = context;
    }

    /**
     * Hides volume and duration together and clears the flag, so the next showControl brings them
     * back.
     */
    private void hideControlView() {
        if (isControlShowing) {
            mListItemVideoControllerVolume.animate().alpha(0).setDuration(500).start();
            mListItemVideoControllerVolume.setVisibility(GONE);

            mListItemVideoControllerDuration.animate().alpha(0).setDuration(500).start();
            mListItemVideoControllerDuration.setVisibility(GONE);

            isControlShowing = false;
        }
    }

    private void hideActionView() {
        if (isActionShowing) {
            mListItemVideoScreenQuestion.animate().alpha(0).setDuration(500).start();
            mListItemVideoScreenQuestion.setVisibility(GONE);

            isActionShowing = false;
        }
    }

    private void hidePlayView() {
        if (isPlayShowing) {
            mListItemVideoControllerPlay.animate().alpha(0).setDuration(500).start();
            mListItemVideoControllerPlay.setVisibility(GONE);

            isPlayShowing = false;
        }
    }

    /**
     * Starts question creation. With a screenshot, it opens CropPhotoActivity on the saved image
     * and asks for a 16:9 crop written to the crop file, passing the feed info, topic and
     * capture-time text. Without one, it opens CreateQuestionActivity directly with type 2. Both
     * paths report the same create-question event.
     */
    private void gotoCreateQuestion(Topic topic, boolean fromTakeScreenshot, String screenshotPath, String tsCurrent) {
        if (fromTakeScreenshot) {
            Uri out = Uri.fromFile(FileUtils.getCropPicFile(mContext));
            Uri src = Uri.fromFile(new File(screenshotPath));
            Intent intent = new Intent(mContext, CropPhotoActivity.class);
            intent.setData(src);
            intent.putExtra("new_feed_info", mInfo);
            intent.putExtra("from_pager_video", true);
            intent.putExtra("pager_video_current_position", tsCurrent);
            intent.putExtra("wratio", 16f);
            intent.putExtra("hratio", 9f);
            intent.putExtra("out", out);
            intent.putExtra("topic", topic);
            // Each of the three source-page codes reports its own screenshot-question event, and
            // any other code reports none here.
            if(mFromPage == 100) {
                UmengHelper.onEvent((Activity) mContext, "HOBP_SET_PICQUES_CLICK");
            }
            if(mFromPage == 112) {
                UmengHelper.onEvent((Activity) mContext, "FPRECOM_SET_PICQUES_CLICK");
            }
            if(mFromPage == 101) {
                UmengHelper.onEvent((Activity) mContext, "FPHOBBY_SET_PICQUES_CLICK");
            }
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, CreateQuestionActivity.class);
            intent.putExtra("topic", topic);
            intent.putExtra("new_feed_info", mInfo);
            intent.putExtra("type", 2);
            mContext.startActivity(intent);
        }
        UmengHelper.onClassEvent(mContext, PagerVideoActivity.class, "EVENT_CREATE_QUESTION");
    }

    @Override
    public void attach(@NonNull ControlWrapper mControlWrapper) {
        this.mControlWrapper = mControlWrapper;
    }

    public boolean isActionShowing() {
        return isActionShowing;
    }

    public boolean isControlShowing() {
        return isControlShowing;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.listItemVideoControllerPlay:
                if (null != mControlWrapper) {
                    if (mControlWrapper.isPlaying()) {
                        mControlWrapper.pause();
                    } else {
                        mControlWrapper.start();
                    }

                    // The selected state reflects the player after the toggle. For example,
                    // pressing while the video plays pauses it and leaves the button unselected.
                    mListItemVideoControllerPlay.setSelected(mControlWrapper.isPlaying());
                }
                break;
            case R.id.listItemVideoControllerVolume:
                if (null != mControlWrapper) {
                    // The new mute state is written to ListVideoManager, so later items pick it up
                    // in play states 1, 2 and 3. The button then mirrors the stored value.
                    mControlWrapper.setMute(!mControlWrapper.isMute());
                    ListVideoManager.getInstance().setMute(mControlWrapper.isMute());

                    mListItemVideoControllerVolume.setSelected(ListVideoManager.getInstance().isMute());
                }
                break;
            case R.id.listItemVideoControllerSetQuestion:
                // Opens question creation without a screenshot, so the path and time arguments are
                // empty.
                gotoCreateQuestion(mInfo.getTopic(), false, "", "");
                break;
            case R.id.listItemVideoScreenQuestion:
                // The position is read on the tapping thread before the background task captures
                // the frame, so the time label is the position at the tap.
                long currentPosition = mControlWrapper.getCurrentPosition();

                // A new pool is made on each tap. The shutdown below lets the submitted task
                // finish and then lets its thread end.
                ExecutorService threadPool = Executors.newCachedThreadPool();
                threadPool.execute(new Runnable() {
                    public void run() {
                        boolean result = false;
                        // The file name is fixed, so each screenshot overwrites the one before it.
                        String screenshotPath = FileUtils.getCachedFilePath(CachedFileType.IMAGE, "screen_shot_for_question.jpg");
                        try {
                            result = FileUtils2.saveBitmapAsJpeg(mContext, mControlWrapper.doScreenShot(), screenshotPath, true);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (result) {
                            // The time passed on is rounded to the nearest second, so 12600 ms
                            // becomes 12.6 and then 13 before formatting.
                            gotoCreateQuestion(mInfo.getTopic(), true, screenshotPath, VideoUtils.formatDuration(Math.round(Float.parseFloat("" + currentPosition) / 1000)));
                        } else {
                            ToastUtils.showToast(mContext, "截图失败，请重试");
                        }
                    }
                });
                //关闭线程池
                threadPool.shutdown();
                break;
        }
    }

    /**
     * The play-state codes come from the player. States 0 and 4 cancel any pending auto-hide, and
     * 1 and 2 reapply the shared mute setting. State 3 shows the controls and schedules their
     * hiding. State 5 keeps the controls on screen and may report a finish event.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case 0:
                if(handler != null) {
                    if (controlRunnable != null) {
                        handler.removeCallbacks(controlRunnable);
                    }
                    if(actionRunnable != null){
                        handler.removeCallbacks(actionRunnable);
                    }
                    if(playRunnable != null){
                        handler.removeCallbacks(playRunnable);
                    }
                }
                break;
            case 3:
                if(handler != null) {
                    if (controlRunnable != null) {
                        handler.removeCallbacks(controlRunnable);
                    }
                    if(actionRunnable != null){
                        handler.removeCallbacks(actionRunnable);
                    }
                    if(playRunnable != null){
                        handler.removeCallbacks(playRunnable);
                    }
                }

                // Volume and duration stay up for 3 seconds. The question and play buttons hide on
                // the next handler turn, because post adds no delay. Then the shared mute setting
                // is applied and progress updates start, which feed setProgress.
                showControl(true);
                handler.post(actionRunnable);
                mListItemVideoControllerPlay.setSelected(true);
                handler.post(playRunnable);
                mListItemVideoControllerVolume.setSelected(ListVideoManager.getInstance().isMute());
                mControlWrapper.setMute(ListVideoManager.getInstance().isMute());
                mControlWrapper.startProgress();

                break;
            case 4:
                mListItemVideoControllerPlay.setSelected(true);
                if(handler != null) {
                    if (controlRunnable != null) {
                        handler.removeCallbacks(controlRunnable);
                    }
                    if(actionRunnable != null){
                        handler.removeCallbacks(actionRunnable);
                    }
                    if(playRunnable != null){
                        handler.removeCallbacks(playRunnable);
                    }
                }
                break;
            case 1:
            case 2:
                mListItemVideoControllerVolume.setSelected(ListVideoManager.getInstance().isMute());
                mControlWrapper.setMute(ListVideoManager.getInstance().isMute());
                break;
            case 5:
                // If the controls are already visible, cancelling the pending hides keeps them on
                // screen. Otherwise the controls and the question button are shown with no
                // auto-hide.
                if(isControlShowing){
                    if(handler != null){
                        if(controlRunnable != null){
                            handler.removeCallbacks(controlRunnable);
                        }

                        if(actionRunnable != null){
                            handler.removeCallbacks(actionRunnable);
                        }
                        if(playRunnable != null){
                            handler.removeCallbacks(playRunnable);
                        }
                    }
                }else{
                    showControl(false);
                    showAction(false);
                }

                // For source page 112 this reports a finish event with the topic name, or a fixed
                // fallback label when there is no topic. It adds the first collection id when the
                // collection has at least one.
                if(mFromPage == 112){
                    CollectModel collectModel = mInfo.getCollect();
                    String topicName = "暂无所属兴趣";
                    if(collectModel != null && mInfo.getCollect().fidArray.length > 0) {
                        UmengHelper.onEventWithParams((Activity) mContext, "FPRECOM_VIDEO_FINISH_TIMES", "EVENT_ARGUMENTS", mInfo.getTopic() != null ? mInfo.getTopic().name : topicName, "collection_id", mInfo.getCollect().fidArray[0]);
                    }else {
                        UmengHelper.onEventWithParams((Activity) mContext, "FPRECOM_VIDEO_FINISH_TIMES", "EVENT_ARGUMENTS", mInfo.getTopic() != null ? mInfo.getTopic().name : topicName);
                    }
                }

                break;

        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // The bar's maximum is the duration, so the position maps straight onto it.
        mListItemVideoControllerBottomProgress.setMax(duration);
        mListItemVideoControllerBottomProgress.setProgress(position);

        // The remaining time is in whole seconds, cut down by integer division. For example,
        // duration 65000 and position 4500 give 60500, which becomes 60.
        int timeRemain = Math.round(Float.parseFloat("" + (duration - position))) / 1000;
        mListItemVideoControllerDuration.setText(VideoUtils.formatDuration(timeRemain));
    }

    /**
     * The visibility, lock and player-state callbacks leave this view unchanged.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }


    /**
     * These setters change only the flags and not the views. The flags decide whether show and
     * hide touch the views at all, so callers must keep them in step with what is on screen.
     */
    public void setActionShowing(boolean actionShowing) {
        isActionShowing = actionShowing;
    }

    public void setControlShowing(boolean controlShowing) {
        isControlShowing = controlShowing;
    }

    /**
     * The request is kept for callers through getReq. Nothing in this view reads it.
     */
    public void setReq(AuthorizedRequest req) {
        this.mReq = req;
    }

    public AuthorizedRequest getReq() {
        return mReq;
    }

    public void setInfo(NewFriendFeedInfo info) {
        this.mInfo = info;
    }

    public NewFriendFeedInfo getInfo() {
        return mInfo;
    }

    public void setFromPage(int fromPage) {
        this.mFromPage = fromPage;
    }

    public void switchOrientation(boolean isFullScreen) {

    }

    /**
     * Shows volume and duration at full opacity, because a hide fades them to 0, and restarts
     * their hide timer. With hideDelayed they hide after 3000 ms; otherwise they stay until
     * something hides them. Calling again within those 3 seconds pushes the hide back.
     */
    public void showControl(boolean hideDelayed) {
        if (!isControlShowing) {
            mListItemVideoControllerVolume.setAlpha(1f);
            mListItemVideoControllerVolume.setVisibility(VISIBLE);

            mListItemVideoControllerDuration.setAlpha(1f);
            mListItemVideoControllerDuration.setVisibility(VISIBLE);

            isControlShowing = true;
        }

        if(handler != null){
            if(controlRunnable != null){
                handler.removeCallbacks(controlRunnable);
                if(hideDelayed) {
                    handler.postDelayed(controlRunnable, 3000);
                }
            }
        }
    }

    /**
     * Works like showControl, for the screenshot-question button.
     */
    public void showAction(boolean hideDelayed) {
        if (!isActionShowing) {
            mListItemVideoScreenQuestion.setAlpha(1f);
            mListItemVideoScreenQuestion.setVisibility(VISIBLE);

            isActionShowing = true;
        }

        if(handler != null){
            if(actionRunnable != null){
                handler.removeCallbacks(actionRunnable);
                if(hideDelayed) {
                    handler.postDelayed(actionRunnable, 3000);
                }
            }
        }
    }

    /**
     * Works like showControl, for the play button.
     */
    public void showPlay(boolean hideDelayed) {
        if (!isPlayShowing) {
            mListItemVideoControllerPlay.setAlpha(1f);
            mListItemVideoControllerPlay.setVisibility(VISIBLE);

            isPlayShowing = true;
        }

        if(handler != null){
            if(playRunnable != null){
                handler.removeCallbacks(playRunnable);
                if(hideDelayed) {
                    handler.postDelayed(playRunnable, 3000);
                }
            }
        }
    }

}
