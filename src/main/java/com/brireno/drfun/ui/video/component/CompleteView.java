/*
 * An overlay that appears at play state 5 above the other controller components and restarts
 * playback from its replay button. The controller hands it a ControlWrapper through attach and
 * then sends it state callbacks. Only play-state changes affect it.
 */
package com.brireno.drfun.ui.video.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.brireno.drfun.R;

public class CompleteView extends FrameLayout implements IControlComponent {
    private final ImageView mRePlay;
    private ControlWrapper mControlWrapper;

    public CompleteView(@NonNull Context context) {
        super(context);
        // The view starts hidden, so nothing covers the video until the play state calls for it.
        // Each constructor repeats the same setup.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_list_complete_view, this, true);
        mRePlay = findViewById(R.id.iv_replay);
        mRePlay.setOnClickListener(v -> onReplayClicked(v));
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_list_complete_view, this, true);
        mRePlay = findViewById(R.id.iv_replay);
        mRePlay.setOnClickListener(v -> onReplayClicked(v));
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_list_complete_view, this, true);
        mRePlay = findViewById(R.id.iv_replay);
        mRePlay.setOnClickListener(v -> onReplayClicked(v));

    }

    /**
     * A click that arrives before attach has supplied a wrapper is ignored instead of failing.
     */
    private void onReplayClicked(View v) {
        if (mControlWrapper != null) {
            mControlWrapper.replay(true);
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper mControlWrapper) {
        // The wrapper is kept so the replay click can reach the player.
        this.mControlWrapper = mControlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The visibility, player-state, progress and lock callbacks leave this view unchanged.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // visible only in play state 5, hidden in every other state
        if (playState == 5) {
            setVisibility(VISIBLE);
            // Moves this view to the top of its parent's children so the other components do not
            // cover the replay button.
            bringToFront();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }
}
