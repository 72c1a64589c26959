/*
 * Posted by WXEntryActivity after a successful WeChat auth response when WeChatConstants.isBinding
 * is true.
 */
package com.brireno.drfun.event;

/**
 * 微信登录授权成功了
 */
public class AuthLoginEvent {

    public AuthLoginEvent() {
    }

}
