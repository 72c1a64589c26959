/*
 * Maps page URLs and local paths to image files in an app cache directory. A URL maps to a file
 * named from the MD5 of its decoded form plus ".jpg". If BitmapUtils already holds a bitmap for
 * that URL, it is written to the file. Otherwise an ImageDownloadTask fetches the URL into it in
 * the background. The path is returned at once in both cases, so the file may not exist yet when
 * the caller uses it.
 */
package com.brireno.drfun.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FileUtils;
import com.brireno.drfun.utils.Md5Utils;
import com.brireno.drfun.utils.ThumbnailResult;
import com.brireno.drfun.utils.UrlUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class WebShotCache
{

    private static WebShotCache instance = null;

    private String cacheDir = "";

    private HashMap<String, ArrayList<String>> urlMap = new HashMap<String, ArrayList<String>>();

    /**
     * The instance keeps only the application context, never the caller's activity.
     */
    public static WebShotCache getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (WebShotCache.class)
            {
                if (instance == null)
                {
                    instance = new WebShotCache(context.getApplicationContext());
                }
            }
        }
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String date_formated = format.format(date);

        String fileName = date_formated + "_web_page_shots.jpg";

        return instance;
    }

    private WebShotCache(Context context)
    {
        cacheDir = FileUtils.getAppDataDir() + "image";
        FileUtils.ensureNoMediaDir(cacheDir);
    }

    public void clear()
    {
        urlMap.clear();
        FileUtils.deleteFile(cacheDir);
    }

    /**
     * A URL gives its cache path, or "" if hashing or writing throws. A null or empty string gives
     * null. An existing local file gives the same path back, and any other input gives "".
     */
    public String getCachedPath(String pageUrl)
    {
        String path = "";
        if (UrlUtils.isUrl(pageUrl))
        {
            try
            {
                // Decoding first makes "a%20b" and "a b" hash to the same file name.
                String name = Md5Utils.md5Hex(Uri.decode(pageUrl)) + ".jpg";
                File file = new File(cacheDir, name);
                ThumbnailResult thumbnailResult = BitmapUtils.loadCachedImageForAnySize(null, pageUrl);
                if (thumbnailResult != null && thumbnailResult.getBitmap() != null)
                {
                    // Rewrites the file at JPEG quality 100 on every call, even when it already
                    // exists.
                    OutputStream fileOutputStream = new FileOutputStream(file);
                    thumbnailResult.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                    thumbnailResult.close();
                }
                else
                {
                    // Not cached yet: download it into the cache file in the background
                    ImageDownloadTask task = new ImageDownloadTask();
                    // Arguments are read by position in doInBackground: the URL string first, then
                    // the target File.
                    task.execute(pageUrl, file);
                }

                // Returned before any background download has finished.
                path = file.getAbsolutePath();

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            if (TextUtils.isEmpty(pageUrl))
            {
                return null;
            }
            File file = new File(pageUrl);
            if (file.exists())
            {
                path = pageUrl;
            }
        }
        return path;
    }

    class ImageDownloadTask extends AsyncTask<Object, Integer, Boolean>
    {

        @Override
        protected Boolean doInBackground(Object... params)
        {
            HttpURLConnection conn;
            InputStream inStream = null;
            ByteArrayOutputStream outputStream = null;
            FileOutputStream fileOutputStream = null;
            try
            {
                URL url = new URL((String) params[0]);
                conn = (HttpURLConnection) url.openConnection();
                // Only connecting is bounded, at 5000 ms; reads use the connection's default
                // timeout.
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                // For error statuses, getInputStream throws, so the catch below runs and no file
                // is written.
                inStream = conn.getInputStream();

                if (conn.getResponseCode() == 200)
                {
                    // The whole body is buffered in memory first, so the file is created only
                    // after the download has been read to the end.
                    outputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len = -1;
                    while ((len = inStream.read(buffer)) != -1)
                    {
                        outputStream.write(buffer, 0, len);
                    }
                    fileOutputStream = new FileOutputStream((File) params[1]);
                    fileOutputStream.write(outputStream.toByteArray());
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                // Each stream is closed in its own try, so one failing close does not skip the
                // others.
                if (inStream != null)
                {
                    try
                    {
                        inStream.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                if (fileOutputStream != null)
                {
                    try
                    {
                        fileOutputStream.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null)
                {
                    try
                    {
                        outputStream.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            // Returns true whatever happened, so the result does not report whether the file was
            // written.
            return true;
        }

    }
}
