/*
 * Passes counts, items, ids and view types through to the wrapped adapter and only adjusts each
 * row after the wrapped adapter builds it. The open row is kept as a single position. Every
 * getView therefore shows the expandable view for that position and hides it for all others. A
 * toggle click changes the position and redraws the whole list.
 */
package com.brireno.drfun.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Wraps a list adapter so that each row's toggle view opens or closes the row's expandable view.
 * At most one row is open; opening another closes the last one.
 */
public class SlideExpandListAdapter extends BaseAdapter {
    private final ListAdapter wrapped;
    private final int toggleButtonId;
    private final int expandableViewId;
    /**
     * Position of the open row, or -1 when none is open.
     */
    private int lastOpenPosition = -1;

    public SlideExpandListAdapter(ListAdapter wrapped, int toggleButtonId, int expandableViewId) {
        this.wrapped = wrapped;
        this.toggleButtonId = toggleButtonId;
        this.expandableViewId = expandableViewId;
        // Changes of the wrapped adapter reach the list through this one.
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public int getCount() {
        return wrapped.getCount();
    }

    @Override
    public Object getItem(int position) {
        return wrapped.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }

    @Override
    public boolean isEnabled(int position) {
        return wrapped.isEnabled(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The wrapped adapter builds or recycles the row. Both ids are looked up in the returned
        // view, and a row that lacks either view is left alone for that part.
        View view = wrapped.getView(position, convertView, parent);
        final View toggle = view.findViewById(toggleButtonId);
        final View expandable = view.findViewById(expandableViewId);
        if (expandable != null) {
            // Set on every bind, so a recycled row never keeps another row's open state.
            expandable.setVisibility(position == lastOpenPosition ? View.VISIBLE : View.GONE);
        }
        if (toggle != null) {
            toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, with row 2 open, tapping row 2 closes it, and tapping row 5
                    // opens 5 and closes 2.
                    if (lastOpenPosition == position) {
                        lastOpenPosition = -1;
                    } else {
                        lastOpenPosition = position;
                    }
                    // Redraws every row so the previously open one hides.
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }

    /**
     * Closes the open row, if any.
     */
    public void collapseLastOpen() {
        // Redraws only when a row was actually open.
        if (lastOpenPosition != -1) {
            lastOpenPosition = -1;
            notifyDataSetChanged();
        }
    }
}
