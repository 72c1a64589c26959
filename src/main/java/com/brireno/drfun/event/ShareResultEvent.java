/*
 * Posted by WXEntryActivity on share success, carrying WeChatConstants.shareType as it stood at
 * that moment.
 */
package com.brireno.drfun.event;

/**
 * 微信分享的结果
 */
public class ShareResultEvent {

    private int shareType;

    public ShareResultEvent(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }
}
