/*
 * Shows no action bar and, as soon as it is created, starts a share with
 * ShareHelper.shareWithCallback. It reads the title, text, thumbnail bytes, URL and share type
 * from intent extras. It finishes the first time it returns to the foreground after a pause.
 */
package com.brireno.drfun;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.brireno.drfun.app.ShareHelper;
import com.brireno.net.Response;

public class WeiboShareActivity extends QuizUpBaseActivity<Void> {
    /**
     * Set by the first pause, such as moving to the share screen; onResume finishes the activity
     * only after that, so the first resume following onCreate does not close it.
     */
    private boolean paused = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the base class sets up its screen with the action bar
        // already hidden.
        this.hideActionBar();
        super.onCreate(savedInstanceState);
        String title = this.getIntent().getStringExtra("title");
        String text = this.getIntent().getStringExtra("text");
        Bitmap thumbBitmap = null;
        byte[] data = this.getIntent().getByteArrayExtra("thumbBitmap");
        // With no "thumbBitmap" bytes, the share goes ahead with a null thumbnail.
        if(data != null)
            thumbBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        String shareUrl = this.getIntent().getStringExtra("shareUrl");
        int shareType = this.getIntent().getIntExtra("shareType", 0);

        ShareHelper.shareWithCallback(this, title, text, thumbBitmap, shareUrl,shareType);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            this.finish();
        }
    }

    @Override
    public void onResponseSucceed(final Response<Void> response) {

    }
}
