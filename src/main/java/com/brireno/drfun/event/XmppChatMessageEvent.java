/*
 * Holds an XmppMessage in a public, reassignable field that the constructor sets.
 */
package com.brireno.drfun.event;

import com.brireno.drfun.realplay.XmppMessage;

/**
 * 整数参数不保存
 */
public class XmppChatMessageEvent {

    public XmppMessage message;

    public XmppChatMessageEvent(XmppMessage m, int i) {
        message = m;
    }
}
