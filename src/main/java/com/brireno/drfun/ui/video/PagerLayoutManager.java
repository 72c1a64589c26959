/*
 * Adds page events to a linear layout manager. It records the sign of each scroll delta and
 * watches child detaches through a listener that is registered only while it is attached to a
 * window. When scrolling goes idle it picks the child nearest the start edge. The first non-empty
 * layout triggers one posted onInitComplete, and the canScroll overrides gate all scrolling on one
 * flag.
 */
package com.brireno.drfun.ui.video;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for full-screen pages. It reports to a PagerScrollListener when the first
 * layout is done, which page the list settles on and which pages leave the screen, and scrolling
 * can be switched off. Snapping is left to a SnapHelper attached to the same list.
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private PagerScrollListener scrollListener;
    private boolean scrollEnabled = true;
    /**
     * Set once and never reset, so onInitComplete fires at most once per manager, even if the
     * adapter empties and refills.
     */
    private boolean initNotified = false;
    /**
     * Held only between window attach and detach; while it is null, onLayoutCompleted can't post
     * and skips the init event.
     */
    private RecyclerView recyclerView;
    /**
     * Sign of the last scroll: 0 or more is forward (down or right), below 0 backward.
     */
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener childListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    // Every detach is reported, including those from recycling or a data reset,
                    // each tagged with the direction of the most recent scroll delta.
                    if (scrollListener != null) {
                        scrollListener.onPageReleased(drift >= 0, getPosition(view));
                    }
                }
            };

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setScrollListener(PagerScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * With false the list no longer scrolls by touch or code, in the manager's orientation.
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // Paired with the removal in onDetachedFromWindow, so the listener is not added twice to
        // the same list.
        view.addOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childListener);
        recyclerView = null;
    }

    /**
     * The listener hears about the first layout with a page only after that layout pass, so it
     * may add views to the page.
     */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!initNotified && getChildCount() > 0 && recyclerView != null) {
            initNotified = true;
            // initNotified is set before posting, so further layouts before the post runs can't
            // queue a second callback. The listener is read when the post runs, so a listener set
            // just after the first layout still hears it.
            recyclerView.post(() -> {
                if (scrollListener != null) {
                    scrollListener.onInitComplete();
                }
            });
        }
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stores the requested delta, not the amount consumed, so an attempt to scroll past the
        // end still sets the direction. Example: dy 40 is forward, and the next events report
        // true.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    /**
     * When scrolling stops, the page whose start edge is closest to the list's start is the
     * selected one.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the settle into idle counts; drag and settling states are ignored, so one fling
        // yields one selection.
        if (state != RecyclerView.SCROLL_STATE_IDLE || scrollListener == null) {
            return;
        }
        View page = findPageAtStart();
        if (page != null) {
            scrollListener.onPageSelected(getPosition(page), drift >= 0);
        }
    }

    /**
     * Returns null only when there are no children.
     */
    private View findPageAtStart() {
        OrientationHelper helper = getOrientation() == VERTICAL
                ? OrientationHelper.createVerticalHelper(this)
                : OrientationHelper.createHorizontalHelper(this);
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: children starting at -1900, 20 and 1940 with a start of 0 give distances
            // 1900, 20 and 1940, so the second child is selected. A tie keeps the earlier child
            // because the test is strict.
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }
}
