package com.brireno.drfun.ui.behavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.brireno.R;
import com.brireno.util.AppLogger;

/**
 * Stretches the AppBarLayout when it is pulled down past its initial height
 * and restores the original height when the scroll stops.
 */
public class AppbarZoomBehavior extends AppBarLayout.Behavior {


    /**
     * True for a scroll gesture until a fast upward fling clears it; decides whether the release
     * is animated.
     */
    private boolean snapBack;
    /**
     * Accumulated downward pull, capped at 500 px. Any value above 0 means the header is
     * stretched.
     */
    private float pullDistance;

    public AppbarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int initialHeight;
    private int imageHeight;
    private float zoomScale;
    private int currentBottom;

    ValueAnimator restoreAnimator;
    private ImageView backgroundImage;

    private void initViews(AppBarLayout appBarLayout) {
        // Lets children draw outside the bar's bounds while its bottom is moved.
        appBarLayout.setClipChildren(false);
        // Captured on every layout pass and used as the resting height to stretch from and return
        // to.
        initialHeight = appBarLayout.getHeight();
        backgroundImage = appBarLayout.findViewById(R.id.hospital_image);
        if (backgroundImage != null) {
            imageHeight = backgroundImage.getHeight();
        }
    }

    //set the animator to restore the original height of the appbarlayout.
    private void animateBack(final AppBarLayout appBarLayout) {
        // Nothing to undo unless the header was pulled down.
        if (pullDistance > 0) {
            pullDistance = 0;
            if (snapBack) {
                restoreAnimator = ValueAnimator.ofFloat(zoomScale, 1)
                        .setDuration(220);
                restoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        // Moves linearly from the stretched bottom back to initialHeight over 220
                        // ms. Only the fraction is used; the animated scale value is ignored.
                        int animationBottom = (int) (currentBottom - (currentBottom - initialHeight) * animation.getAnimatedFraction());

                        appBarLayout.setBottom(animationBottom);
                    }
                });
                restoreAnimator.start();
            } else {
                // After a fast fling the header jumps straight back without animating.
                appBarLayout.setBottom(initialHeight);
            }
        }

    }


    /**
     * For fling (non-touch) scrolling only: stops the nested fling once the bar is fully expanded
     * (offset 0, moving down) or fully collapsed (offset equals minus the total scroll range).
     */
    private void stopNestedScrollAtEdge(int dy, AppBarLayout abl, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int offset = getTopAndBottomOffset();
            if ((dy < 0 && offset == 0)
                    || (dy > 0 && offset == -abl.getTotalScrollRange())) {

                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    private void stretchHeader(AppBarLayout appBarLayout, int dy) {
        // dy is negative when pulling down, so the pull grows; scrolling up shrinks it and may
        // drive it below 0.
        pullDistance = Math.min(pullDistance - dy, 500);
        // Scale runs from 1 to 2, e.g. a pull of 250 gives 1.5. A negative pull clamps to 1.
        zoomScale = Math.max(1, pullDistance / 500 + 1);
        // The extra height is at most one sixth of the image height. Example: image 600, scale 1.5
        // gives initialHeight + 100 * 0.5 = +50. imageHeight / 6 is integer division.
        currentBottom = initialHeight + (int) ((imageHeight / 6) * (zoomScale - 1));
        appBarLayout.setBottom(currentBottom);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        boolean intercepted;
        intercepted = super.onInterceptTouchEvent(parent, child, ev);
        return intercepted;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        // A fling above 100 px/s upward turns off the animated return.
        if (velocityY > 100) {
            snapBack = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout appBarLayout, @NonNull MotionEvent ev) {
        AppLogger.debug("Behavior", "event is " + ev.getAction());
        ev.getActionMasked();
        return super.onTouchEvent(parent, appBarLayout, ev);
    }

    //when initial layout it will trigger this method.
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        initViews(abl);
        return handled;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        //if the appbarlayout child's bottom is bigger than init height, means we pull down the child view, so that means we need to stretch it height.
        if (backgroundImage != null && child.getBottom() >= initialHeight && dy < 0 && type == ViewCompat.TYPE_TOUCH) {
            stretchHeader(child, dy);
        } else if (backgroundImage != null && child.getBottom() > initialHeight && dy > 0 && type == ViewCompat.TYPE_TOUCH) {
            // Consumes the whole upward scroll so the content does not move while the header
            // shrinks.
            consumed[1] = dy;
            //while the header is still stretched, scrolling up consumes the scroll and shrinks it back.
            stretchHeader(child, dy);
        } else if (restoreAnimator == null || !restoreAnimator.isRunning()) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
        stopNestedScrollAtEdge(dy, child, target, type);

    }


    //when start scroll, we set the snapBack equal true, which means that
    //the appbarlayout has the ability to return to the init height.
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Accepts every nested scroll on any axis and re-arms the animated return.
        snapBack = true;
        return true;
    }


    //we set the restore animation when stop scroll.
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        animateBack(abl);

        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }
}
