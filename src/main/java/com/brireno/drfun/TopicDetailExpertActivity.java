/*
 * Hosts a TopicDetailExpertFragment and gives it the full intent extras as arguments. When the
 * topic extra is present, the fragment also gets the deserialized topic, and the topic's name
 * becomes the title.
 */
package com.brireno.drfun;

import android.os.Bundle;

import com.brireno.drfun.data.Topic;
import com.brireno.drfun.fragment.TopicDetailExpertFragment;
import com.brireno.net.Response;

/**
 * A topic's expert ranks (TopicDetailExpertFragment), started with the "topic" extra.
 */
public class TopicDetailExpertActivity extends QuizUpBaseActivity<Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail_expert);
        Topic topic = (Topic) getIntent().getSerializableExtra("topic");
        TopicDetailExpertFragment fragment = new TopicDetailExpertFragment();
        fragment.setArguments(getIntent().getExtras());
        // A missing topic extra keeps the default title and leaves the fragment with its arguments
        // alone.
        if (topic != null) {
            setTitle(topic.name);
            fragment.setTopic(topic);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
