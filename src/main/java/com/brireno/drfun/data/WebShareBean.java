/*
 * Carries the title, page URL, icon URL and an in-memory bitmap for a web share. The values are
 * set once through the constructor and can be changed afterwards through the setters.
 */
package com.brireno.drfun.data;

import android.graphics.Bitmap;

public class WebShareBean {
    private String shareTitle;
    private String shareUrl;
    private String shareIconUrl;
    private Bitmap shareBitmap;

    /**
     * The arguments come in the order title, icon URL, page URL, bitmap, which differs from the
     * field order, so two String URLs passed in swapped positions compile without error.
     */
    public WebShareBean(String shareTitle, String shareIconUrl, String shareUrl, Bitmap shareBitmap) {
        this.shareIconUrl = shareIconUrl;
        this.shareTitle = shareTitle;
        this.shareBitmap = shareBitmap;
        this.shareUrl = shareUrl;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
