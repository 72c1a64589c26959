/*
 * Wraps a vertical CountDownScoreProgressBar and an indicator image inflated from a layout, and
 * lets callers set primary and secondary progress either at once or step by step. The stepped path
 * stores a count of pending units and posts a message to a main-looper Handler. That Handler adds
 * one unit every 20 ms and reposts itself until the count reaches zero. The indicator can be
 * shown, hidden, or shown with a grow animation whose listener hides it again when the animation
 * ends.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brireno.drfun.R;

public class CountDownScoreBar extends RelativeLayout {

    private Context context;

    RelativeLayout container;
    private ImageView indicator;

    private CountDownScoreProgressBar progressBar;

    /**
     * Upper bound handed to the progress bar. The two-argument constructor stores it before
     * initViews, so the bar gets it at creation.
     */
    private int maxScore = 160;

    /**
     * Units of primary progress still to add. The handler drains this count one unit per step.
     */
    private int pendingProgress = 0;
    private int pendingSecondaryProgress = 0;

    /**
     * Running on the main looper keeps every progress change on the UI thread. Each message adds
     * one unit and schedules the next one 20 ms later, so 10 pending units take about 200 ms.
     */
    private Handler progressHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (pendingProgress > 0) {
                progressBar.incrementProgressBy(1);
                progressBar.invalidate();
                pendingProgress--;

                progressHandler.sendEmptyMessageDelayed(0, 20);
            }
        }
    };

    private Handler secondaryProgressHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (pendingSecondaryProgress > 0) {
                progressBar.incrementSecondaryProgressBy(1);
                progressBar.invalidate();
                pendingSecondaryProgress--;

                secondaryProgressHandler.sendEmptyMessageDelayed(0, 20);
            }
        }
    };

    public CountDownScoreBar(Context context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.countdown_score_bar_layout, this);

        initViews();
    }

    public CountDownScoreBar(Context context, int maxScore) {
        super(context);
        this.context = context;
        this.maxScore = maxScore;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.countdown_score_bar_layout, this);

        initViews();
    }

    public CountDownScoreBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.countdown_score_bar_layout, this);

        initViews();
    }

    private void initViews() {
        container = findViewById(R.id.countdownScoreBarContainer);
        indicator = container.findViewById(R.id.countdownScoreBarIndicator);
        progressBar = container.findViewById(R.id.countdownScoreProgressBar);
        progressBar.setMax(maxScore);
    }

    public int getMaxScore() {
        return maxScore;
    }

    /**
     * The null check covers a call made before initViews. In that case initViews applies the
     * stored value later.
     */
    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
        if (progressBar != null) {
            progressBar.setMax(maxScore);
        }
    }

    public void applyProgressDrawable(Drawable d) {
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.pregress_indeterminate_holo2));
    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The indicator stays visible only for the length of the grow animation and is then
            // hidden.
            indicator.clearAnimation();
            indicator.setVisibility(INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public void hideIndicator() {
        indicator.setVisibility(INVISIBLE);
    }

    public void showIndicatorAnimated() {
        indicator.setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grow_from_top_left_to_bottom_right);
        animation.setAnimationListener(animationListener);
        indicator.startAnimation(animation);

    }

    /**
     * The argument is a number of units to add, not a target value. With progress 40 and
     * newProgress 15 the bar ends at 55, capped by ProgressBar at the max.
     */
    public void animatePrimaryProgress(int newProgress) {
        pendingProgress = newProgress;
        progressHandler.sendEmptyMessage(0);
    }

    public void animateSecondaryProgress(int newSecondaryProgress) {
        pendingSecondaryProgress = newSecondaryProgress;
        secondaryProgressHandler.sendEmptyMessage(0);
    }

    public void showIndicator() {
        indicator.setVisibility(VISIBLE);
    }

    /**
     * Sets the value at once with no stepping. A stepped animation already running keeps adding
     * its pending units on top of this value.
     */
    public void setProgress(int newProgress) {
        progressBar.setProgress(newProgress);
        progressBar.invalidate();
    }

    public void setSecondaryProgress(int newSecondaryProgress) {
        progressBar.setSecondaryProgress(newSecondaryProgress);
        progressBar.invalidate();
    }
}
