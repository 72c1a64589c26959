/*
 * Binds ChallengeInfo items through HallListItemViewHolder. HolderListAdapter supplies the list
 * handling; this class fixes only the layout and holder.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.data.ChallengeInfo;

/**
 * Challenges shown in the hall, one hall_item row each.
 */
public class HallListAdapter extends HolderListAdapter<ChallengeInfo, HallListItemViewHolder> {

    public HallListAdapter(Activity activity) {
        super(activity, R.layout.hall_item, HallListItemViewHolder.class);
    }
}
