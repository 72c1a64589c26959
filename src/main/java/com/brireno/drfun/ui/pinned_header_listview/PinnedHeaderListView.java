/*
 * A plain ListView subclass that adds no behaviour; its three constructors pass through to
 * ListView so it can be built in code or inflated from a layout with attributes and a default
 * style.
 */
package com.brireno.drfun.ui.pinned_header_listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView of the expert ranking page; its callers use only the ListView API (header view,
 * adapter, scroll listener).
 */
public class PinnedHeaderListView extends ListView {

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
