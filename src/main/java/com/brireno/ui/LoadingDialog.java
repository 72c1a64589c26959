/*
 * Dialog that shows a frame animation: show starts the animation of the image in its layout, and
 * dismiss stops it.
 */
package com.brireno.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brireno.R;

public class LoadingDialog extends Dialog {

    private Context context;
    private ImageView loadingImage;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        this.context = context;

        setContentView(R.layout.loading_dialog);

        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值  
        p.gravity = Gravity.CENTER;

    }

    @Override
    public void dismiss() {
        // Exceptions from the base dismiss are printed rather than thrown, and the animation is
        // stopped either way.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingImage = (ImageView) findViewById(R.id.image);

        // The cast needs the view with id image in the loading layout to hold an
        // AnimationDrawable.
        AnimationDrawable mLoadingdrawable = (AnimationDrawable) loadingImage
                .getDrawable();
        if (mLoadingdrawable.isRunning()) {
            mLoadingdrawable.stop();
        }

    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingImage = (ImageView) findViewById(R.id.image);

        AnimationDrawable mLoadingdrawable = (AnimationDrawable) loadingImage
                .getDrawable();
        if (!mLoadingdrawable.isRunning()) {
            mLoadingdrawable.start();
        }
    }
}
