/*
 * Holds the control components in the base class and adds only orientation tracking on top. The
 * host feeds orientations in through onOrientationChanged. The stored orientation filters out
 * repeated values, so each real turn becomes exactly one player-state change that every component
 * sees.
 */
package com.brireno.drfun.ui.video;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Controller with no layout and no touch handling of its own: its components draw the controls,
 * and taps fall through to the VideoView's own click listener. It also tells its components when
 * the host activity turns between portrait and landscape.
 */
public class DrFunController extends BaseVideoController {
    /**
     * Holds the last orientation passed in. It starts at portrait, so a first portrait call does
     * nothing and the first landscape call switches.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    public DrFunController(@NonNull Context context) {
        super(context);
    }

    public DrFunController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrFunController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // 0 means no layout of its own.
        return 0;
    }

    /**
     * Takes Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE. Landscape is passed to the
     * components as the full-screen player state, portrait as the normal one; a repeat of the
     * current orientation changes nothing.
     */
    public void onOrientationChanged(int orientation) {
        // Skipping equal values means components hear only real turns, not every call that repeats
        // the orientation.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setPlayerState(VideoView.PLAYER_FULL_SCREEN);
        } else {
            setPlayerState(VideoView.PLAYER_NORMAL);
        }
    }
}
