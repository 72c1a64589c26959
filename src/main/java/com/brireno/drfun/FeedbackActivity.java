/*
 * Shows a feedback page with two entries built from the app tools settings stored in AppPrefs. The
 * contact entry opens a chat with an official user made from the stored uid and name. The feedback
 * entry opens the official topic, but only after loadTopic has fetched it, since its click
 * listener is attached in the response callback.
 */
package com.brireno.drfun;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brireno.drfun.actions.ChatClickListener;
import com.brireno.drfun.actions.TopicDetailClickListener;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.CommonAppToolsInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.TopicData;
import com.brireno.drfun.data.UserInfo;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;

public class FeedbackActivity extends QuizUpBaseActivity<Void> {

    private static final Logger LOG = Logger.getLogger(FeedbackActivity.class);
    private TextView contactView;
    private TextView feedbackView;
    private CommonAppToolsInfo officialInfo;
    /**
     * Null when no official uid is stored; the contact click listener is then created with null.
     */
    private UserInfo officialUser;
    private Topic officialTopic;

    /**
     * Fetches the topic by tid. On success it keeps the topic info and makes the feedback entry
     * open it; until then this class attaches no listener to that entry.
     */
    private void loadTopic(int topicId) {
        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.TOPIC_DETAIL);
        request.addInt("tid", topicId);

        sendRequest(request, TopicData.class,
                new BaseRequestCallback<TopicData>(this) {
                    @Override
                    public void onResponseSucceed(Response<TopicData> response) {
                        officialTopic = response.parsedData.getTopicInfo();
                        feedbackView.setOnClickListener(
                                new TopicDetailClickListener(FeedbackActivity.this, officialTopic));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        setTitle(getString(R.string.setting_feedback_title));

        officialInfo = AppPrefs.getCommonAppTools(this);
        // A user is built only from a non-empty uid, with the stored official name as nickname.
        if (officialInfo.getOfficialUid() != null
                && !TextUtils.isEmpty(officialInfo.getOfficialUid())) {
            officialUser = new UserInfo();
            officialUser.uidStr = officialInfo.getOfficialUid();
            officialUser.setNickName(officialInfo.getOfficialName());
        }
        // A topic id of 0 means no official topic, so no request is sent and the feedback entry
        // gets no click listener.
        if (officialInfo.getOfficialTopic() != 0) {
            loadTopic(officialInfo.getOfficialTopic());
        }
        contactView = (TextView) findViewById(R.id.online_contact_layout);
        // The chat listener is fixed at creation with whatever officialUser holds at this point.
        contactView.setOnClickListener(new ChatClickListener(this, officialUser));
        feedbackView = (TextView) findViewById(R.id.feedback_layout);
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
