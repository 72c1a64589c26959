// A replacement written for this project, standing for the dkplayer library (com.dueeeke.videoplayer):
// where a VideoView keeps the position of each url between plays.
package com.dueeeke.videoplayer.player;

public abstract class ProgressManager {

    /** Stores the position of url; VideoView passes 0 once the video has played to its end. */
    public abstract void saveProgress(String url, long progress);

    /** The stored position of url, 0 when there is none. */
    public abstract long getSavedProgress(String url);

    /** Drops what this manager holds. This base holds nothing; a subclass with storage overrides it. */
    public void clear() {
    }
}
