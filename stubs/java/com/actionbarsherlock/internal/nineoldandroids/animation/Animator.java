// Replacement written for this project: stands in for ActionBarSherlock's bundled
// nineoldandroids Animator (com.actionbarsherlock.internal.nineoldandroids.animation), which no
// registry serves here. Wraps a platform android.animation.Animator.
package com.actionbarsherlock.internal.nineoldandroids.animation;

/**
 * Only start and addListener exist here; nineoldandroids' Animator also offers cancel, end,
 * setDuration, setStartDelay, removeListener and more.
 */
public abstract class Animator {

    final android.animation.Animator animator;

    Animator(android.animation.Animator animator) {
        this.animator = animator;
    }

    public void start() {
        animator.start();
    }

    /** The listener is called with this Animator as the platform animator runs. */
    public void addListener(final AnimatorListener listener) {
        animator.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                listener.onAnimationStart(Animator.this);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                listener.onAnimationEnd(Animator.this);
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                listener.onAnimationCancel(Animator.this);
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                listener.onAnimationRepeat(Animator.this);
            }
        });
    }

    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }
}
