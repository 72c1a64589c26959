/*
 * Runs screen animations: resource slide-ins, property fades, panel slides and scale changes. Two
 * slide-ins chain a fade of a child view when they end. Two animators post an event on the
 * application event bus when they finish, so other code can wait for that visual step before going
 * on.
 */
package com.brireno.drfun.animation3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brireno.drfun.R;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.event.FadeInFinishedEvent;
import com.brireno.drfun.event.PlayerPanelAlphaEndEvent;

public class AnimationHelper {

	private final Context context;

	public AnimationHelper(Context context) {
		this.context = context;
	}

	public void animateIn(final View view) {
		Animation bottomUp = AnimationUtils.loadAnimation(
					context, R.anim.bottom_up_no_bound);

		bottomUp.setAnimationListener(new SimpleAnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
		        ObjectAnimator anim = ObjectAnimator.ofFloat(view.findViewById(R.id.imgStar), "alpha", 0f, 1f);
		        anim.setDuration(1000);
		        anim.start();
			}
		});	
		
		// The 1000 ms set here overrides any duration in the resource, and the animation is
		// attached rather than started, so it runs from the view's next draw.
		bottomUp.setDuration(1000);
		view.setAnimation(bottomUp);
	}
	
	public void playTimed(View view, int playTimes) {
		Animation loop = AnimationUtils.loadAnimation(context, R.anim.loop);
		// The total length is playTimes seconds for the whole loop resource, e.g. 3 gives 3000 ms.
		loop.setDuration(playTimes * 1000);
		view.startAnimation(loop);
	}

	public void animateThenFade(final View view) {
		Animation bottomUp = AnimationUtils.loadAnimation(
					context, R.anim.bottom_up_no_bound_fade);
		
		bottomUp.setAnimationListener(new SimpleAnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
		        // Chains into fadeInAndNotify, so FadeInFinishedEvent arrives about 2 s after the
		        // slide begins.
		        fadeInAndNotify(view.findViewById(R.id.txtHint));
			}
		});	
		
		bottomUp.setDuration(1000);
		view.setAnimation(bottomUp);
	}
	
	public void fadeInAndNotify(View view) {
        ObjectAnimator hintFadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        hintFadeIn.setDuration(1000);
        hintFadeIn.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Animator calls onAnimationEnd after a cancel too, so the event is posted even if
				// the fade is cut short.
				QuizUpApplication.getEventBus().post(new FadeInFinishedEvent());
			}
		});
        hintFadeIn.start();
	}
	
	/** Slides the player's own panel in from the left. */
	public void animateMyPanel(View view) {
		// Starts one screen width to the left, e.g. -1080 on a display 1080 px wide, and ends at
		// its laid-out place.
		ObjectAnimator.ofFloat(view, "translationX", -view.getResources().getDisplayMetrics().widthPixels, 0f)
				.setDuration(600).start();
	}

	/** Slides the rival's panel in from the right; when both panels are in, the loading screen may start play. */
	public void animateRivalPanel(View view) {
		ObjectAnimator slide = ObjectAnimator.ofFloat(view, "translationX", view.getResources().getDisplayMetrics().widthPixels, 0f);
		slide.setDuration(600);
		slide.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Only this slide posts. Both slides last 600 ms, so when they are started
				// together this event marks both panels in place.
				QuizUpApplication.getEventBus().post(new PlayerPanelAlphaEndEvent());
			}
		});
		slide.start();
	}

	/** Grows the VS icon from nothing to its size. */
	public void animateVsIcon(View view) {
		view.setScaleX(0f);
		view.setScaleY(0f);
		view.animate().scaleX(1f).scaleY(1f).setDuration(600).start();
	}

	public void shrinkView(View view) {
		 // The targets are absolute, so repeated calls leave the view at 80% rather than shrinking
		 // it further.
		 view.animate().scaleX(0.8f).scaleY(0.8f).setDuration(600).start();
	}
}
