/*
 * A ViewPager whose height is measured against a very large AT_MOST limit instead of the parent's
 * height spec.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class FullViewPager extends ViewPager {

    public FullViewPager(Context context) {
        super(context);
    }

    public FullViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shifting MAX_VALUE right by two keeps the value within the 30 bits a MeasureSpec keeps for
     * size; the top two bits hold the mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // let the pager take as much height as its content needs
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
