/*
 * Adds a load-more callback interface on top of MultiColumnPullToRefreshListView. Both
 * constructors pass straight to the parent, so the list behaves as the parent does.
 */
package com.brireno.ui.waterfall;

import android.content.Context;
import android.util.AttributeSet;

/**
 * MultiColumnPullToRefreshListView with a load-more listener; callers use the listener.
 */
public class MultiColumnListView extends MultiColumnPullToRefreshListView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public MultiColumnListView(Context context) {
        super(context);
    }

    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
