/*
 * Hosts the start flow's fragments in the fragment_content container, beginning with a
 * StartFragment. It passes activity results and header bar clicks to whichever fragment is current
 * there, and pops that container's back stack on back presses.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brireno.drfun.fragment.QuizUpBaseFragment;
import com.brireno.drfun.fragment.StartFragment;
import com.brireno.log.Logger;
import com.brireno.net.Response;

public class StartActivity extends QuizUpBaseActivity<Void> {

    private final Logger logger = Logger.getLogger(StartActivity.class);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards the result so the fragment in the container receives results of requests made
        // through the activity.
        getSupportFragmentManager().findFragmentById(R.id.fragment_content).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {
    }

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The initial StartFragment transaction is itself on the back stack, so a count of 1 means
        // only it remains. Popping it would leave the container empty, so the activity finishes
        // instead.
        if (supportFragmentManager.getBackStackEntryCount() > 1) {
            supportFragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        setStatusBarEnabled(false);
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        requestPermissionsIfNeeded(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
        StartFragment startFragment = new StartFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fragment_content, startFragment);
        // Putting this first transaction on the back stack is why onBackPressed compares the count
        // against 1 rather than 0.
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();
        restoreWindowInsets();
    }

    public void onSubmitButtonClick(View view) {
    }

    @Override
    public boolean onHeaderBarLeftButtonClick(View view) {
        boolean result;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        QuizUpBaseFragment quizUpBaseFragment = (QuizUpBaseFragment) supportFragmentManager.findFragmentById(R.id.fragment_content);
        // The fragment gets the click first. If there is no fragment or it does not consume the
        // click, the click is logged and treated as a back press. Both branches return false.
        if (quizUpBaseFragment == null || !quizUpBaseFragment.onHeaderBarLeftButtonClick(view)) {
            this.logger.info("HeaderBarLeftClick");
            result = false;
            onBackPressed();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Delegates to the current fragment, ignores its return value and always returns false.
     */
    @Override
    public boolean onHeaderBarRightButtonClick(View view) {
        ((QuizUpBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content)).onHeaderBarRightButtonClick(view);
        return false;
    }
}
