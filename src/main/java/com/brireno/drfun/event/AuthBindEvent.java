/*
 * Posted by WXEntryActivity after a successful WeChat auth response when WeChatConstants.isBinding
 * is false.
 */
package com.brireno.drfun.event;

/**
 * 微信授权绑定成功了
 */
public class AuthBindEvent {

    public AuthBindEvent() {
    }

}
