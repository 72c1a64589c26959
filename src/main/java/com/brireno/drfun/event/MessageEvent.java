/*
 * Holds one MessageInfo that stays null until setMessage is called; no constructor sets it.
 */
package com.brireno.drfun.event;

import com.brireno.drfun.data.MessageInfo;

/**
 * 消息Event封装。
 */
public class MessageEvent {
    private MessageInfo message;

    public MessageInfo getMessage() {
        return message;
    }

    public void setMessage(MessageInfo message) {
        this.message = message;
    }
}
