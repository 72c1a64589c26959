/*
 * Lays four child views, passed in through setViews, over a fixed background colour. The top, left
 * and right views each get half of the height left after one divider bar, and the bottom view is
 * centred vertically over the whole frame. setViews must be called before the frame is measured,
 * since onMeasure and onLayout read the views without null checks. Calling it twice with the same
 * views throws, because they already have a parent.
 */
package com.brireno.drfun.loadinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.R;

public class LoadViewFrame extends ViewGroup {
	private View topView;
	private View leftView;
	private View rightView;
	private View bottomView;
	
	/**
	 * Initialised after the superclass constructor has run, so getResources() is already usable
	 * here.
	 */
	private final int dividerHeight = getResources().getDimensionPixelSize(R.dimen.load_info_bar_height);
	
    public LoadViewFrame(Context context) {
		super(context);
	}
	
	public LoadViewFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViews(View topView, View leftView, View rightView, View bottomView){
		setBackgroundColor(getResources().getColor(R.color.bg_load_info));
		this.topView = topView;
		this.leftView = leftView;
		this.rightView = rightView;
		this.bottomView = bottomView;
		addView(topView);
		addView(this.leftView);
		addView(this.rightView);
		addView(this.bottomView);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int topDoubleHeight = topView.getMeasuredHeight();
		int halfHeight = leftView.getMeasuredHeight();
		
		// The top view fills the upper half and ends where the divider begins.
		topView.layout(0, 0, width, halfHeight);
		
		halfHeight = leftView.getMeasuredHeight();
		// Left and right share the lower half below the divider at identical bounds, and right is
		// drawn over left because it was added later.
		leftView.layout(0, halfHeight + dividerHeight, width, halfHeight*2 + dividerHeight);
		rightView.layout(0, halfHeight + dividerHeight, width, halfHeight*2 + dividerHeight);
		int bottomHeight = bottomView.getMeasuredHeight();
		
		// Bottom is centred over the whole frame; a 200 px bottom view in a 1001 px frame starts
		// at 400.
		bottomView.layout(0, (height - bottomHeight)/2, width, (height - bottomHeight)/2 + bottomHeight);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int resultWidth = MeasureSpec.getSize(widthMeasureSpec);
		int resultHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Example: a 1001 px height with an 11 px divider gives (1001 - 11) / 2 = 495 for each
		// half, so the lower half spans 506 to 1001.
		topView.measure(MeasureSpec.makeMeasureSpec(resultWidth, MeasureSpec.EXACTLY), 
				MeasureSpec.makeMeasureSpec((resultHeight - dividerHeight)/2, MeasureSpec.EXACTLY));
		leftView.measure(MeasureSpec.makeMeasureSpec(resultWidth, MeasureSpec.EXACTLY), 
				MeasureSpec.makeMeasureSpec((resultHeight - dividerHeight)/2, MeasureSpec.EXACTLY));
		rightView.measure(MeasureSpec.makeMeasureSpec(resultWidth, MeasureSpec.EXACTLY), 
				MeasureSpec.makeMeasureSpec((resultHeight - dividerHeight)/2, MeasureSpec.EXACTLY));

		bottomView.measure(MeasureSpec.makeMeasureSpec(resultWidth, MeasureSpec.EXACTLY), 
				MeasureSpec.makeMeasureSpec(resultHeight, MeasureSpec.AT_MOST));
	}

}
