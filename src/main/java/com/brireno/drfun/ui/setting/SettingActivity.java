/*
 * Activity that only shows SettingFragment in its container; the fragment does all the settings
 * work.
 */
package com.brireno.drfun.ui.setting;

import android.os.Bundle;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.net.Response;

/**
 * Hosts SettingFragment, which sets the title, loads the settings and handles every row.
 */
public class SettingActivity extends QuizUpBaseActivity<Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        // replace keeps a single fragment in the container, and because it runs on every onCreate
        // it also replaces one the fragment manager restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new SettingFragment()).commit();
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
