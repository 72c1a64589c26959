/*
 * Lists DiscussGroup rows with the item_discuss_group_new layout and passes row clicks and long
 * clicks on to the DiscussGroupListener given at construction.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.data.DiscussGroup;
import com.brireno.drfun.data.Topic;

public class DiscussGroupNewAdapter extends HolderListAdapter<DiscussGroup, DiscussGroupNewViewHolder> {

    /**
     * Must be non-null, because onGroupClick and onGroupLongClick call it without a check.
     */
    private DiscussGroupListener listener;

    public DiscussGroupNewAdapter(Activity activity, Topic topic, DiscussGroupListener listener) {
        super(activity, R.layout.item_discuss_group_new, DiscussGroupNewViewHolder.class);

        this.listener = listener;
    }

    public interface DiscussGroupListener {
        public void onGroupClicked(DiscussGroup group, int position);
        public void onGroupLongClicked(DiscussGroup group, int position);
    }

    /**
     * The row id is the group's gid, or 0 when no item exists at that position.
     */
    @Override
    public long getItemId(int position) {
        DiscussGroup group = getItem(position);
        return group != null ? group.gid : 0;
    }

    public void onGroupClick(DiscussGroup group, int position) {
        listener.onGroupClicked(group, position);
    }

    public void onGroupLongClick(DiscussGroup group, int position) {
        listener.onGroupLongClicked(group, position);
    }
}
