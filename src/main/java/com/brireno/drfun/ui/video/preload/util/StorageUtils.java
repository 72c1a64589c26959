/*
 * Picks and creates the directory for preloaded video files, preferring external cache storage and
 * falling back to internal cache storage.
 */
package com.brireno.drfun.ui.video.preload.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where preloaded video data is kept.
 */
public class StorageUtils {
    private static final String VIDEO_CACHE_DIR = "video-cache";

    /**
     * "video-cache" under the app's external cache when external storage is mounted, otherwise
     * under its internal cache. The directory is created when missing.
     */
    public static File getCacheDirectory(Context context) {
        File cacheRoot = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheRoot = context.getExternalCacheDir();
        }
        // getExternalCacheDir can also return null while the state reads mounted, so the null
        // check covers both cases.
        if (cacheRoot == null) {
            cacheRoot = context.getCacheDir();
        }
        File directory = new File(cacheRoot, VIDEO_CACHE_DIR);
        if (!directory.exists()) {
            // The result of mkdirs is not checked, so the returned directory may still be missing
            // if its creation failed.
            directory.mkdirs();
        }
        return directory;
    }
}
