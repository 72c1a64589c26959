/*
 * Confirmation callback for the delete dialog. The right button sends an authorized delete request
 * carrying the item's fid, with a FavoriteDeleteCallback that removes the item only if the request
 * succeeds. The left button does nothing, so cancelling leaves the list unchanged.
 */
package com.brireno.drfun.fragment;

import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.dialog.FollowerTopicDialog;

class FavoriteDeleteListener implements FollowerTopicDialog.FollowerTopicCallback {

    final MyFavoriteFragment.MyFavoriteAdapter adapter;
    final MyFavoriteFragment fragment;
    final MagazineInfo info;

    FavoriteDeleteListener(MyFavoriteFragment.MyFavoriteAdapter adapter, MyFavoriteFragment fragment, MagazineInfo info) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onRightBtnClick() {
        AuthorizedRequest req = new AuthorizedRequest(adapter.context, ApiEndpoints.ApiPaths.DELETE_FAVORITE);
        req.addString("fid", info.fid);
        fragment.sendRequestWithCallback(req, Void.class, new FavoriteDeleteCallback(this, adapter.context));
    }

    @Override
    public void onLeftBtnClick() {
    }
}
