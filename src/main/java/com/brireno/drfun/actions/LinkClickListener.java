/*
 * Opens a link either through the in-app deep-link router or in a web view screen that carries
 * display flags and the optional source feed. The two shorter constructors only fill defaults
 * before the full one stores everything: the bottom menu is hidden and the add-feed menu is not.
 */
package com.brireno.drfun.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brireno.drfun.LinkWebViewActivity;
import com.brireno.drfun.ui.base.ContextDataClickListener;
import com.brireno.drfun.app.DeepLinkRouter;
import com.brireno.drfun.data.LinkInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;

public class LinkClickListener extends ContextDataClickListener<NewFriendFeedInfo> {

    private final LinkInfo link;
    /**
     * These initial values are always replaced in the full constructor; the effective defaults
     * come from the constructor chain.
     */
    private boolean hideBottomMenu = true;
    private boolean hideAddFeedMenu = false;
    private final NewFriendFeedInfo feed;


    public LinkClickListener(Context context, NewFriendFeedInfo feed, LinkInfo link) {
        this(context,feed,link, true);
    }

    public LinkClickListener(Context context, NewFriendFeedInfo feed, LinkInfo link,boolean hideBottomMenu) {
        this(context,feed,link,hideBottomMenu,false);
    }

    public LinkClickListener(Context context, NewFriendFeedInfo feed, LinkInfo link,boolean hideBottomMenu,boolean hideAddFeedMenu) {
        super(context, feed);
        this.feed=feed;
        this.link = link;
        this.hideBottomMenu = hideBottomMenu;
        this.hideAddFeedMenu = hideAddFeedMenu;
    }

    @Override
    public void onClick(View v) {
        // A null link makes the click a no-op.
        if (link != null) {
            //如果是应用内部的深度链接
            if (DeepLinkRouter.getInstance().isDrfunUrl(link.url)) {
                // Deep links skip the web view, so the menu flags and the feed are not used on
                // this path.
                DeepLinkRouter.getInstance().open(activity,link.url,null,false);
            }else{
                //其它链接，在Webview里打开
                Intent webview = new Intent(activity, LinkWebViewActivity.class);
                webview.putExtra("url", link.url);
                webview.putExtra("title", link.title);
                webview.putExtra("hide_bottom_menu", hideBottomMenu);
                webview.putExtra("hide_add_feed_menu", hideAddFeedMenu);
                // With no source feed the extra is left out rather than put as null.
                if(feed != null) {
                    webview.putExtra("new_feed_info", feed);
                }
                activity.startActivity(webview);
            }

        }
    }
}
