/*
 * Lists the DiscussGroup rows of one topic with the item_discuss_group layout, keeping the checked
 * selection in each group's own isChecked flag.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.data.DiscussGroup;
import com.brireno.drfun.data.Topic;

import java.util.ArrayList;
import java.util.List;

public class DiscussGroupAdapter extends HolderListAdapter<DiscussGroup, DiscussGroupViewHolder> {

    public Topic topic;

    public DiscussGroupAdapter(Activity activity, Topic topic) {
        super(activity, R.layout.item_discuss_group, DiscussGroupViewHolder.class);
        this.topic = topic;
    }

    /**
     * Uses the group's gid as the row id, or 0 when there is no item at that position.
     */
    @Override
    public long getItemId(int position) {
        DiscussGroup group = getItem(position);
        return group != null ? group.gid : 0;
    }

    /**
     * Returns a new list of the checked groups in list order; it is empty, never null, when
     * nothing is checked or there are no items.
     */
    public List<DiscussGroup> getCheckedGroups() {
        List<DiscussGroup> groupList = new ArrayList<>();

        List<DiscussGroup> itemList = getItems();
        if (itemList != null) {
            for (DiscussGroup group : itemList) {
                if (group.isChecked) {
                    groupList.add(group);
                }
            }
        }

        return groupList;
    }

    /**
     * Clears the flag on the item objects themselves, then redraws so the check marks disappear.
     */
    public void clearChecked() {

        List<DiscussGroup> itemList = getItems();
        if (itemList != null) {
            for (DiscussGroup group : itemList) {
                group.isChecked = false;
            }
        }

        notifyDataSetChanged();

    }
}
