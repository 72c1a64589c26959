/*
 * Produces a thumbnail Bitmap for videoPath. It first tries to decode an encoded copy from
 * Fresco's staging area or main disk cache, using the key built from the path as an image URI. If
 * that fails, it grabs a frame with MediaMetadataRetriever and writes it as JPEG into the main
 * disk cache under a SimpleCacheKey of the path. schedule submits the task at most once until run
 * finishes. run then clears both queued and cancelled, so the task can be scheduled again. Both
 * flags are plain fields with no synchronization.
 */
package com.brireno.drfun.ui.video.preload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.cache.StagingArea;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.common.WriterCallback;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.brireno.util.AppLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public class ThumbnailTask implements Runnable {
    /**
     * True if this task has already been queued.
     */
    private boolean queued;

    /**
     * True if this task has been cancelled and not yet reset for reuse.
     */
    private boolean cancelled = false;

    /**
     * A thumbnail bitmap that has been loaded
     */
    public Bitmap thumbnail;

    /**
     * Used both as the image URI for the cache lookup and as the retriever's data source, so it
     * must be set before the task runs.
     */
    public String videoPath;

    /**
     * Checks the staging area first, which holds encoded images not yet on disk, and only then the
     * main disk cache. A disk miss hands a null stream to the decoder. Any exception on the disk
     * path returns null.
     */
    public static Bitmap decodeCachedThumbnail(String url) {
        ImageRequest imageRequest = ImageRequest.fromUri(url);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, null);
        EncodedImage cachedImage = StagingArea.getInstance().get(cacheKey);
        if (cachedImage != null) {
            return BitmapFactory.decodeStream(cachedImage.getInputStream());
        }
        try {
            InputStream inputStream = openDiskCacheStream(cacheKey);
            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Returns an open stream on the cached resource for the caller to read. It returns null on a
     * cache miss or an IOException.
     */
    private static InputStream openDiskCacheStream(CacheKey cacheKey) throws IOException {
        com.facebook.binaryresource.BinaryResource resource;
        InputStream is = null;
        try {
            if ((resource = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey)) == null) {
                com.facebook.common.logging.FLog.v("ThumbnailTask", "Disk cache miss for %s", cacheKey.toString());
                return null;
            }

            is = resource.openStream();
            com.facebook.common.logging.FLog.v("ThumbnailTask", "Successful read from disk cache for %s", cacheKey.toString());
            return is;

        } catch (IOException ioe) {
            return null;
        }
    }

    /**
     * Decodes from the cache once to test for a hit and again to assign the result. On a miss it
     * falls back to grabbing a frame from the video. Failures are printed and leave thumbnail as
     * it was.
     */
    private void ensureThumbnail() {
        if (decodeCachedThumbnail(videoPath) == null) {
            try {
                thumbnail = retrieveFirstFrame(videoPath);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            try {

                Bitmap bitmap = decodeCachedThumbnail(videoPath);
                thumbnail = bitmap;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The bitmap is compressed to JPEG at quality 100 before insert. The WriterCallback then only
     * copies the prepared bytes into the cache's stream. An IOException from insert is printed and
     * swallowed.
     */
    public void cacheFirstFrame(Bitmap bitmap, String url) {
        try {

            final SimpleCacheKey cacheKey = new SimpleCacheKey(url);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            //获取图片的字节数据
            final byte[] bytes = stream.toByteArray();
            Fresco.getImagePipelineFactory().getMainFileCache().insert(
                    cacheKey,
                    new WriterCallback() {
                        @Override
                        public void write(OutputStream os) throws IOException {
                            os.write(bytes);
                            AppLogger.warning("drfun_preload_task", "视频第一帧缓存成功");
                        }
                    });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only a queued task is marked. The flag takes effect when run starts, and run clears it at
     * the end.
     */
    public void cancel() {
        if (queued) {
            cancelled = true;
        }
    }

    /**
     * Guards against double submission: calls made before run completes do nothing.
     */
    public void schedule(ExecutorService executorService) {
        if (queued) {
            return;
        }

        queued = true;
        executorService.submit(this);
    }

    /**
     * Opens url with an empty header map and takes the frame that getFrameAtTime() picks by
     * default, then caches it through cacheFirstFrame. It returns null when no frame is available.
     * Any Exception marks the task cancelled and is rethrown as a Throwable carrying its message.
     * The retriever is released in every case.
     */
    public Bitmap retrieveFirstFrame(String url) throws Throwable {
        AppLogger.warning("drfun_preload_task", "开始预取视频第一帧");
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(url, new HashMap<String, String>());
            bitmap = retriever.getFrameAtTime();
            if (bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Bitmap newBitmap = bitmap;
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);

                AppLogger.warning("drfun_preload_task", "视频第一帧获取成功");
                cacheFirstFrame(bitmap, url);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.warning("drfun_preload_task", "视频第一帧获取失败");
            cancelled = true;
            throw new Throwable("Exception in retrieverVideoFrameFromVideo(String videoPath)" + ex.getMessage());
        } finally {
            if (retriever != null) {
                retriever.release();
            }
        }
        return bitmap;
    }

    /**
     * ensureThumbnail runs only if no cancel arrived while queued. The flags are reset whether or
     * not it ran.
     */
    @Override
    public void run() {
        if (!cancelled) {
            ensureThumbnail();
        }

        // Enable scheduling again
        queued = false;
        // Clear cancellation flag
        cancelled = false;
    }
}
