/*
 * Pages through its children, which sit side by side with each child one screen wide. onMeasure
 * measures every child with this view's own specs and keeps the current page aligned. onLayout
 * places the children left to right. onInterceptTouchEvent claims a gesture once horizontal
 * movement passes the touch slop or while a snap animation is still running. onTouchEvent then
 * follows the finger within bounds, and on release it snaps to a neighbour for a fast fling or to
 * the nearest page otherwise. computeScroll drives that animation through the Scroller frame by
 * frame.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class HorizontalScrollLayout extends ViewGroup {

	/**
	 * Receives the index of the page that a snap is moving to.
	 */
	public interface ScreenChangeListener {
		void onScreenChanged(int screen);
	}

	private boolean moveEnabled;
	private int curScreen;
	private float lastX;
    private int touchSlop;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int initialScreen = 0;
	/**
	 * 0 means no drag is in progress; 1 means this view has taken over the gesture.
	 */
	private int dragState = 0x00;
	private ScreenChangeListener scrollListener;

	public HorizontalScrollLayout(Context context) {
		super(context);
		moveEnabled = true;
		init(context);
	}

	public HorizontalScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		moveEnabled = true;
		init(context);
	}

	public HorizontalScrollLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		moveEnabled = true;
		init(context);
	}
	/**
	 * A positive dx moves toward later pages. With 3 children 400 wide, a scrollX of 800 blocks
	 * any positive dx and a scrollX of 0 blocks any negative dx. The method returns false whenever
	 * moving is disabled.
	 */
	private boolean canScroll(int dx) {
		if(moveEnabled){
			if (getScrollX() <= 0 && dx < 0) {
				return false;
			}
			if (getScrollX() >= (getChildCount() - 1) * getWidth() && dx > 0) {
				return false;
			}
			return true;
		}
		return false;
	}

	private void init(Context context) {
		curScreen = initialScreen;
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void snapToDestination() {
		int scrollX = this.getScrollX();
		int width = this.getWidth();
		// Rounds to the nearest page. For example, a scrollX of 650 with a width of 400 gives (650
		// + 200) / 400 = 2.
		int destScreen = (scrollX + (width / 2)) / width;
		snapToScreen(destScreen);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public void snapToScreen(int whichScreen) {
		// Clamps the target to an existing child, so out-of-range indexes snap to the first or
		// last page.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));

		if (getScrollX() != (getWidth() * whichScreen)) {
			int dx = getWidth() * whichScreen - getScrollX();
			// The animation lasts one millisecond per pixel of distance.
			scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
			curScreen = whichScreen;
			invalidate();
			if (scrollListener != null) {
				scrollListener.onScreenChanged(curScreen);
			}
		}
	}

	public int getCurScreen() {
		return curScreen;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		
		// Once a drag is under way, every move goes straight to onTouchEvent.
		if (action == MotionEvent.ACTION_MOVE && (dragState != 0x00 )) {
			return true;
		}
		float x = ev.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			// A touch during a running snap is intercepted at once, so the user can catch the page
			// mid-animation.
			dragState = scroller.isFinished() ? 0x00 : 0x01;
			break;
		
		case MotionEvent.ACTION_MOVE:
			int offSetX = (int) Math.abs(lastX - x);
			if(offSetX > touchSlop) {
				dragState = 0x01;
			}
			break;
			
		case MotionEvent.ACTION_CANCEL :
			dragState = 0x00;
			break;
			
		case MotionEvent.ACTION_UP:
			dragState = 0x00;
			break;
		}
		return dragState != 0x00;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed only when the bounds change, each at its measured width from the top
		// edge.
		if (changed) {
			int childLeft = 0;
			final int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				final View childView = getChildAt(i);
				if (childView.getVisibility() != View.GONE) {
					final int childWidth = childView.getMeasuredWidth();
					childView.layout(childLeft, 0, childLeft + childWidth,
							childView.getMeasuredHeight());
					childLeft += childWidth;
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Re-aligns the scroll to the current page whenever the width changes, for example on
		// rotation.
		scrollTo(curScreen * width, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		float x = event.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// dx is positive when the finger moves left. lastX is updated only when the scroll is
			// allowed, so a blocked move keeps building up distance.
			int dx = (int) (lastX - x);
			if (this.canScroll(dx)) {
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}				
				lastX = x;			
				scrollBy(dx, 0);
			}
			break;
			
		case MotionEvent.ACTION_UP:
			int velocityX = 0;

			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
				// Velocity is measured in pixels per second. A rightward fling faster than 500
				// goes back one page, and a leftward fling faster than 500 goes forward one page.
				velocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) velocityTracker.getXVelocity();
			}

			if (velocityX > 500 && curScreen > 0) {
				snapToScreen(curScreen - 1);
			} else if (velocityX < -500 && curScreen < getChildCount() - 1) {
				snapToScreen(curScreen + 1);
			} else {
				snapToDestination();
			}

			// Recycles the tracker so the next ACTION_DOWN obtains a fresh one.
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		return true;
	}

	/**
	 * Passing false stops finger scrolling, but snapToScreen still works.
	 */
	public void setMoveType(boolean type) {
		this.moveEnabled = type;
	}

}
