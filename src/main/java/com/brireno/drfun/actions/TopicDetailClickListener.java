/*
 * Opens the topic detail screen with the given Topic put into the intent.
 */
package com.brireno.drfun.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brireno.drfun.TopicDetailActivity;
import com.brireno.drfun.ui.base.ContextDataClickListener;
import com.brireno.drfun.data.Topic;

public class TopicDetailClickListener extends ContextDataClickListener<Topic> {

    private Topic topic;

    public TopicDetailClickListener(Context context,Topic topic) {
        super(context,topic);
        this.topic = topic;

    }

    @Override
    public void onClick(View v) {
        // FeedItemClickListener passes a Topic with only tid and name filled.
        Intent intent = new Intent( context, TopicDetailActivity.class);
        intent.putExtra("topic", topic);
        context.startActivity(intent);
    }
}
