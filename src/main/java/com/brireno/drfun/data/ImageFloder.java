/*
 * Describes one image directory: its path, a display name taken from that path, its first image,
 * an image count and an isAll flag.
 */
package com.brireno.drfun.data;

/**
 * 图片文件夹
 */
public class ImageFloder {
    private String dir;
    private String firstImagePath;
    private String name;
    private int count;
    private boolean isAll;

    public String getDir() {
        return dir;
    }

    /**
     * The name is the last path segment of the directory.
     */
    public void setDir(String dir) {
        this.dir = dir;
        // dir must not be null. For "/sdcard/DCIM/Camera" the name is "Camera". With no slash,
        // lastIndexOf gives -1, so the whole string becomes the name; a trailing slash gives an
        // empty name.
        this.name = dir.substring(dir.lastIndexOf("/") + 1);
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setIsAll(boolean isAll) {
        this.isAll = isAll;
    }
}
