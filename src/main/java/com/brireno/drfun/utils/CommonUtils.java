/*
 * Small static helpers that read the app's version name, reduce a URL to its host, and write a
 * Bitmap to a JPEG file. Each one reports failure through a fallback value instead of an
 * exception.
 */
package com.brireno.drfun.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;

public class CommonUtils {

    public static String getAppVersionName(final Context context) {
        // Returned unchanged if the package lookup throws. A null versionName becomes the string
        // "null" through String.valueOf.
        String versionName = "0";

        try {
            final String packageName = context.getPackageName();
            versionName = String.valueOf(context.getPackageManager()
                    .getPackageInfo(packageName, 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 从完整路径中截取host
     */
    public static String getHostFromUrl(String originUrl) {
        String url = originUrl;
        //文件路径去掉http://
        url = url.replace("http://", "");
        url = url.replace("https://", "");
        url = url.replace("Http://", "");
        url = url.replace("Https://", "");
        url = url.replace("rtsp://", "");
        url = url.replace("Rtsp://", "");
        //获取域名前缀
        int idx = url.indexOf("/");
        String host = idx < 0 ? url : url.substring(0, idx);
        host = host.replace("www.", "");
        return host;
    }
    /**
     * bitmap 保存为jpeg 文件
     */
    public static boolean saveBitmapAsJpeg(Bitmap bm, String strPath) {
        if (bm == null) {
            return false;
        }
        boolean bOK = false;
        FileOutputStream fileOutput = null;
        try {
            fileOutput = new FileOutputStream(strPath);
            // Quality 100 is the highest JPEG setting. bOK becomes true once compress returns
            // without throwing, and any exception leaves it false.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutput);
            bOK = true;
        } catch (Exception e) {
        } finally {
            try {
                if (fileOutput != null)
                    fileOutput.close();
            } catch (Exception ex) {
            }
        }
        return bOK;
    }
}
