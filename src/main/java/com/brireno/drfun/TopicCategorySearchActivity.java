/*
 * Hosts a single TopicCategoryFragment in R.id.container and passes the whole intent extras bundle
 * to it as arguments, so the fragment reads every option the caller set.
 */
package com.brireno.drfun;

import android.os.Bundle;

import com.brireno.drfun.fragment.TopicCategoryFragment;
import com.brireno.net.Response;

/**
 * Topic browser with keyword search (TopicCategoryFragment); the extras, such as "category_id",
 * go to the fragment as its arguments.
 */
public class TopicCategorySearchActivity extends QuizUpBaseActivity<Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_category);
        TopicCategoryFragment fragment = TopicCategoryFragment.newInstance();
        // getExtras returns null when the intent carries no extras; the fragment then gets no
        // arguments.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
