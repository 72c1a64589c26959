/*
 * Bridges Android's ImageView scale types to Fresco's drawee scaling. setQuizUpScaleType converts
 * the given type through toScaleType and writes the result into the view's current hierarchy.
 * Layouts and callers can keep using ImageView terms on a SimpleDraweeView.
 */
package com.brireno.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco image view of the app. Its callers load it through setImageURI and Fresco controllers;
 * setQuizUpScaleType maps an ImageView scale type onto the drawee hierarchy.
 */
public class QuizUpImageView extends SimpleDraweeView {

    public QuizUpImageView(Context context) {
        super(context);
    }

    public QuizUpImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuizUpImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Changes only the hierarchy the view holds right now. A null scaleType makes the switch in
     * toScaleType throw NullPointerException.
     */
    public void setQuizUpScaleType(ImageView.ScaleType scaleType) {
        getHierarchy().setActualImageScaleType(toScaleType(scaleType));
    }

    static ScalingUtils.ScaleType toScaleType(ImageView.ScaleType scaleType) {
        switch (scaleType) {
            case FIT_XY:
                return ScalingUtils.ScaleType.FIT_XY;
            case FIT_START:
                return ScalingUtils.ScaleType.FIT_START;
            case FIT_END:
                return ScalingUtils.ScaleType.FIT_END;
            case CENTER:
                return ScalingUtils.ScaleType.CENTER;
            case CENTER_INSIDE:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case FIT_CENTER:
                return ScalingUtils.ScaleType.FIT_CENTER;
            // Every other value lands here, including CENTER_CROP and MATRIX, so MATRIX gets
            // center-crop scaling rather than a matrix transform.
            default:
                return ScalingUtils.ScaleType.CENTER_CROP;
        }
    }
}
