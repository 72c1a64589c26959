/*
 * Records a short voice clip and plays it back, driving a CreateQuestionAudioRecorderView and the
 * AudioPlayerRecorder instance. Recording starts a HandlerThread with two loops, a once-per-second
 * countdown and a 50 ms volume sampler. Both post to messageHandler on the main thread, which
 * updates the timer text or volume display, or ends recording when time runs out. stopRecording
 * quits the thread and stores the measured length as the recorder threshold, which playback and
 * the confirm check read. The host hears of delete and confirm through RecorderDialogListener.
 */
package com.brireno.drfun.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.R;
import com.brireno.drfun.animation2.IntRangeAnimation;
import com.brireno.drfun.ui.CreateQuestionAudioRecorderView;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.log.Logger;

public class RecorderRelativeLayout extends RelativeLayout
    implements View.OnClickListener, CreateQuestionAudioRecorderView.ViewClickListener,
    AudioPlayerRecorder.AudioListener, IntRangeAnimation.ValueListener {
  public final Logger logger = Logger.getLogger(RecorderRelativeLayout.class);
  @BindView(R.id.cancel) Button mLeftBtn;
  @BindView(R.id.record_view) CreateQuestionAudioRecorderView mRecorderView;
  @BindView(R.id.submit) Button mRightBtn;
  @BindView(R.id.play_time_tips) TextView mTimeTipTextView;
  @BindView(R.id.tips) TextView mTipTextView;
  private final Context context;
  /**
   * 录音剩余秒数
   */
  private int remainingSeconds = 10;
  /**
   * 录音总秒数
   */
  private int totalSeconds = 10;
  /**
   * 允许的最少录音时间
   */
  private int limitRecordTime = 3;
  /**
   * 计时器线程
   */
  private HandlerThread handlerThread = null;
  /**
   * This handler runs on handlerThread's looper, and both loops are posted to it. It is null
   * whenever the thread is not running, and the loops check for null to stop rescheduling
   * themselves.
   */
  private UpdateHandler uiHandler = null;
  /**
   * Ui线程回调的控制变量
   */
  Handler messageHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      // what 0 carries elapsed seconds in arg1 for the timer text, 1 carries the volume level in
      // arg1, and 2 means the countdown has run out.
      switch (msg.what) {
        case 0:
          mTimeTipTextView.setText(String.format(context.getResources().getString(R.string
              .record_answer_voice_timer), msg.arg1));
          break;
        case 1:
          mRecorderView.setVolumeAmplitude(msg.arg1);
          break;
        case 2:
          // The countdown ending takes the same path as a user stop, with a non-null view, so the
          // length check in onResumeClick still applies.
          onResumeClick(mRecorderView);
          break;
        default:
          break;
      }
    }
  };
  /**
   * Runs on handlerThread. Example with totalSeconds 10: the first run reports 0 elapsed and
   * leaves 9 remaining. The run that reports 10 leaves -1 and sends message 2 instead of
   * rescheduling, so the loop runs 11 times, over about 10 seconds.
   */
  Runnable countdownRunnable = new Runnable() {
    @Override public void run() {
      // update ui
      Message message = messageHandler.obtainMessage(0, totalSeconds - remainingSeconds, 0);
      messageHandler.sendMessage(message);
      remainingSeconds--;
      if (remainingSeconds >= 0) {
        if (uiHandler != null) {
          uiHandler.postDelayed(countdownRunnable, 1000);
        }
      } else {
        messageHandler.sendEmptyMessage(2);
      }
    }
  };
  /**
   * 根据录音音量计算振幅，每50毫秒发送到UI线程
   */
  Runnable amplitudeRunnable = new Runnable() {
    // The smoothed level is kept between runs so the display falls gradually instead of jumping.
    float lastAmplitude;

    @Override public void run() {
      float dstAmplitude = 0;
      if (recorder != null) {
        try {
          // Scales the recorder's maximum amplitude to a range of 0 up to about 2.356, which it
          // reaches for a reading of 32768.
          dstAmplitude += recorder.getMaxAmplitude() * 2.3561947f / 32768.0f;
        } catch (IllegalStateException e1) {
          // When the call throws, this sample counts as 0 and the level below just decays.
          logger.error("getRecorderMaxAmPlitude() IllegalStateException");
        }
      }
      // The level rises at once to a louder sample but falls by at most 0.18 per 50 ms run.
      // Example: from 1.0 with silent samples it drops to 0.82, then to 0.64.
      if (dstAmplitude > lastAmplitude) {
        lastAmplitude = dstAmplitude;
      } else {
        // release this amplitude
        lastAmplitude = Math.max(dstAmplitude, lastAmplitude - .18f);
      }
      // Capped before the cosine. Level 0 gives an amplitude of 0, and the cap gives about 1000 -
      // 1000 * (-0.924), which the int cast makes 1923.
      lastAmplitude = Math.min(2.74889357189f, lastAmplitude);
      int amplitude = (int) (1000.0f - 1000.0f * ((float) Math.cos(lastAmplitude)));
      logger.info("--------------> amplitude:" + amplitude);
      Message message = messageHandler.obtainMessage(1, amplitude, 0);
      messageHandler.sendMessage(message);
      // Reschedules only while uiHandler is set; stopRecording also removes any run that is still
      // pending.
      if (uiHandler != null) {
        uiHandler.postDelayed(amplitudeRunnable, 50);
      }
    }
  };
  /**
   * 录音的工作类
   */
  private AudioPlayerRecorder recorder;
  private RecorderDialogListener dialogListener;

  public RecorderRelativeLayout(Context context) {
    super(context);
    this.context = context;
    initView();
  }

  public RecorderRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  public RecorderRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initView();
  }

  private void initListeners() {
    mRecorderView.resetToIdle();
    mRecorderView.setViewClickListener(this);
    // Passes the measured size to the recorder view on every pre-draw, so it follows layout
    // changes. Returning true lets the draw go ahead.
    mRecorderView.getViewTreeObserver()
        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
          @Override public boolean onPreDraw() {
            mRecorderView.updateSize(mRecorderView.getMeasuredWidth(),
                mRecorderView.getMeasuredHeight());
            return true;
          }
        });
    mLeftBtn.setOnClickListener(this);
    mRightBtn.setOnClickListener(this);
  }

  private void setFilePath(String path) {
    // If a recording file already exists at the record path, the view opens in its recorded state
    // with the action buttons. Otherwise it opens idle with the initial tip.
    if (FileUtils.fileExists(FileUtils.getRecordPath(context))) {
      mRecorderView.stopRecording();
      showRecordedTip();
    } else {
      mRecorderView.resetToIdle();
      resetUi();
    }
  }

  private void showLimitToast() {
    String text = String.format(context.getString(R.string.record_less_than_x_seconds), limitRecordTime);
    Toast.makeText(context, text, Toast.LENGTH_LONG).show();
  }

  private void startRotateAnimation(int totalMilliseconds) {
    // Clears first so a running sweep does not overlap the new one. The animation reports to
    // onValueChanged on this layout, which forwards the progress to the recorder view.
    clearAnimation();
    IntRangeAnimation animation = new IntRangeAnimation(this);
    animation.setRange(0, 360);
    animation.setDuration(totalMilliseconds);
    mRecorderView.startAnimation(animation);
  }

  private void startRecordingTimers() {
    // stopRecording quits any earlier timer thread and resets remainingSeconds to totalSeconds.
    // Because it leaves handlerThread null, the branch below always creates a fresh thread.
    stopRecording();
    if (handlerThread == null) {
      handlerThread = new HandlerThread("update_ui");
      handlerThread.start();
      uiHandler = new UpdateHandler(handlerThread.getLooper());
    }
    // The countdown reports 0 at once, and the volume sampler starts after its first 50 ms.
    uiHandler.post(countdownRunnable);
    uiHandler.postDelayed(amplitudeRunnable, 50);
  }

  // 显示控制按钮
  private void showActionButtons() {
    mTipTextView.setVisibility(INVISIBLE);
    mLeftBtn.setVisibility(VISIBLE);
    mRightBtn.setVisibility(VISIBLE);
  }

  private void showInitialTip() {
    mTipTextView.setVisibility(VISIBLE);
    mTipTextView.setText(R.string.answer_voice_tips);
    mLeftBtn.setVisibility(GONE);
    mRightBtn.setVisibility(GONE);
  }

  private void showRecordedTip() {
    mTipTextView.setVisibility(VISIBLE);
    mTipTextView.setText(R.string.record_end);
    mLeftBtn.setVisibility(VISIBLE);
    mRightBtn.setVisibility(VISIBLE);
  }

  public void resetUi() {
    // Reuses showInitialTip for the button visibility, then replaces its tip text and sets the
    // timer label to 0.
    showInitialTip();
    mTipTextView.setText(R.string.answer_voice_record);
    mTimeTipTextView.setText(
        String.format(context.getResources().getString(R.string.record_answer_voice_timer), 0));
  }

  // --------------> 录音回调
  @Override public void onPlayFailed() {
    logger.error("------------>  onInitPlayError   <----------");
  }

  // --------------> 操作者回调
  @Override public void onConfirmClick(View view) {
    logger.info("-------------> onclick   onStartPlayClick");
    // Plays the copied recording and registers this layout as the listener again. The sweep spans
    // the stored recording length, the threshold in seconds times 1000.
    recorder.play(FileUtils.getCopiedRecordPath(context));
    recorder.setListener(this);
    mRecorderView.startRecording();
    showActionButtons();
    startRotateAnimation(recorder.getThreshold() * 1000);
  }

  @Override public void onResumeClick(View view) {
    logger.info("-------------> onclick   onStopRecorderClick");
    // A null view gives only the toast. Elapsed time is totalSeconds - (remainingSeconds + 1)
    // because the countdown has already decremented past the second it last reported. Example with
    // total 10 and limit 3: at remaining 5, elapsed is 4 and recording stops; at remaining 6,
    // elapsed is 3, not above 3, so the toast shows and recording goes on.
    if (view != null && totalSeconds - (remainingSeconds + 1) > limitRecordTime) {
      stopRecording();
      clearAnimation();
      recorder.stopRecording();
      mRecorderView.stopRecording();
      showRecordedTip();
      AudioPlayerRecorder.abandonAudioFocus(context);
    } else {
      showLimitToast();
    }
  }

  @Override public void clearAnimation() {
    // The rotate animation runs on the recorder view, not on this layout, so that view has to be
    // cleared as well.
    mRecorderView.clearAnimation();
    super.clearAnimation();
  }

  @Override public void onStopClick(View view) {
    // Stops playback and returns to the recorded state; onPlayCompleted also calls this when
    // playback ends.
    logger.info("-------------> onclick   onStopPlayClick");
    clearAnimation();
    recorder.stopPlaying();
    mRecorderView.stopRecording();
    showRecordedTip();
  }

  @Override public void onRecordClick(View view) {
    logger.info("-------------> onclick   onStartRecorderClick");
    // Stops any playback, restarts the timers (which also resets remainingSeconds), then records
    // to the record path, with the sweep spanning the full totalSeconds.
    recorder.stopPlaying(); // stop playing
    startRecordingTimers();
    showInitialTip();
    recorder.startRecording(FileUtils.getRecordPath(context));
    mRecorderView.pauseRecording();
    startRotateAnimation(totalSeconds * 1000);
  }

  // --------------> 录音回调
  @Override public void onRecordFailed() {
    logger.error("------------>  onInitRecorderError   <----------");
  }

  @Override public void onPlayCompleted() {
    onStopClick(mRecorderView);
  }

  public int getLimitRecordTime() {
    return limitRecordTime;
  }

  public int getRecorderOrPlayState() {
    return mRecorderView.getState();
  }

  public int getSecond() {
    return remainingSeconds;
  }

  @Override public void onStopFailed() {
    logger.error("------------>  onStopRecorderError   <----------");
  }

  @Override public void onValueChanged(float progress) {
    mRecorderView.setProgress(progress);
  }

  public void setDialogListener(RecorderDialogListener dialogListener) {
    this.dialogListener = dialogListener;
  }

  // ----------> 对外可操作方法
  @Override public void onClick(View v) {
    // The delete branch clears cached files and resets to idle before telling the listener. The
    // confirm branch first checks that the stored length exceeds limitRecordTime.
    switch (v.getId()) {
      case R.id.recorder_btn: // 录音界面的删除按钮
        FileUtils.clearCache();
        mRecorderView.resetToIdle();
        resetUi();
        if (dialogListener != null) {
          dialogListener.onLeftDeleteClick(v);
        }
        break;
      case R.id.right_btn:
        // The threshold holds the length stored by stopRecording, or totalSeconds from initView
        // before any recording. Example with limit 3: 4 passes, 3 shows the toast.
        if (recorder.getThreshold() > limitRecordTime) {
          AudioPlayerRecorder.abandonAudioFocus(context);
          if (dialogListener != null) {
            dialogListener.onConfirmRecord(v, recorder.getThreshold());
          }
        } else {
          showLimitToast();
        }
        break;
    }
  }

  public void hideLayout() {
    this.setVisibility(GONE);
    this.mRecorderView.setVisibility(GONE);
  }

  protected void initView() {
    View contentView =
        LayoutInflater.from(context).inflate(R.layout.dialog_question_voice_recorder, this);
    ButterKnife.bind(this, contentView);
    initListeners();
    recorder = AudioPlayerRecorder.getInstance(getContext());
    // The threshold starts as totalSeconds, so until a recording is measured the confirm check
    // compares against that value.
    recorder.setThreshold(totalSeconds);
    recorder.setListener(this);
    // Chooses the starting state from whether a recording file already exists.
    setFilePath(FileUtils.getRecordPath(context));
  }

  public void setLimitRecordTime(int second) {
    limitRecordTime = second;
  }

  public void setSecond(int combo) {
    // Sets both counters, so the next countdown runs from this value. The recorder threshold set
    // in initView keeps the earlier totalSeconds until a recording is stopped.
    this.remainingSeconds = combo;
    this.totalSeconds = combo;
  }

  public void showLayout() {
    this.setVisibility(VISIBLE);
    this.mRecorderView.setVisibility(VISIBLE);
  }

  public void stopRecording() {
    // Only when the timers are running is the measured length stored. Example: total 10, remaining
    // 5 stores 4. Pending runs are removed before the looper quits, and uiHandler is nulled so the
    // loops stop rescheduling. remainingSeconds is reset in every case.
    if (handlerThread != null) {
      uiHandler.removeCallbacks(countdownRunnable);
      uiHandler.removeCallbacks(amplitudeRunnable);
      handlerThread.quit();
      handlerThread = null;
      uiHandler = null;
      recorder.setThreshold(totalSeconds - (remainingSeconds + 1));
    }
    remainingSeconds = totalSeconds;
  }

  public interface RecorderDialogListener {
    /**
     * 左侧按钮点击
     *
     * @param v 控件
     */
    void onLeftDeleteClick(View v);

    /**
     * 右侧按钮点击
     *
     * @param v 控件
     * @param time 录制时长
     */
    void onConfirmRecord(View v, int time);
  }

  /**
   * Exists only to give the timer thread a Handler; the posted runnables do all the work, and
   * messages get the default handling.
   */
  class UpdateHandler extends Handler {
    public UpdateHandler(Looper looper) {
      super(looper);
    }

    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
    }
  }
}
