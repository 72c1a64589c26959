/*
 * A full-size black FrameLayout with one centred message, used as a control component. The
 * controller drives it through onPlayStateChanged, the only callback it acts on; every other
 * component hook is empty. Its click handler carries the error back to the host, which registers
 * through setOnVideoErrorListener.
 */
package com.brireno.drfun.ui.video.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.brireno.drfun.R;

/**
 * Overlay that covers the player only in the error state (play state -1) with an "unavailable"
 * text. A tap hides it and asks the listener to recover the video, e.g. by refreshing an expired
 * link; without a listener the overlay stays.
 */
public class VideoErrorView extends FrameLayout implements IControlComponent {
    /**
     * Null until set; while it is null, taps are consumed but do nothing.
     */
    private OnVideoErrorListener mOnVideoErrorListener;

    public VideoErrorView(@NonNull Context context) {
        this(context, null);
    }

    public VideoErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden, so it never covers a playing video before the first state change.
        setVisibility(GONE);
        setBackgroundColor(Color.BLACK);
        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setText(R.string.resouce_unavailble);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // Setting a click listener makes the whole overlay clickable, so taps don't reach views
        // beneath it.
        setOnClickListener(v -> onErrorClicked());
    }

    private void onErrorClicked() {
        if (mOnVideoErrorListener != null) {
            // Hidden before the callback, so a retry that fails at once and reports -1 again shows
            // it afresh.
            setVisibility(GONE);
            mOnVideoErrorListener.onVideoError();
        }
    }

    public void setOnVideoErrorListener(OnVideoErrorListener onVideoErrorListener) {
        this.mOnVideoErrorListener = onVideoErrorListener;
    }

    /**
     * Holds no ControlWrapper, so it cannot restart playback itself and relies on the listener.
     */
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == -1) {
            setVisibility(VISIBLE);
            // Above the other overlays, so the tap reaches this view.
            bringToFront();
        } else {
            // Any state other than the error one, such as preparing after a retry, hides it again.
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    public interface OnVideoErrorListener {
        void onVideoError();
    }
}
