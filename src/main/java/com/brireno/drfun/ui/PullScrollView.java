/*
 * Scroll view that passes each scroll change on to an optional listener. It pulls itself back to
 * the top when a single change jumps from scrollY 0 to beyond 300 pixels.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullScrollView extends ScrollView{
	
	private ViewScrollListener viewScrollListener;
	
	public interface ViewScrollListener{
		/**
		 * The boolean result is not read by onScrollChanged.
		 */
		boolean onViewScroll(int l, int t, int oldl, int oldt);
	}

	public PullScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullScrollView(Context context) {
		super(context);
	}
	
	public void setViewScrollListener(ViewScrollListener listener){
		this.viewScrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// 从顶部直接跳到较远位置时回到顶部
		if(oldt == 0 && t > 300){
			scrollTo(0, 0);
			// Returning here skips both the superclass call and the listener, so the jump is never
			// reported; scrollTo then produces a new change back to 0.
			return;
		}
		super.onScrollChanged(l, t, oldl, oldt);
		
		if(null != viewScrollListener) viewScrollListener.onViewScroll(l, t, oldl, oldt);
	}
	
}
