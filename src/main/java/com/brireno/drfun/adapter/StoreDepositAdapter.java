/*
 * Lists store deposit items, giving the base holder adapter store_deposit_item_layout and
 * StoreDepositItemViewHolder as the row layout and holder class.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.R;
import com.brireno.drfun.data.StoreDepositItemInfo;

public class StoreDepositAdapter extends HolderListAdapter<StoreDepositItemInfo, StoreDepositItemViewHolder> {

    public StoreDepositAdapter(Activity context) {
        super(context, R.layout.store_deposit_item_layout, StoreDepositItemViewHolder.class);
    }
}
