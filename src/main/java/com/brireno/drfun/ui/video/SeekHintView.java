/*
 * Composes a direction word, the caller's formatted position and the stored duration into one
 * string. It hands that string to a HintOverlay, which owns display and timing.
 */
package com.brireno.drfun.ui.video;

import android.app.Activity;

/**
 * Shows the target position of a seek drag against the video's duration, e.g. "快进 01:05 / 03:20".
 */
public class SeekHintView {
    private final HintOverlay overlay;
    private String duration = "";

    public SeekHintView(Activity activity) {
        overlay = new HintOverlay(activity);
    }

    /**
     * The formatted duration shown after each position; set once the player knows it.
     */
    public void setDuration(String duration) {
        this.duration = duration == null ? "" : duration;
    }

    public void show(String position, boolean forward) {
        // position is shown exactly as given; formatting it is the caller's job.
        overlay.show((forward ? "快进 " : "快退 ") + position + " / " + duration);
    }
}
