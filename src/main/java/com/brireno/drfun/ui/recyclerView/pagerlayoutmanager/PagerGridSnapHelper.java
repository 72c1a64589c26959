/*
 * Lets a RecyclerView laid out by PagerGridLayoutManager snap to whole pages. Each of the three
 * snap hooks passes the question to the manager, and any other layout manager gets a neutral
 * answer: no distance, no view, NO_POSITION. createScroller builds a LinearSmoothScroller whose
 * target, once found, is steered to its page start with a decelerating curve.
 */
package com.brireno.drfun.ui.recyclerView.pagerlayoutmanager;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a list laid out by PagerGridLayoutManager to whole pages: a drag settles on the nearest
 * page, a fling moves one page in its direction.
 */
public class PagerGridSnapHelper extends androidx.recyclerview.widget.SnapHelper {

    /**
     * Set on each attach and cleared when null is attached; gives the scroller its Context and
     * current layout manager.
     */
    private RecyclerView mRecyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
        }
        return new int[]{0, 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).findSnapView();
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).findTargetSnapPosition(velocityX, velocityY);
        }
        return RecyclerView.NO_POSITION;
    }

    @Nullable
    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // Returns no scroller when the manager cannot give scroll directions or the helper is not
        // attached, so no snap scroll is started.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) || mRecyclerView == null) {
            return null;
        }
        return new LinearSmoothScroller(mRecyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null) {
                    return;
                }
                // The distance is measured again once the target view is found, because the offset
                // has changed since the scroll began.
                int[] snapDistances = calculateDistanceToFinalSnap(mRecyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                // The larger axis sets the duration; with paging only one axis is ever non-zero.
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A zero distance gives zero time, and the action is then left unchanged.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this is 0.125, so 1000 px takes 125 ms at
                // even speed before calculateTimeForDeceleration stretches it.
                return 60f / displayMetrics.densityDpi;
            }
        };
    }
}
