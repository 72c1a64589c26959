/*
 * Turns a list of groups into one flat list in which each group takes a header row followed by its
 * children. Every position lookup walks the groups from the first one and adds children + 1 per
 * group, so each lookup costs time in proportion to the number of groups. getView, getItem,
 * getItemId and getItemViewType all split a position into a group and a child index, where child
 * -1 means the header row. They then hand off to the subclass callbacks, and the two view types
 * keep header and child views in separate recycling pools.
 */
package com.brireno.drfun.ui.pinned_header_listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * ListView adapter built from groups: each group is one header row followed by its children.
 * Subclasses describe the groups; the flat row positions are worked out here.
 */
public abstract class PinnedHeaderAdapter extends BaseAdapter {

    /**
     * ListView needs these values to lie within 0..getViewTypeCount()-1, which is 0..1 here.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CHILD = 1;

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract Object getChild(int groupPosition, int childPosition);

    public abstract long getChildId(int groupPosition, int childPosition);

    public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);

    public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);

    /**
     * Group of the row at position (header rows included).
     */
    public int getGroupForPosition(int position) {
        int start = 0;
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            // The one extra row is the group's header. With groups of 2 and 3 children the sizes
            // are 3 and 4, so group 0 covers rows 0..2 and group 1 covers rows 3..6; position 4
            // returns group 1.
            int size = getChildrenCount(group) + 1;
            if (position < start + size) {
                return group;
            }
            start += size;
        }
        // Reached only when the position is at or past getCount().
        return -1;
    }

    /**
     * Child index of the row at position within its group, or -1 for the group's header row.
     */
    public int getChildPositionInGroup(int position) {
        int start = 0;
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            int size = getChildrenCount(group) + 1;
            if (position < start + size) {
                // Subtracting one skips the header row. With the example above, position 3 gives
                // 3-3-1 = -1 (the header) and position 4 gives 0 (the first child of group 1).
                return position - start - 1;
            }
            start += size;
        }
        // A position past the end also returns -1, so -1 alone does not mean header; isGroupHeader
        // therefore also checks that the group exists.
        return -1;
    }

    public boolean isGroupHeader(int position) {
        return getChildPositionInGroup(position) == -1 && getGroupForPosition(position) != -1;
    }

    @Override
    public int getCount() {
        int count = 0;
        int groupCount = getGroupCount();
        for (int group = 0; group < groupCount; group++) {
            count += getChildrenCount(group) + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        int group = getGroupForPosition(position);
        int child = getChildPositionInGroup(position);
        // Header rows carry no item, so they return null and never reach getChild.
        return child == -1 ? null : getChild(group, child);
    }

    @Override
    public long getItemId(int position) {
        int group = getGroupForPosition(position);
        int child = getChildPositionInGroup(position);
        // Header rows get id -1; only child rows reach getChildId.
        return child == -1 ? -1 : getChildId(group, child);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isGroupHeader(position) ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int group = getGroupForPosition(position);
        int child = getChildPositionInGroup(position);
        // child -1 marks the header row, which is drawn by getGroupView.
        if (child == -1) {
            return getGroupView(group, convertView, parent);
        }
        return getChildView(group, child, convertView, parent);
    }
}
