/*
 * Shows HistoryFragment in container and passes this activity's intent extras unchanged as the
 * fragment's arguments, null when there are none. The activity sends no requests itself, so its
 * Void result hook stays empty.
 */
package com.brireno.drfun;

import android.os.Bundle;

import com.brireno.drfun.fragment.HistoryFragment;
import com.brireno.net.Response;

/**
 * Hosts HistoryFragment, the challenge history list (from the profile and from challenge pushes).
 */
public class HistoryActivity extends QuizUpBaseActivity<Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history);
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
