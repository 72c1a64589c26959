/*
 * Text view that counts down once attached to a window, shows the remaining time as mm:ss or
 * hh:mm:ss, and reports ticks and the finish to an optional listener. The countdown runs a fixed
 * 5000 ms timer with one-second ticks. The shown value comes from remainingSeconds, which
 * setDurationInt sets and each tick lowers by one. Becoming invisible or gone cancels the timer,
 * and finishing hides the view.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class CountDownTimerTextView extends AppCompatTextView {

    private int remainingSeconds; // 剩余的时间

    private OnTimeUpListener onTimeUpListener;

    private CountDownTimer timer;

    public interface OnTimeUpListener {
        void onTick2(long restTime/* 剩余的毫秒数 */);

        void onFinish2();
    }


    public CountDownTimerTextView(@NonNull Context context) {
        super(context);
        setupTimer();
    }

    public CountDownTimerTextView(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupTimer();
    }

    public CountDownTimerTextView(@NonNull Context context,
                                  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTimer();
    }

    private void setupTimer() {
        // The timer always lasts 5000 ms, whatever setDurationInt was given. The shown count
        // therefore drops by roughly one per second for five seconds and then the view hides.
        timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                // Each tick subtracts one second regardless of the millisecond value passed in,
                // which goes only to the listener. Nothing sets the text before the first tick.
                remainingSeconds--;
                setTextFormat(remainingSeconds);
                if (onTimeUpListener != null)
                    onTimeUpListener.onTick2(l);
            }

            @Override
            public void onFinish() {
                // Going GONE also reaches onVisibilityChanged, which cancels the timer that has
                // already finished.
                setVisibility(GONE);
                if (onTimeUpListener != null)
                    onTimeUpListener.onFinish2();
            }
        };
    }

    /**
     * Examples: 45 gives 00:45, 75 gives 01:15, 3725 gives 01:02:05, and zero or any negative
     * value gives 00:00.
     */
    public static String formatTime(long seconds) {
        if (seconds <= 0) {
            return "00:00";
        }

        if (seconds < 60) {
            return String.format(Locale.getDefault(), "00:%02d", seconds % 60);
        } else if (seconds < 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
    }

    public void cancelTimer() {
        if (timer != null) timer.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer starts on every attach, and CountDownTimer.start restarts it from the full
        // 5000 ms. remainingSeconds is not reset here.
        if (timer != null) timer.start();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming VISIBLE again does not restart the timer. Only onAttachedToWindow starts it.
        if (visibility == INVISIBLE || visibility == GONE) {
            cancelTimer();
        }
    }

    public OnTimeUpListener getOnTimeUpListener() {
        return onTimeUpListener;
    }

    public void setDurationInt(int totalSeconds) {
        this.remainingSeconds = totalSeconds;
    }

    public void setOnTimeUpListener(OnTimeUpListener timeUpListener) {
        this.onTimeUpListener = timeUpListener;
    }

    public void setTextFormat(int seconds) {
        setText(formatTime(seconds));
    }
}
