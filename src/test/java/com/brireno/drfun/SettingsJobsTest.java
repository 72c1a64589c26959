/*
 * Robolectric tests that drive the settings hub and its pages against the HTTP server held by
 * StandInServerRule, with a user logged in through a direct HTTP call whose token, user and
 * settings are written into AppPrefs. Each test starts activities, taps views and pumps the main
 * looper (idle, tap, JobSession.await) so that replies from background requests reach the UI. Each
 * test then checks toasts, view state and the server's Store. Night mode is AppCompat state shared
 * by the whole process, so the @After hook clears AppCompat's registry of activity delegates and
 * resets the default mode before the next test. Small helpers cover switches, dialogs, snack bars
 * and RecyclerView rows.
 */
package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.LoginResult;
import com.brireno.drfun.ui.custom.SettingEntryActionView;
import com.brireno.drfun.ui.setting.SettingActivity;
import com.brireno.drfun.ui.setting.account.AccountActivity;
import com.brireno.drfun.ui.setting.daynignt.DayNightActivity;
import com.brireno.drfun.ui.setting.account.VerifyAndResetActivity;
import com.brireno.drfun.ui.setting.notification.NotificationActivity;
import com.brireno.drfun.ui.setting.pk.PKSettingActivity;
import com.brireno.drfun.ui.setting.privacy.PrivacyActivity;
import com.brireno.drfun.ui.setting.teenage.TeenageModeActivity;
import com.brireno.server.Store;
import com.brireno.util.Md5Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The settings hub and its pages, with a user logged in as the app stores one. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Tests use this field to read the server's Store and the verify codes it sent, and to stop
     * it. JUnit builds a new test instance for each method, so each test gets its own rule
     * instance.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * This is the Robolectric application that the activities also use, so AppPrefs writes made
     * here are the login state the pages read. It is cast to QuizUpApplication to rerun onCreate
     * and fetchAppConfigs.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Logs in on the server and stores the answer as LoginFragment does. */
    private LoginResult login(String mobile, String password) throws Exception {
        // The digest is md5(password + time), with time in milliseconds, then URL-encoded. For
        // example, password p at time 1000 hashes the string p1000. The mobile is not encoded,
        // which works because callers pass digits only.
        long time = System.currentTimeMillis();
        String form = "mobile=" + mobile + "&time=" + time + "&digest="
                + URLEncoder.encode(Md5Util.md5(password + time), "UTF-8");
        // setDoOutput(true) turns the request into a POST once the output stream is used, so the
        // form goes in the body.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("drfun.server") + "/dada/user/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The form is written and closed before the response is read. getInputStream throws on an
        // error status, so a rejected login fails the calling test.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        Gson gson = new Gson();
        // The reply is an envelope whose data member holds the LoginResult. If data is absent,
        // Gson yields null and the token line below throws.
        JsonObject body = gson.fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        LoginResult r = gson.fromJson(body.get("data"), LoginResult.class);
        // The token is stored under its own key and also copied onto the user before setUser, so
        // the stored user carries it too. Settings are saved last so the pages show the server's
        // flags.
        AppPrefs.putString(app, "access_token", r.accessToken);
        r.user.accessToken = r.accessToken;
        AppPrefs.setUser(app, r.user);
        AppPrefs.saveUserSetting(app, r.settings);
        return r;
    }

    /**
     * Drains the main looper 25 times with 40 ms sleeps, about one second in all, so results
     * posted from other threads get run. An interrupt ends the wait early without failing.
     */
    private static void idle() {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Use this where the tap's outcome arrives within idle's fixed wait.
     */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    /** A tap: runs the main looper until its outcome (a page, a server's answer) is there. */
    private static void tap(View v, java.util.function.BooleanSupplier done) {
        // JobSession.await decides when the done condition counts as reached.
        v.performClick();
        JobSession.await(done);
    }

    /** A tap whose answer the app toasts: whether the toast shows the text (other toasts may come between). */
    private static boolean tapForToast(View v, String text) {
        // Resetting first keeps an earlier toast with the same text from satisfying the check.
        ShadowToast.reset();
        tap(v, () -> ShadowToast.showedToast(text));
        // The toast is checked again instead of trusting the wait, so the caller's assertion fails
        // if it never showed.
        return ShadowToast.showedToast(text);
    }

    /** AppCompat keeps the activities of earlier tests: a change of night mode would recreate them all. */
    private static void letEarlierActivitiesGo() throws ReflectiveOperationException {
        // Reads AppCompat's private static field by name. If the library renames it,
        // getDeclaredField throws NoSuchFieldException and every test fails in @After.
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
    }

    /** The night mode is AppCompat's, for the whole process: the tests after this one start in the system's. */
    @After
    public void systemNightMode() throws ReflectiveOperationException {
        // The registry is cleared before the mode is set; otherwise setDefaultNightMode would also
        // reach activities still held from this test.
        letEarlierActivitiesGo();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** A user's tap on a settings switch (the code only acts on pressed switches). */
    private static void tapSwitch(View row) {
        // The switch is pressed only around the click. This makes the change count as a user's,
        // and the pressed state does not leak into later checks of the same view.
        CompoundButton sw = row.findViewById(R.id.entry_switch);
        sw.setPressed(true);
        sw.performClick();
        sw.setPressed(false);
        idle();
    }

    /**
     * Returns only the newest toast, or null if none has shown since Robolectric last reset
     * toasts.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * setup() takes the activity through create, start, resume and visible. The idle that follows
     * lets the page's first requests come back before the test reads it.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue and gives null when nothing
     * was started, so a page that did not open fails here. The same intent is reused so its extras
     * reach the new page.
     */
    private <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /**
     * The phone-sized qualifier gives the hub a real screen, which JobSession.seen needs to check
     * that each entry has a height and lies on it.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w393dp-h852dp")
    public void settingsHubCopiesIdAndLogsOut() throws Exception {
        LoginResult me = login("13800000001", "drfun123");
        SettingActivity hub = start(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertEquals(hub.getString(R.string.setting_badge_dada_id, me.user.dadaId),
                ((TextView) hub.findViewById(R.id.text_setting_user_id)).getText().toString());
        click(hub.findViewById(R.id.text_setting_user_copy_id));
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label shows the id inside a formatted string, but the clipboard holds the bare id.
        assertEquals(me.user.dadaId, cm.getPrimaryClip().getItemAt(0).getText().toString());

        // On a phone each entry has a height and lies on screen.
        for (int entry : new int[] {R.id.setting_account_entry, R.id.setting_privacy_entry, R.id.setting_notification_entry,
                R.id.setting_pk_entry, R.id.setting_display_entry, R.id.setting_day_night_entry, R.id.setting_teenager_entry,
                R.id.setting_about_entry, R.id.setting_feedback_entry, R.id.setting_praise_entry,
                R.id.setting_clear_cache_entry, R.id.setting_exit_button}) {
            // The resource entry name is the assertion message, so a failure names the entry that
            // is hidden.
            assertTrue(hub.getResources().getResourceEntryName(entry), JobSession.seen(hub.findViewById(entry)));
        }
        // Logging out must clear both the stored user and the server's session for the token.
        click(hub.findViewById(R.id.setting_exit_button));
        assertNull(AppPrefs.getMyUser(app));
        assertNull(server.server.getStore().userByToken(me.accessToken));
    }

    @Test
    public void settingsHubAsksToLogInFirst() {
        // Nothing is logged in here, because Robolectric gives each test a fresh application and
        // preferences. The hub toasts as soon as it starts.
        SettingActivity hub = start(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertEquals(hub.getString(R.string.setting_login_first), toast());
    }

    @Test
    public void pkSoundSwitchIsSavedAndShownAgain() throws Exception {
        LoginResult me = login("13800000001", "drfun123");
        // A flag of 1 means on, so one tap must store the other value: if it was on before, the
        // server must now hold 0.
        boolean before = me.settings.getMusicFlag() == 1;
        PKSettingActivity pk = start(PKSettingActivity.class, new Intent(app, PKSettingActivity.class));
        tapSwitch(pk.findViewById(R.id.view_switcher_sound));
        assertEquals(pk.getString(R.string.setting_successful), toast());
        assertEquals(before ? 0 : 1, server.server.getStore().userByMobile("13800000001").settings.get("musicFlag").getAsInt());

        // A second start reads the settings again, so the switch must show the flipped state.
        PKSettingActivity again = start(PKSettingActivity.class, new Intent(app, PKSettingActivity.class));
        CompoundButton sw = again.findViewById(R.id.view_switcher_sound).findViewById(R.id.entry_switch);
        assertEquals(!before, sw.isChecked());
    }

    @Test
    public void pkSwitchFailureTogglesBack() throws Exception {
        login("13800000001", "drfun123");
        PKSettingActivity pk = start(PKSettingActivity.class, new Intent(app, PKSettingActivity.class));
        CompoundButton sw = pk.findViewById(R.id.view_switcher_vibration).findViewById(R.id.entry_switch);
        boolean before = sw.isChecked();
        // With the server stopped, the save request fails. The switch must return to its earlier
        // state so the page does not show a value the server never took.
        server.server.stop();
        tapSwitch(pk.findViewById(R.id.view_switcher_vibration));
        assertEquals(pk.getString(R.string.setting_failed), toast());
        assertEquals(before, sw.isChecked());
    }

    @Test
    public void teenageModeTurnsOnWithFourDigitsAndOffOnlyWithTheSame() throws Exception {
        login("13800000001", "drfun123");
        TeenageModeActivity t = start(TeenageModeActivity.class, new Intent(app, TeenageModeActivity.class));
        // The toggle opens PIN entry. Confirm stays disabled until exactly four characters are
        // typed: 123 leaves it off and 1234 turns it on.
        click(t.findViewById(R.id.toggle_txt_view));
        TextView pin = t.findViewById(R.id.pinView);
        View confirm = t.findViewById(R.id.confirm_txt_view);
        assertFalse(confirm.isEnabled());
        pin.setText("123");
        assertFalse(confirm.isEnabled());
        pin.setText("1234");
        assertTrue(confirm.isEnabled());
        click(confirm);
        assertTrue(t.isFinishing());
        // Turning the mode on closes the page and stores youthModelFlag 1 on the server.
        assertEquals(1, server.server.getStore().userByMobile("13800000001").settings.get("youthModelFlag").getAsInt());

        TeenageModeActivity again = start(TeenageModeActivity.class, new Intent(app, TeenageModeActivity.class));
        // A fresh page reads the flag, so its header says the mode is on.
        assertEquals(again.getString(R.string.under_teenage_mode),
                ((TextView) again.findViewById(R.id.header)).getText().toString());
        tap(again.findViewById(R.id.toggle_txt_view), () -> true);
        TextView offPin = again.findViewById(R.id.pinView);
        View off = again.findViewById(R.id.confirm_txt_view);
        offPin.setText("4321");
        // A different PIN must not turn the mode off. The expected toast shows and the page stays
        // open.
        assertTrue(tapForToast(off, "密码错误"));
        assertFalse(again.isFinishing());
        offPin.setText("1234");
        // The matching PIN finishes the page, and the flag goes back to 0.
        tap(off, again::isFinishing);
        assertEquals(0, server.server.getStore().userByMobile("13800000001").settings.get("youthModelFlag").getAsInt());
    }

    @Test
    public void dayNightChoiceIsShownOnTheHubAndTakenAtTheNextStart() throws Exception {
        login("13800000001", "drfun123");
        // The controller is kept so the hub can be paused and resumed after the day-night page
        // changes the mode.
        ActivityController<SettingActivity> hub = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup();
        tap(hub.get().findViewById(R.id.setting_day_night_entry), () -> true);
        DayNightActivity dn = startNext(hub.get(), DayNightActivity.class);
        click(dn.findViewById(R.id.notification_night_mode_setting_night));
        assertEquals(dn.getString(R.string.setting_changed_hint), toast());
        // Choosing night stores nightModelFlag 2 on the server.
        assertEquals(2, server.server.getStore().userByMobile("13800000001").settings.get("nightModelFlag").getAsInt());

        DayNightActivity again = start(DayNightActivity.class, new Intent(app, DayNightActivity.class));
        assertTrue(((Checkable) again.findViewById(R.id.notification_night_mode_setting_night)).isChecked());

        // back on the hub, which reads the mode again as it resumes
        hub.pause().resume();
        assertEquals(app.getString(R.string.setting_day_night_night_model),
                ((SettingEntryActionView) hub.get().findViewById(R.id.setting_day_night_entry)).getHint());

        // the next start applies the stored mode: the app's theme turns dark
        letEarlierActivitiesGo();
        ((QuizUpApplication) app).onCreate();
        // This activity is built after onCreate has run again, so it starts in the mode that
        // onCreate applied from the stored setting.
        SettingActivity next = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        TypedValue light = new TypedValue();
        assertTrue(next.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true));
        // resolveAttribute returns true when the theme defines isLightTheme, and a data value of 0
        // means false, so the theme is dark.
        assertEquals(0, light.data);
    }

    private static void confirmDialog() {
        // The latest dialog's right button is the confirm action that the account page's dialogs
        // need before they open the verify page.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right));
    }

    /** Whether a text view under the window shows the text (snack bars sit on the decor view). */
    private static boolean shows(View v, String text) {
        // Searches the view tree depth-first for a TextView with exactly this text and stops at
        // the first match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // The loop condition checks instanceof, so views without children end the loop at once.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void passwordIsChangedWithTheOldOne() throws Exception {
        login("13800000001", "drfun123");
        AccountActivity acc = start(AccountActivity.class, new Intent(app, AccountActivity.class));
        assertEquals("13800000001", ((SettingEntryActionView) acc.findViewById(R.id.setting_account_info_phone)).getHint());
        // The password entry asks for confirmation in a dialog, and only after confirming does it
        // start the verify page.
        click(acc.findViewById(R.id.setting_account_info_pwd));
        confirmDialog();
        VerifyAndResetActivity v = startNext(acc, VerifyAndResetActivity.class);
        // This picks verification by the old password, which shows the old-password field.
        click(v.findViewById(R.id.password_verify_pwd));
        ((TextView) v.findViewById(R.id.account_password_old)).setText("drfun123");
        ((TextView) v.findViewById(R.id.account_password_new)).setText("newpass9");
        TextView confirm = v.findViewById(R.id.account_password_new_confirm);
        // A confirmation that differs from the new password must show the mismatch message and
        // leave the server's password as it was.
        confirm.setText("newpass8");
        click(v.findViewById(R.id.account_password_set));
        assertTrue(shows(v.getWindow().getDecorView(), v.getString(R.string.password_not_same)));
        assertEquals("drfun123", server.server.getStore().userByMobile("13800000001").password);

        confirm.setText("newpass9");
        click(v.findViewById(R.id.account_password_set));
        assertEquals(v.getString(R.string.reset_success), toast());
        assertEquals("newpass9", server.server.getStore().userByMobile("13800000001").password);
        // Logging in with the new password checks that the server accepts it, because login throws
        // on a rejected request.
        login("13800000001", "newpass9");
    }

    @Test
    public void passwordIsResetWithAnSmsCode() throws Exception {
        login("13800000001", "drfun123");
        // Instead of a fixed idle, the test waits until the loaded phone number shows in the entry
        // hint.
        AccountActivity acc = Robolectric.buildActivity(AccountActivity.class, new Intent(app, AccountActivity.class)).setup().get();
        JobSession.await(() -> "13800000001".equals(((SettingEntryActionView) acc.findViewById(R.id.setting_account_info_phone)).getHint()));
        tap(acc.findViewById(R.id.setting_account_info_pwd), () -> ShadowDialog.getLatestDialog() != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.right), () -> true);
        VerifyAndResetActivity v = Robolectric.buildActivity(VerifyAndResetActivity.class, shadowOf(acc).getNextStartedActivity()).setup().get();
        tap(v.findViewById(R.id.password_verify_phone), () -> true);
        // Asking for a code must bring up the code input before the test can type into it.
        tap(v.findViewById(R.id.account_phone_code_get), () -> v.findViewById(R.id.account_verify_code_input) != null);
        ((TextView) v.findViewById(R.id.account_verify_code_input)).setText(server.server.getVerifyCode("13800000001"));
        // A verified code leads to the new-password form.
        tap(v.findViewById(R.id.account_verify_code), () -> v.findViewById(R.id.account_password_new) != null);
        // On the code route the old-password container is hidden, because the code takes the old
        // password's place.
        assertEquals(View.GONE, v.findViewById(R.id.account_password_old_container).getVisibility());
        ((TextView) v.findViewById(R.id.account_password_new)).setText("bycode77");
        ((TextView) v.findViewById(R.id.account_password_new_confirm)).setText("bycode77");
        tap(v.findViewById(R.id.account_password_set), v::isFinishing);
        assertEquals(v.getString(R.string.reset_success), toast());
        assertEquals("bycode77", server.server.getStore().userByMobile("13800000001").password);
    }

    @Test
    public void phoneIsChangedWithSixDigitCodeAndElevenDigitNumber() throws Exception {
        login("13800000001", "drfun123");
        AccountActivity acc = start(AccountActivity.class, new Intent(app, AccountActivity.class));
        click(acc.findViewById(R.id.setting_account_info_phone));
        confirmDialog();
        VerifyAndResetActivity v = startNext(acc, VerifyAndResetActivity.class);
        click(v.findViewById(R.id.account_phone_code_get));
        TextView code = v.findViewById(R.id.account_verify_code_input);
        String sent = server.server.getVerifyCode("13800000001");
        // One character short of the sent code keeps the verify button disabled. Only the full
        // code enables it.
        code.setText(sent.substring(1));
        assertFalse(v.findViewById(R.id.account_verify_code).isEnabled());
        code.setText(sent);
        assertTrue(v.findViewById(R.id.account_verify_code).isEnabled());
        click(v.findViewById(R.id.account_verify_code));

        TextView phone = v.findViewById(R.id.account_change_phone_input);
        // The new number must have eleven digits: ten leaves the code button disabled and eleven
        // enables it.
        phone.setText("1390000000");
        assertFalse(v.findViewById(R.id.account_change_phone_code_get).isEnabled());
        phone.setText("13900000009");
        assertTrue(v.findViewById(R.id.account_change_phone_code_get).isEnabled());
        click(v.findViewById(R.id.account_change_phone_code_get));
        ((TextView) v.findViewById(R.id.account_change_phone_code_input)).setText(server.server.getVerifyCode("13900000009"));
        click(v.findViewById(R.id.account_change_phone));
        assertEquals(v.getString(R.string.set_success), toast());
        // The server now finds the user under the new number, and the page closes after the
        // success toast.
        assertNotNull(server.server.getStore().userByMobile("13900000009"));
        assertTrue(v.isFinishing());
    }

    @Test
    public void whoMayChallengeMeIsSavedAndShownAgain() throws Exception {
        login("13800000001", "drfun123");
        PrivacyActivity p = start(PrivacyActivity.class, new Intent(app, PrivacyActivity.class));
        click(p.findViewById(R.id.privacy_view_mode_challenge));
        // The challenge chooser opens with the follower option checked.
        assertTrue(((Checkable) p.findViewById(R.id.privacy_set_follower)).isChecked());
        click(p.findViewById(R.id.privacy_set_following));
        assertEquals(p.getString(R.string.setting_success), toast());
        // Choosing following stores challengeFlag 2.
        assertEquals(2, server.server.getStore().userByMobile("13800000001").settings.get("challengeFlag").getAsInt());
        // back on the privacy page, the switches keep their own states (none is sent)
        assertEquals(0, server.server.getStore().userByMobile("13800000001").settings.get("mobileNoSearchFlag").getAsInt());

        // A fresh page reads the saved choice back into the row's hint.
        PrivacyActivity again = start(PrivacyActivity.class, new Intent(app, PrivacyActivity.class));
        assertEquals(again.getString(R.string.privacy_setting_following),
                ((SettingEntryActionView) again.findViewById(R.id.privacy_view_mode_challenge)).getHint());
    }

    /** The row at an adapter position of a list laid out on a 480x800 screen, or null. */
    private static View row(RecyclerView list, int position) {
        // A null list gives null, so polling can go on while a new page's list is not there yet.
        if (list == null) {
            return null;
        }
        // Measuring and laying out at 480x800 makes the RecyclerView bind holders. Only positions
        // that fit get one, and others give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void blockedUsersAreUnblockedOneAfterTheOtherThenHiddenPosts() throws Exception {
        LoginResult me = login("13800000001", "drfun123");
        Store.User other = server.server.getStore().userByMobile("13800000002");
        Store.User third = server.server.getStore().userByMobile("13800000003");
        // The block entries are made on the server as this user. Two users are blocked, and the
        // third also has posts hidden.
        JobSession.call(ApiEndpoints.ApiPaths.BLACK_LIST_ADD, me.user, "uidStr", other.uidStr);
        JobSession.call(ApiEndpoints.ApiPaths.BLACK_LIST_ADD, me.user, "uidStr", third.uidStr);
        JobSession.call(ApiEndpoints.ApiPaths.MOMENT_BLOCK_ADD, me.user, "uidStr", third.uidStr);
        // This is the Store's own user object, so its sets reflect each unblock without fetching
        // it again.
        Store.User mine = server.server.getStore().userByMobile("13800000001");
        PrivacyActivity p = start(PrivacyActivity.class, new Intent(app, PrivacyActivity.class));
        click(p.findViewById(R.id.privacy_view_mode_black_list));
        RecyclerView list = p.findViewById(R.id.block_list);
        // Position 0 is the list header, so the first blocked user is at position 1.
        View row = row(list, 1);
        assertEquals(other.nickName, name(row));
        assertEquals(third.nickName, name(row(list, 2)));
        click(row.findViewById(R.id.tv_option));
        assertEquals(p.getString(R.string.unblock_successful), toast());
        assertEquals(java.util.Collections.singleton(third.uidStr), mine.blackUsers);
        // After the first unblock the list closes up, and the third user moves to position 1.
        View moved = row(list, 1);
        assertEquals(third.nickName, name(moved));
        assertTrue(tapForToast(moved.findViewById(R.id.tv_option), p.getString(R.string.unblock_successful)));
        assertTrue(mine.blackUsers.isEmpty());

        // back goes to the privacy page, whose hidden-posts row opens the other list
        p.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(p.isFinishing());
        // the new page's list: the old one, until it goes, holds only its header and footer
        tap(p.findViewById(R.id.privacy_view_mode_blackPost_block), () -> {
            View r = row(p.findViewById(R.id.block_list), 1);
            return r != null && r.findViewById(R.id.tv_name) != null;
        });
        View hidden = row(p.findViewById(R.id.block_list), 1);
        assertEquals(third.nickName, name(hidden));
        assertTrue(tapForToast(hidden.findViewById(R.id.tv_option), p.getString(R.string.unblock_successful)));
        // Unblocking from the hidden-posts list empties the user's hidden-posts set on the server.
        assertTrue(mine.blackPosts.isEmpty());
    }

    @Test
    public void feedbackOpensTheOfficialTopicOnceLoaded() throws Exception {
        login("13800000001", "drfun123");
        ((com.brireno.drfun.app.QuizUpApplication) app).fetchAppConfigs();
        // The feedback entry needs the app configs, so they are fetched and given time to arrive
        // before the hub starts.
        idle();
        SettingActivity hub = start(SettingActivity.class, new Intent(app, SettingActivity.class));
        click(hub.findViewById(R.id.setting_feedback_entry));
        FeedbackActivity f = startNext(hub, FeedbackActivity.class);
        click(f.findViewById(R.id.feedback_layout));
        // Any started intent counts here. The test checks only that the feedback page opened
        // something.
        Intent topic = shadowOf(f).getNextStartedActivity();
        assertNotNull(topic);
    }

    @Test
    public void newFansPushSwitchIsSavedAndShownAgain() throws Exception {
        LoginResult me = login("13800000001", "drfun123");
        // As with the PK sound switch, one tap must store the opposite of the login value, and a
        // fresh page must show it.
        boolean before = me.settings.getPushNewFansFlag() == 1;
        NotificationActivity n = start(NotificationActivity.class, new Intent(app, NotificationActivity.class));
        tapSwitch(n.findViewById(R.id.notification_switch_fans));
        assertEquals(n.getString(R.string.setting_notification_change_success), toast());
        assertEquals(before ? 0 : 1, server.server.getStore().userByMobile("13800000001").settings.get("pushNewFansFlag").getAsInt());

        NotificationActivity again = start(NotificationActivity.class, new Intent(app, NotificationActivity.class));
        CompoundButton sw = again.findViewById(R.id.notification_switch_fans).findViewById(R.id.entry_switch);
        assertEquals(!before, sw.isChecked());
    }
}
