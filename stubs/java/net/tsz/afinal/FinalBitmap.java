// Replacement written for this project: stands in for afinal's FinalBitmap (net.tsz.afinal), an
// image loader, which no registry serves here. Only the members the project calls. display loads
// an http(s) URL or a local file on a background thread, scales it down to the configured maximum
// width, keeps it in a memory cache and hands it to the displayer on the main thread, unless the
// view was given another address in the meantime.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.view.View;

import net.tsz.afinal.bitmap.display.Displayer;
import net.tsz.afinal.bitmap.display.SimpleDisplayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FinalBitmap {

    private static final String TAG = "FinalBitmap";
    private static final int TIMEOUT_MILLIS = 10 * 1000;

    private static FinalBitmap instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "FinalBitmap");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Memory only: after eviction or a restart the image is read again from its address, whereas
     * afinal also keeps a disk cache.
     */
    private final LruCache<String, Bitmap> memoryCache;
    /** The address each view waits for, touched on the main thread only. */
    private final Map<View, String> pending = new WeakHashMap<View, String>();

    private Displayer displayer = new SimpleDisplayer();
    private volatile int maxWidth;

    private FinalBitmap(Context context) {
        maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        int cacheBytes = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        memoryCache = new LruCache<String, Bitmap>(cacheBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /** One shared loader, so settings made through one create call hold for the others. */
    public static synchronized FinalBitmap create(Context context) {
        if (instance == null) {
            instance = new FinalBitmap(context);
        }
        return instance;
    }

    /** Bitmaps wider than this are scaled down to it. */
    public FinalBitmap configBitmapMaxWidth(int bitmapWidth) {
        this.maxWidth = bitmapWidth;
        return this;
    }

    public FinalBitmap configDisplayer(Displayer displayer) {
        this.displayer = displayer;
        return this;
    }

    public void display(final View view, final String uri) {
        if (view == null || uri == null) {
            return;
        }
        final int width = maxWidth;
        final String key = uri + "#" + width;
        Bitmap cached = memoryCache.get(key);
        if (cached != null) {
            pending.remove(view);
            displayer.loadCompleteDisplay(view, cached);
            return;
        }
        pending.put(view, uri);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    bitmap = decode(readBytes(uri), width);
                } catch (IOException e) {
                    // A failed read or decode leaves the view as it was and never calls the
                    // displayer, while afinal shows its configured failure image.
                    Log.w(TAG, "Cannot load " + uri, e);
                    return;
                }
                if (bitmap == null) {
                    Log.w(TAG, "Cannot decode " + uri);
                    return;
                }
                memoryCache.put(key, bitmap);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri.equals(pending.get(view))) {
                            pending.remove(view);
                            displayer.loadCompleteDisplay(view, bitmap);
                        }
                    }
                });
            }
        });
    }

    private static byte[] readBytes(String uri) throws IOException {
        InputStream in;
        HttpURLConnection connection = null;
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (connection.getResponseCode() >= 300) {
                connection.disconnect();
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
            }
            in = connection.getInputStream();
        } else {
            String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
            in = new java.io.FileInputStream(path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static Bitmap decode(byte[] data, int maxWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        if (maxWidth > 0) {
            while (options.outWidth / (sampleSize * 2) >= maxWidth) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap != null && maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            int height = Math.max(1, bitmap.getHeight() * maxWidth / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
        }
        return bitmap;
    }
}
