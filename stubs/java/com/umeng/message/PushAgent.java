// Stand-in written for this project for the Umeng push SDK (native, not used here): there is no
// push channel or device token here, so registering fails through its callback; handlers are kept
// and run only when a message is delivered to them.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One agent per process. register() reports onFailure on the main thread, because no device
 * token can be obtained here. The message handler is kept; getMessageHandler() lets whatever
 * delivers a message (a test) hand it over.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler;
    private String notificationChannelName;
    private int[] noDisturbMode;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.onFailure("-1", "no push channel here, no device token"));
        }
    }

    public synchronized void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
        if (handler != null && notificationChannelName != null) {
            handler.channelName = notificationChannelName;
        }
    }

    public synchronized UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public synchronized void setNotificationChannelName(String name) {
        notificationChannelName = name;
        if (messageHandler != null) {
            messageHandler.channelName = name;
        }
    }

    /** Quiet hours from start to end; kept, as no notification is ever pushed here. */
    public synchronized void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        noDisturbMode = new int[]{startHour, startMinute, endHour, endMinute};
    }

    /** Would report the app start to the push service; there is none here. */
    public void onAppStart() {
    }
}
