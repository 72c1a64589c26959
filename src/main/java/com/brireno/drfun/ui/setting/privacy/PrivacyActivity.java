/*
 * Hosts the privacy settings screen. After setting its layout, it finds the navigation host
 * fragment and loads the privacy navigation graph into that fragment's controller with an empty
 * argument bundle.
 */
package com.brireno.drfun.ui.setting.privacy;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.net.Response;

public class PrivacyActivity extends QuizUpBaseActivity<Void> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_setting);
		Bundle args = new Bundle();
		// This must follow setContentView, because the host fragment is declared in that layout.
		NavHostFragment mainHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
		NavController navController = mainHostFragment.getNavController();
		navController.setGraph(R.navigation.nav_graph_privacy, args);
	}

	@Override
	public void onResponseSucceed(Response<Void> response) {

	}
}
