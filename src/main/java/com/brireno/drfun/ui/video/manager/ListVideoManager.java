/*
 * Keeps one process-wide mute flag for list videos behind a lazily created singleton. The flag is
 * only stored; it is read and written by the players.
 */
package com.brireno.drfun.ui.video.manager;

/**
 * State shared by every list player in the process: whether list videos play muted. A toggle on
 * one item carries over to the next item that starts.
 */
public class ListVideoManager {
    private static ListVideoManager instance;

    private boolean mute;

    private ListVideoManager() {
    }

    public static ListVideoManager getInstance() {
        // Double-checked creation: the second null check inside the lock stops two threads from
        // each building an instance.
        if (instance == null) {
            synchronized (ListVideoManager.class) {
                if (instance == null) {
                    instance = new ListVideoManager();
                }
            }
        }
        return instance;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
