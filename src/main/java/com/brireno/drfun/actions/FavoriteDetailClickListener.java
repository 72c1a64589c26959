/*
 * Opens the favorite-detail screen for one feed, passing the feed id as the "feed_id" extra and
 * starting it from the base class's activity.
 */
package com.brireno.drfun.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brireno.drfun.FavoriteDetailActivity;
import com.brireno.drfun.ui.base.ContextDataClickListener;

public class FavoriteDetailClickListener extends ContextDataClickListener<String> {

    private final String feedId;

    public FavoriteDetailClickListener(Context context, String feedId) {
        super(context, feedId);
        this.feedId = feedId;

    }

    @Override
    public void onClick(View v) {
        // A null feedId is still put and sent; this click does no check.
        Intent intent = new Intent(activity, FavoriteDetailActivity.class);
        intent.putExtra("feed_id", feedId);
        activity.startActivity(intent);
    }
}
