/*
 * Wraps one V2TIMMessage from the Tencent IM SDK, set at construction and exposed through
 * getMessage.
 */
package com.brireno.drfun.event;

import com.tencent.imsdk.v2.V2TIMMessage;

public class V2TimMessageEvent {
    private V2TIMMessage message;

    public V2TimMessageEvent(V2TIMMessage v2TIMMessage) {
        message = v2TIMMessage;
    }

    public V2TIMMessage getMessage() {
        return message;
    }
}
