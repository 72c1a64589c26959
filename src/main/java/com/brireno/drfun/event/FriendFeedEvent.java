/*
 * Wraps a single NewFriendFeedInfo, set in the constructor and read back through getFeedInfo by
 * event subscribers.
 */
package com.brireno.drfun.event;

import com.brireno.drfun.data.NewFriendFeedInfo;

public class FriendFeedEvent {
    private NewFriendFeedInfo feedInfo;

    public FriendFeedEvent(NewFriendFeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public NewFriendFeedInfo getFeedInfo() {
        return feedInfo;
    }
}
