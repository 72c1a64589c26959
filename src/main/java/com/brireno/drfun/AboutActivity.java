/*
 * Shows the about screen by placing a new AboutFragment in container. The activity sends no
 * requests, so its Void result hook is empty.
 */
package com.brireno.drfun;

import android.os.Bundle;

import com.brireno.drfun.fragment.AboutFragment;
import com.brireno.net.Response;

/**
 * Hosts AboutFragment, which sets the title and handles every row.
 */
public class AboutActivity extends QuizUpBaseActivity<Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new AboutFragment()).commit();
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
