/*
 * Sets a horizontal, non-reversed LinearLayoutManager in both constructors, so the view lists its
 * items in one row whether it is built in code or inflated from XML.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView laid out as one horizontal row.
 */
public class CustomHorizontalListView extends RecyclerView {

    public CustomHorizontalListView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public CustomHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A RecyclerView without a layout manager lays out no children, so the XML path needs this
        // line too.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
