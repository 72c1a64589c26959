/*
 * Hosts the notification settings screens. onCreate sets the layout and loads the notification
 * navigation graph into the NavHostFragment it contains, so the graph's start destination appears
 * first.
 */
package com.brireno.drfun.ui.setting.notification;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.net.Response;

/**
 * Hosts the notification settings navigation graph.
 */
public class NotificationActivity extends QuizUpBaseActivity<Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        Bundle bundle = new Bundle();

        // The layout must provide a NavHostFragment under this id, because its controller receives
        // the graph.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        NavController controller = host.getNavController();
        controller.setGraph(R.navigation.notification_navigation, bundle);
    }

    @Override
    public void onResponseSucceed(Response<Void> voidResponse) {

    }
}
