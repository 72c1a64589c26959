/*
 * Wraps a CountDownScoreBar that fills this view's whole area. It forwards value, maximum, icon
 * and countdown calls to the bar and plays preloaded enter and exit animations on it.
 */
package com.brireno.drfun.play.view;

import com.brireno.drfun.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brireno.drfun.ui.CountDownScoreBar;

public class PlayScoreBarView extends ViewGroup {

	private final CountDownScoreBar scoreBar;

	private Animation exitAnimation;

	private Animation enterAnimation;

	public PlayScoreBarView(Context context) {
		super(context);

		scoreBar = new CountDownScoreBar(context);

		

		// Fill-after keeps the bar in each animation's final state after it ends.
		enterAnimation = AnimationUtils.loadAnimation(context, R.anim.score_bar_enter);
		enterAnimation.setFillAfter(true);

		exitAnimation = AnimationUtils.loadAnimation(context, R.anim.score_bar_fade_out);
		exitAnimation.setFillAfter(true);

		addView(scoreBar);
	}

	public void startCountDown() {
		scoreBar.showIndicatorAnimated();
	}

	public void setScoreBarValue(int value) {
		scoreBar.animatePrimaryProgress(value);
	}

	
	public void setScoreBarMax(int playDuration) {
		// The play duration is passed on as the bar's secondary progress.
		scoreBar.animateSecondaryProgress(playDuration);
	}

	public void playEnterAnimation() {

		scoreBar.startAnimation(enterAnimation);

	}

	public void playExitAnimation() {
		scoreBar.startAnimation(exitAnimation);
	}

	public void setScoreBarIcon(Drawable rightIcon) {
		scoreBar.applyProgressDrawable(rightIcon);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;

		scoreBar.layout(0, 0, width, height);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// Both dimensions are exact, so the bar matches the group's size and onLayout places it at
		// 0, 0.
		scoreBar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
