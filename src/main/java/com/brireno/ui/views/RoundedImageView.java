/*
 * Rounds a Fresco drawee image and can draw a border around it. Each setter stores one setting and
 * then rebuilds the whole RoundingParams from all four fields. The order of setter calls therefore
 * does not matter, and the view always shows the latest value of every field.
 */
package com.brireno.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;

/**
 * QuizUpImageView with rounded corners, a circle mode and a border, drawn by Fresco's
 * RoundingParams on the hierarchy.
 */
public class RoundedImageView extends QuizUpImageView {

    /**
     * All four fields start at zero or false, so until a setter runs, the params built have square
     * corners and a zero-width border.
     */
    private float cornerRadius;
    private float borderWidth;
    private int borderColor;
    private boolean circle;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        applyRounding();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        applyRounding();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        applyRounding();
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        applyRounding();
    }

    private void applyRounding() {
        // In circle mode cornerRadius is ignored but kept, so turning circle off brings back the
        // earlier radius.
        RoundingParams params = circle ? RoundingParams.asCircle() : RoundingParams.fromCornersRadius(cornerRadius);
        params.setBorder(borderColor, borderWidth);
        // A new params object is set on every call, so each call fully replaces the rounding on
        // the hierarchy instead of changing part of it.
        getHierarchy().setRoundingParams(params);
    }
}
