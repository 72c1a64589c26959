// Replacement written for this project: stands in for ActionBarSherlock's bundled
// nineoldandroids ObjectAnimator (com.actionbarsherlock.internal.nineoldandroids.animation), which
// no registry serves here. Wraps a platform android.animation.ObjectAnimator.
package com.actionbarsherlock.internal.nineoldandroids.animation;

public final class ObjectAnimator extends Animator {

    private ObjectAnimator(android.animation.ObjectAnimator animator) {
        super(animator);
    }

    /** Animates the named float property of target (e.g. "translationY" of a View) through values. */
    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public ObjectAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }
}
