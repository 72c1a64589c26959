/*
 * Keeps one application-wide manager for a background video shown inside a container view, and
 * shows a cover image in its place once playback stops. stopVideo stops the video view, empties
 * the container and adds a rounded image loaded from videoUrl. It then cancels and clears any
 * pending timeout timer. The cover appears only when both the container and the URL are set.
 */
package com.brireno.drfun.app;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.video.FixedTextureVideoView;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.AppLogger;

public class VideoBackgroundManager {
    private static VideoBackgroundManager instance;
    private final Context context;
    private FixedTextureVideoView videoView;
    private ViewGroup container;
    private String videoUrl;
    private int playerId = -1;
    private CountDownTimer timer;

    private VideoBackgroundManager(Context context) {
        this.context = context;
    }

    /**
     * Creates the shared instance once, under the class lock, and keeps the application context
     * rather than the caller's.
     */
    public static VideoBackgroundManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoBackgroundManager.class) {
                if (instance == null) instance = new VideoBackgroundManager(context.getApplicationContext());
            }
        }
        return instance;
    }

    private void clearContainer() {
        if (container != null) container.removeAllViews();
    }

    /** 显示视频预览图 */
    private void showCover() {
        if (container != null && videoUrl != null) {
            RoundedImageView coverImageView = new RoundedImageView(context);
            // The corner radius comes from the size_14 dimension in pixels, and the image is added
            // to fill the container.
            coverImageView.setCornerRadius(context.getResources().getDimension(R.dimen.size_14));
            FrescoImageLoader.loadImage(videoUrl, coverImageView);
            container.addView(coverImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isVideoPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    private void cancelTimeout() {
        if(timer != null) {
            AppLogger.info("drfun_play_video" , "stopTimeOut");
            timer.cancel();
            timer = null;
        }
    }

    public void stopVideo() {
        if (videoView != null) {
            videoView.stopPlayback();
            clearContainer();
            showCover();
        }
        // Runs even when there is no video view, so a pending timer is cancelled and cleared
        // either way.
        cancelTimeout();
    }
}
