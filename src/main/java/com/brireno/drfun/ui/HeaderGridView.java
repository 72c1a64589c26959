/*
 * A GridView that is measured with a very large AT_MOST height, so it reports the full height of
 * its content and can sit inside a scrolling parent without scrolling on its own.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class HeaderGridView extends GridView {
	 
    public HeaderGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
 
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size within the bits a MeasureSpec can hold for a size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
    
    public HeaderGridView(Context context) {
    	super(context);
    }
}
