// Stand-in written for this project for the Tencent IM v2 SDK (not served here); part of an in-memory
// message store that answers within this process instead of talking to the IM service.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the store: every user's mailbox (one message list per conversation partner), unread
 * counts, profiles and block lists. One user is logged in at a time. A message sent to the
 * logged-in user (a test can send one through this same API) is handed to the registered
 * message listeners. Every callback runs on the main thread.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_BLOCKED_BY_RECEIVER = 20007;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();

    private boolean initialized;
    private V2TIMSDKListener sdkListener;
    private int loginStatus = V2TIM_STATUS_LOGOUT;
    private String loginUser;
    private long lastSeq;

    private final Map<String, Map<String, List<V2TIMMessage>>> mailboxes = new HashMap<>();
    private final Map<String, Map<String, Integer>> unreadCounts = new HashMap<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private final Map<String, Set<String>> blackLists = new HashMap<>();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return friendshipManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    /** Connects at once: the store is in this process. */
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (sdkAppID == 0) {
            return false;
        }
        initialized = true;
        sdkListener = listener;
        final V2TIMSDKListener l = listener;
        if (l != null) {
            runOnMain(() -> {
                l.onConnecting();
                l.onConnectSuccess();
            });
        }
        return true;
    }

    public synchronized void unInitSDK() {
        initialized = false;
        sdkListener = null;
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
    }

    public synchronized int getLoginStatus() {
        return loginStatus;
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            postError(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            postError(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        // Any non-empty userSig is accepted here. The SDK has the service verify the signature and
        // fails the login when it is invalid.
        loginUser = userID;
        loginStatus = V2TIM_STATUS_LOGINED;
        postSuccess(callback);
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        postSuccess(callback);
    }

    public synchronized void setSelfInfo(final V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMUserFullInfo stored = new V2TIMUserFullInfo();
        stored.setFaceUrl(info.faceUrl);
        stored.setGender(info.gender);
        stored.setNickname(info.nickname);
        stored.setSelfSignature(info.selfSignature);
        profiles.put(loginUser, stored);
        postSuccess(callback);
        final V2TIMSDKListener l = sdkListener;
        if (l != null) {
            runOnMain(() -> l.onSelfInfoUpdated(info));
        }
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = new V2TIMMessage(V2TIMElem.V2TIM_ELEM_TYPE_TEXT);
        message.textElem = new V2TIMTextElem(text);
        return send(message, userID, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = new V2TIMMessage(V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM);
        message.customElem = new V2TIMCustomElem(customData);
        return send(message, userID, callback);
    }

    /**
     * Stores the message in the sender's and the receiver's mailbox. The receiver's unread count
     * goes up, and when the receiver is the logged-in user the listeners get the message.
     */
    synchronized String send(final V2TIMMessage message, String receiver, final V2TIMValueCallback<V2TIMMessage> callback) {
        if (loginUser == null) {
            postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return message.getMsgID();
        }
        if (receiver == null || receiver.isEmpty()) {
            postError(callback, ERR_INVALID_PARAMETERS, "receiver is empty");
            return message.getMsgID();
        }
        Set<String> blocked = blackLists.get(receiver);
        if (blocked != null && blocked.contains(loginUser)) {
            postError(callback, ERR_BLOCKED_BY_RECEIVER, "blocked by receiver");
            return message.getMsgID();
        }
        String self = loginUser;
        V2TIMUserFullInfo profile = profiles.get(self);
        message.seq = ++lastSeq;
        // The time comes from the device clock here, not from the server as in the SDK.
        message.timestamp = System.currentTimeMillis() / 1000;
        message.sender = self;
        message.userID = receiver;
        message.nickName = profile != null ? profile.nickname : null;
        message.faceUrl = profile != null ? profile.faceUrl : null;
        mailbox(self, receiver).add(message);

        final V2TIMMessage received;
        if (receiver.equals(self)) {
            received = message;
        } else {
            received = message.copyFor(self);
            mailbox(receiver, self).add(received);
        }
        Map<String, Integer> unread = unreadOf(receiver);
        Integer count = unread.get(self);
        unread.put(self, count == null ? 1 : count + 1);

        // Listeners hear a message only when the logged-in user sends it to themselves, because no
        // other user is online in this store. The SDK hands listeners messages from other users as
        // they arrive.
        final boolean deliver = receiver.equals(self);
        runOnMain(() -> {
            if (callback instanceof V2TIMSendCallback) {
                ((V2TIMSendCallback<V2TIMMessage>) callback).onProgress(100);
            }
            if (callback != null) {
                callback.onSuccess(message);
            }
            if (deliver) {
                for (V2TIMAdvancedMsgListener listener : messageManager.listeners) {
                    listener.onRecvNewMessage(received);
                }
            }
        });
        return message.getMsgID();
    }

    synchronized void history(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (loginUser == null) {
            postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> all = mailbox(loginUser, userID);
        final List<V2TIMMessage> page = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && page.size() < count; i--) {
            V2TIMMessage message = all.get(i);
            if (lastMsg == null || message.seq < lastMsg.seq) {
                page.add(message);
            }
        }
        postValue(callback, page);
    }

    synchronized void markRead(String userID, V2TIMCallback callback) {
        if (loginUser == null) {
            postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        unreadOf(loginUser).remove(userID);
        postSuccess(callback);
    }

    synchronized void conversations(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        if (loginUser == null) {
            postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> list = new ArrayList<>();
        Map<String, List<V2TIMMessage>> box = mailboxes.get(loginUser);
        if (box != null) {
            for (Map.Entry<String, List<V2TIMMessage>> entry : box.entrySet()) {
                if (entry.getValue().isEmpty()) {
                    continue;
                }
                String peer = entry.getKey();
                V2TIMUserFullInfo profile = profiles.get(peer);
                String showName = profile != null && profile.nickname != null ? profile.nickname : peer;
                Integer unread = unreadOf(loginUser).get(peer);
                List<V2TIMMessage> messages = entry.getValue();
                list.add(new V2TIMConversation(peer, showName, profile != null ? profile.faceUrl : null,
                        messages.get(messages.size() - 1), unread == null ? 0 : unread));
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessage().seq, a.getLastMessage().seq));
        postValue(callback, list);
    }

    synchronized void changeBlackList(List<String> userIDList, boolean add, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        if (loginUser == null) {
            postError(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Set<String> blocked = blackLists.get(loginUser);
        if (blocked == null) {
            blocked = new HashSet<>();
            blackLists.put(loginUser, blocked);
        }
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        for (String userID : userIDList) {
            if (add) {
                blocked.add(userID);
            } else {
                blocked.remove(userID);
            }
            // Every entry reports success with code 0 here. The SDK reports a result code for each
            // user from the service.
            results.add(new V2TIMFriendOperationResult(userID, 0));
        }
        postValue(callback, results);
    }

    private List<V2TIMMessage> mailbox(String owner, String peer) {
        Map<String, List<V2TIMMessage>> box = mailboxes.get(owner);
        if (box == null) {
            box = new LinkedHashMap<>();
            mailboxes.put(owner, box);
        }
        List<V2TIMMessage> list = box.get(peer);
        if (list == null) {
            list = new ArrayList<>();
            box.put(peer, list);
        }
        return list;
    }

    private Map<String, Integer> unreadOf(String owner) {
        Map<String, Integer> unread = unreadCounts.get(owner);
        if (unread == null) {
            unread = new HashMap<>();
            unreadCounts.put(owner, unread);
        }
        return unread;
    }

    static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void postSuccess(final V2TIMCallback callback) {
        if (callback != null) {
            runOnMain(callback::onSuccess);
        }
    }

    static <T> void postValue(final V2TIMValueCallback<T> callback, final T value) {
        if (callback != null) {
            runOnMain(() -> callback.onSuccess(value));
        }
    }

    static void postError(final V2TIMCallback callback, final int code, final String desc) {
        if (callback != null) {
            runOnMain(() -> callback.onError(code, desc));
        }
    }

    static void postError(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback != null) {
            runOnMain(() -> callback.onError(code, desc));
        }
    }

    static void postError(final V2TIMDownloadCallback callback, final int code, final String desc) {
        if (callback != null) {
            runOnMain(() -> callback.onError(code, desc));
        }
    }
}
