/*
 * Gives every Animation.AnimationListener callback an empty body. Because the class is abstract, a
 * caller always subclasses it and overrides only the events it handles.
 */
package com.brireno.drfun.animation3;

import android.view.animation.Animation;

/**
 * An AnimationListener with empty callbacks, so a caller overrides only the ones it needs.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
