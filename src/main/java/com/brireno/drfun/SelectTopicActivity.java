/*
 * Hosts SelectTopicFragment in container and hands it every intent extra as its arguments. The
 * activity makes no requests, so its Void result hook is empty.
 */
package com.brireno.drfun;

import android.os.Bundle;

import com.brireno.drfun.fragment.SelectTopicFragment;
import com.brireno.net.Response;

/**
 * Picks the topic of a challenge against the "user_info" rival (SelectTopicFragment).
 */
public class SelectTopicActivity extends QuizUpBaseActivity<Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_topic);
        SelectTopicFragment fragment = new SelectTopicFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
