/*
 * A ListView that adds a refresh callback interface. Both constructors forward to ListView
 * unchanged, so scrolling, measuring and adapters behave exactly as in ListView.
 */
package com.brireno.ui.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of the chat screen's older history; callers use its refresh listener.
 */
public class MultiColumnPullToRefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public MultiColumnPullToRefreshListView(Context context) {
        super(context);
    }

    public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
