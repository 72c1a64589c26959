/*
 * CoordinatorLayout that tells an optional listener each time it is asked whether to intercept a
 * touch event, then returns the default interception result unchanged. Code can thus observe
 * touches that reach the layout, even those its children go on to handle.
 */
package com.brireno.drfun.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CustomCoordinatorLayout extends CoordinatorLayout {

    public CustomCoordinatorLayout(Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnInterceptTouchListener mListener;

    public interface OnInterceptTouchListener {
        void onIntercept();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener fires on every intercept pass, which may be several per gesture; it
        // receives no event and cannot change the result.
        if (mListener != null) {
            mListener.onIntercept();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        this.mListener = listener;
    }
}
