/*
 * Rounded image view measured as a square whose side equals the width the parent allows.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.brireno.ui.views.RoundedImageView;

public class SquareImageView extends RoundedImageView {

	
	public SquareImageView(Context context) {
		super(context);

	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	 @Override
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        // getDefaultSize with 0 gives the spec's size for AT_MOST and EXACTLY and 0 for
	        // UNSPECIFIED, so an unbounded width gives a side of 0.
	        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

	        int childWidthSize = getMeasuredWidth();
	        int childHeightSize = getMeasuredHeight();

	        // Use the width for both dimensions to keep the view square
	        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);

	        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    }

}
