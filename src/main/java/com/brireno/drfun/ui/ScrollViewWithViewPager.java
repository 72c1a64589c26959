/*
 * Keeps a vertical scroll container from stealing horizontal drags: it sums each gesture's
 * absolute X and Y travel and declines to intercept while horizontal travel leads.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewWithViewPager extends ScrollView {

	private float lastX, lastY;

	private float totalDeltaX, totalDeltaY;

	public ScrollViewWithViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new gesture resets the totals so that an earlier drag cannot bias this one.
			totalDeltaX = totalDeltaY = 0f;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = ev.getX(), currentY = ev.getY();
			// Absolute steps add up, so moves of +5 then -5 in X count as 10.
			totalDeltaX += Math.abs(currentX - lastX);
			totalDeltaY += Math.abs(currentY - lastY);
			lastX = currentX;
			lastY = currentY;
			// Mostly horizontal movement: leave the event to the child (e.g. a ViewPager)
			if (totalDeltaX > totalDeltaY)
				return false;
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

}
