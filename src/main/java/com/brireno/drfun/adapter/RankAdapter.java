/*
 * Ranking list adapter that keeps its query parameters and owning RankFragment in public fields
 * for other code to read and change. Only the constructor sets them here.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.data.Rank;
import com.brireno.drfun.fragment.RankFragment;

public class RankAdapter extends HolderListAdapter<Rank, RankItemViewHolder> {

    /**
     * pageIndex starts at 0 and loaded at false; nothing in this class changes either.
     */
    public int pageIndex;

    public int rankType;

    public int rankScope;

    public int regionId;

    public RankFragment rankFragment;

    public boolean loaded = false;

    public RankAdapter (Activity activity, int rankType, int rankScope, int regionId, RankFragment rankFragment) {
        super(activity, R.layout.list_item_rank, RankItemViewHolder.class);
        this.rankType = rankType;
        this.rankScope = rankScope;
        this.regionId = regionId;
        this.rankFragment = rankFragment;
    }
}
