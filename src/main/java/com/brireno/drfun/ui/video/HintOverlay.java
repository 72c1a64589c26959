/*
 * Lazily builds one semi-transparent TextView inside the activity's android.R.id.content frame and
 * reuses it for every show call. Each call replaces the text and raises the view above its
 * siblings. It also restarts a hide timer that is posted on the view itself, so rapid updates keep
 * the same view on screen.
 */
package com.brireno.drfun.ui.video;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brireno.util.DeviceHelper;

/**
 * A short text shown in the middle of an activity's content while a gesture changes something
 * (position, volume, brightness). It is added to the content view on first use and hides itself
 * one second after the last change.
 */
class HintOverlay {
    private static final int HIDE_DELAY = 1000;

    private final Activity activity;
    private TextView hintView;
    /**
     * Runs only after show has created hintView, since it is posted on that very view.
     */
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hintView.setVisibility(View.GONE);
        }
    };

    HintOverlay(Activity activity) {
        this.activity = activity;
    }

    void show(CharSequence text) {
        if (hintView == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            // If no content frame is found, the hint is dropped and the view is built on a later
            // call.
            if (content == null) {
                return;
            }
            hintView = new TextView(activity);
            hintView.setTextColor(Color.WHITE);
            hintView.setTextSize(16);
            hintView.setBackgroundColor(0x99000000);
            int padding = DeviceHelper.dpToPx(activity, 12);
            hintView.setPadding(padding, padding, padding, padding);
            content.addView(hintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        hintView.setText(text);
        hintView.setVisibility(View.VISIBLE);
        hintView.bringToFront();
        // Removing the old task first leaves only one pending hide, so the delay counts from this
        // call.
        hintView.removeCallbacks(hideTask);
        hintView.postDelayed(hideTask, HIDE_DELAY);
    }
}
