/*
 * Keeps one ThumbnailTask per url in a map guarded by this object's lock and runs the tasks on a
 * pool of two threads. load creates or reuses a task and schedules it; getThumbnail reads the
 * task's bitmap; release removes and cancels the task. All access to the map goes through
 * synchronized methods because callers and pool threads may reach it together.
 */
package com.brireno.drfun.ui.video.preload;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads video thumbnails (the cached first frame, else one taken from the video) in the
 * background, one ThumbnailTask per url, and hands out the ones that are ready.
 */
public class VideoThumbnailManager {
    private static VideoThumbnailManager instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Map<String, ThumbnailTask> tasks = new HashMap<>();

    private VideoThumbnailManager() {
    }

    public static VideoThumbnailManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoThumbnailManager.class) {
                if (instance == null) {
                    instance = new VideoThumbnailManager();
                }
            }
        }
        return instance;
    }

    /**
     * Schedules the thumbnail of url; a task already queued for it is not queued twice.
     */
    public synchronized void load(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThumbnailTask task = tasks.get(url);
        if (task == null) {
            // The url is stored on the task so it knows what to load.
            task = new ThumbnailTask();
            task.videoPath = url;
            tasks.put(url, task);
        }
        task.schedule(executor);
    }

    /**
     * Like load, but only for a url whose thumbnail is not ready yet.
     */
    public void preload(String url) {
        // The check and the load each take the lock separately, so two callers can both find no
        // thumbnail and both call load, which then reuses the same task.
        if (getThumbnail(url) == null) {
            load(url);
        }
    }

    /**
     * Cancels the url's pending task and forgets its thumbnail.
     */
    public synchronized void release(String url) {
        // Removing the task from the map is what makes getThumbnail return null for this url
        // afterwards.
        ThumbnailTask task = tasks.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * The url's thumbnail, or null while none is loaded (or it was recycled).
     */
    public synchronized Bitmap getThumbnail(String url) {
        ThumbnailTask task = tasks.get(url);
        // A recycled bitmap counts as missing because it can no longer be drawn.
        if (task == null || task.thumbnail == null || task.thumbnail.isRecycled()) {
            return null;
        }
        return task.thumbnail;
    }
}
