/*
 * Base for a drawn loading indicator. A subclass supplies the drawing through draw and its
 * animators through createAnimation, while this class holds the host view and the animator list.
 * initAnimation must run before setAnimationStatus, which does nothing while the list is null.
 * destroy cancels and drops the animators and the host, after which getWidth and getHeight return
 * 0 and postInvalidate does nothing.
 */
package com.brireno.drfun.ui.custom.refreshrecyclerview;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

public abstract class BaseIndicatorController {

    private View mTarget;

    private List<Animator> mAnimators;


    public abstract void draw(Canvas canvas, Paint paint);


    public abstract List<Animator> createAnimation();


    /**
     * Cancels every animator, removes its listeners and clears the list. A null list means none
     * were created or they were already released.
     */
    private void releaseAnimations() {
        if (mAnimators == null) {
            return;
        }

        final int count = mAnimators.size();
        for (int i = 0; i < count; i++) {
            Animator animator = mAnimators.get(i);
            animator.cancel();
            animator.removeAllListeners();
        }
        mAnimators.clear();
        mAnimators = null;
    }

    /**
     * Replaces the current list with a fresh one from the subclass.
     */
    public void initAnimation() {
        mAnimators = createAnimation();
    }

 
    /**
     * Acts only where an animator's running state differs: START skips running animators, END and
     * CANCEL skip stopped ones, so repeating a status changes nothing.
     */
    public void setAnimationStatus(AnimStatus status) {
        if (mAnimators == null) {
            return;
        }

        final int count = mAnimators.size();
        for (int i = 0; i < count; i++) {
            Animator animator = mAnimators.get(i);
            boolean running = animator.isRunning();
            switch (status) {
                case START:
                    if (!running) {
                        animator.start();
                    }
                    break;
                case END:
                    if (running) {
                        animator.end();
                    }
                    break;
                case CANCEL:
                    if (running) {
                        animator.cancel();
                    }
                    break;
            }
        }
    }

    
    public void destroy() {
        mTarget = null;
        releaseAnimations();
        mAnimators = null;
    }

    
    public void setTarget(View target) {
        mTarget = target;
    }

    /**
     * return the target of the indicator
     */
    public View getTarget() {
        return mTarget;
    }

    /**
     * return the width of the host view
     */
    public int getWidth() {
        // With no host view, width and height read as 0, so drawing code sees an empty area.
        if (null == mTarget) {
            return 0;
        }
        return mTarget.getWidth();
    }

    /**
     * return the height of the host view
     */
    public int getHeight() {
        if (null == mTarget) {
            return 0;
        }

        return mTarget.getHeight();
    }

    /**
     * refresh
     */
    public void postInvalidate() {
        if (mTarget != null) {
            mTarget.postInvalidate();
        }
    }

    public enum AnimStatus {
        START, END, CANCEL
    }
}
