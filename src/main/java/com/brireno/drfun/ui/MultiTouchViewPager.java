/*
 * A ViewPager that remembers the last disallow-intercept request. While several pointers are down
 * and interception is disallowed, it re-allows interception for that one dispatch, then restores
 * the flag, so multi-touch gestures still reach the pager.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class MultiTouchViewPager extends ViewPager {
  /**
   * Mirrors the last value passed to requestDisallowInterceptTouchEvent.
   */
  private boolean interceptDisallowed = false;

  public MultiTouchViewPager(Context context) {
    super(context);
  }

  public MultiTouchViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
    if (ev.getPointerCount() > 1 &&
        interceptDisallowed) {
      // With several pointers, allow interception while dispatching, then restore the flag
      requestDisallowInterceptTouchEvent(false);
      boolean handled = super.dispatchTouchEvent(ev);
      requestDisallowInterceptTouchEvent(true);
      return handled;
    } else {

      return super.dispatchTouchEvent(ev);
    }
  }

  @Override
  public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    // Recorded before forwarding, so the override in dispatchTouchEvent also keeps the flag in
    // step.
    this.interceptDisallowed = disallowIntercept;
    super.requestDisallowInterceptTouchEvent(disallowIntercept);
  }
}
