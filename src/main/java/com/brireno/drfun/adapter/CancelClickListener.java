/*
 * Negative-button listener for the take-offline confirmation dialog; its click handler performs no
 * action of its own.
 */
package com.brireno.drfun.adapter;

import android.view.View;

class CancelClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
    }

	CancelClickListener(ShareDialogCallback dialogCallback)
    {
        super();
    }
}
