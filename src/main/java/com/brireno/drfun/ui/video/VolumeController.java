/*
 * Reads the music stream's current and maximum level from AudioManager and applies a clamped step
 * change. Flags of 0 mean no system volume UI is shown, so the result is reported through its own
 * HintOverlay instead.
 */
package com.brireno.drfun.ui.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

/**
 * Changes the music stream's volume by whole steps and shows the new level in percent.
 */
public class VolumeController {
    private final AudioManager audioManager;
    private final HintOverlay overlay;

    public VolumeController(Activity activity) {
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        overlay = new HintOverlay(activity);
    }

    /**
     * Raises (increase) or lowers the volume by change steps, clamped to 0..max. Example: with max
     * 15, current 14 and change 3 up, the volume becomes 15 and "音量 100%" shows.
     */
    public void adjustVolume(int change, boolean increase) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int targetVolume = increase ? currentVolume + change : currentVolume - change;
        // Clamping keeps setStreamVolume inside its valid range. A negative change flips the
        // direction.
        targetVolume = Math.max(0, Math.min(maxVolume, targetVolume));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
        // Integer division rounds down: 7 of 15 shows 46%. A zero maximum shows 0% instead of
        // dividing by zero.
        int percent = maxVolume == 0 ? 0 : targetVolume * 100 / maxVolume;
        overlay.show("音量 " + percent + "%");
    }
}
