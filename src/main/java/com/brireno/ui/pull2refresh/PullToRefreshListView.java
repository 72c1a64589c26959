/*
 * Supplies PullToRefreshBase with a ListView and tells it when the list sits exactly at its first
 * or last row, so a vertical pull there moves the header or footer instead of the list. The list
 * is an inner subclass that reports its scroll changes to onRefreshableViewScrollChanged, a hook
 * for subclasses, and list items go in through setAdapter.
 */
package com.brireno.ui.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * PullToRefreshBase around a ListView. Pull down refreshes at the first item, pull up loads more
 * at the last; scroll changes of the list are passed to W.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(context, attrs);
        // Gives the list the platform's standard list id, so lookups by android.R.id.list find it.
        listView.setId(android.R.id.list);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    /** Called when the list scrolls. */
    protected void onRefreshableViewScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = mRefreshableView;
        // An empty list, or one not yet laid out, counts as at its start, so a pull works on an
        // empty screen.
        if (list.getCount() == 0 || list.getChildCount() == 0) {
            return true;
        }
        // Ready only when row 0 is visible and its top has not moved above the top padding.
        // Example: with padding 8, a first row at top 8 is ready; scrolled to top 0 it is not.
        if (list.getFirstVisiblePosition() == 0) {
            View first = list.getChildAt(0);
            return first != null && first.getTop() >= list.getPaddingTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = mRefreshableView;
        int count = list.getCount();
        if (count == 0 || list.getChildCount() == 0) {
            return true;
        }
        int lastVisible = list.getLastVisiblePosition();
        if (lastVisible >= count - 1) {
            // Children hold only the visible rows, so the last row's child index is its position
            // minus the first visible position; rows 10 to 19 of 20 give index 9.
            View last = list.getChildAt(lastVisible - list.getFirstVisiblePosition());
            // Ready only when that last row ends at or above the bottom padding edge, so it is
            // fully shown.
            return last != null && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        return false;
    }

    /**
     * An inner class so it can reach the outer view's mRefreshableView and scroll hook.
     */
    private class InternalListView extends ListView {

        InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            super.setOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (mRefreshableView != null) {
                        // onScroll reports item positions, not pixel offsets, so the hook gets
                        // zeros here; pixel values come through onScrollChanged.
                        onRefreshableViewScrollChanged(0, 0, 0, 0);
                    }
                }
            });
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // setting the scroll listener reports a scroll at once, before this list is the
            // refreshable view
            if (mRefreshableView != null) {
                onRefreshableViewScrollChanged(l, t, oldl, oldt);
            }
        }
    }
}
