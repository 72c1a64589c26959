/*
 * Routes a tap on a matched span in a feed's text. A span starting with @ opens a user profile,
 * one starting with # opens a topic, and anything else opens its URL through LinkClickListener
 * with the feed attached. Each branch builds a minimal model from the span's id and text and calls
 * the target listener's onClick directly with a null view.
 */
package com.brireno.drfun.actions;

import android.content.Context;
import android.view.View;

import com.brireno.drfun.ui.base.ContextDataClickListener;
import com.brireno.drfun.data.LinkInfo;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.ui.LinkUtils.LinkMatch;

public class FeedItemClickListener extends ContextDataClickListener<NewFriendFeedInfo> {

    LinkMatch spanInfo;

    public FeedItemClickListener(Context context, NewFriendFeedInfo data, LinkMatch spanInfo) {
        super(context, data);
        this.spanInfo = spanInfo;
    }

    @Override
    public void onClick(View v) {
        // With no span match, the tap is ignored.
        if (spanInfo == null) {
            return;
        }
        if (spanInfo.text.startsWith("@")) {
            UserInfo user = new UserInfo();
            user.uidStr = spanInfo.id;
            // The display name drops the first and last characters of the span text, so a
            // 5-character text keeps only characters 1 to 3. A text of 2 characters or fewer
            // leaves nickName unset.
            if (spanInfo.text.length() > 2) {
                user.nickName = spanInfo.text.substring(1, spanInfo.text.length() - 1);
            }
            new ProfileClickListener(activity, user).onClick(null);
        } else if (spanInfo.text.startsWith("#")) {
            Topic topic = new Topic();
            // The span id must be a decimal integer here, otherwise Integer.parseInt throws
            // NumberFormatException.
            topic.tid = Integer.parseInt(spanInfo.id);
            if (spanInfo.text.length() > 2) {
                topic.name = spanInfo.text.substring(1, spanInfo.text.length() - 1);
            }
            new TopicDetailClickListener(activity, topic).onClick(null);
        } else {
            LinkInfo linkInfo = new LinkInfo();
            linkInfo.url = spanInfo.url;
            linkInfo.title = "";
            // Title is empty, the bottom menu is hidden, and data is the feed given to this
            // listener's constructor.
            new LinkClickListener(activity, data,linkInfo,true).onClick(null);
        }
    }
}
