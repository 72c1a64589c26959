/*
 * Gives list adapters a host activity, a request helper and image-loading helpers. Each
 * sendRequest builds a new executor against the API host, records it and posts the request. pause
 * cancels every recorded executor and forgets them; resume only redraws. The image helpers differ
 * only in the URL they give the Fresco loader: the full URL, the URL as given, or a resized one.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.CommonUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.ServerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter bound to the Activity that shows it; sends its own requests and cancels them on
 * pause.
 */
public abstract class BaseActivityAdapter extends BaseAdapter {
    /**
     * The host as a QuizUpBaseActivity; null when the host is another kind of Activity.
     */
    protected QuizUpBaseActivity activity;
    /**
     * Always the activity passed in, whatever its type.
     */
    private final Activity hostActivity;
    /**
     * Grows by one per request until pause clears it; requests sent after a pause are tracked
     * again.
     */
    private final List<RequestExecutor> executors = new ArrayList<RequestExecutor>();

    public BaseActivityAdapter(Activity activity) {
        this.hostActivity = activity;
        if (activity instanceof QuizUpBaseActivity) {
            this.activity = (QuizUpBaseActivity) activity;
        }
    }

    public Activity getActivity() {
        return hostActivity;
    }

    public <RESULT> void sendRequest(Request request, Class<RESULT> resultClass, BaseRequestCallback<RESULT> callback) {
        ServerConfig serverConfig = new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getPort());
        // The app's version name follows the fixed prefix directly, with no space between them.
        serverConfig.userAgent = "android drfun" + CommonUtils.getAppVersionName(hostActivity);
        RequestExecutor<Request, RESULT> executor = new RequestExecutor<Request, RESULT>(hostActivity, serverConfig);
        // Recorded before posting, so pause can cancel a request that is still in flight.
        executors.add(executor);
        executor.post(request, resultClass, callback);
    }

    /**
     * Cancels the requests this adapter has sent.
     */
    public void pause() {
        // Raw types: executors of any result type are cancelled alike.
        for (RequestExecutor executor : executors) {
            executor.cancel();
        }
        // Cleared so that a later pause does not cancel the same executors again.
        executors.clear();
    }

    /**
     * Redraws the rows with the current data.
     */
    public void resume() {
        notifyDataSetChanged();
    }

    /**
     * Loads the image at its full size; a relative path is resolved against the image host.
     */
    public void displayImage(SimpleDraweeView imageView, String url) {
        // A null or empty url leaves the view unchanged, still showing whatever image it had.
        if (!TextUtils.isEmpty(url)) {
            FrescoImageLoader.loadImage(BitmapUtils.getFullUrl(url), imageView);
        }
    }

    /**
     * Loads the url as given, without resolving or resizing it.
     */
    public void loadImageDirect(SimpleDraweeView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            FrescoImageLoader.loadImage(url, imageView);
        }
    }

    /**
     * Loads the image resized to width on the image host.
     */
    public void loadImageSized(SimpleDraweeView imageView, String url, int width) {
        if (!TextUtils.isEmpty(url)) {
            // buildResizeUrl receives the resize parameter prefix and the width, for example 240
            // for a 240-wide image.
            FrescoImageLoader.loadImage(BitmapUtils.buildResizeUrl(url, "x-oss-process=image/resize,w_", width), imageView);
        }
    }

    /**
     * Loads a thumbnail 120 wide.
     */
    public void loadThumbnail(SimpleDraweeView imageView, String url) {
        FrescoImageLoader.loadImage(BitmapUtils.buildResizeUrl(url, "x-oss-process=image/resize,w_", 120), imageView);
    }

    /**
     * Loads a thumbnail 120 wide, showing placeholderResId until it arrives.
     */
    public void loadThumbnailSized(SimpleDraweeView imageView, String url, int placeholderResId) {
        FrescoImageLoader.loadImageWithPlaceholder(BitmapUtils.buildResizeUrl(url, "x-oss-process=image/resize,w_", 120), imageView, placeholderResId);
    }
}
