/*
 * Overrides the two PagerSnapHelper hooks that decide where a fling or drag ends. findSnapView
 * picks the child whose chosen edge is nearest the matching list edge.
 * calculateDistanceToFinalSnap returns the signed offset that puts that edge on the padded list
 * edge. Both hooks pick one orientation helper from the layout manager's scroll axis.
 */
package com.brireno.drfun.ui.video;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps one page at a time, aligning the page to the list's start edge (Gravity.TOP or START) or
 * end edge (BOTTOM or END) instead of its centre. When snapLastItem is false the last page is not
 * pulled to the edge once it is fully visible, so a short last page can rest at the end.
 */
public class ScrollPagerHelper extends PagerSnapHelper {
    private final int gravity;
    private final boolean snapLastItem;

    public ScrollPagerHelper(int gravity, boolean snapLastItem) {
        this.gravity = gravity;
        this.snapLastItem = snapLastItem;
    }

    /**
     * Any other gravity, including BOTTOM, END, RIGHT or CENTER, aligns to the end edge.
     */
    private boolean alignStart() {
        return gravity == Gravity.TOP || gravity == Gravity.START || gravity == Gravity.LEFT;
    }

    private OrientationHelper helperFor(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollVertically()
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        int[] out = new int[2];
        // When neither axis scrolls, as with PagerLayoutManager's scrolling switched off, the zero
        // pair leaves the list where it is.
        if (!layoutManager.canScrollVertically() && !layoutManager.canScrollHorizontally()) {
            return out;
        }
        OrientationHelper helper = helperFor(layoutManager);
        // A positive distance means the edge lies past the target, so the list scrolls forward by
        // that much. Example: with start alignment, a page starting at 300 and no padding, out is
        // {0, 300} for a vertical list.
        int distance = alignStart()
                ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                : helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        if (layoutManager.canScrollVertically()) {
            out[1] = distance;
        } else {
            out[0] = distance;
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.getChildCount() == 0
                || (!layoutManager.canScrollVertically() && !layoutManager.canScrollHorizontally())) {
            return null;
        }
        // Only a LinearLayoutManager reports the last completely visible position; other manager
        // types skip this check and always snap.
        if (!snapLastItem && layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                == layoutManager.getItemCount() - 1) {
            return null;
        }
        OrientationHelper helper = helperFor(layoutManager);
        int edge = alignStart() ? helper.getStartAfterPadding() : helper.getEndAfterPadding();
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // Example: with end alignment, a list end of 1920 and children ending at 1000 and
            // 2100, the distances are 920 and 180, so the second child is chosen.
            int childEdge = alignStart() ? helper.getDecoratedStart(child) : helper.getDecoratedEnd(child);
            int distance = Math.abs(childEdge - edge);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }
}
