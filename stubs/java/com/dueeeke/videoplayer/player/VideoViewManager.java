// A replacement written for this project, standing for the dkplayer library (com.dueeeke.videoplayer):
// keeps VideoViews by tag so other screens can reach the one that plays.
package com.dueeeke.videoplayer.player;

import java.util.LinkedHashMap;

public class VideoViewManager {
    private static VideoViewManager sInstance;

    private final LinkedHashMap<String, VideoView> mVideoViews = new LinkedHashMap<>();

    private VideoViewManager() {
    }

    public static VideoViewManager instance() {
        if (sInstance == null) {
            synchronized (VideoViewManager.class) {
                if (sInstance == null) {
                    sInstance = new VideoViewManager();
                }
            }
        }
        return sInstance;
    }

    public void add(VideoView videoView, String tag) {
        mVideoViews.put(tag, videoView);
    }

    public VideoView get(String tag) {
        return mVideoViews.get(tag);
    }

    public void remove(String tag) {
        mVideoViews.remove(tag);
    }

    /** Releases the VideoView under tag and forgets it. */
    public void releaseByTag(String tag) {
        VideoView videoView = get(tag);
        if (videoView != null) {
            videoView.release();
            remove(tag);
        }
    }
}
