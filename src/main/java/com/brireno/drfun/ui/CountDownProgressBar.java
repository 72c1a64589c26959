/*
 * Shows a countdown, ten seconds by default, on two ProgressWheel views inflated from a layout.
 * Each wheel is driven by its own CountDownTimer of countDownTime seconds, and start() runs both
 * timers together. The first wheel also shows the whole seconds left, while the second only fills
 * its arc. pause() stops the wheels one at a time, the second wheel first. setCountDownTime
 * rebuilds both timers, which stay idle until start() is called.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brireno.drfun.R;

public class CountDownProgressBar extends RelativeLayout {

    private Context context;

    /**
     * Duration in whole seconds. The timers are built from this value, so a new value only takes
     * effect through setCountDownTime.
     */
    private int countDownTime = 10;
    /**
     * Milliseconds left, written by whichever timer ticked last. After the second wheel is paused,
     * this value follows the first timer.
     */
    private int currentTime;
    private boolean firstStopped = false;
    private boolean secondStopped = false;

    ProgressWheel firstWheel;
    ProgressWheel secondWheel;

    CountDownTimer firstTimer;
    CountDownTimer secondTimer;

    public CountDownProgressBar(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.countdown_progressbar_layout, this);

        setupTimers();
    }

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.countdown_progressbar_layout, this);

        setupTimers();
    }

    public CountDownProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.countdown_progressbar_layout, this);

        setupTimers();
    }

    private void setupTimers() {
        RelativeLayout wheelContainer = findViewById(R.id.countdownWheelContainer);
        firstWheel = findViewById(R.id.countdownWheel1);
        secondWheel = findViewById(R.id.countdownWheel2);
        // A 1 ms tick interval makes the wheel repaint as often as the timer's handler can deliver
        // ticks.
        firstTimer = new CountDownTimer(countDownTime * 1000, 1) { // adjust the milli seconds here
            public void onFinish() {
                firstWheel.setProgress(360);
                firstWheel.setText("0");
            }

            public void onTick(long millisUntilFinished) {
                currentTime = (int) millisUntilFinished;
                // Converts the time left into degrees swept. With countDownTime 10 and 2500 ms
                // left, 360 - 2500/10000*360 = 270.
                firstWheel.setProgress((int) (360.0f - (float) millisUntilFinished / (countDownTime * 1000) * 360.0f));
                // Integer division plus one rounds up, so 2500 ms shows 3. The text reads 1 until
                // the timer finishes, and then onFinish writes 0.
                firstWheel.setText("" + ((millisUntilFinished / 1000) + 1));
            }
        };
        secondTimer = new CountDownTimer(countDownTime * 1000, 1) { // adjust the milli seconds here
            public void onFinish() {
                secondWheel.setProgress(360);
            }

            public void onTick(long millisUntilFinished) {
                currentTime = (int) millisUntilFinished;
                secondWheel.setProgress((int) (360.0f - (float) millisUntilFinished / (countDownTime * 1000) * 360.0f));
            }
        };
    }

    public void reset() {
        firstWheel.setProgress(0);
        firstWheel.setText("10");
        secondWheel.setProgress(0);
    }

    public void start() {
        firstTimer.start();
        secondTimer.start();
        firstStopped = false;
        secondStopped = false;
    }

    /**
     * The first call cancels the second wheel's timer and the next call cancels the first. Later
     * calls do nothing until start() clears both flags.
     */
    public void pause() {
        if (!firstStopped && !secondStopped) {
            secondTimer.cancel();
            secondStopped = true;
        } else if (!firstStopped && secondStopped) {
            firstTimer.cancel();
            firstStopped = true;
        }
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    /**
     * Both timers are cancelled before the rebuild so the old timers stop updating the wheels. The
     * new timers do not run until start().
     */
    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
        firstTimer.cancel();
        secondTimer.cancel();
        setupTimers();
    }

    public int getCurrentTime() {
        return currentTime;
    }
}
