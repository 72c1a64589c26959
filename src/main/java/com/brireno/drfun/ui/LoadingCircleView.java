/*
 * A looping circle loading indicator. startLoading runs a scale animation on an inner view and
 * sets state to 1. Each time the animation ends, onAnimationEnd swaps the two circle drawables
 * between the animated view and the background, restarts the animation and flips state between 1
 * and 2. stopLoading sets state to 0, so the cycle ends after the current animation finishes.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.brireno.drfun.R;

/**
 * 圆圈loading
 */
public class LoadingCircleView extends FrameLayout implements Animation.AnimationListener {

    private View animatedView;
    private View backgroundView;
    private View container;
    private ScaleAnimation scaleAnimation;
    private Handler handler = new Handler();

    public LoadingCircleView(Context context) {
        super(context);
        init(context);
    }


    public LoadingCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        // With attachToRoot set to true, inflate returns this view itself, so the later lookups
        // search this view's children.
        container = LayoutInflater.from(context).inflate(R.layout.circle_loading_layout, this, true);

        // The cast requires the animation resource to define a scale animation.
        scaleAnimation = (ScaleAnimation)AnimationUtils.loadAnimation(context, R.anim.amplification_1000_1999);
        scaleAnimation.setAnimationListener(this);
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        scaleAnimation.setInterpolator(interpolator);

        animatedView = container.findViewById(R.id.animated_view);
        animatedView.setVisibility(INVISIBLE);
        backgroundView = container.findViewById(R.id.background);

    }


    public void startLoading(){
        // On API level 11 and below, no animation starts, so state becomes 1 but nothing cycles.
        if (Build.VERSION.SDK_INT >11)
            animatedView.startAnimation(scaleAnimation);
        state = 1;

    }

    public void stopLoading(){
        state = 0;
    }

    /**
     * 0 means stopped; 1 and 2 choose which way the two drawables are swapped at the next
     * animation end.
     */
    int state=0;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // In state 1 the background gets circle3 and the animated view gets circle4; state 2 does
        // the reverse, so the colours alternate every cycle.
        if(state == 1){
            animatedView.setVisibility(VISIBLE);
            backgroundView.setBackgroundResource(R.drawable.shape_circle3);
            animatedView.setVisibility(INVISIBLE);
            animatedView.setBackgroundResource(R.drawable.shape_circle4);
            animatedView.startAnimation(scaleAnimation);
            state = 2;
        }else if(state == 2){
            animatedView.setVisibility(VISIBLE);
            backgroundView.setBackgroundResource(R.drawable.shape_circle4);
            animatedView.setVisibility(INVISIBLE);
            animatedView.setBackgroundResource(R.drawable.shape_circle3);
            animatedView.startAnimation(scaleAnimation);
            state=1;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
