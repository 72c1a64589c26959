/*
 * A lazily created singleton that sizes and clears the app's caches: the internal cache directory,
 * the external cache directory when storage is mounted, and Fresco's image pipeline caches.
 * getTotalCacheSize sums byte counts from those sources and renders them through formatSize.
 */
package com.brireno.drfun.utils;

import android.content.Context;
import android.os.Environment;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {
    private static CacheManager instance = null;

    private CacheManager() {

    }

    /**
     * Deletes children depth-first and stops at the first failure, returning false. A directory is
     * deleted only once its contents are gone. A plain file is deleted directly.
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * The results of deleteDir are ignored. Fresco's caches are cleared after the directories.
     */
    public void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
        Fresco.getImagePipeline().clearCaches();

    }

    /**
     * Sums file lengths recursively through subdirectories. An exception is printed, and the
     * partial sum reached so far is returned.
     */
    public long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 repeatedly and uses the first unit whose value is at least 1, rounded
     * half-up to two decimals. For example, 1536 bytes gives 1.5 KB and renders as "1.50K".
     * Anything under 1024 bytes gives "0K".
     */
    public String formatSize(double cache) {
        double kiloByte = cache / 1024;
        if (kiloByte < 1) {
            return "0" + "K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraByte).setScale(2,
                BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * Adds the internal cache, the external cache (only when mounted), and the value from
     * Fresco's used disk cache size, then formats the sum.
     */
    public String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        cacheSize += Fresco.getImagePipeline().getUsedDiskCacheSize();

        return formatSize(cacheSize);
    }

}
