/*
 * Positive-button listener of the take-offline confirmation; reaches the adapter and feed through
 * ShareDialogCallback and ShareClickListener, then calls takeOffline.
 */
package com.brireno.drfun.adapter;

import android.view.View;

class OfflineConfirmListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        outer.outer.adapter.takeOffline(outer.outer.feed);
    }

    final ShareDialogCallback outer;
	OfflineConfirmListener(ShareDialogCallback dialogCallback)
    {
        super();
        outer = dialogCallback;
    }
}
