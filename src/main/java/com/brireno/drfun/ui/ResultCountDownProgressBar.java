/*
 * Drives two circular ProgressWheels from the inflated layout as a countdown of countDownTime
 * seconds. Progress is given in degrees, from 0 when nothing has elapsed to 360 when the time is
 * up. updateProgress turns two elapsed times into these angles and sets the primary wheel's
 * seconds-left label.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brireno.drfun.R;

public class ResultCountDownProgressBar extends RelativeLayout {

    ProgressWheel primaryWheel, secondaryWheel;

    /**
     * Countdown length in seconds; it scales every millisecond-to-degree conversion here.
     */
    private int countDownTime = 10;
    private int currentTime;

    private Context mContext;

    public ResultCountDownProgressBar(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_combat_vs, this);
        setupTimers();
    }

    private void setupTimers() {
        RelativeLayout progressBarContainer = (RelativeLayout) findViewById(R.id.containProBar);
        primaryWheel = (ProgressWheel) findViewById(R.id.progressPlayerSelf);
        secondaryWheel = (ProgressWheel) findViewById(R.id.progressPlayerOther);

        CountDownTimer selfCountDownTimer = new CountDownTimer(countDownTime * 1000, 1) {
            public void onTick(long millisUntilFinished) {
                currentTime = (int) millisUntilFinished;
                primaryWheel.setProgress((int) (360.0f - (float) millisUntilFinished / (countDownTime * 1000) * 360.0f));
                primaryWheel.setText("" + (millisUntilFinished / 1000 + 1));
            }

            public void onFinish() {
                primaryWheel.setProgress(360);
                primaryWheel.setText("0");
            }
        };
        CountDownTimer otherCountDownTimer = new CountDownTimer(countDownTime * 1000, 1) {
            public void onTick(long millisUntilFinished) {
                currentTime = (int) millisUntilFinished;
                secondaryWheel.setProgress((int) (360.0f - (float) millisUntilFinished / (countDownTime * 1000) * 360.0f));
            }

            public void onFinish() {
                secondaryWheel.setProgress(360);
            }
        };
    }

    /**
     * Restores both wheels to 0 degrees; the label is set to "10" whatever countDownTime is.
     */
    public void reset() {
        primaryWheel.setProgress(0);
        primaryWheel.setText("10");
        secondaryWheel.setProgress(0);
    }

    /**
     * ts1 and ts2 are elapsed milliseconds; the remaining time of each is countDownTime*1000 minus
     * that value.
     */
    public void updateProgress(long ts1, long ts2) {
        long countDownMS1 = countDownTime * 1000 - ts1;
        long countDownMS2 = countDownTime * 1000 - ts2;

        // The larger remaining time (less elapsed) goes to the secondary wheel, and the smaller
        // one drives the primary wheel and its label. With countDownTime 10, ts1 = 2500 and ts2 =
        // 6000, the remaining times are 7500 and 4000: the secondary wheel gets 360 − 270 = 90
        // degrees, the primary gets 360 − 144 = 216, and the label reads 1 + 4 = 5.
        if (countDownMS1 >= countDownMS2) {
            secondaryWheel.setProgress((int) (360.0f - (float) countDownMS1 / (countDownTime * 1000) * 360.0f));
            primaryWheel.setProgress((int) (360.0f - (float) countDownMS2 / (countDownTime * 1000) * 360.0f));

            long count = 1 + countDownMS2 / 1000;
            // A negative elapsed time would give more than 10 seconds left; the label is capped at
            // "10".
            if (count > 10) {
                primaryWheel.setText("10");
            } else {
                primaryWheel.setText("" + count);
            }
        } else {
            secondaryWheel.setProgress((int) (360.0f - (float) countDownMS2 / (countDownTime * 1000) * 360.0f));
            primaryWheel.setProgress((int) (360.0f - (float) countDownMS1 / (countDownTime * 1000) * 360.0f));

            long count = 1 + countDownMS1 / 1000;
            if (count > 10) {
                primaryWheel.setText("10");
            } else {
                primaryWheel.setText("" + count);
            }
        }
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    /**
     * The same LayoutParams instance is applied to both wheels.
     */
    public void setParams(RelativeLayout.LayoutParams params) {
        secondaryWheel.setLayoutParams(params);
        primaryWheel.setLayoutParams(params);
    }
}
