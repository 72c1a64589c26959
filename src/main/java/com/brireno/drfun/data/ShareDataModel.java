package com.brireno.drfun.data;

import android.view.View;


public class ShareDataModel {
    /**
     * Shared static entries, each with a fixed icon resource and label. A listener assigned to one
     * is seen by every user of that entry until it is replaced.
     */
    public static ShareDataModel weChatModel = new ShareDataModel(2131232328, "微信好友");
    public static ShareDataModel weChatFriendModel = new ShareDataModel(2131232321, "朋友圈");
    public static ShareDataModel qqModel = new ShareDataModel(2131232322, "QQ好友");
    public static ShareDataModel qzoneModel = new ShareDataModel(2131232323, "QQ空间");
    public static ShareDataModel weiboModel = new ShareDataModel(2131232329, "新浪微博");
    public static ShareDataModel repostModel = new ShareDataModel(2131232325, "转发");
    public static ShareDataModel copyLinkModel = new ShareDataModel(2131232316, "复制链接");
    public static ShareDataModel reportModel = new ShareDataModel(2131232324, "举报");
    public static ShareDataModel collectionModel = new ShareDataModel(2131232315, "收藏");
    public static ShareDataModel cancelCollectionModel = new ShareDataModel(2131232327, "取消收藏");
    public static ShareDataModel deleteModel = new ShareDataModel(2131232317, "删除");
    public static ShareDataModel offlineModel = new ShareDataModel(2131232320, "下线");
    public static ShareDataModel friendModel = new ShareDataModel(2131232318, "分享趣友");
    public int resId;
    public String name;
    public View.OnClickListener mOnClickListener;

    /**
     * Leaves resId at 0 and both name and listener null.
     */
    public ShareDataModel() {
    }

    public ShareDataModel(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }
}
