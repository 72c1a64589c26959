/*
 * Measures a platform VideoView to the largest box with the video's aspect ratio that fits inside
 * the size its parent offers. Each setter stores one dimension and requests a new layout.
 * onMeasure uses them only once both are positive, so it keeps the parent's size until both have
 * arrived.
 */
package com.brireno.drfun.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A platform VideoView that takes as much of its parent as the video's aspect ratio allows. The
 * host passes the video's size in once the player is prepared; until then the view fills the space
 * it is given.
 */
public class FullScreenVideoView extends VideoView {
    private int videoWidth;
    private int videoHeight;

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
        requestLayout();
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A zero size from a spec skips the fit. Example: with a 1080x1920 parent and a 1920x1080
        // video, 1920*1920 > 1080*1080, so height becomes 1080*1080/1920 = 607 and width stays
        // 1080. The products are taken in long so large sizes can't overflow int.
        if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // Fit: the side that would overflow is shrunk to keep the video's aspect ratio.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        setMeasuredDimension(width, height);
    }
}
