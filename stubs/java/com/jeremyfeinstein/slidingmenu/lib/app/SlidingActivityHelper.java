// A replacement written for this project, standing for SlidingMenu's SlidingActivityHelper
// (com.jeremyfeinstein.slidingmenu.lib.app).
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts an activity's content (the "above" view) over a menu (the "behind" view). A swipe to the
 * right slides the content aside and shows the menu; a swipe to the left, a tap on the content or
 * the back key slides it back.
 */
public class SlidingActivityHelper {
    private static final String KEY_OPEN = "SlidingActivityHelper.open";

    private final Activity mActivity;
    private SlidingLayout mSlidingLayout;
    private View mViewAbove;
    private View mViewBehind;
    private boolean mOpenOnCreate;

    public SlidingActivityHelper(Activity activity) {
        mActivity = activity;
    }

    /** Makes the layout and reads back whether the menu was open. */
    public void onCreate(Bundle savedInstanceState) {
        mSlidingLayout = new SlidingLayout(mActivity);
        mOpenOnCreate = savedInstanceState != null && savedInstanceState.getBoolean(KEY_OPEN, false);
    }

    /** Moves the content into the sliding layout, over the menu. */
    public void onPostCreate(Bundle savedInstanceState) {
        // Without both views there is nothing to slide; the content stays as it is.
        if (mViewBehind == null || mViewAbove == null) {
            // SlidingMenu's own helper throws IllegalStateException when either view is missing;
            // this stub returns and leaves the content unwrapped.
            return;
        }
        ViewGroup parent = (ViewGroup) mViewAbove.getParent();
        ViewGroup.LayoutParams params = mViewAbove.getLayoutParams();
        int index = 0;
        if (parent != null) {
            index = parent.indexOfChild(mViewAbove);
            parent.removeView(mViewAbove);
        }
        mSlidingLayout.setViews(mViewBehind, mViewAbove);
        if (parent != null) {
            parent.addView(mSlidingLayout, index, params);
        }
        mSlidingLayout.setOpen(mOpenOnCreate);
    }

    /** Keeps whether the menu is open. */
    public void onSaveInstanceState(Bundle outState) {
        // Only the open state is saved here. SlidingMenu's helper also saves whether its secondary
        // menu shows, and this stub has no secondary menu.
        outState.putBoolean(KEY_OPEN, mSlidingLayout != null && mSlidingLayout.isOpen());
    }

    /** Registers the content view that slides over the menu. */
    public void registerAboveContentView(View view, ViewGroup.LayoutParams params) {
        mViewAbove = view;
    }

    /** Sets the menu view that lies behind the content. */
    public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
        mViewBehind = view;
        view.setLayoutParams(params);
    }

    /** Looks the id up in the menu, which is not in the window until onPostCreate. */
    public View findViewById(int id) {
        if (mSlidingLayout != null) {
            View view = mSlidingLayout.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return mViewBehind != null ? mViewBehind.findViewById(id) : null;
    }

    /** The back key closes an open menu and is then consumed. */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mSlidingLayout != null && mSlidingLayout.isOpen()) {
            mSlidingLayout.setOpen(false);
            return true;
        }
        return false;
    }

    private static class SlidingLayout extends FrameLayout {
        /** The share of the width the menu takes when open. */
        private static final float MENU_WIDTH = 0.8f;

        private final GestureDetector mGestureDetector;
        private View mAbove;
        private boolean mOpen;

        SlidingLayout(Activity activity) {
            super(activity);
            mGestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (Math.abs(velocityX) > Math.abs(velocityY)) {
                        setOpen(velocityX > 0);
                        return true;
                    }
                    return false;
                }
            });
        }

        void setViews(View behind, View above) {
            removeAllViews();
            ViewGroup.LayoutParams behindParams = behind.getLayoutParams();
            addView(behind, new LayoutParams(behindParams != null ? behindParams.width : LayoutParams.MATCH_PARENT,
                    behindParams != null ? behindParams.height : LayoutParams.MATCH_PARENT));
            addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mAbove = above;
        }

        boolean isOpen() {
            return mOpen;
        }

        void setOpen(boolean open) {
            mOpen = open;
            if (mAbove != null) {
                // The content jumps straight to 0.8 of the width, 864 px on a 1080 px layout, with
                // no animation and no drag that follows the finger. SlidingMenu instead scrolls
                // the content smoothly and tracks the swipe.
                mAbove.setTranslationX(open ? getWidth() * MENU_WIDTH : 0);
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            setOpen(mOpen);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            mGestureDetector.onTouchEvent(ev);
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // While open, a touch on the content closes the menu instead of reaching the content.
            return mOpen && mAbove != null && ev.getX() >= mAbove.getTranslationX();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && mOpen && mAbove != null
                    && event.getX() >= mAbove.getTranslationX()) {
                setOpen(false);
            }
            return mOpen;
        }
    }
}
