/*
 * Builds a header or footer panel whose hint text follows the pull state, choosing the bottom
 * labels for PULL_FROM_END and the top ones for any other mode. PullToRefreshBase calls the final
 * methods pullToRefresh, releaseToRefresh, refreshing, reset and onPull; each sets the text and
 * then calls the matching subclass hook. getContentSize gives the height the owner uses to decide
 * when a pull has gone far enough to refresh.
 */
package com.brireno.ui.pull2refresh.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.ui.pull2refresh.PullToRefreshBase;

/**
 * Header or footer shown while a PullToRefreshBase is pulled. It inflates
 * pull_to_refresh_header_vertical (content in fl_inner) and sets the hint text for each state;
 * subclasses draw the state in pullToRefreshImpl, releaseToRefreshImpl, refreshingImpl and resetImpl.
 */
public abstract class LoadingLayout extends FrameLayout {

    /**
     * Fixed at construction; only its equality with PULL_FROM_END is used, to pick the label set.
     */
    private final PullToRefreshBase.Mode mode;
    /**
     * Null if the inflated layout lacks the text id; setText checks for that.
     */
    private final TextView textView;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation, TypedArray attrs) {
        super(context);
        this.mode = mode;
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);
        textView = (TextView) findViewById(R.id.pull_to_refresh_text);
        // A zero id means no drawable, so onLoadingDrawableSet is only called with a loaded one.
        Drawable drawable = getDefaultDrawableResId() != 0 ? context.getResources().getDrawable(getDefaultDrawableResId()) : null;
        if (drawable != null) {
            onLoadingDrawableSet(drawable);
        }
        // reset runs inside this constructor, so a subclass's resetImpl runs before that
        // subclass's own fields are initialized.
        reset();
    }

    public final void pullToRefresh() {
        setText(mode == PullToRefreshBase.Mode.PULL_FROM_END ? R.string.pull_to_refresh_from_bottom_pull_label : R.string.pull_to_refresh_pull_label);
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        setText(mode == PullToRefreshBase.Mode.PULL_FROM_END ? R.string.pull_to_refresh_from_bottom_release_label : R.string.pull_to_refresh_release_label);
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        setText(mode == PullToRefreshBase.Mode.PULL_FROM_END ? R.string.pull_to_refresh_from_bottom_refreshing_label : R.string.pull_to_refresh_refreshing_label);
        refreshingImpl();
    }

    public final void reset() {
        // Reset shows the same label as pullToRefresh, so the text at rest already invites a pull.
        setText(mode == PullToRefreshBase.Mode.PULL_FROM_END ? R.string.pull_to_refresh_from_bottom_pull_label : R.string.pull_to_refresh_pull_label);
        resetImpl();
    }

    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    public final int getContentSize() {
        View inner = findViewById(R.id.fl_inner);
        // Prefers the height of the fl_inner content; before layout, or without that view, it
        // falls back to this layout's height, which is also 0 before layout, a case pullEvent
        // guards against.
        return inner != null && inner.getHeight() > 0 ? inner.getHeight() : getHeight();
    }

    private void setText(int resId) {
        if (textView != null) {
            textView.setText(resId);
        }
    }

    /** Pulled, not yet far enough to refresh. */
    protected abstract void pullToRefreshImpl();

    /** Refreshing. */
    protected abstract void refreshingImpl();

    /** Pulled far enough that releasing refreshes. */
    protected abstract void releaseToRefreshImpl();

    /** Back at rest. */
    protected abstract void resetImpl();

    protected abstract int getDefaultDrawableResId();

    /** The loading drawable was set. */
    protected abstract void onLoadingDrawableSet(Drawable drawable);

    /** Pulled by this share of the layout's height. */
    protected abstract void onPullImpl(float percentage);
}
