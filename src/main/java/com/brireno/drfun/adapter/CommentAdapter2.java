/*
 * Wraps comment details in a holder-based list adapter and reports the ids of the first and last
 * items, or -1 for each when the list is empty.
 */
package com.brireno.drfun.adapter;

import android.app.Activity;

import com.brireno.drfun.data.CommentDetailVO;

public class CommentAdapter2 extends HolderListAdapter<CommentDetailVO, CommentListViewHolder> {

    public CommentAdapter2(Activity activity, int resource, Class<CommentListViewHolder> holderClass) {
        super(activity, resource, holderClass);
    }

    public int getFirstId(){
        return getCount()>0 ? getItem(0).getId() : -1;
    }

    public int getLastId(){
        return getCount()>0 ? getItem(getCount()-1).getId() : -1;
    }
}
