/*
 * Checks that each of StartActivity's five login buttons only shows the protocol tip and starts
 * nothing until login_protocol_checkbox is ticked. The two policy links open LinkWebViewActivity
 * either way.
 */
package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The login hub refuses every login way until the protocol box is ticked. */
@RunWith(RobolectricTestRunner.class)
public class LoginHubTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void loginWaysWaitForTheProtocolBox() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // setup runs create, start and resume. The idle that follows runs work the hub posted
        // while starting.
        StartActivity hub = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        int[] buttons = {R.id.btn_login_mobile, R.id.start_wechat, R.id.start_qq, R.id.start_weibo, R.id.btn_login_one_click};
        for (int id : buttons) {
            // The toast is reset for each button, so each assertion reads this click's toast and
            // not one left by the previous button.
            ShadowToast.reset();
            hub.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(hub.getString(R.string.login_protocol_tip), ShadowToast.getTextOfLatestToast());
        }
        // Checked once after the loop: none of the five clicks may have queued an activity start.
        assertNull(shadowOf(hub).getNextStartedActivity());

        // the 《隐私政策》 and 《用户协议》 links open their pages without the box
        hub.findViewById(R.id.layout_police_link).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity consumes the intent, so the next call sees the legal page's
        // intent instead of this one.
        Intent privacy = shadowOf(hub).getNextStartedActivity();
        assertEquals(LinkWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("url"), privacy.getStringExtra("url").endsWith("/police.html"));
        hub.findViewById(R.id.layout_legal_link).performClick();
        ShadowLooper.idleMainLooper();
        String legal = shadowOf(hub).getNextStartedActivity().getStringExtra("url");
        assertTrue(legal, legal.endsWith("/legal.html"));

        ((CheckBox) hub.findViewById(R.id.login_protocol_checkbox)).setChecked(true);
        ShadowToast.reset();
        hub.findViewById(R.id.btn_login_mobile).performClick();
        ShadowLooper.idleMainLooper();
        // A null latest toast after the reset shows the tip is no longer raised once the box is
        // ticked.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
