/*
 * Binds MessageStatus items through MessageStatusItemViewHolder and collects those whose isChecked
 * flag is set.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.data.MessageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversations, one message_list_item row each.
 */
public class MessageStatusAdapter extends HolderListAdapter<MessageStatus, MessageStatusItemViewHolder> {

    public MessageStatusAdapter(Activity activity) {
        super(activity, R.layout.message_list_item, MessageStatusItemViewHolder.class);
    }

    /**
     * The conversations marked checked, in list order.
     */
    public List<MessageStatus> getCheckedItems() {
        // A new list on each call, empty when nothing is checked. For example, checking rows 1 and
        // 3 of five returns those two, in that order.
        List<MessageStatus> checked = new ArrayList<MessageStatus>();
        for (MessageStatus status : getItems()) {
            if (status.isChecked) {
                checked.add(status);
            }
        }
        return checked;
    }
}
