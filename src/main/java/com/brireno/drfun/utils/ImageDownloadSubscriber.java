/*
 * Receives the answer to whether an image URL is in the disk cache. On a hit it asks the pipeline
 * to decode the image into the memory cache and reports success at once. On a miss or a failed
 * check it starts a disk-cache prefetch, observed by an ImageFetchSubscriber that holds this
 * object and reads its url, context and callback. Whenever callback is set, context must be a
 * QuizUpBaseActivity, since callbacks are posted through its runOnUiThread.
 */
package com.brireno.drfun.utils;

import android.content.Context;

import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.brireno.drfun.QuizUpBaseActivity;

import java.util.concurrent.Executor;

final class ImageDownloadSubscriber extends BaseDataSubscriber<Boolean> {

    final String url;
    final Context context;
    final BitmapUtils.LoadCallback callback;

    ImageDownloadSubscriber(String url, Context context, BitmapUtils.LoadCallback callback) {
        this.url=url;
        this.context = context;
        this.callback = callback;
    }

    /**
     * A failed cache check is handled like a miss.
     */
    @Override
    protected void onFailureImpl(DataSource<Boolean> dataSource) {
        downloadImage(url);
    }

    /**
     * running on the calling thread
     */
    @Override
    protected void onNewResultImpl(DataSource<Boolean> dataSource) {
        if (dataSource == null) {
            return;
        }
        // Only the final result counts; intermediate updates return early.
        if (!dataSource.isFinished()) {
            return;
        }
        if (dataSource.getResult()) {
            // Success is reported without waiting for this bitmap-cache prefetch to finish.
            Fresco.getImagePipeline().prefetchToBitmapCache(ImageRequest.fromUri(url), context);
            if (callback!=null) {
                ((QuizUpBaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        } else {
            downloadImage(url);
        }
    }

    private void downloadImage(String url) {
        ImageRequest imageRequest = ImageRequest.fromUri(url);
        // Uses the same direct executor as prefetchImages, so ImageFetchSubscriber runs on the
        // pipeline's delivering thread.
        Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, context).subscribe(new ImageFetchSubscriber(this, url), new Executor() {
            @Override
            public void execute(Runnable runnable) {
                runnable.run();
            }
        });
    }

}
