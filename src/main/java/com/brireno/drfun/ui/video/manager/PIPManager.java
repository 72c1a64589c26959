/*
 * Moves the pager's shared VideoView, looked up under the "pip" tag in VideoViewManager, between
 * its page and an overlay window. startFloatWindow re-parents the view into a window added through
 * the WindowManager. stopFloatWindow detaches it and removes the window, and reset releases it and
 * clears what was remembered for reopening. floatWindowShowing guards all of these, so the order
 * matters: reset does nothing while the window shows, and closeFloatWindow therefore stops the
 * window first. A drag listener moves the window, and a tap on it reopens the remembered activity.
 */
package com.brireno.drfun.ui.video.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.utils.VideoUtils;

import java.io.Serializable;

/**
 * Keeps the pager's player (the VideoView registered as "pip") playing in a small floating window
 * after its activity finishes. It remembers which activity, item and page request to reopen when
 * the window is tapped, and whether the pager plays muted.
 */
public class PIPManager {
    /**
     * The player is found by this tag on every call, so whichever VideoView the pager registered
     * under "pip" is the one handled here.
     */
    private static final String PIP_TAG = "pip";

    private static PIPManager instance;

    private FrameLayout floatView;
    private boolean floatWindowShowing;
    private boolean mute;
    /**
     * actClass, actData and actReq are set by the caller before the window starts. They become the
     * target and extras of the intent sent when the window is tapped.
     */
    private Class<?> actClass;
    private NewFriendFeedInfo actData;
    private AuthorizedRequest actReq;

    private PIPManager() {
    }

    public static PIPManager getInstance() {
        if (instance == null) {
            synchronized (PIPManager.class) {
                if (instance == null) {
                    instance = new PIPManager();
                }
            }
        }
        return instance;
    }

    private VideoView getVideoView() {
        return VideoViewManager.instance().get(PIP_TAG);
    }

    public boolean isStartFloatWindow() {
        return floatWindowShowing;
    }

    /**
     * Moves the player out of its page into a window over other apps, half the screen wide at
     * 16:9, near the bottom right. Needs the overlay permission from API 23 on; nothing happens
     * without a player.
     */
    public void startFloatWindow() {
        VideoView videoView = getVideoView();
        if (floatWindowShowing || videoView == null) {
            return;
        }
        // The application context is used because the window must live past the activity that
        // started it.
        Context context = QuizUpApplication.getInstance();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A view can have only one parent, so the player is detached from its page before it is
        // added to floatView.
        VideoUtils.removeFromParent(videoView);
        // The activity's controller goes with the activity.
        videoView.setVideoController(null);

        floatView = new FrameLayout(context);
        floatView.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // The close button consumes its own clicks, so a tap on it does not reach floatView's
        // touch listener and reopen the activity.
        close.setOnClickListener(v -> closeFloatWindow());
        floatView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        // NOT_FOCUSABLE keeps key input with whatever app is below. NOT_TOUCH_MODAL lets touches
        // outside the window pass through to it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With START|TOP gravity, x and y are offsets from the top-left corner of the screen.
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = metrics.widthPixels / 2;
        params.height = params.width * 9 / 16;
        params.x = metrics.widthPixels - params.width;
        // For a 1080×1920 screen: width = 540, height = 540·9/16 = 303, x = 540 (touching the
        // right edge), y = 1920 − 606 = 1314 (one window height above the bottom one).
        params.y = metrics.heightPixels - params.height * 2;
        // The listener keeps this same params object and changes its x and y in place when the
        // window is dragged.
        floatView.setOnTouchListener(new FloatTouchListener(windowManager, params));
        windowManager.addView(floatView, params);
        floatWindowShowing = true;
    }

    /**
     * Takes the player out of the floating window (the caller places it again) and closes the
     * window; playback goes on.
     */
    public void stopFloatWindow() {
        if (!floatWindowShowing) {
            return;
        }
        VideoView videoView = getVideoView();
        if (videoView != null) {
            // The player is detached before the window goes, so it survives removal and the caller
            // can add it to a page again.
            VideoUtils.removeFromParent(videoView);
        }
        WindowManager windowManager = (WindowManager) QuizUpApplication.getInstance()
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(floatView);
        // Dropped so that a late move in FloatTouchListener finds no view to lay out.
        floatView = null;
        floatWindowShowing = false;
    }

    /**
     * The close button: the window goes and so does the player.
     */
    private void closeFloatWindow() {
        // The order matters: stopping first clears floatWindowShowing, without which reset would
        // return at once and keep the player.
        stopFloatWindow();
        reset();
    }

    /**
     * A tap on the window reopens the remembered activity with its item and page request; that
     * activity picks the player up and stops the window.
     */
    private void reopenActivity() {
        if (actClass == null) {
            return;
        }
        Context context = QuizUpApplication.getInstance();
        Intent intent = new Intent(context, actClass);
        // A start from the application context, rather than an activity, needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("new_feed_info", actData);
        intent.putExtra("pager_video_req", (Serializable) actReq);
        // The "from_pip" extra marks the start as coming from the window, next to the item and
        // page request saved earlier.
        intent.putExtra("from_pip", true);
        context.startActivity(intent);
    }

    /**
     * Pauses the player when its activity pauses; a player in the floating window keeps playing.
     */
    public void pause() {
        VideoView videoView = getVideoView();
        // A player in the window is left playing even though its activity paused.
        if (floatWindowShowing || videoView == null) {
            return;
        }
        videoView.pause();
    }

    public void resume() {
        VideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * Releases the player and forgets it and the remembered activity, unless it plays in the
     * floating window.
     */
    public void reset() {
        // While the window shows, the player and the remembered activity both stay, so the window
        // can still be tapped to reopen.
        if (floatWindowShowing) {
            return;
        }
        VideoView videoView = getVideoView();
        if (videoView != null) {
            VideoUtils.removeFromParent(videoView);
            videoView.setVideoController(null);
            // Detach, drop the controller, release, then unregister, so the next lookup under
            // "pip" finds no player.
            videoView.release();
            VideoViewManager.instance().remove(PIP_TAG);
        }
        actClass = null;
        actData = null;
        actReq = null;
    }

    public void setActClass(Class<?> actClass) {
        this.actClass = actClass;
    }

    public void setActData(NewFriendFeedInfo actData) {
        this.actData = actData;
    }

    public void setActReq(AuthorizedRequest actReq) {
        this.actReq = actReq;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * Drags move the window; a touch that stays within a few pixels is a tap.
     */
    private class FloatTouchListener implements android.view.View.OnTouchListener {
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params;
        /**
         * Raw, screen-based coordinates are used because the view itself moves with the drag,
         * which would shift view-local ones.
         */
        private float downRawX, downRawY;
        private int startX, startY;
        /**
         * Once set, moved stays true until the next down, so a drag that returns near its start
         * still does not count as a tap.
         */
        private boolean moved;

        FloatTouchListener(WindowManager windowManager, WindowManager.LayoutParams params) {
            this.windowManager = windowManager;
            this.params = params;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(android.view.View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) (event.getRawX() - downRawX);
                    int dy = (int) (event.getRawY() - downRawY);
                    // 10 px on either axis separates a drag from a tap.
                    if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                        moved = true;
                    }
                    if (moved && floatView != null) {
                        // The new position is the window's position at touch down plus the total
                        // finger offset. For example, startX = 540 with dx = −100 puts x at 440.
                        params.x = startX + dx;
                        params.y = startY + dy;
                        windowManager.updateViewLayout(floatView, params);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        reopenActivity();
                    }
                    return true;
            }
            return false;
        }
    }
}
