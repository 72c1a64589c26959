/*
 * Stateless holder whose single method is declared to supply a NewFriendFeedInfo.
 */
package com.brireno.drfun.event;

import com.brireno.drfun.data.NewFriendFeedInfo;

public class FriendFeedProvider {

    public FriendFeedProvider() {
    }

    public NewFriendFeedInfo getFeedInfo() {
        throw null;
    }
}
