/*
 * Hosts a TopicDetailDiscussFragment for the topic passed under the "topic" extra, adding it to
 * the container with the tag "discuss_fragment". The topic is handed to the fragment before the
 * transaction commits. The activity sends no requests, so its response handler is empty.
 */
package com.brireno.drfun;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brireno.drfun.data.Topic;
import com.brireno.drfun.fragment.TopicDetailDiscussFragment;
import com.brireno.log.Logger;
import com.brireno.net.Response;

public class DiscussGroupNewActivity extends QuizUpBaseActivity<Void>{

    private Logger LOG = Logger.getLogger(DiscussGroupNewActivity.class);
    private Topic topic;
    private TopicDetailDiscussFragment discussFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topic_detail);

        topic = (Topic) this.getIntent().getSerializableExtra("topic");


        discussFragment = new TopicDetailDiscussFragment();
        discussFragment.setTopic(topic);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tran = fm.beginTransaction();
        tran.add(R.id.container, discussFragment, "discuss_fragment");
        tran.commit();

    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
