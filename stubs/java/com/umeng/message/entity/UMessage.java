// Stand-in written for this project for the Umeng push SDK (native, not used here): there is no
// push channel or device token here, so registering fails through its callback; handlers are kept
// and run only when a message is delivered to them.
package com.umeng.message.entity;

import java.util.Map;

/** One push message: the notification text, the custom payload and the extra key/values. */
public class UMessage {
    public String text;
    public String custom;
    public Map<String, String> extra;
}
