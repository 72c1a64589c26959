/*
 * Pages like ViewPager but measures against a very large AT_MOST height, not the height the parent
 * offers. It also reports drag moves that have gone further vertically than horizontally since
 * touch-down as not consumed; the pager still handles each of those events first.
 */
package com.brireno.drfun.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, which fits the 30 bits a MeasureSpec keeps for size
        // next to its 2 mode bits.
        int i = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, i);
    }

    private float lastTouchY;
    private float lastTouchX;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The pager processes every event before the check below, so only the reported result
        // changes, not the paging.
        boolean consume = super.onTouchEvent(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the touch-down point, because only ACTION_DOWN
                // updates the stored point; down at (100, 100) then a move to (110, 130) gives 30
                // vs 10, so the move reports false.
                float intervalY = ev.getY() - lastTouchY;
                float intervalX = ev.getX() - lastTouchX;
                // Mostly vertical drags are not reported as consumed
                if (Math.abs(intervalY) - Math.abs(intervalX) > 0) {
                    consume = false;
                }
                break;
            default:
                break;
        }
        return consume;
    }
}
