/*
 * Frame layout forced into a square whose side comes from the parent's size limits, measuring its
 * children with equal exact specs.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

	public SquareFrameLayout(Context context) {
		super(context);
	}

	public SquareFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// When neither spec gives a size, children are measured normally and the result is cut to
		// its shorter side, e.g. 120x80 becomes 80x80.
		if(widthSize == 0 && heightSize == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			
			//Get the final size of the view
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
            return;
		}
		int size = 0;
        // With both sizes known the smaller wins, e.g. 300 and 500 give 300; with one zero the
        // other wins, e.g. 300 and 0 give 300.
        if (widthSize != 0 && heightSize != 0) {
            size = Math.min(widthSize, heightSize);
        }else {
            size = Math.max(widthSize, heightSize);
        }
        
        int newMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(newMeasureSpec, newMeasureSpec);
	}

}
