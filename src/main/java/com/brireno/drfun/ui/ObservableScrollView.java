/*
 * Scrolls like ScrollView but stays out of gestures that have moved further sideways than up or
 * down since touch-down, leaving them to its children. It reports the new vertical offset on every
 * scroll, plus touch-down and touch-up, to an optional ScrollViewCallbacks.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private ScrollViewCallbacks callbacks;
    private float lastX;
    private float lastY;
    private float totalDx;
    private float totalDy;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals restart on each touch-down so one gesture's movement never carries into
                // the next.
                totalDx = 0f;
                totalDy = 0f;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // Steps are summed as absolute values, so moves of (+8, +3) then (-8, +3) total 16
                // across and 6 down and are left to the children.
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // Leave mostly horizontal gestures to the children
                if (totalDx > totalDy) {
                    // Returning here skips ScrollView's own intercept handling for this move.
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            // t is the new vertical scroll offset in pixels, reported after the scroll has been
            // applied.
            callbacks.onScrolled(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            // The callbacks see only events that reach this view's own onTouchEvent;
            // getActionMasked lets ACTION_UP and ACTION_CANCEL match with pointer bits set, and
            // both report onTouchUp.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    callbacks.onTouchDown();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    callbacks.onTouchUp();
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setCallbacks(ScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public interface ScrollViewCallbacks {
        void onTouchDown();

        void onScrolled(int y);

        void onTouchUp();
    }
}
