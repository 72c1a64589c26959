/*
 * Static helpers turn bitmaps into encoded bytes, files, drawables and QR codes, capture views as
 * bitmaps, and build image URLs against the image base URL. Some byte encoders write at a fixed
 * quality. Others halve the bitmap and lower JPEG quality until the output fits a kilobyte limit.
 * Relative image paths become absolute URLs, optionally with a resize width parameter, and the
 * same URL scheme is used to look up already decoded bitmaps in the image pipeline's memory cache.
 * prefetchImages starts a chain of subscribers that checks the disk cache, fetches on a miss,
 * warms the memory cache and reports through LoadCallback. Several methods recycle bitmaps they
 * are given, so callers must not reuse those bitmaps afterwards.
 */
package com.brireno.drfun.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;
import com.brireno.util.DeviceHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import net.qiujuer.genius.app.a_2;

public class BitmapUtils {
    /**
     * Encodes as PNG, which is lossless, so the quality argument of 100 has no effect. When
     * recycle is true the bitmap is recycled right after encoding, so the caller must not draw or
     * read it again.
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] array = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Halves both sides, then lowers JPEG quality from 100 in steps of 5 until the output is at
     * most kb kilobytes or the quality floor is reached. Returns null when any step throws; for
     * example, a bitmap 1 pixel wide has a half width of 0, which makes createScaledBitmap throw.
     */
    public static byte[] compressToSizeLimit(Bitmap bitmap, int kb) {
        byte[] array = null;
        try {
            Bitmap small = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            small.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            // The size check uses integer division, so with kb 31 an output of 32,700 bytes counts
            // as 31 KB and passes.
            while (baos.toByteArray().length / 1024 > kb) {  //循环判断如果压缩后图片是否大于kb,大于继续压缩
                // Qualities tried are 100, 95, down to 15. After 15, options becomes 10 and the
                // next pass stops, so the result can still exceed kb.
                if (options == 10)
                    break;
                baos.reset();//重置baos即清空baos
                small.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
                options -= 5;//每次都减少5
            }

            array = baos.toByteArray();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    /***
     * get bitmap from the view's drawing cache
     */
    public static Bitmap getViewBitmap(View view) {
        // Building the cache first makes getDrawingCache return the rendered view. The bitmap
        // belongs to the view's drawing cache rather than to the caller.
        view.buildDrawingCache();
        return view.getDrawingCache();

    }

    public static Bitmap getScrollViewBitmap(ScrollView scrollView) {
        // The bitmap covers the full scrolled content, not just the visible part. With no
        // children, or before layout, the height sum or the width is 0, and createBitmap then
        // throws IllegalArgumentException to the caller.
        int h = 0;
        Bitmap bitmap = null;
        // get scrollView height
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // create bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Uses the same halving and quality-lowering loop as compressToSizeLimit, with a fixed 31 KB
     * limit and steps of 2, so qualities run 100, 98, down to 12. The half-size copy is recycled,
     * and any exception, including one from a null bitmap, yields null.
     */
    public static byte[] toSmallJpegBytes(Bitmap bitmap) {
        byte[] array = null;
        try {
            Bitmap small = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            small.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            while (baos.toByteArray().length / 1024 > 31) {  //循环判断如果压缩后图片是否大于31kb,大于继续压缩
                if (options == 10)
                    break;
                baos.reset();//重置baos即清空baos
                small.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
                options -= 2;//每次都减少2
            }

            array = baos.toByteArray();
            baos.close();
            small.recycle();
        } catch (Exception e) {
        }
        return array;
    }

    /**
     * Crops the top-left square whose side is the shorter edge, stretches it into a width by
     * height bitmap and returns it as quality 100 JPEG. For a 600 by 800 source and for an 800 by
     * 600 source, the crop is (0,0)-(600,600). The temporary target is always recycled; the source
     * is recycled only when recycle is true.
     */
    public static byte[] resizeToJpegBytes(Bitmap bitmap, int width, int height, boolean recycle) {
        // RGB_565 has no alpha channel, so transparent source pixels lose their transparency in
        // the output.
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(target);
        int fromWidth;
        int fromHeight;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            fromWidth = bitmap.getWidth();
            fromHeight = bitmap.getWidth();
        } else {
            fromWidth = bitmap.getHeight();
            fromHeight = bitmap.getHeight();
        }
        while (true) {
            canvas.drawBitmap(bitmap, new Rect(0, 0, fromWidth, fromHeight), new Rect(0, 0, width, height), null);
            if (recycle) {
                bitmap.recycle();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            target.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            target.recycle();
            byte[] array = baos.toByteArray();
            try {
                baos.close();
                return array;
            } catch (Exception e) {
                e.printStackTrace();
                fromWidth = bitmap.getHeight();
                fromHeight = bitmap.getHeight();
            }
        }
    }


    /**
     * Returns an 80 by 80 JPEG of the top-left square crop made by resizeToJpegBytes.
     */
    public static byte[] getThumbnailBytes(Bitmap bitmap, boolean recycle) {
        return resizeToJpegBytes(bitmap, 80, 80, recycle);
    }

    /**
     * An unreadable file makes decodeFile return null. toSmallJpegBytes then fails inside its own
     * try block, and the result is null.
     */
    public static byte[] fileToSmallJpegBytes(String file) {
        byte[] bytes = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(file);
            bytes = toSmallJpegBytes(bitmap);
        } catch (Exception e) {

        }
        return bytes;
    }

    /**
     * A radius outside 1 to 24 falls back to 13, so 0 and 30 both become 13. The image is shrunk
     * to one eighth on each side before the a_2.a call. When DeviceHelper.isSupported() is false,
     * the top statusBarHeight rows are cut off first: a 1080 by 1920 image with a 72 pixel status
     * bar becomes 1080 by 1848, then 135 by 231. Any exception yields null. The elapsed
     * milliseconds are logged.
     */
    public static Bitmap blurBitmap(Context context, Bitmap img, int radius) {
        Date start = new Date();
        radius = radius > 0 && radius < 25 ? radius : 13;
        try {
            // The blur radius stays below 25, so the image is scaled down first
            // to widen the effective blur
            int statusBarHeight = DeviceHelper.getStatusBarHeight(context);

            int sampling = 8;
            // a large sampling value may change the colors of the blurred image

            Matrix matrix = new Matrix();
            float scaleNumber = 1.0f / sampling;
            matrix.postScale(scaleNumber, scaleNumber);
            Bitmap scaledBitmap;
            // The supported branch keeps the full height, including any status bar area at the
            // top.
            if (DeviceHelper.isSupported()) {
                Bitmap temp = Bitmap.createScaledBitmap(img, img.getWidth() / 20, img.getHeight() / 20, false);
                scaledBitmap = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
            } else {
                // leave out the status bar area
                scaledBitmap = Bitmap
                        .createBitmap(img, 0, statusBarHeight, img.getWidth(), img.getHeight() - statusBarHeight, matrix,
                                true);
            }

            boolean interrupted = false;
            // 对bitmap进行相应模糊处理
            final Bitmap blurred = a_2.a(scaledBitmap, radius, interrupted);

            AppLogger.warning("getBlurBitmap use:", String.valueOf(new Date().getTime() - start.getTime()));

            return blurred;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Starts from what getViewBitmap returns, that is, the view's drawing cache, and uses radius
     * 13. Returns null on failure.
     */
    public static Bitmap getBlurredViewBitmap(View scrollView) {
        try {
            Bitmap bitmap = BitmapUtils.getViewBitmap(scrollView);
            return blurBitmap(scrollView.getContext(), bitmap, 13);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the blurred capture as PNG, where the quality of 80 is ignored. When blurring yields
     * null, the compress call throws and is caught, and an empty array rather than null is
     * returned.
     */
    public static byte[] getBlurredViewBytes(View scrollView) {
        Date start = new Date();
        byte[] array = new byte[0];
        try {
            Bitmap blurred = BitmapUtils.getBlurredViewBitmap(scrollView);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            blurred.compress(Bitmap.CompressFormat.PNG, 80, baos);
            AppLogger.warning("getBlurByte use:", String.valueOf(new Date().getTime() - start.getTime()));
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Tries resize widths from 480 down to 120 and returns the first one already decoded in
     * memory, so a larger cached copy wins over a smaller one. Returns null when none is cached. A
     * returned result keeps its data source and reference open.
     */
    public static ThumbnailResult loadCachedImageForAnySize(Context context, String imageUrl) {
        final List<Integer> sizeEnums = new ArrayList<Integer>();
        sizeEnums.add(480);
        sizeEnums.add(320);
        sizeEnums.add(220);
        sizeEnums.add(160);
        sizeEnums.add(120);
        for (Integer ws : sizeEnums) {
            ThumbnailResult result = BitmapUtils.getCachedImageForSize(context, imageUrl, ws);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public static ThumbnailResult getCachedImageForSize(Context context, String url, int target) {
        // The lookup URL must match the one used to load the image; for example, "img/a.jpg" with
        // 320 gives the base URL plus "img/a.jpg?x-oss-process=image/resize,w_320". Absolute http
        // URLs get no parameter, so every width looks up the same URL.
        ImageRequest imageRequest = ImageRequest.fromUri(BitmapUtils.buildResizeUrl(url, "x-oss-process=image/resize,w_", target));

        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchImageFromBitmapCache(imageRequest, context);

        // fetchImageFromBitmapCache consults only the memory cache, so the result is read at once,
        // and null means a miss.
        CloseableReference<CloseableImage> ref = dataSource.getResult();
        // On a miss or a non-bitmap image, both handles are closed here so that nothing stays
        // held.
        if (ref == null || !(ref.get() instanceof com.facebook.imagepipeline.image.CloseableBitmap)) {
            dataSource.close();
            CloseableReference.closeSafely(ref);
            return null;
        }
        com.facebook.imagepipeline.image.CloseableBitmap imageTemp = (com.facebook.imagepipeline.image.CloseableBitmap) ref.get();
        Bitmap bitmap = imageTemp.getUnderlyingBitmap();
        if (bitmap != null) {
            // On a hit, ownership of both the data source and the reference passes to the
            // ThumbnailResult.
            return new ThumbnailResult(dataSource, ref, bitmap);
        }
        dataSource.close();
        CloseableReference.closeSafely(ref);
        return null;
    }

    /**
     * Returns a new path under Pictures/dada/result/, named by the current time in milliseconds.
     * The directory is created, but the file is not.
     */
    public static String createResultImagePath() {

        final String path = FileUtils3.getOrCreateDirectory("Pictures/").getPath();
        final String dir = path + "/dada/result/";
        final String jpgPath = dir + System.currentTimeMillis() + ".jpg";
        FileUtils3.createDirectory(dir);
        return jpgPath;
    }

    /**
     * Null or empty gives "". Anything starting with "http" in any case, including "https", is
     * returned unchanged. Otherwise the base (which ends with a slash) and the path are joined by
     * one slash: "a.jpg" and "/a.jpg" both become base + "a.jpg".
     */
    public static String getFullUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (!TextUtils.isEmpty(path) && path.toLowerCase().startsWith("http")) {
            return path;
        }
        if (path.startsWith("/")) {
            return ApiEndpoints.getImageBaseUrl() + path.substring(1);
        } else {
            return ApiEndpoints.getImageBaseUrl() + path;
        }
    }

    /**
     * Returns the same URL as buildResizeUrl at width 480, which is also the first width
     * loadCachedImageForAnySize tries.
     */
    public static String buildThumbnailUrl(Context context, String originalUrl) {
        return BitmapUtils.buildResizeUrl(originalUrl, "x-oss-process=image/resize,w_", 480);
    }




    /**
     * Follows getFullUrl's rules for empty and http inputs. For relative paths it appends "?" +
     * prefix + w; for example, "/p/x.png" with width 480 becomes base + "p/x.png?" + prefix +
     * "480".
     */
    public static String buildResizeUrl(String path, String prefix, int w) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        if (!TextUtils.isEmpty(path) && path.toLowerCase().startsWith("http")) {
            return path;
        }

        if (path.startsWith("/")) {
            return ApiEndpoints.getImageBaseUrl() + path.substring(1) + "?" + prefix + w;
        } else {
            return ApiEndpoints.getImageBaseUrl() + path + "?" + prefix + w;
        }
    }


    /**
     * Draws a dark gray at alpha 0x9F, about 62 percent opacity, over the bitmap.
     */
    public static LayerDrawable createDimmedDrawable(Bitmap bitmap) {
        return createLayerDrawable(bitmap, Color.parseColor("#9f222222"));
    }

    /**
     * LayerDrawable draws layers in array order, so the color layer covers the bitmap, and both
     * fill the drawable's full bounds.
     */
    public static LayerDrawable createLayerDrawable(Bitmap bitmap, int color) {
        Drawable layer1 = new BitmapDrawable(bitmap);
        Drawable layer2 = new ColorDrawable(color);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                layer1,
                layer2
        });
        return layerDrawable;
    }
    /**
     * read the rotation of an image from its EXIF orientation
     *
     * @param path image file path
     * @return rotation in degrees
     */

    public static int getExifRotation(String path) {
        // A null path shows a general error toast through the application instance and reports no
        // rotation.
        if (path == null) {
            ToastUtils.showToast(QuizUpApplication.getInstance(), QuizUpApplication.getInstance().getString(R.string.error_general));
            return 0;
        }
        ExifInterface exif;
        int rotateBits = 0;
        try {
            exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation values map to degrees. Flipped, transposed, undefined
            // and normal orientations, as well as unreadable files, all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateBits = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateBits = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateBits = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotateBits;
    }

    /**
     * round is in dp and is converted to pixels for the corner radius.
     */
    public static RoundedBitmapDrawable createRoundedDrawable(Context context, Bitmap bitmap, int round) {
        RoundedBitmapDrawable roundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        roundedBitmapDrawable.setCornerRadius(DeviceHelper.dpToPx(context, round));
        return roundedBitmapDrawable;
    }

    /**
     * Each path starts its own disk-cache check, so the callback fires once per path, not once for
     * the whole list. A null or empty list does nothing and never calls the callback. Paths are
     * used as URIs as given, without going through getFullUrl.
     */
    public static void prefetchImages(List<String> imagePaths,final BitmapUtils.LoadCallback callback,final Context context){
        if(imagePaths !=null && imagePaths.size()>0) {
            for (String path : imagePaths) {
                ImageRequest imageRequest = ImageRequest.fromUri(path);
                // The executor runs each subscriber method directly on whatever thread delivers
                // the result, which is why the subscribers post their callback calls to the UI
                // thread.
                Fresco.getImagePipeline().isInDiskCache(imageRequest).subscribe(new ImageDownloadSubscriber(path, context, callback), new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        runnable.run();
                    }
                });
            }
        }
    }


    /**
     * save Bitmap to file
     *
     * @param bitmap   image data to store on file
     * @param filePath path to store bitmap data
     * @return true when success and false otherwise
     */

    public static boolean saveBitmapToFile(Bitmap bitmap, String filePath) {
        // Encodes the bitmap as JPEG 80 into memory, then copies it byte by byte to the file.
        // succeed becomes true only after the copy finishes; any exception before that, or any
        // failure while closing, leaves or sets it false.
        boolean succeed = false;
        BufferedOutputStream bos = null;
        BufferedInputStream is = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filePath));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            is = new BufferedInputStream(new ByteArrayInputStream(baos.toByteArray()));
            int b;
            while ((b = is.read()) != -1) {
                bos.write(b);
            }
            succeed = true;
        } catch (Exception e) {
        } finally {
            try {

                bos.close();
                is.close();
            } catch (Exception e) {
                succeed = false;
            }
        }
        return succeed;
    }

    /**
     * scale down the input bitmap;
     * the input bitmap is recycled
     */
    public static Bitmap scaleBitmapToFit(Bitmap bitmap, int newWidth, int newHeight) {
        // Returns the input itself, not recycled, when it already fits both bounds. Otherwise the
        // result is newWidth wide with the height kept in proportion, so it may exceed newHeight:
        // 2000 by 1000 with newWidth 500 gives 500 by 250 at scale 0.25.
        if(bitmap == null){return null;}
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth  = bitmap.getWidth();
        if (newHeight >= bitmapHeight && newWidth >= bitmapWidth)
            return bitmap;

        int fitWidth;
        int fitHeight;
        if(bitmapHeight>bitmapWidth) {
            fitWidth = newWidth;
            fitHeight = newWidth*bitmapHeight/bitmapWidth;
        } else {
            fitWidth = newWidth;
            fitHeight = newWidth*bitmapHeight/bitmapWidth;
        }
        Matrix m = new Matrix();
        float scaleWidth  = (float)fitWidth / (float)bitmapWidth;
        float scaleHeight = (float)fitHeight / (float)bitmapHeight;
        m.postScale(scaleWidth, scaleHeight);    // <--set the ratio of zoom
        Bitmap compressed = Bitmap.createBitmap(bitmap, 0, 0,
                bitmapWidth, bitmapHeight,
                m,
                false);    // <--- create compressed bitmap

        // The source is recycled after the copy, so callers must use only the returned bitmap.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        AppLogger.warning("drfun_","this is compressed bitmap size: "+compressed.getAllocationByteCount());
        return compressed;
    }

    /**
     * Reports the results of prefetchImages, delivered on the UI thread of the activity passed as
     * context.
     */
    public interface LoadCallback{
        void onSuccess();
        void onFailure();
    }

    /**
     * Square black-on-white QR code of the content, size pixels wide; null when it cannot be encoded.
     */
    public static Bitmap createQrBitmap(String content, int size) {
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // MARGIN 1 keeps a one-module quiet zone instead of the writer's wider default.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Dimensions are read from the matrix rather than from size, because the writer may
            // return a larger matrix when the code needs more modules than size allows.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: with width 200, module (x 5, y 2) lands at
                    // index 405.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            AppLogger.error("BitmapUtils", "qr encode failed", e);
            return null;
        }
    }
}
