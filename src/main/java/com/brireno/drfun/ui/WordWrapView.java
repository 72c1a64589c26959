/*
 * A ViewGroup that places its children left to right and wraps to a new row when the running width
 * reaches the available width. onMeasure measures each child at its natural size and sets the
 * height from the row count. onLayout repeats the same walk with the final width and positions
 * each child. Each child takes its width plus 20 px across and its height plus 10 px down, and a
 * child's row position is computed from its own height.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.R;

public class WordWrapView extends ViewGroup {

    private void init() {
        getResources().getDimensionPixelOffset(R.dimen.submit_spinner_height);
    }

    public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WordWrapView(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int width = r - l;
        int totalW = 0, rows = 1;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            // add margin between hStep
            int stepW = childW + 20;
            totalW += stepW;
            // For example, with width 300 and children 100 wide, each step is 120. The totals run
            // 120 and 240, then 360, which is at least 300, so a new row starts with totalW reset
            // to 120. Each child then spans totalW - 110 to totalW - 10, which is 10 to 110 for
            // the first child in a row.
            if (totalW >= width) {
                rows++;
                totalW = stepW;
            }
            // For a child of height 40 in row 2, bottom is 100, so the child spans 50 to 90.
            int bottom = (childH + 10) * rows;

            child.layout(totalW - childW - 10, bottom
                            - childH - 10, totalW - 10, bottom - 10
            );

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The measured width is 20 px less than offered, and the wrap test here uses that smaller
        // width while onLayout uses the full r - l.
        width -= 20;
        int rows = 1, totalH = 0, totalW = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // measure(0, 0) passes UNSPECIFIED on both axes, so children report their natural size
            // regardless of the parent's limits.
            child.measure(0, 0);
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            totalW += childW + 20;
            if (totalW >= width) {
                rows++;
                totalW = childW + 20;
            }
            // The height uses the last child's height times the row count; with no children it
            // stays 0.
            totalH = (childH + 10) * rows;

        }
        setMeasuredDimension(width, totalH);

    }
}
