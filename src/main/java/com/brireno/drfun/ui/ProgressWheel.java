/*
 * Draws a circular progress indicator: a full rim ring, a thin contour around its outer edge, a
 * bar arc for the progress and an optional centred label. Every setter stores its value and calls
 * postInvalidate, so it may be called from any thread, and onDraw rebuilds the paints and geometry
 * from the fields on each pass.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress: a rim circle, a bar arc of progress degrees (0 to 360) and a centred text.
 */
public class ProgressWheel extends View {

    /**
     * Arc length in degrees, drawn clockwise from the top; 360 is a full ring.
     */
    private int progress = 0;
    private String text = "";
    private int barColor = 0xAA000000;
    private int barWidth = 20;
    private int rimColor = 0xAADDDDDD;
    private int rimWidth = 20;
    private int contourColor = 0xAA000000;
    private int textColor = Color.BLACK;
    private int textSize = 20;
    /**
     * onDraw reads these fields rather than View's getPadding values, so only the setters below
     * move the wheel.
     */
    private int paddingTop = 5, paddingBottom = 5, paddingLeft = 5, paddingRight = 5;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The wheel is the largest square fitting inside the padded area, centred in it; half the
        // wider stroke is inset so strokes, which straddle the path, stay inside the square.
        // Example: a 200 by 100 view with 5 px padding and 20 px strokes gives size 90, left 55,
        // top 5 and bounds from (65, 15) to (135, 85).
        int size = Math.min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom);
        float half = Math.max(barWidth, rimWidth) / 2f;
        float left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f;
        float top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f;
        circleBounds.set(left + half, top + half, left + size - half, top + size - half);

        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(rimColor);
        rimPaint.setStrokeWidth(rimWidth);
        // Start angle 360 equals 0; a 360 degree sweep draws the whole rim.
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);

        contourPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setColor(contourColor);
        contourPaint.setStrokeWidth(1);
        // Radius is the path radius plus half the stroke, so the contour traces the outer edge of
        // the thicker stroke; 35 + 10 = 45 in the example.
        canvas.drawCircle(circleBounds.centerX(), circleBounds.centerY(), circleBounds.width() / 2f + half, contourPaint);

        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(barColor);
        barPaint.setStrokeWidth(barWidth);
        // -90 starts the arc at twelve o'clock; positive progress sweeps clockwise.
        canvas.drawArc(circleBounds, -90, progress, false, barPaint);

        if (text != null && text.length() > 0) {
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            float textWidth = textPaint.measureText(text);
            float textHeight = textPaint.descent() - textPaint.ascent();
            // Centred on the whole view, not the padded square; the baseline is shifted down by
            // half the text height minus the descent so the glyph box is centred vertically.
            canvas.drawText(text, width / 2f - textWidth / 2f, height / 2f + textHeight / 2f - textPaint.descent(), textPaint);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        postInvalidate();
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        postInvalidate();
    }

    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
        postInvalidate();
    }

    public void setRimWidth(int rimWidth) {
        this.rimWidth = rimWidth;
        postInvalidate();
    }

    public void setContourColor(int contourColor) {
        this.contourColor = contourColor;
        postInvalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        postInvalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        postInvalidate();
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        postInvalidate();
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        postInvalidate();
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        postInvalidate();
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        postInvalidate();
    }
}
