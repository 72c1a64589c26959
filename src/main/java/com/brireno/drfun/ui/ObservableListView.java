/*
 * Wraps XListView so that each scroll tells a ListScrollCallbacks how the first visible row stands
 * against a registered header view. It can also report that the header is no longer shown. The
 * built-in scroll listener, installed in the constructor, drives these reports; calling
 * setOnScrollListener replaces it, after which reports only come from direct calls to
 * dispatchHeaderScroll.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.brireno.ui.xlistview.XListView;

public class ObservableListView extends XListView {
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            dispatchHeaderScroll();
        }
    };
    private ListScrollCallbacks callbacks;
    private View headerView;

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is called directly here so the override below does not null the field during
        // construction.
        super.setOnScrollListener(scrollListener);
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * Nothing happens without callbacks, children or a header; a first row at top -40 reports -40,
     * and a row at top 0 with bottom 120 under a 200 px header reports 120.
     */
    public void dispatchHeaderScroll() {
        if (callbacks != null && getChildCount() > 0) {
            if (headerView != null && headerView.isShown()) {
                if (getChildAt(0).getTop() < 0) {
                    callbacks.onHeaderOffset(getChildAt(0).getTop());
                } else if (getChildAt(0).getBottom() < headerView.getMeasuredHeight()) {
                    callbacks.onHeaderOffset(getChildAt(0).getBottom());
                }
            } else if (headerView != null && !headerView.isShown()) {
                callbacks.onHeaderHidden();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setCallbacks(ListScrollCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // From here on, scrolling no longer triggers dispatchHeaderScroll.
        super.setOnScrollListener(l);
        scrollListener = null;
    }

    public interface ListScrollCallbacks {
        /**
         * dy is the first visible row's top when negative, otherwise its bottom while that is less
         * than the header's measured height.
         */
        void onHeaderOffset(int dy);
        void onHeaderHidden();
    }
}
