/*
 * Robolectric tests of the first-start chain. The splash screen waits 1.5 s of looper time, then
 * either shows the privacy consent dialog or, when consent was stored earlier, forwards to the
 * next screen. Accepting consent stores the flag and opens StartActivity, while exiting finishes
 * the splash without storing it. A route_to extra on the start intent is honoured only for the
 * challenge screen, and other routes fall back to home.
 */
package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brireno.drfun.app.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The splash screen, the consent dialog on first start, and the route to the login hub. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by 1.5 s so that the splash's delayed step has run before the
        // test looks for a dialog or a started screen.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return splash;
    }

    @Test
    public void firstStartAsksConsentThenOpensLoginHub() {
        SplashActivity splash = startSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.privacy_popup_title),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());

        // The right-hand button is the consent button. The flag checked below must be stored
        // before the hand-off.
        dialog.findViewById(R.id.right).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(AppPrefs.getBoolean(splash, "has_show_privacy_popup", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentGivenBeforeSkipsTheDialog() {
        AppPrefs.putBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "has_show_privacy_popup", true);
        SplashActivity splash = startSplash();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(StartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A start that names a screen: the challenge notification's route opens the game; another screen is not opened. */
    @Test
    public void startOpensOnlyTheChallengeRoute() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        AppPrefs.putBoolean(app, "has_show_privacy_popup", true);
        JobSession.signIn(server, "13800000001");
        // Each pair holds the route_to value and the screen it should lead to. The settings route
        // is ignored and lands on home, while the challenge route opens its own screen.
        for (Class<?>[] route : new Class<?>[][] {{com.brireno.drfun.ui.setting.SettingActivity.class, NewMainActivity.class},
                {LoadPlayInfoNewActivity.class, LoadPlayInfoNewActivity.class}}) {
            Intent start = new Intent(app, SplashActivity.class).putExtra("route_to", route[0]);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            assertEquals(route[1].getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void exitLeavesWithoutConsent() {
        SplashActivity splash = startSplash();
        // The left-hand button is the exit button.
        ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        assertFalse(AppPrefs.getBoolean(splash, "has_show_privacy_popup", false));
        // With no next activity and the flag unset, the app quits without going further.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
