// Stand-in written for this project for the Tencent IM v2 SDK (not served here); part of an in-memory
// message store that answers within this process instead of talking to the IM service.
package com.tencent.imsdk.v2;

import java.util.List;

/** Lists the logged-in user's conversations, newest first, with their unread counts. */
public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /**
     * Unlike the SDK, which pages by nextSeq and count, this returns every conversation at once.
     */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        V2TIMManager.getInstance().conversations(callback);
    }
}
