/*
 * Banner record exposed to the carousel through its title and its picture's name.
 */
package com.brireno.drfun.data;

import com.brireno.drfun.ui.custom.recyclerviewbanner.RecyclerViewBanner;

public class Banner implements RecyclerViewBanner.BannerEntity {

    public int id;
    public Photo pic;
    public BannerShare share;
    public String targetUrl;
    public int shareFlag;
    public String title;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        // Takes the URL from pic.name, so pic must be non-null when this is called.
        return pic.name;
    }

}
