// Replacement written for this project: stands in for ActionBarSherlock's bundled
// nineoldandroids AnimatorListenerAdapter (com.actionbarsherlock.internal.nineoldandroids.animation),
// which no registry serves here. A listener whose methods do nothing until overridden.
package com.actionbarsherlock.internal.nineoldandroids.animation;

public abstract class AnimatorListenerAdapter implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
