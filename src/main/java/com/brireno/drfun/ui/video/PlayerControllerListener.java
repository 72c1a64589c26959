package com.brireno.drfun.ui.video;

/**
 * Told by VideoDetailController about its controls, full-screen switches and playback errors the
 * user asks to retry.
 */
public interface PlayerControllerListener {

    /**
     * The header and footer controls were shown (true) or hidden (false).
     */
    void onControllerVisibilityChanged(boolean isShown);

    /**
     * The user tapped the error view to retry the video.
     */
    void onVideoError();

    /**
     * The controller switched to landscape full screen (true) or back to portrait (false).
     */
    default void onFullScreenChanged(boolean isFullScreen) {
    }
}
