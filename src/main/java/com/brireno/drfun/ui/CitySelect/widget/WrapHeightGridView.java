/*
 * Ignores the height the parent offers and measures a GridView tall enough for all its rows.
 */
package com.brireno.drfun.ui.CitySelect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView which calculates it's own height.
 */
public class WrapHeightGridView extends GridView {
    public WrapHeightGridView(Context context) {
        this(context, null);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes AT_MOST with a very large size as the height spec; shifting right by two keeps
        // that size within the bits MeasureSpec leaves for it, so the grid measures every row.
        int widthMode = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, widthMode);
    }
}
