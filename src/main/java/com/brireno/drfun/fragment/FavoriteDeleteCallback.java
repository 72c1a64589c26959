/*
 * Shows a success toast and removes the deleted item from the fragment's list once the
 * delete-favorite request succeeds. The listener supplies the adapter's context, the fragment and
 * the item.
 */
package com.brireno.drfun.fragment;

import android.content.Context;

import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.drfun.R;

class FavoriteDeleteCallback extends BaseRequestCallback<Void> {
    final FavoriteDeleteListener listener;

    FavoriteDeleteCallback(FavoriteDeleteListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onResponseSucceed(Response<Void> resp) {
        ToastUtils.showToast(listener.adapter.context, listener.adapter.context.getString(R.string.common_tip_delete_succeed));
        listener.fragment.removeItem(listener.info);
    }
}
