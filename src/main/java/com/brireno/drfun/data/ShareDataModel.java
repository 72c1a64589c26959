/*
 * Share-panel entries that pair a drawable resource with a label, offered as shared static
 * instances built at class initialization, each with an optional click listener. The labels are
 * literal strings, not string resources.
 */
package com.brireno.drfun.data;

import android.view.View;
import com.brireno.drfun.R;


public class ShareDataModel {
    /**
     * These statics are public, mutable and shared by every caller, so setting a field on one,
     * such as mOnClickListener, affects everyone who uses that instance.
     */
    public static ShareDataModel weChatModel = new ShareDataModel(R.drawable.icon_share_wechat, "微信好友");
    public static ShareDataModel weChatFriendModel = new ShareDataModel(R.drawable.icon_share_pycircle, "朋友圈");
    public static ShareDataModel qqModel = new ShareDataModel(R.drawable.icon_share_qq, "QQ好友");
    public static ShareDataModel qzoneModel = new ShareDataModel(R.drawable.icon_share_qzone, "QQ空间");
    public static ShareDataModel weiboModel = new ShareDataModel(R.drawable.icon_share_weibo, "新浪微博");
    public static ShareDataModel repostModel = new ShareDataModel(R.drawable.icon_share_repost, "转发");
    public static ShareDataModel copyLinkModel = new ShareDataModel(R.drawable.icon_share_copy, "复制链接");
    public static ShareDataModel reportModel = new ShareDataModel(R.drawable.icon_share_report, "举报");
    public static ShareDataModel collectionModel = new ShareDataModel(R.drawable.icon_share_collect, "收藏");
    public static ShareDataModel cancelCollectionModel = new ShareDataModel(R.drawable.icon_share_uncollect, "取消收藏");
    public static ShareDataModel deleteModel = new ShareDataModel(R.drawable.icon_share_delete, "删除");
    public static ShareDataModel offlineModel = new ShareDataModel(R.drawable.icon_share_over, "下线");
    public static ShareDataModel friendModel = new ShareDataModel(R.drawable.icon_share_friend, "分享趣友");
    public int resId;
    public String name;
    /**
     * Null unless assigned; neither constructor sets it.
     */
    public View.OnClickListener mOnClickListener;

    /**
     * The empty constructor leaves resId at 0 and name null.
     */
    public ShareDataModel() {
    }

    public ShareDataModel(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }
}
