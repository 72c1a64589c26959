/*
 * Holder list adapter for Sina users whose protected constructor passes a null activity, layout 0
 * and a null holder class.
 */
package com.brireno.drfun.adapter;

import com.brireno.drfun.data.SinaUserInfo;

public class SinaUserAdapter extends HolderListAdapter<SinaUserInfo, SinaUserItemViewHolder> {
    protected SinaUserAdapter() {
        super(null, 0, null);
    }
}
