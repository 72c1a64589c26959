/*
 * Toggles an up or down vote on a feed's question. It updates the local flag at once and sends the
 * vote to the server. On success, the server's counts replace the feed's counts, an event carrying
 * the list position is posted, and the view redraws. The up and down flags are toggled
 * independently of each other.
 */
package com.brireno.drfun.actions;

import android.content.Context;
import android.view.View;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.callback.DataChangeListener;
import com.brireno.drfun.data.CountsModel;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.event.FriendFeedRequest;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;

public class VoteClickListener implements View.OnClickListener {

    private final NewFriendFeedInfo feed;
    private final boolean isUpVote;
    private final DataChangeListener notifier;
    private final Context context;
    private final int position;

    public VoteClickListener(NewFriendFeedInfo feed, int position, boolean isUpVote, DataChangeListener notifier, Context context) {
        this.feed = feed;
        this.isUpVote = isUpVote;
        this.notifier = notifier;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // type encodes the action sent to the server: 1 up, 2 down, 3 cancel up, 4 cancel down.
        // Example: tapping up while isUp is 1 sends 3 and sets isUp to 0.
        int type = 0;
        if (isUpVote) {
            if (feed.getCounts().isUp == 1) {
               type = 3;//取消赞成
               feed.getCounts().isUp = 0;
            } else {
                feed.getCounts().isUp = 1;
                type = 1;//赞成
            }
        } else {
            if (feed.getCounts().isDown == 1){
                type = 4;//取消反对
                feed.getCounts().isDown = 0;
            }else{
                feed.getCounts().isDown = 1;
                type = 2;//反对
            }
        }

        // context must be a QuizUpBaseActivity because the request goes through its sendRequest;
        // any other Context throws ClassCastException.
        Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.VOTE_QUESTION);
        request.addInt("type", type);
        request.addString("qidStr", feed.getQidStr());

        ((QuizUpBaseActivity)context).sendRequest(request, CountsModel.class, new BaseRequestCallback<CountsModel>(context) {

            @Override
            public void onResponseSucceed(Response<CountsModel> response) {
                // The whole counts object is replaced by the parsed response, so server values
                // supersede the local flag flips made above.
                feed.setCounts(response.parsedData);
                // The event carries position so listeners elsewhere can update the same list item.
                QuizUpApplication.getEventBus().post(new FriendFeedRequest(position,feed));
                if (notifier != null) {
                    notifier.notifyView();
                }
            }

        });

    }
}
