/*
 * Adds a coloured message TextView to the top of a parent view and removes it after a delay. A
 * main-looper Handler runs the removal; show and dismiss both cancel any pending removal first,
 * and the shown flag keeps the view from being added or removed twice.
 */
package com.brireno.drfun.ui.custom.mysnackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A message bar shown at the top of a parent view for a while and then removed. make takes the
 * parent, the text, the duration in ms (0 for the default) and the top offset in px.
 */
public class MySnackBar {

    private static final int DEFAULT_DURATION = 2000;

    private final ViewGroup parent;
    private final TextView view;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shown;

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private MySnackBar(ViewGroup parent, String text, int duration, int topMargin) {
        this.parent = parent;
        // Zero or negative durations fall back to 2000 ms.
        this.duration = duration > 0 ? duration : DEFAULT_DURATION;
        view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        // 12 dp in pixels, e.g. 24 px at density 2.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // The margin is in pixels and pushes the bar down from the parent's top.
        lp.topMargin = topMargin;
        view.setLayoutParams(lp);
        // Every bar starts with the success colour until a caller picks another.
        setPromptThemBackground(Prompt.SUCCESS);
    }

    public static MySnackBar make(ViewGroup parent, String text, int duration, int topMargin) {
        return new MySnackBar(parent, text, duration, topMargin);
    }

    public MySnackBar setPromptThemBackground(Prompt prompt) {
        view.setBackgroundColor(prompt.backgroundColor);
        return this;
    }

    public void show() {
        if (!shown) {
            shown = true;
            parent.addView(view);
        }
        handler.removeCallbacks(dismissRunnable);
        // Calling show again while shown restarts the full timer.
        handler.postDelayed(dismissRunnable, duration);
    }

    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (shown) {
            shown = false;
            parent.removeView(view);
        }
    }

    public boolean isShownOrQueued() {
        // True only between show and dismiss; there is no queue.
        return shown;
    }

}
