/*
 * Hosts the display preference screens: onCreate sets the activity layout, then loads the display
 * preference navigation graph into the layout's NavHostFragment, which shows the graph's start
 * destination.
 */
package com.brireno.drfun.ui.setting.display;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.net.Response;

/**
 * Hosts the display preference navigation graph.
 */
public class DisplayPreferenceActivity extends QuizUpBaseActivity<Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_preference);

        Bundle bundle = new Bundle();

        // The layout must provide a NavHostFragment under this id, because its controller receives
        // the graph.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController controller = host.getNavController();
        controller.setGraph(R.navigation.display_preference_navigation, bundle);
    }

    @Override
    public void onResponseSucceed(Response<Void> voidResponse) {

    }
}
