/*
 * Carries a NewFriendFeedInfo and, optionally, a MagazineInfo; in the two-argument constructor the
 * magazine comes first and the feed second.
 */
package com.brireno.drfun.event;

import com.brireno.drfun.data.MagazineInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;

public class FriendFeedMagazineEvent {
    private NewFriendFeedInfo feedInfo;
    private MagazineInfo magazineInfo;

    /**
     * magazineInfo stays null here, so getMagazineInfo returns null for events built this way and
     * subscribers must check for it.
     */
    public FriendFeedMagazineEvent(NewFriendFeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public FriendFeedMagazineEvent(MagazineInfo magazineInfo, NewFriendFeedInfo feedInfo) {
        this.feedInfo = feedInfo;
        this.magazineInfo = magazineInfo;
    }

    public NewFriendFeedInfo getFeedInfo() {
        return feedInfo;
    }

    public MagazineInfo getMagazineInfo() {
        return magazineInfo;
    }
}
