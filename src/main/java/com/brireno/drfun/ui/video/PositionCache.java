/*
 * Keeps playback positions in memory so a video can resume where it stopped. The player saves a
 * position with saveProgress and reads it back with getSavedProgress, and an empty URL is ignored
 * on both paths.
 */
package com.brireno.drfun.ui.video;

import android.text.TextUtils;

import androidx.collection.LruCache;

import com.dueeeke.videoplayer.player.ProgressManager;

public class PositionCache extends ProgressManager {

    /**
     * This field is static, so all instances share one store. Entries are keyed by the URL's hash
     * and capped at 100, and the least recently used entry is dropped first.
     */
    private static final LruCache<Integer, Long> positions = new LruCache<>(100);


    @Override
    public long getSavedProgress(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return 0;
        }
        Long position = positions.get(videoUrl.hashCode());
        return position == null ? 0 : position;
    }

    @Override
    public void saveProgress(String videoUrl, long currentPosition) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // A zero position deletes the entry instead of storing it, and getSavedProgress reports a
        // missing entry as 0 anyway.
        if (currentPosition == 0) {
            removePosition(videoUrl);
            return;
        }
        positions.put(videoUrl.hashCode(), currentPosition);

    }

    public void clearAllPositions() {
        positions.evictAll();
    }

    public void removePosition(String videoUrl) {
        positions.remove(videoUrl.hashCode());
    }

}
