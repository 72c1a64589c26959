/*
 * Drives the home screen's daily sign-in and invite flows under Robolectric against StandInServer.
 * startHome logs the seeded user in, rewrites that user's sign record in the server's store,
 * launches NewMainActivity with the splash extras and waits until the expected popup shows. Each
 * test therefore begins with a dialog on screen. The tests click through that dialog and check
 * what the next dialog shows and what the store recorded. Each time they read the newest dialog
 * through ShadowDialog.getLatestDialog.
 */
package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.brireno.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The daily sign-in popup and the clipboard invite on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** Logs the seeded user in (signed two days running, last yesterday) and starts home as the splash does. */
    private ActivityController<NewMainActivity> startHome() throws Exception {
        return startHome(false);
    }

    private ActivityController<NewMainActivity> startHome(boolean checkInvite) throws Exception {
        SignedInHome.logIn("13800000001", "drfun123");
        Store.User me = server.server.getStore().userByMobile("13800000001");
        // The store record is edited after login and before the activity starts, so the sign
        // request home makes sees two running days ending yesterday. Today is then the third day.
        me.signDays = 2;
        me.lastSignDate = java.time.LocalDate.now().minusDays(1).toString();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class);
        intent.putExtra("focus_type", 1);
        intent.putExtra("view_type", 11);
        // With need_check_invite true, home reads the clipboard for an inviter, and the popup
        // awaited below becomes the inviter's popup instead of the sign popup.
        intent.putExtra("need_check_invite", checkInvite);
        ActivityController<NewMainActivity> home = Robolectric.buildActivity(NewMainActivity.class, intent).setup();
        // the sign popup, or with the invite check the inviter's popup, once the server has answered
        String shown = checkInvite ? "知识猫" : "已连续签到2天";
        // Waits for the text as well as for a showing dialog, so the test starts only once the
        // server's answer has been put on screen.
        JobSession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && SignedInHome.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown));
        return home;
    }

    @Test
    public void signPopupShowsTheDaysAndSigningShowsTheReward() throws Exception {
        startHome();
        Dialog sign = ShadowDialog.getLatestDialog();
        assertTrue(sign.isShowing());
        assertTrue(SignedInHome.shows(sign.getWindow().getDecorView(), "已连续签到2天"));
        ViewGroup head = sign.findViewById(R.id.signCountHead);
        ViewGroup bottom = sign.findViewById(R.id.signCountBottom);
        // The week's cells are split between the two rows, so only their sum is fixed, at 7.
        assertEquals(7, head.getChildCount() + bottom.getChildCount());
        assertTrue(SignedInHome.shows(bottom, "签到领70金币"));

        sign.findViewById(R.id.signBtn).performClick();
        // The reward is a new dialog, so the wait first checks identity against the sign dialog
        // and only then reads the new dialog's text.
        JobSession.await(() -> ShadowDialog.getLatestDialog() != sign
                && SignedInHome.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "恭喜获得30金币"));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        assertTrue(SignedInHome.shows(reward.getWindow().getDecorView(), "恭喜获得30金币"));
        assertTrue(SignedInHome.shows(reward.getWindow().getDecorView(), "连续签到3天"));
        assertFalse(sign.isShowing());
        Store.User me = server.server.getStore().userByMobile("13800000001");
        // Signing moves the store from 2 days to 3 and stamps today's date, which matches the
        // 连续签到3天 text on the reward.
        assertEquals(3, me.signDays);
        assertEquals(java.time.LocalDate.now().toString(), me.lastSignDate);
    }

    @Test
    public void signPopupShowsOnceADay() throws Exception {
        ActivityController<NewMainActivity> home = startHome();
        Dialog sign = ShadowDialog.getLatestDialog();
        sign.findViewById(R.id.signClose).performClick();
        assertFalse(sign.isShowing());

        // Pause and resume rerun the resume-time check without relaunching the activity.
        home.pause().resume();
        // resuming checks the day's stamp (no request: the popup was shown today)
        ShadowLooper.idleMainLooper();
        // assertSame shows that no new dialog was created, because the closed popup is still the
        // latest one.
        assertSame(sign, ShadowDialog.getLatestDialog());
        assertFalse(sign.isShowing());
    }

    @Test
    public void invitingUserOnTheClipboardIsCreditedAndShown() throws Exception {
        Store.User inviter = server.server.getStore().userByMobile("13800000002");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip text wraps the inviter's uidStr between backtick-plus markers after a fixed
        // prefix. Home is expected to take that id from the clip and report it to the server.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "data:image/png;base64,iVBO`+" + inviter.uidStr + "`+"));
        startHome(true);
        Dialog invite = ShadowDialog.getLatestDialog();
        assertTrue(invite.isShowing());
        assertTrue(SignedInHome.shows(invite.getWindow().getDecorView(), "知识猫"));
        // The server credits the invite by storing the inviter's uidStr on the logged-in user.
        assertEquals(inviter.uidStr, server.server.getStore().userByMobile("13800000001").inviterUidStr);
    }
}
