/*
 * Hosts the youth mode navigation graph and passes it whether youth mode is currently on, taken
 * from the stored user settings.
 */
package com.brireno.drfun.ui.setting.teenage;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.SettingDetailBean;
import com.brireno.net.Response;

public class TeenageModeActivity extends QuizUpBaseActivity<Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_top_coordinator);

        // 当前模式，用以判断文案
        Bundle bundle = new Bundle();
        SettingDetailBean settingDetail = AppPrefs.getUserSetting(this);
        // With no stored settings the key is left out, so a reader using getBoolean gets false and
        // the off state is shown.
        if (settingDetail != null) {
            bundle.putBoolean("is_teenage_mode_on", settingDetail.getYouthModelFlag() == 1);
        }

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        NavController navController = navHostFragment.getNavController();
        // Setting the graph in code passes the bundle to the start destination as its arguments.
        navController.setGraph(R.navigation.teenage_graph, bundle);
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
