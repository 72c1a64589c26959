/*
 * Turns touches on a full-screen player into seeking, brightness, volume and show/hide of the
 * controls. Each touch is classified once, at its first move past the slop, from the point where
 * the finger went down. A horizontal drag only previews the target until the finger lifts; a
 * vertical drag changes brightness or volume as it goes. The view listens only after attach has
 * handed it a ControlWrapper, and onPlayerStateChanged shows it in full screen and hides it
 * otherwise.
 */
package com.brireno.drfun.ui.video.manager;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.brireno.drfun.ui.video.BrightnessController;
import com.brireno.drfun.ui.video.SeekHintView;
import com.brireno.drfun.ui.video.VolumeController;
import com.brireno.util.DateTimeHelper;
import com.brireno.util.DeviceHelper;

/**
 * Touch layer of a full-screen player. It stays GONE in the normal (list) player state, so taps
 * there reach the views below; in full screen a horizontal drag seeks (applied on release), a
 * vertical drag on the left half changes the window brightness and on the right half the volume,
 * and a tap shows or hides the controls.
 */
public class GestureView extends FrameLayout implements IControlComponent {
    /**
     * One full-width drag moves over the whole duration; one full-height drag changes brightness by
     * three times its range and volume by 45 steps (three times the common maximum of 15).
     */
    private static final int MAX_BRIGHTNESS = 255;
    /**
     * Worked example for the volume rate: on a 1000 px tall view, 10 px of drag gives 0.45 of a
     * step, which truncates to none.
     */
    private static final int VOLUME_STEPS_PER_HEIGHT = 45;

    private final SeekHintView seekHintView;
    private final VolumeController volumeController;
    private final BrightnessController brightnessController;
    /**
     * 18 dp converted to pixels, so the same finger distance decides the gesture on any screen
     * density.
     */
    private final int touchSlop;
    private ControlWrapper mControlWrapper;

    /**
     * downX and downY are the touch origin for the seek and classification deltas. lastY is the
     * point from which the next brightness or volume change is measured.
     */
    private float downX, downY, lastY;
    private boolean seeking, adjusting, leftHalf;
    /**
     * Only shown while dragging and applied once, on ACTION_UP or ACTION_CANCEL.
     */
    private long seekTarget;

    public GestureView(@NonNull Activity activity) {
        super(activity);
        setVisibility(GONE);
        seekHintView = new SeekHintView(activity);
        volumeController = new VolumeController(activity);
        brightnessController = new BrightnessController(activity);
        touchSlop = DeviceHelper.dpToPx(activity, 18);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before attach there is no player to drive, so returning false lets the touch reach the
        // views below.
        if (mControlWrapper == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastY = y;
                seeking = false;
                adjusting = false;
                // The half is fixed at touch down, so a vertical drag that crosses the middle
                // keeps adjusting what it started with.
                leftHalf = x < getWidth() / 2f;
                // Returning true on down is what makes the view receive the rest of the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - downX;
                float dy = y - downY;
                // A tie between the axes beyond the slop counts as a seek. A vertical gesture
                // needs only dy past the slop, so a small dx does not stop it.
                if (!seeking && !adjusting) {
                    // The first axis past the slop decides the gesture until the finger lifts.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) >= Math.abs(dy)) {
                        seeking = true;
                        seekHintView.setDuration(DateTimeHelper.formatClockTime(mControlWrapper.getDuration()));
                    } else if (Math.abs(dy) > touchSlop) {
                        adjusting = true;
                    }
                }
                if (seeking && getWidth() > 0) {
                    long duration = mControlWrapper.getDuration();
                    // The offset is proportional to how far the finger has moved across the view.
                    // For example, with a width of 1000 px, a duration of 600000 and dx = 250, the
                    // target is the current position plus 150000. The current position is read
                    // again on every move.
                    seekTarget = mControlWrapper.getCurrentPosition() + (long) (dx / getWidth() * duration);
                    // Clamped to 0..duration, so a long drag past either end stops at the start or
                    // the end.
                    seekTarget = Math.max(0, Math.min(duration, seekTarget));
                    seekHintView.show(DateTimeHelper.formatClockTime(seekTarget), dx > 0);
                } else if (adjusting && getHeight() > 0) {
                    // Dragging up (negative delta) raises the value.
                    float step = lastY - y;
                    if (leftHalf) {
                        // The change is measured from lastY, not downY, so each event adds only
                        // the distance moved since the last applied change. For example, 10 px on
                        // a 1000 px tall view gives 10/1000·765 = 7.65, which truncates to 7.
                        int change = (int) (Math.abs(step) / getHeight() * MAX_BRIGHTNESS * 3);
                        if (change > 0) {
                            brightnessController.adjustBrightness(change, step > 0);
                            // lastY moves only when something was applied, so slow moves that each
                            // round to 0 add up until they reach a whole unit.
                            lastY = y;
                        }
                    } else {
                        int change = (int) (Math.abs(step) / getHeight() * VOLUME_STEPS_PER_HEIGHT);
                        if (change > 0) {
                            // With 45 steps per height, 1000 px needs about 23 px of drag
                            // (23/1000·45 = 1.035) before the first step.
                            volumeController.adjustVolume(change, step > 0);
                            lastY = y;
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled seek is still applied with the last previewed target.
                if (seeking) {
                    mControlWrapper.seekTo(seekTarget);
                } else if (!adjusting && event.getAction() == MotionEvent.ACTION_UP) {
                    if (mControlWrapper.isShowing()) {
                        mControlWrapper.hide();
                    } else {
                        mControlWrapper.show();
                    }
                }
                // Cleared here and again on the next down, so no state leaks into a later touch.
                seeking = false;
                adjusting = false;
                return true;
        }
        // Actions not handled above, such as extra pointers, go to the default handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.mControlWrapper = controlWrapper;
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
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // GONE rather than INVISIBLE, so in the list state the view takes no touches at all.
        setVisibility(playerState == VideoView.PLAYER_FULL_SCREEN ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
