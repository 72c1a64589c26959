/*
 * Makes sure directories exist, either at a given path or under the app data directory.
 */
package com.brireno.drfun.utils;

import java.io.File;

public class  FileUtils3 {
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return dir.mkdirs();
        }
        // An existing directory also gives false, so false alone does not mean failure.
        return false;
    }

    public static File getOrCreateDirectory(String path) {
        String fullPath = FileUtils.getAppDataDir() + path;
        File dir = new File(fullPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
