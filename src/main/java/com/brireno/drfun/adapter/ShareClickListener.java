/*
 * Click listener for a feed row's offline button: opens NineOptionMenuDialogs with the adapter's
 * context and a ShareDialogCallback that handles the chosen option, passing along whether the
 * offline option may be offered.
 */
package com.brireno.drfun.adapter;

import android.view.View;

import com.brireno.drfun.data.FriendFeedInfo;
import com.brireno.drfun.dialog.NineOptionMenuDialogs;

class ShareClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        NineOptionMenuDialogs.showMenu(adapter.context, new ShareDialogCallback(this), canTakeOffline);
    }

    final FriendFeedAdapter2 adapter;
    final FriendFeedInfo feed;
    /**
     * Computed per row in getView from the current user's role and the question's status.
     */
    final boolean canTakeOffline;

    ShareClickListener(FriendFeedAdapter2 friendfeedadapter2, FriendFeedInfo friendfeedinfo, boolean flag)
    {
        super();
        adapter = friendfeedadapter2;
        feed = friendfeedinfo;
        canTakeOffline = flag;
    }
}
