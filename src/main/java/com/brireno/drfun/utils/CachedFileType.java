/*
 * Kinds of cached files, each carrying a lowercase string value.
 */
package com.brireno.drfun.utils;

/**
 * 缓存文件类型。
 */
public enum CachedFileType {

    /** 普通文件 */
    FILE("file"),

    /** 图片文件 */
    IMAGE("image"),

    /** 音乐文件 */
    MUSIC("music");

    public String value;

    private CachedFileType(String value) {
        this.value = value;
    }

}
