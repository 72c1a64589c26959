/*
 * Wraps a TextureView around a nullable MediaPlayer field. isPlaying and stopPlayback both treat a
 * null player as stopped, and stopPlayback nulls the field after release, so a second call does
 * nothing.
 */
package com.brireno.drfun.ui.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView that plays a video through its own MediaPlayer; the background-video manager asks
 * it whether it plays and stops it.
 */
public class FixedTextureVideoView extends TextureView {
    private MediaPlayer mediaPlayer;

    public FixedTextureVideoView(Context context) {
        super(context);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Stops and releases the player; a later isPlaying answers false.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the field after release keeps isPlaying from calling into a released
            // player.
            mediaPlayer = null;
        }
    }
}
