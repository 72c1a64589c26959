/*
 * A ViewPager that still processes every touch itself, but during a move reports the event as
 * unconsumed once the finger has moved further vertically than horizontally since the last down
 * event.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {


    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Coordinates of the latest ACTION_DOWN; each ACTION_MOVE measures its displacement from
     * these.
     */
    private float downY;
    private float downX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super call runs first, so paging still happens; only the value returned to the
        // caller changes below.
        boolean flag = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // mostly vertical movement is not consumed by the pager
                if (Math.abs(event.getY() - downY) - Math.abs(event.getX() - downX) > 0) {
                    flag = false;
                }
                break;
            default:
                break;
        }
        return flag;
    }

}
