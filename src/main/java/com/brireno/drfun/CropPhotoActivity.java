/*
 * Crop screen with no user adjustment. onCreate decodes the picture at a reduced size, cuts its
 * centre to the requested aspect, scales it to the caps and shows it. Confirm runs save and then
 * deliver, any other click cancels, and every click finishes the activity. croppedBitmap is set
 * only when decoding works; otherwise onCreate cancels and finishes.
 */
package com.brireno.drfun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brireno.drfun.utils.FileUtils;
import com.brireno.log.Logger;
import com.brireno.ui.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops the picture in the intent's data to the middle part of aspect "wratio" : "hratio",
 * scaled down to fit "maxwidth" x "maxheight" where these are set (0 leaves a side free), and
 * shows it. Confirming writes it as a JPEG to the "out" file and returns RESULT_OK with that uri
 * as data. A crop started from a video screenshot ("from_pager_video") goes on to question
 * creation with the cropped file as its screenshot instead.
 */
public class CropPhotoActivity extends Activity implements View.OnClickListener {

    /**
     * Pictures are decoded at no more than this many pixels on their longer side.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private final Logger logger = Logger.getLogger(CropPhotoActivity.class);

    private Bitmap croppedBitmap;
    private Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo);
        ImageView imageView = (ImageView) findViewById(R.id.crop_image_view);
        findViewById(R.id.crop_cancel).setOnClickListener(this);
        findViewById(R.id.crop_confirm).setOnClickListener(this);

        Intent intent = getIntent();
        // save uses only the path of this uri, so a file uri is expected.
        outputUri = intent.getParcelableExtra("out");
        if (outputUri == null) {
            outputUri = Uri.fromFile(FileUtils.getCropPicFile(this));
        }
        Bitmap source = decode(intent.getData());
        if (source == null) {
            ToastUtils.showToast(this, getString(R.string.tip_load_image_failure));
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The defaults, 1:1 with no caps, give the largest centred square at its decoded size.
        croppedBitmap = crop(source, intent.getFloatExtra("wratio", 1f), intent.getFloatExtra("hratio", 1f),
                intent.getIntExtra("maxwidth", 0), intent.getIntExtra("maxheight", 0));
        imageView.setImageBitmap(croppedBitmap);
    }

    @Override
    public void onClick(View v) {
        // Any view other than confirm, in practice the cancel button, counts as cancel.
        if (v.getId() == R.id.crop_confirm) {
            if (save()) {
                deliver();
            } else {
                ToastUtils.showToast(this, getString(R.string.tip_load_image_failure));
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so the stream is opened twice: once for
            // the bounds and once to decode.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sampleSize = 1;
            // For a 5000x3000 picture, 5000/2 = 2500 is still over 2048 but 5000/4 = 1250 is not,
            // so sampleSize 4 decodes about 1250x750.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
                sampleSize *= 2;
            }
            // Fresh options turn inJustDecodeBounds off for the real decode.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            logger.error("Failed to read " + uri, e);
            return null;
        }
    }

    /**
     * The largest middle part of the picture with the given aspect, scaled down to the size caps.
     */
    private static Bitmap crop(Bitmap source, float wRatio, float hRatio, int maxWidth, int maxHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        float ratio = wRatio / hRatio;
        int cropWidth = width;
        int cropHeight = height;
        // For 1250x750 at ratio 1, 1250 > 750, so the crop is 750x750, starting at x =
        // (1250-750)/2 = 250 and y = 0.
        if (width > height * ratio) {
            cropWidth = Math.max(1, Math.round(height * ratio));
        } else {
            // Pictures narrower than the ratio keep their full width and lose height instead.
            cropHeight = Math.max(1, Math.round(width / ratio));
        }
        float scale = 1f;
        // For a 750x750 crop with caps 600x400, the width cap gives 0.8. Then 750*0.8 = 600 is
        // over 400, so the scale becomes 400/750, about 0.533. This smaller scale also meets the
        // width cap.
        if (maxWidth > 0 && cropWidth > maxWidth) {
            scale = (float) maxWidth / cropWidth;
        }
        if (maxHeight > 0 && cropHeight * scale > maxHeight) {
            scale = (float) maxHeight / cropHeight;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The offsets centre the crop, and the matrix scales it in the same call with filtering.
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight, matrix, true);
    }

    private boolean save() {
        File file = new File(outputUri.getPath());
        File dir = file.getParentFile();
        // Makes the missing parent folders before the file is opened.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try {
            OutputStream out = new FileOutputStream(file);
            // Returns compress's result, so a failed JPEG encoding also counts as a failed save.
            boolean written = croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return written;
        } catch (IOException e) {
            logger.error("Failed to write " + file, e);
            return false;
        }
    }

    private void deliver() {
        Intent intent = getIntent();
        // A video screenshot sets no result here. The cropped path becomes the only entry of
        // screenshot for a question of type 2, and the video position, feed and topic extras are
        // copied through.
        if (intent.getBooleanExtra("from_pager_video", false)) {
            ArrayList<String> screenshot = new ArrayList<String>();
            screenshot.add(outputUri.getPath());
            Intent create = new Intent(this, CreateQuestionActivity.class);
            create.putExtra("type", 2);
            create.putStringArrayListExtra("screenshot", screenshot);
            create.putExtra("pager_video_current_position", intent.getStringExtra("pager_video_current_position"));
            create.putExtra("new_feed_info", intent.getSerializableExtra("new_feed_info"));
            create.putExtra("topic", intent.getSerializableExtra("topic"));
            startActivity(create);
        } else {
            setResult(RESULT_OK, new Intent().setData(outputUri));
        }
    }
}
