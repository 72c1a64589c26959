/*
 * Progress bar that draws its percentage as white text beside the filled part; setProgress
 * rebuilds the label and stores the value before passing it on, and onDraw paints the label over
 * the bar.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class TextProgressBar extends ProgressBar {

    private String text;

    private int progress;

    public Paint paint;

    private void updateText(int progress) {
        // Percentage of getMax, truncated to an integer, e.g. progress 30 of max 200 gives "15%".
        text = String.valueOf((int) (progress * 1.0f / this.getMax() * 100)) + "%";
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(25);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TextProgressBar(Context context) {
        super(context);
        initPaint();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        paint.getTextBounds(this.text, 0, this.text.length(), rect);
        // Shifts the baseline so the text bounds are centered vertically, e.g. height 40 with
        // bounds centerY -9 gives y 29.
        int y = (this.getHeight() / 2) - rect.centerY();
        int x;
        // From 92 on, x stays at 92% of the width plus the label length; below that, x = width *
        // progress / 100 + label length + 10, e.g. width 400, progress 50 and "50%" give 213.
        if (progress >= 92) {
            x = (getWidth() * 92 / 100) + text.length();

        } else {
            x = getWidth() * progress / 100 + text.length() + 10;
        }
        canvas.drawText(this.text, 0, this.text.length(), x, y, paint);
    }

    @Override
    public void setProgress(int progress) {
        // The label is updated before super.setProgress, which may trigger a redraw, so onDraw
        // sees the new text.
        this.updateText(progress);
        this.progress = progress;
        super.setProgress(progress);
    }
}
