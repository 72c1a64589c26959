/*
 * Holds liked items through HolderListAdapter and exposes the ids at both ends of the list for
 * paging requests.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.data.FavourDetailVO;

import java.util.ArrayList;
import java.util.List;

/**
 * List of likes; the ids of its first and last items are the cursors for refresh and load
 * more.
 */
public class FavourListAdapter extends HolderListAdapter<FavourDetailVO, FavourListViewHolder> {

    public FavourListAdapter(Activity activity, int layoutId, Class<FavourListViewHolder> holderClass) {
        super(activity, layoutId, holderClass);
    }

    /**
     * null stands for no items.
     */
    @Override
    public void setItems(List<FavourDetailVO> items) {
        // Replacing null with an empty list keeps getCount and the id getters working on an empty
        // adapter.
        super.setItems(items != null ? items : new ArrayList<FavourDetailVO>());
    }

    /**
     * 0 when the list is empty.
     */
    public int getFirstId() {
        return getCount() > 0 ? getItem(0).getId() : 0;
    }

    /**
     * 0 when the list is empty.
     */
    public int getLastId() {
        // For example, items with ids 42, 40 and 37 give a first id of 42 and a last id of 37.
        return getCount() > 0 ? getItem(getCount() - 1).getId() : 0;
    }
}
