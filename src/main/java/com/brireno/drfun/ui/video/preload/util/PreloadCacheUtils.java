/*
 * Tells whether a video URL already has a usable file in the storage cache directory, and produces
 * a 32-character MD5 hex digest of a string.
 */
package com.brireno.drfun.ui.video.preload.util;

import android.content.Context;
import android.text.TextUtils;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PreloadCacheUtils {

    /**
     * The file path is StorageUtils' cache directory plus the name the generator gives url. A
     * finished file counts when it is readable and over 1024 bytes. A partial file with the
     * ".download" suffix counts only once it exceeds 100 * 1024 = 102400 bytes. An empty generated
     * name or any Throwable yields false.
     */
    public static boolean isCached(Context ctx, FileNameGenerator fileNameGenerator, String url) {
        try {
            File cacheRoot = StorageUtils.getCacheDirectory(ctx);
            String cacheRootPath = cacheRoot.getAbsolutePath();
            String storageFilePath = fileNameGenerator.generate(url);
            if (TextUtils.isEmpty(storageFilePath))
                return false;

            File file = new File(cacheRootPath, storageFilePath);
            if (file.exists() && file.canRead() && file.length() > 1024) {
                return true;
            }

            file = new File(cacheRootPath, storageFilePath+".download");
            if (file.exists() && file.canRead() && file.length() > 100 * 1024) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }


    //MD5加码。32位
    public static String md5(String inStr) {
        // Each digest byte is masked to 0..255 and zero-padded. For example, byte 0x0a becomes
        // "0a", not "a", so 16 bytes always give 32 lowercase characters. The result is null when
        // MD5 is unavailable. getBytes uses the platform default charset.
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        byte[] byteArray = inStr.getBytes();
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = ((int) md5Bytes[i]) & 0xff;
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
