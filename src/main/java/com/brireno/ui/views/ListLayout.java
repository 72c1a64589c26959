/*
 * Turns each adapter position into a child view at the same index, reusing the current child as
 * the convert view, and keeps the child count equal to the adapter count. Adapter, item layout
 * params and click listener may be set in any order, since each setter rebuilds the children.
 */
package com.brireno.ui.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A vertical LinearLayout that shows every item of its adapter as a child, so it can sit inside
 * a ScrollView. It rebuilds its children whenever the adapter's data changes.
 */
public class ListLayout extends LinearLayout {

    private ListAdapter adapter;
    /**
     * Template copied for each new child, so children never share one params object.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Change and invalidation both rebuild the children the same way.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshItems();
        }

        @Override
        public void onInvalidated() {
            refreshItems();
        }
    };

    public ListLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItemLayoutParams(LinearLayout.LayoutParams params) {
        itemLayoutParams = params;
        refreshItems();
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so its data changes no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        refreshItems();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
        refreshItems();
    }

    private void refreshItems() {
        // A null adapter counts as empty, so every child is removed below.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            // The child at the same index is offered for reuse; when there is none, i equals the
            // child count and the new view is appended.
            View child = adapter.getView(i, old, this);
            // A different view replaces the old one at the same index, keeping children in adapter
            // order.
            if (child != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                if (itemLayoutParams != null) {
                    addView(child, i, new LinearLayout.LayoutParams(itemLayoutParams));
                } else {
                    addView(child, i);
                }
            }
            final int position = i;
            final View itemView = child;
            if (onItemClickListener != null) {
                // The click listener is set again on each pass; the parent argument is null since
                // no AdapterView exists, and the id is read from the adapter at click time.
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(null, itemView, position, adapter.getItemId(position));
                    }
                });
            }
        }
        // Drops trailing children when the data shrank; 5 children and 3 items removes indexes 4
        // and then 3.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
    }
}
