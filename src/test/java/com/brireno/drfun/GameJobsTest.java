package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.chat.ImManager;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.server.GameSeats;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import java.util.function.BooleanSupplier;

/** J17-J23: a whole game against the stand-in server, from the mode choice to the ranks. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private Topic topic;

    @Before
    public void signIn() {
        ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        android.app.Application app = RuntimeEnvironment.getApplication();
        UserInfo me = new Gson().fromJson(GameSeats.signIn(server.server, "13800000001"), UserInfo.class);
        AppPrefs.setUser(app, me);
        AppPrefs.putString2(app, "access_token", me.accessToken);
        ImManager.getInstance(app).fetchUserSig();
        waitFor(() -> ImManager.getInstance(app).isLoggedOut());
        topic = new Gson().fromJson(GameSeats.topic(server.server, 101), Topic.class);
    }

    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    static Intent next(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void wholeGame() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GameModeActivity.class);
        start.putExtra("topic", topic);
        GameModeActivity mode = Robolectric.buildActivity(GameModeActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        mode.findViewById(R.id.btn_fight_random).performClick();
        ShadowLooper.idleMainLooper();
        Intent load = next(mode);
        assertEquals(LoadPlayInfoNewActivity.class.getName(), load.getComponent().getClassName());

        LoadPlayInfoNewActivity loading = Robolectric.buildActivity(LoadPlayInfoNewActivity.class, load).setup().get();
        Intent play = next(loading);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        Intent result = next(player);
        assertNotNull(result);
    }
}
