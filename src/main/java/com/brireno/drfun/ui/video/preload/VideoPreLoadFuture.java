/*
 * Ties one screen's tag to the shared VideoCacheManager so the screen can hand over a page of urls
 * at once. The blocking condition is asked again before every url, so a block that starts partway
 * through the page skips the rest of it.
 */
package com.brireno.drfun.ui.video.preload;

import android.content.Context;

import com.brireno.drfun.ui.video.preload.state.DefaultPreloadCondition;
import com.brireno.drfun.ui.video.preload.state.PreloadCondition;

import java.util.List;

/**
 * Preloads the videos of one screen: each url of a fetched page is handed to VideoCacheManager
 * under this screen's tag, unless the preload condition blocks it at that moment.
 */
public class VideoPreLoadFuture {
    private final Context context;
    private final String tag;
    private final PreloadCondition condition = new DefaultPreloadCondition();

    public VideoPreLoadFuture(Context context, String tag) {
        // The application context is kept so a screen-owned instance does not hold its activity.
        this.context = context.getApplicationContext();
        this.tag = tag;
    }

    public void preloadUrls(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (condition.isBlocked()) {
                // return, not continue: once blocked, no later url on this page is queued.
                return;
            }
            VideoCacheManager.getInstance(context).preload(tag, url);
        }
    }
}
