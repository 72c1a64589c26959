/*
 * A ProgressBar drawn rotated a quarter turn, so it fills from bottom to top instead of from left
 * to right.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CountDownScoreProgressBar extends ProgressBar {
    public CountDownScoreProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // After rotating by -90 degrees and shifting by the height, drawing x runs from the bottom
        // edge upward and drawing y runs from left to right.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);

        super.onDraw(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height are passed swapped, so the drawable is sized for the rotated canvas.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    public CountDownScoreProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownScoreProgressBar(Context context) {
        super(context);
    }
}
