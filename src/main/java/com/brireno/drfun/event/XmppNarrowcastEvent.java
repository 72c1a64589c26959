/*
 * Carries an XmppMessage in a public non-final field that the constructor sets.
 */
package com.brireno.drfun.event;

import com.brireno.drfun.realplay.XmppMessage;

public class XmppNarrowcastEvent {
    public XmppMessage message;

    public XmppNarrowcastEvent(XmppMessage xmppmessage) {
        message = xmppmessage;
    }
}
