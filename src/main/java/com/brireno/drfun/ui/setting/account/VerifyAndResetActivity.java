/*
 * Hosts the account verify and reset flow. It reads the page type and phone number from the
 * launching intent, packs them into arguments, and starts the navigation host on one of two graphs
 * chosen by the type.
 */
package com.brireno.drfun.ui.setting.account;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.net.Response;

public class VerifyAndResetActivity extends QuizUpBaseActivity<Void> {

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_and_reset);
        // A missing extra gives type 0, which selects the verify graph.
        int type = getIntent().getIntExtra("verify_page_type",0);
        String phone_number = getIntent().getStringExtra("account_change_pwd_mobile");
        Bundle args = new Bundle();
        // The key changes here: the intent extra is passed on as phone_code_mobile, the key
        // VerifyCodeFragment reads.
        args.putString("phone_code_mobile",phone_number);
        args.putInt("verify_page_type", type);
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // page types 2 and 3 use the second navigation graph
        if (type==2||type==3) {
            navHostFragment.getNavController().setGraph(R.xml.account_password_graph, args);
        }else {
            navHostFragment.getNavController().setGraph(R.xml.account_verify_graph, args);
        }
    }
}
