/*
 * Plays one media URL at a time through a single MediaPlayer owned by an application-wide
 * singleton. Callers set the URL and an optional listener, then call play. play discards any
 * earlier player, prepares a new one asynchronously and starts a five-second timer. Preparation
 * starts playback and cancels the timer, while timeout or an error tears the player down. The
 * listener is read inside the callbacks, so it must be set before play for onPrepared to reach it.
 */
package com.brireno.drfun.app;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;

public class MediaPlayerManager {

    private static MediaPlayerManager instance = null;

    private Context context;
    private MediaPlayer player;
    private String url;

    /**
     * 播放器监听者
     */
    PlayerListener listener;

    /**
     * 播放器准备超时定时器
     */
    private CountDownTimer timeoutTimer;

    /**
     * When a listener is set, it alone handles the error: release and timer cancel are skipped
     * here. Its return value tells MediaPlayer whether the error was handled.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            boolean result = false;
            if (listener != null) {
                result = listener.onError(mp, what, extra);
            } else {
                releasePlayer();
                cancelTimeout();
            }
            return result;
        }
    };

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Called before start, so the listener sees a player that is not yet playing.
            if (listener != null) {
                listener.onPrepared(mp);
            }
            mp.start();
            cancelTimeout();
        }
    };

    private MediaPlayerManager(Context context) {
        this.context = context;
    }

    public static MediaPlayerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaPlayerManager.class) {
                if (instance == null) {
                    // Stores the application context so the singleton does not pin an Activity.
                    instance = new MediaPlayerManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void releasePlayer() {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }

    private void startTimeout() {
        cancelTimeout();
        timeoutTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // stop releases and nulls player first, so the listener's onError receives a null
                // player with what and extra both 0.
                stop();
                if (listener != null) {
                    listener.onError(player, 0, 0);
                }
            }
        };
        timeoutTimer.start();
    }

    private void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        cancelTimeout();
    }

    public void play() {
        if (url == null || url.isEmpty()) {
            return;
        }
        // A second play call resets and releases the earlier player, so playback always restarts
        // from the beginning.
        releasePlayer();
        try {
            player = new MediaPlayer();
            player.setLooping(false);
            player.setOnErrorListener(errorListener);
            player.setOnPreparedListener(preparedListener);
            player.setDataSource(url);
            player.prepareAsync();
            startTimeout();
        } catch (Exception ex) {
            // A setDataSource failure lands here before the timer starts. The unprepared player
            // stays assigned until the next play or stop.
            ex.printStackTrace();
        }
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        releasePlayer();
        cancelTimeout();
    }

    public interface PlayerListener {

        boolean onError(MediaPlayer mp, int what, int extra);

        void onPrepared(MediaPlayer mp);

    }
}
