/*
 * Binds Level items through ProfileLevelItemViewHolder. HolderListAdapter supplies the list
 * handling; this class fixes only the layout and holder.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.data.Level;

/**
 * A user's levels, one profile_level_list_item row each.
 */
public class ProfileLevelAdapter extends HolderListAdapter<Level, ProfileLevelItemViewHolder> {

    public ProfileLevelAdapter(Activity activity) {
        super(activity, R.layout.profile_level_list_item, ProfileLevelItemViewHolder.class);
    }
}
