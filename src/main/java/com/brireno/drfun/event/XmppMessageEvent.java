/*
 * Wraps one XmppMessage, stored at construction and read back through getMessage; there is no
 * setter.
 */
package com.brireno.drfun.event;

import com.brireno.drfun.realplay.XmppMessage;

/**
 * Xmpp消息Event
 */
public class XmppMessageEvent {
    private XmppMessage message;

    public XmppMessageEvent(XmppMessage xmppmessage) {
        message = xmppmessage;
    }

    public XmppMessage getMessage() {
        return message;
    }
}
