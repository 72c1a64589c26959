/*
 * Adds zoom and pan to a SimpleDraweeView by keeping one Matrix that onDraw applies to the canvas
 * before the drawee draws. Pinches and double taps go through zoomBy, which keeps the scale within
 * 1 to 3, and drags move the matrix only while zoomed. onTouchEvent feeds every event to both
 * detectors and, while zoomed, stops the parent from taking the touch. update resets the zoom for
 * a new image.
 */
package com.brireno.ui.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * SimpleDraweeView that can be zoomed (pinch, double tap) and panned; a single tap is reported to
 * the OnViewTapListener. update(width, height) tells it the loaded image's size.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    /**
     * scale mirrors the zoom held in matrix; the two are only changed together.
     */
    private float scale = 1f;
    private int imageWidth = -1;
    private int imageHeight = -1;
    private OnViewTapListener onViewTapListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 1.5 a double tap zooms to 1.5, otherwise it goes back to 1. The factor is
                // target divided by the current scale; for example, from 1 it is 1.5/1 = 1.5.
                zoomBy((scale < MAX_SCALE / 2f ? MAX_SCALE / 2f : MIN_SCALE) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > MIN_SCALE) {
                    // The detector gives distances as the previous point minus the current one, so
                    // they are negated to make the image follow the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    invalidate();
                    return true;
                }
                // At scale 1 a drag is not consumed, so it stays with the default handling.
                return false;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    /** Sets the size of the shown image and resets the zoom. */
    public void update(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        matrix.reset();
        scale = 1f;
        invalidate();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        // The factor is recomputed from the clamped target so matrix and scale stay in step. For
        // example, at scale 2 a pinch factor of 2 is cut to 3/2 = 1.5.
        factor = target / scale;
        scale = target;
        matrix.postScale(factor, factor, focusX, focusY);
        if (scale == MIN_SCALE) {
            // Back at scale 1 the matrix is reset, which also undoes any pan left over from
            // zooming in.
            matrix.reset();
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        // The gesture detector is called first so it always sees the event, whatever the scale
        // detector returned.
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (getParent() != null) {
            // While zoomed, the parent (for example a pager) may not intercept, so drags pan the
            // image instead of scrolling the parent.
            getParent().requestDisallowInterceptTouchEvent(scale > MIN_SCALE);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the zoom from leaking into anything drawn on the canvas after this
        // view.
        int saveCount = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
