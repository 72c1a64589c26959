/*
 * Observes the disk-cache prefetch started by ImageDownloadSubscriber and reports the outcome
 * through that subscriber's callback on the activity's UI thread. A finished download first
 * triggers a prefetch into the memory bitmap cache and then reports success. A failure only logs
 * and reports failure.
 */
package com.brireno.drfun.utils;

import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.util.AppLogger;

class ImageFetchSubscriber extends BaseDataSubscriber<Void> {
    final ImageDownloadSubscriber downloadSubscriber;
    final String url;
    ImageFetchSubscriber(ImageDownloadSubscriber downloadSubscriber, String url){
        this.downloadSubscriber=downloadSubscriber;
        this.url=url;
    }
    @Override
    protected void onFailureImpl(DataSource<Void> dataSource) {
        AppLogger.info("drfun_download_file", "downloadPic onFailureImpl:"+url);
        // The context is cast to QuizUpBaseActivity only when a callback exists, so no activity is
        // needed without one.
        if (downloadSubscriber.callback != null) {
            ((QuizUpBaseActivity) downloadSubscriber.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downloadSubscriber.callback.onFailure();
                }
            });
        }
    }

    /**
     * running on the calling thread
     */
    @Override
    protected void onNewResultImpl(DataSource<Void> dataSource) {
        // Intermediate progress is ignored; only a finished prefetch continues.
        if (!dataSource.isFinished()) {
            return;
        }
        Fresco.getImagePipeline().prefetchToBitmapCache(ImageRequest.fromUri(url), downloadSubscriber.context);
        AppLogger.info("drfun_download_file", "downloadPic onNewResultImpl:" + url);
        if (downloadSubscriber.callback != null) {
            ((QuizUpBaseActivity) downloadSubscriber.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    downloadSubscriber.callback.onSuccess();
                }
            });
        }
    }
}
