/*
 * A thin singleton wrapper over the Tencent IM SDK for one-to-one messaging. It registers message
 * listeners and sends text, custom or prebuilt messages to a user id, holding no state of its own.
 */
package com.brireno.drfun.chat;

import com.brireno.util.AppLogger;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

public class ImMessageSender {

    static ImMessageSender instance;

    /**
     * Created lazily with double-checked locking. The object has no fields, so every caller shares
     * the same stateless instance.
     */
    public static ImMessageSender getInstance() {
        if (null == instance) {
            synchronized (ImMessageSender.class) {
                if (null == instance) {
                    instance = new ImMessageSender();
                }
            }
        }
        return instance;
    }

    private ImMessageSender() {
    }

    /**
     * The listener is added to the SDK's message manager. This class keeps no reference to it and
     * offers no removal.
     */
    public void addMessageListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    /**
     * The custom payload is the string's bytes in the platform default charset, UTF-8 on Android.
     * The result is only logged, so callers that need the outcome should use the overload with a
     * callback.
     */
    public void sendCustomMessage(String text, final String userId) {
        V2TIMManager.getInstance().sendC2CCustomMessage(text.getBytes(), userId, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                AppLogger.info("drfun_im_chat", "sent ok! uid:" + userId + "  text:" + text);
            }

            @Override
            public void onError(int i, String s) {
                AppLogger.info("drfun_im_chat", "sent onError! uid:" + userId + "  text:" + text);
            }
        });

    }

    public void sendTextMessage(String text, String userId, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager.getInstance().sendC2CTextMessage(text, userId, callback);
    }

    public void sendCustomMessage(String text, String userId, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager.getInstance().sendC2CCustomMessage(text.getBytes(), userId, callback);
    }

    public void sendMessage(V2TIMMessage message, String receiver, V2TIMSendCallback<V2TIMMessage> callback) {
        // The arguments after receiver are: no group id, so the message goes to the single user;
        // default priority 0; not limited to online users; and no offline push info.
        V2TIMManager.getMessageManager().sendMessage(message, receiver, null, 0, false, null, callback);
    }
}
