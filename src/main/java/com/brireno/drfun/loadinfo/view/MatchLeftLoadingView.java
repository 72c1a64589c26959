/*
 * Draws a row of eight identical dot images. The width is split into eight equal cells, and one
 * dot is centred in each cell both vertically and horizontally. setLoadingViews swaps the drawable
 * on every dot at once.
 */
package com.brireno.drfun.loadinfo.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brireno.drfun.R;

public class MatchLeftLoadingView extends ViewGroup {
	private final ImageView[] dots = new ImageView[8];
	public MatchLeftLoadingView(Context context) {
		super(context);
		for(int i=0; i<dots.length; i++){
			dots[i] = new ImageView(context);
			dots[i].setImageResource(R.drawable.match_left_dot);
			addView(dots[i]);
		}
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// All dots share one drawable, so the first dot's size stands for all of them. Example: an
		// 800 px width gives 100 px cells, and a 20 px dot in cell i starts at 100 * i + 40.
		int measuredWidth = dots[0].getMeasuredWidth();
		int measuredHeight = dots[0].getMeasuredHeight();
		int top = (b - t - measuredHeight)/2;
		int width = (r - l)/dots.length;
		for(int i=0; i<dots.length; i++){
			int left = width*i+(width-measuredWidth)/2;
			dots[i].layout(left, top, left+measuredWidth, top+measuredHeight);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int resultWidth = MeasureSpec.getSize(widthMeasureSpec);
		int resultHeight = MeasureSpec.getSize(heightMeasureSpec);
		for(int i=0; i<dots.length; i++){
			// Each dot reports its natural image size, capped at the full size of this view.
			dots[i].measure(MeasureSpec.makeMeasureSpec(resultWidth, MeasureSpec.AT_MOST), 
					MeasureSpec.makeMeasureSpec(resultHeight, MeasureSpec.AT_MOST));
		}
	}
	
	public void setLoadingViews(int resourceId){
		for(ImageView img : dots){
			img.setImageResource(resourceId);
		}
	}
}
