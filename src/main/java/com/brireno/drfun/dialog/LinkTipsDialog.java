/*
 * Declares a dialog type that holds a tip layout and a close icon as package-visible fields, which
 * LinkTipsDialog_ViewBinding assigns from the annotated ids and clears on unbind.
 */
package com.brireno.drfun.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brireno.drfun.R;

public class LinkTipsDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.link_tip_dialog)
    RelativeLayout linkTipDialogLayout;
    @BindView(R.id.link_tip_dialog_close)
    ImageView linkTipDialogClose;

    protected LinkTipsDialog() {
        super(null);
    }

    @Override
    public void onClick(View view) {

    }
}
