/*
 * Opens the adapter's shared more-options popup anchored to the tapped view, passing a
 * FeedMoreCallback that votes on this row's question through the adapter.
 */
package com.brireno.drfun.adapter;

import android.view.View;

import com.brireno.drfun.data.FriendFeedInfo;

class FeedMoreClickListener implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        // A new callback per click ties the popup's choice to this row's feed, although the popup
        // itself is shared by all rows.
        adapter.moreOptionsPopup.showAnchoredTo(v, new FeedMoreCallback(this));
    }

    final FriendFeedAdapter2 adapter;
    final FriendFeedInfo feed;

    FeedMoreClickListener(FriendFeedAdapter2 friendfeedadapter2, FriendFeedInfo friendfeedinfo)
    {
        super();
        adapter = friendfeedadapter2;
        feed = friendfeedinfo;
    }
}
