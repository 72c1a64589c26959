/*
 * Shows one share screen: it reads an int extra, builds the matching share fragment, gives it all
 * of the intent's extras as arguments and puts it in screen_share_container.
 */
package com.brireno.drfun.ui.profile;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.ui.profile.fragment.GameRankShareFragment;
import com.brireno.drfun.ui.profile.fragment.GameResultShareFragment;
import com.brireno.drfun.ui.profile.fragment.UserShareFragment;
import com.brireno.net.Response;

public class ScreenShareActivity extends QuizUpBaseActivity<Void>{

    private FragmentManager fragmentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_screen_share);

        Fragment fragment = null;
        fragmentManager = getSupportFragmentManager();

        // Type 0 selects the user share, 1 the game result share and 2 the game rank share. When
        // the extra is absent, the value is -1.
        int screenShareType = getIntent().getIntExtra("screen_share_type", -1);

        if(screenShareType == 0)
            fragment = new UserShareFragment();
        else if(screenShareType == 1)
            fragment = new GameResultShareFragment();
        else if(screenShareType == 2)
            fragment = new GameRankShareFragment();
        // The fragment reads its own data from these extras, so the caller must put those keys in
        // the same intent, such as share_game_rank for type 2.
        fragment.setArguments(getIntent().getExtras());
        fragmentManager.beginTransaction().replace(R.id.screen_share_container, fragment).commit();

    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }
}
