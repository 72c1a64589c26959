/*
 * Downloads the opening bytes of remote videos into the cache directory on a single background
 * thread, so only one download runs at a time. preload filters the url, skips those already cached
 * or pending, and queues download. download streams up to PRELOAD_BYTES into a ".download" file
 * and renames it to the final name only when the stream ended first. pendingUrls is shared between
 * the caller's thread and the worker and is cleared per url when its task ends.
 */
package com.brireno.drfun.ui.video.preload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.danikula.videocache.file.FileNameGenerator;
import com.brireno.drfun.ui.video.preload.util.PreloadCacheUtils;
import com.brireno.drfun.ui.video.preload.util.StorageUtils;
import com.brireno.util.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches the start of videos into the video cache directory ahead of playback, one download at
 * a time. Each url is stored under the name its FileNameGenerator gives; a partial download keeps
 * the suffix ".download", a download that reached the end of the video loses it.
 */
public class VideoCacheManager {
    public static final String TAG = "drfun_video_cache";

    /**
     * How much of each video is fetched: 512 KiB, well past what PreloadCacheUtils counts as cached.
     */
    private static final int PRELOAD_BYTES = 512 * 1024;

    private static VideoCacheManager instance;

    /**
     * Always the application context, set by getInstance, so the singleton holds no activity.
     */
    private final Context context;
    /**
     * The same generator names files in download and is passed to PreloadCacheUtils in hasCache,
     * so the file written and the file checked for have the same name.
     */
    private final FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Urls queued or downloading now, so a url is fetched only once at a time.
     */
    private final Set<String> pendingUrls = Collections.synchronizedSet(new HashSet<String>());

    private VideoCacheManager(Context context) {
        this.context = context;
    }

    public static VideoCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean hasCache(String url) {
        return !TextUtils.isEmpty(url) && PreloadCacheUtils.isCached(context, fileNameGenerator, url);
    }

    /**
     * Queues the start of url for download unless it is cached or already queued; tag names the
     * screen asking, for the log. Only http and https urls are fetched.
     */
    public void preload(String tag, String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        // A url that is cached, or whose add to the set fails because it is already there, is not
        // queued again.
        if (hasCache(url) || !pendingUrls.add(url)) {
            return;
        }
        AppLogger.info(TAG, tag + " preloads " + url);
        executor.execute(() -> {
            try {
                download(url);
            } catch (Exception e) {
                AppLogger.warning(TAG, "preload failed for " + url + ": " + e.getMessage());
            } finally {
                // Removed in finally, so a url whose download failed can be queued again by a
                // later preload.
                pendingUrls.remove(url);
            }
        });
    }

    private void download(String url) throws Exception {
        File directory = StorageUtils.getCacheDirectory(context);
        String name = fileNameGenerator.generate(url);
        // Bytes are written to the ".download" name first; only the completion check below gives a
        // file the plain name.
        File partFile = new File(directory, name + ".download");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setInstanceFollowRedirects(true);
        boolean complete = false;
        try (InputStream in = connection.getInputStream();
             OutputStream out = new FileOutputStream(partFile)) {
            byte[] buffer = new byte[8192];
            int total = 0;
            int read;
            // The limit is checked before each read, so the file can end up to one buffer past
            // PRELOAD_BYTES. For example, 64 full 8192-byte reads reach exactly 524288 bytes and
            // stop; with short reads, a last read can start at 520000 bytes and write up to 8192
            // more.
            while (total < PRELOAD_BYTES && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
            }
            // Falling short of the limit means the stream returned -1 first, so the whole video is
            // in the file.
            complete = total < PRELOAD_BYTES;
        } finally {
            connection.disconnect();
        }
        if (complete) {
            partFile.renameTo(new File(directory, name));
        }
        AppLogger.info(TAG, url + (complete ? " cached whole" : " cached in part"));
    }

    /**
     * The md5 of the url, plus the url's file extension when it has a short one, e.g.
     * "http://host/a/clip.mp4?t=1" becomes "<32 hex digits>.mp4".
     */
    private static class Md5FileNameGenerator implements FileNameGenerator {
        private static final int MAX_EXTENSION_LENGTH = 4;

        @Override
        public String generate(String url) {
            String name = PreloadCacheUtils.md5(url);
            String path = Uri.parse(url).getLastPathSegment();
            if (path != null) {
                int dot = path.lastIndexOf('.');
                // The extension is kept only when the dot is not the last character and at most 4
                // characters follow it. "clip.mp4" (dot at 4, length 8, 3 characters after) keeps
                // ".mp4"; "a.quicktime" keeps none. getLastPathSegment excludes the query, so
                // "?t=1" never counts.
                if (dot != -1 && dot < path.length() - 1 && path.length() - dot - 1 <= MAX_EXTENSION_LENGTH) {
                    name = name + path.substring(dot);
                }
            }
            return name;
        }
    }
}
