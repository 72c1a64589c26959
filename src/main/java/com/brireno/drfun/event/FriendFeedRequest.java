/*
 * Event-package type whose constructor takes a count and a NewFriendFeedInfo.
 */
package com.brireno.drfun.event;

import com.brireno.drfun.data.NewFriendFeedInfo;

public class FriendFeedRequest {
    public FriendFeedRequest(int num, NewFriendFeedInfo feedRequest) {
    }
}
