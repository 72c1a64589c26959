/*
 * Binds Contact items through ContactItemViewHolder. HolderListAdapter supplies all list handling;
 * this class fixes only the row layout and holder class.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.data.Contact;

/**
 * Phone contacts, one friends_contact_list_item row each.
 */
public class ContactAdapter extends HolderListAdapter<Contact, ContactItemViewHolder> {

    public ContactAdapter(Activity activity) {
        super(activity, R.layout.friends_contact_list_item, ContactItemViewHolder.class);
    }
}
