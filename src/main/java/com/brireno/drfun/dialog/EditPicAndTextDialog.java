/*
 * Declares package-visible view fields that ButterKnife assigns from the ids in the annotations,
 * through EditPicAndTextDialog_ViewBinding, which also clears them on unbind. The fields are not
 * private because the binding class in the same package assigns them directly.
 */
package com.brireno.drfun.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.CustomHorizontalListView;
import com.brireno.ui.views.RoundedImageView;

public class EditPicAndTextDialog {

    @BindView(R.id.image) RoundedImageView imageIV;
    @BindView(R.id.content) EditText contentEdit;
    @BindView(R.id.left) TextView leftBtn;
    @BindView(R.id.right) TextView rightBtn;
    @BindView(R.id.image_cut) View imageCutBtn;
    @BindView(R.id.recycler_view) CustomHorizontalListView selectImageView;
    @BindView(R.id.link_cutting_tips) ImageView linkCutTips;

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        throw null;
    }
}
