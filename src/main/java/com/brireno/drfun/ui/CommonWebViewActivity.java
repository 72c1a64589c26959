/*
 * Full-screen host for a web view fragment: on closing it reopens the main activity when that one
 * is not active, reports RESULT_OK, and passes activity results and saved state on to the
 * fragment.
 */
package com.brireno.drfun.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import com.brireno.drfun.R;

import com.brireno.drfun.NewMainActivity;
import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.fragment.CommonWebViewFragment;
import com.brireno.net.Response;

/**
 * the wrapper activity that hosts a CommonWebViewFragment
 */
public class CommonWebViewActivity extends QuizUpBaseActivity<Void> {
    private CommonWebViewFragment fragment;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == 4) {
            if (!NewMainActivity.isActive) {
                QuizUpApplication.openMainActivity();
            }

            // finish also reopens the main activity when it is not active, so along this path
            // openMainActivity can be called twice.
            finishWithResult();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        if (!NewMainActivity.isActive) {
            QuizUpApplication.openMainActivity();
        }
        super.finish();
    }

    private void finishWithResult() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is added in onCreate, so results are handed to it directly here.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!NewMainActivity.isActive) {
            QuizUpApplication.openMainActivity();
        }
        // Back is not passed to super; closing always goes through finishWithResult.
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        restoreWindowInsets();
        hideActionBar();
        fragment = new CommonWebViewFragment();
        // Put on the intent before the extras are copied, so the fragment's arguments carry the
        // full-screen flag set to true.
        getIntent().putExtra("common_webview_fullscreen", true);
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fragment's state is added to the same bundle after the activity's own.
        fragment.onSaveInstanceState(outState);
    }
}
