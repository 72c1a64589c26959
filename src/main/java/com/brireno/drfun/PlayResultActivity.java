/*
 * Hosts a PlayResultFragment in R.id.container and gives it either an uploaded play result or a
 * challenge id from the launching intent. onCreate reads the extras and reuses a fragment the
 * fragment manager restored after recreation; it adds a new one only when none was restored.
 * onNewIntent feeds the same fragment again when the activity is reused. Activity results are
 * passed on to the fragment, and closing posts PlayResultClosedEvent on the app event bus when a
 * result was shown.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.PlayUploadResultInfo;
import com.brireno.drfun.event.PlayResultClosedEvent;
import com.brireno.drfun.fragment.PlayResultFragment;
import com.brireno.net.Response;
import com.brireno.util.AppLogger;

/**
 * 游戏结果页
 */
public class PlayResultActivity extends QuizUpBaseActivity<Void> {

    private PlayUploadResultInfo resultInfo;
    private String challengeId;
    private int playType = 0;
    @BindView(R.id.act_main_hideBarView)
    View mHideBarView;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Replaced in onCreate by the restored instance when one exists, so later calls reach the
     * fragment that is actually on screen.
     */
    PlayResultFragment resultFragment = new PlayResultFragment();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded by hand, so the hosted fragment sees every result this activity receives,
        // whatever the request code.
        resultFragment.onActivityResult(requestCode,resultCode,data);
    }

    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
            // Only a screen opened with a play_result extra posts the closed event; a screen
            // opened with only a challenge id just finishes.
            if (resultInfo != null) {
                PlayResultClosedEvent data = new PlayResultClosedEvent();
                QuizUpApplication.getEventBus().post(data);
            }
        }
    }

    @Override
    public void onResponseSucceed(Response<Void> response) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_play_result);
        hideActionBar();
        restoreWindowInsets();
        statusBarHeightView(mHideBarView);
        resultInfo = (PlayUploadResultInfo) getIntent().getSerializableExtra("play_result");
        playType = getIntent().getIntExtra("playType",0);
        challengeId = getIntent().getStringExtra("challenge_Id_Str");
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.container);
        // After recreation the manager has already re-added the old fragment. Adding the field's
        // fresh instance as well would stack two fragments in the container.
        if (restored instanceof PlayResultFragment) {
            resultFragment = (PlayResultFragment) restored;
        }
        // play_result takes priority over challenge_Id_Str. If neither extra is present, the
        // fragment gets no data from here.
        if (resultInfo != null) {
            resultFragment.setResultInfo(resultInfo, playType);
        } else if (challengeId != null) {
            resultFragment.setChallengeId(challengeId);
        }
        if (!(restored instanceof PlayResultFragment)) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, resultFragment).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.info("drfun_anythink", "onNewIntent");
        resultInfo = (PlayUploadResultInfo) intent.getSerializableExtra("play_result");
        playType = intent.getIntExtra("playType",0);
        challengeId = intent.getStringExtra("challenge_Id_Str");
        // Only the existing fragment is updated and no transaction runs. If neither extra is
        // present, the fields are overwritten but the fragment keeps what it had.
        if (resultInfo != null) {
            resultFragment.setResultInfo(resultInfo, playType);
        } else if (challengeId != null) {
            resultFragment.setChallengeId(challengeId);
        }
    }

}
