/*
 * Holds the parsed details of a third-party link: address, name, icon, cover, embed address,
 * vendor, status, type, duration and expireTime. Only url, name and icon have setters; the rest
 * are read-only.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

/**
 * 第三方链接解析结果
 */
public class ParseThirdLinkInfo implements Serializable {
    /**
     * These two fields are public and snake_case, unlike the private camelCase fields with getters
     * below.
     */
    public int like_count;
    public String unique_id;
    private String url;
    private String name;
    private String icon;
    private String cover;
    private String embedUrl;
    private String vendor;
    private String status;
    private String type;
    private int duration;
    private long expireTime;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCover() {
        return cover;
    }

    public String getEmbedUrl() {
        return embedUrl;
    }

    public String getVendor() {
        return vendor;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
