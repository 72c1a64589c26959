package com.brireno.drfun;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brireno.net.Response;
import com.brireno.ui.views.QuizUpImageView;

public class ImageViewActivity extends QuizUpBaseActivity<Void> {
    QuizUpImageView imageView;
    /**
     * Set for the byte-array and file-path sources, null for URL loads. Saving then falls back to
     * the view's drawing cache.
     */
    private Bitmap currentBitmap;

    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("保存图片到本地吗？");
        builder.setCancelable(false);
        builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saves currentBitmap when it is set, otherwise what the image view currently shows.
                Bitmap toSave = currentBitmap;
                if (toSave == null) {
                    imageView.buildDrawingCache();
                    toSave = imageView.getDrawingCache();
                }
                // insertImage returns the stored image's URI as a string, or null if the insert
                // fails. The toast shows whichever it gets.
                String url = MediaStore.Images.Media.insertImage(getContentResolver(), toSave, "myPhoto", "this is a Photo");
                Toast t = Toast.makeText(getApplicationContext(), "图片保存在:" + url, 3);
                t.show();
            }
        });
        builder.setNegativeButton("不用了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast t = Toast.makeText(getApplicationContext(), "bye", Toast.LENGTH_LONG);
                t.show();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * An empty array gives null without decoding. A non-empty array that BitmapFactory cannot
     * decode also gives null. The caller checks for a null array before calling this.
     */
    public Bitmap decodeBytes(byte[] bytes) {
        if (bytes.length != 0) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        imageView = (QuizUpImageView) findViewById(R.id.imageview_layout);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_glist);
        Intent intent = getIntent();
        byte[] bitmapBytes = intent.getByteArrayExtra("test");
        String key = intent.getStringExtra("imgkey");
        getSupportActionBar().hide();

        // When neither extra is usable (no bytes and an empty or missing key), the view is left
        // without an image.
        if (bitmapBytes == null) {
            if (!TextUtils.isEmpty(key)) {
                if (key.startsWith("http://") || key.startsWith("https://")) {
                    loadImage(imageView, key);
                } else {
                    Bitmap bmp = BitmapFactory.decodeFile(key);
                    imageView.setImageBitmap(bmp);
                    currentBitmap = bmp;

                }

            }
        } else {
            Bitmap bitmap = decodeBytes(bitmapBytes);
            imageView.setImageBitmap(bitmap);
            // Kept for the save dialog.
            currentBitmap = bitmap;
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key opens the save dialog and is then still passed to the superclass. Every
        // other key goes straight to the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showSaveDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Required by the base class. This screen sends no requests.
     */
    @Override
    public void onResponseSucceed(Response<Void> response) {
    }

}
