package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.TextView;

import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.LoginResult;
import com.brireno.drfun.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sina.weibo.sdk.web.WebActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Logging in from the login hub, the new-user profile and interests, the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** Calls the stand-in server directly and returns its reply's data. */
    private JsonObject call(String pathAndQuery) throws Exception {
        // The base URL comes from the drfun.server system property; if it is unset, the
        // concatenation starts with "null" and new URL throws MalformedURLException.
        URL url = new URL(System.getProperty("drfun.server") + pathAndQuery);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = new Gson().fromJson(in, JsonObject.class);
            // A reply whose result is not 0 fails the test, with the whole reply as the message,
            // before its data is read.
            assertEquals(reply.toString(), 0, reply.get("result").getAsInt());
            return reply.getAsJsonObject("data");
        }
    }

    /** Logs a (new) user in by SMS code and stores it the way the app does after login. */
    private void loginByCode(String mobile) throws Exception {
        // Asks the server to issue a code for this mobile; getVerifyCode in the next call reads
        // that code, so this request must come first.
        call("/dada/user/register/verify?mobile=" + mobile);
        // Parses the data object of the login reply into a LoginResult, so the token and user
        // fields follow its JSON names.
        LoginResult login = new Gson().fromJson(call("/dada/user/login?mobile=" + mobile
                + "&code=" + server.server.getVerifyCode(mobile)), LoginResult.class);
        // The token is stored under access_token and also set on the user before setUser, so both
        // places hold the same value.
        AppPrefs.putString(RuntimeEnvironment.getApplication(), "access_token", login.accessToken);
        login.user.accessToken = login.accessToken;
        AppPrefs.setUser(RuntimeEnvironment.getApplication(), login.user);
    }

    private StartActivity hubWithProtocolTicked() {
        // The storage permissions are granted before the hub is built, so the hub already sees
        // them granted when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        StartActivity hub = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs the work the hub posted during setup, so the checkbox is ticked on a hub that has
        // finished starting.
        ShadowLooper.idleMainLooper();
        ((CheckBox) hub.findViewById(R.id.login_protocol_checkbox)).setChecked(true);
        return hub;
    }

    private StartActivity openPasswordLogin() {
        StartActivity hub = hubWithProtocolTicked();
        // Switches the hub to its mobile login form, whose phone and password fields passwordLogin
        // fills.
        hub.findViewById(R.id.btn_login_mobile).performClick();
        ShadowLooper.idleMainLooper();
        return hub;
    }

    private void passwordLogin(StartActivity hub, String phone, String password) {
        ((EditText) hub.findViewById(R.id.editPhone)).setText(phone);
        ((EditText) hub.findViewById(R.id.editPassword)).setText(password);
        // Tapping the login layout submits the form; the idle that follows runs whatever the click
        // posts, such as a toast.
        hub.findViewById(R.id.loginLayout).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void passwordLoginOpensHome() {
        StartActivity hub = openPasswordLogin();
        passwordLogin(hub, "13800000001", "drfun123");
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity call
        // just below still returns it.
        JobSession.await(() -> shadowOf(hub).peekNextStartedActivity() != null);

        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("小问", AppPrefs.getMyUser(hub).nickName);
        // Besides the user, a successful login also leaves a user setting in AppPrefs.
        assertNotNull(AppPrefs.getUserSetting(hub));
        assertTrue(hub.isFinishing());
    }

    @Test
    public void passwordLoginWantsAPassword() {
        StartActivity hub = openPasswordLogin();
        ShadowToast.reset();
        // An empty password must be refused on the device: a toast, and no activity started.
        passwordLogin(hub, "13800000001", "");
        assertEquals(hub.getString(R.string.type_in_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    /**
     * Goes from the mobile form to SMS registration and checks that the started intent targets
     * RegisterActivity before building it.
     */
    private RegisterActivity openSmsLogin(StartActivity hub) {
        hub.findViewById(R.id.btn_login_mobile).performClick();
        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.registerButton).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return register;
    }

    @Test
    public void smsCodeSignsUpANewUserAndOpensTheProfileStep() {
        StartActivity hub = hubWithProtocolTicked();
        RegisterActivity register = openSmsLogin(hub);
        String mobile = "13912345678";
        ((EditText) register.findViewById(R.id.mobile_edit)).setText(mobile);
        ShadowToast.reset();
        register.findViewById(R.id.btn_get_code).performClick();
        JobSession.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // Turns the countdown format into a pattern by replacing %d with \d+; for a format of "%d
        // s" the label "59 s" would match.
        assertTrue(((TextView) register.findViewById(R.id.btn_get_code)).getText().toString()
                .matches(register.getString(R.string.count_down_second).replace("%d", "\\d+")));

        ((EditText) register.findViewById(R.id.register_verify_code_edit)).setText(server.server.getVerifyCode(mobile));
        register.findViewById(R.id.complete_rl).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        // Robolectric doesn't pass a finished activity's result back by itself; receiveResult
        // gives the hub RegisterActivity's result intent under the request it made for that class.
        Intent hubIntent = new Intent(hub, RegisterActivity.class);
        shadowOf(hub).receiveResult(hubIntent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        JobSession.await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // A second RegisterActivity with user_basic_info set to true is the profile step that
        // follows sign-up.
        assertTrue(next.getBooleanExtra("user_basic_info", false));
        // The new mobile now exists on the server, and its uid matches the user the hub stored.
        assertEquals(mobile, server.server.getStore().userByMobile(mobile).mobile);
        assertEquals(AppPrefs.getMyUser(hub).uidStr, server.server.getStore().userByMobile(mobile).uidStr);
    }

    @Test
    public void smsCodeTapDuringTheCountdownWaits() {
        RegisterActivity register = openSmsLogin(hubWithProtocolTicked());
        ((EditText) register.findViewById(R.id.mobile_edit)).setText("13912345678");
        register.findViewById(R.id.btn_get_code).performClick();
        // The toast is reset after the first tap, so the assertion below sees only the second
        // tap's answer, given while the countdown runs.
        ShadowToast.reset();
        register.findViewById(R.id.btn_get_code).performClick();
        assertEquals(register.getString(R.string.wait_for_verify_code), ShadowToast.getTextOfLatestToast());
        // Waits for the first tap's code request to finish, so no request is still running when
        // the test ends.
        JobSession.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private RegisterActivity openProfileStep(String mobile) throws Exception {
        // The profile step needs a logged-in user, so a new mobile is registered and stored before
        // the activity is built.
        loginByCode(mobile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class);
        intent.putExtra("user_basic_info", true);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return register;
    }

    @Test
    public void newUserProfileSavesTheNicknameAndOpensInterests() throws Exception {
        RegisterActivity register = openProfileStep("13912340000");
        ((EditText) register.findViewById(R.id.nick_name)).setText("新朋友");
        register.findViewById(R.id.start_btn).performClick();
        // Both the local user and the server's store must carry the nickname once the interests
        // screen is started.
        JobSession.await(() -> shadowOf(register).peekNextStartedActivity() != null);

        assertEquals(InterestSelectedActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("新朋友", AppPrefs.getMyUser(register).nickName);
        assertEquals("新朋友", server.server.getStore().userByMobile("13912340000").nickName);
        assertTrue(register.isFinishing());
    }

    @Test
    public void newUserProfileWantsANickname() throws Exception {
        RegisterActivity register = openProfileStep("13912340000");
        ShadowToast.reset();
        register.findViewById(R.id.start_btn).performClick();
        ShadowLooper.idleMainLooper();
        // With no nickname typed, the step shows a toast and starts nothing.
        assertEquals("您还没有设置昵称!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void newUserProfileSendsTheGenderPicked() throws Exception {
        // Two fresh mobiles are used, one per gender, because each profile step belongs to a new
        // user.
        int[] stored = new int[2];
        String[] mobiles = {"13912340002", "13912340003"};
        int[] radios = {R.id.male_radio, R.id.female_radio};
        for (int i = 0; i < 2; i++) {
            RegisterActivity register = openProfileStep(mobiles[i]);
            register.findViewById(radios[i]).performClick();
            ((EditText) register.findViewById(R.id.nick_name)).setText("新朋友");
            register.findViewById(R.id.start_btn).performClick();
            JobSession.await(() -> shadowOf(register).peekNextStartedActivity() != null);
            // Takes the started interests intent off the queue once the save has gone through;
            // only the stored gender matters here.
            shadowOf(register).getNextStartedActivity();
            stored[i] = server.server.getStore().userByMobile(mobiles[i]).male;
        }
        // The male radio must store 1, and the female radio anything other than that; no value is
        // fixed for female.
        assertEquals(1, stored[0]);
        assertNotEquals(stored[0], stored[1]);
    }

    /** Opens interest selection for a new user and taps the first n topics it lists. */
    private InterestSelectedActivity pickInterests(int n) throws Exception {
        loginByCode("13912340001");
        InterestSelectedActivity interests = Robolectric.buildActivity(InterestSelectedActivity.class).setup().get();
        ViewGroup groups = interests.findViewById(R.id.content_container);
        JobSession.await(() -> groups.getChildCount() > 0);
        // n counts down across all the grids: with grids of 3 and 5 topics and n = 4, the first
        // grid gives 3 taps and the second gives 1.
        for (int g = 0; g < groups.getChildCount() && n > 0; g++) {
            GridView grid = groups.getChildAt(g).findViewById(R.id.grid);
            for (int i = 0; i < grid.getAdapter().getCount() && n > 0; i++, n--) {
                // Position and id are both i, and no view is passed; the grid's item listener gets
                // only these.
                grid.performItemClick(null, i, i);
            }
        }
        // Lets the taps' posted updates run, so the submit button's state and label are current
        // when a test reads them.
        ShadowLooper.idleMainLooper();
        return interests;
    }

    @Test
    public void fourInterestsAreFollowedAndHomeOpens() throws Exception {
        InterestSelectedActivity interests = pickInterests(4);
        Button submit = interests.findViewById(R.id.btn_submit);
        assertTrue(submit.isEnabled());
        submit.performClick();
        JobSession.await(() -> shadowOf(interests).peekNextStartedActivity() != null);

        Intent home = shadowOf(interests).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        // Home is started with need_check_invite set to true, the four topics are followed on the
        // server, and newUserFlag is cleared.
        assertTrue(home.getBooleanExtra("need_check_invite", false));
        assertEquals(4, server.server.getStore().userByMobile("13912340001").topics.size());
        assertEquals(0, AppPrefs.getMyUser(interests).newUserFlag);
    }

    @Test
    public void fewerThanFourInterestsKeepSubmitOff() throws Exception {
        InterestSelectedActivity interests = pickInterests(3);
        Button submit = interests.findViewById(R.id.btn_submit);
        assertFalse(submit.isEnabled());
        // With three picks the button stays disabled and its label counts picked against needed,
        // as 3/4.
        assertEquals("至少关注4个兴趣(3/4)", submit.getText().toString());
    }

    /** WeChat answers the hub's auth request with the code, through WXEntryActivity. */
    private WXEntryActivity weChatAnswers(String code) {
        // Builds the response the WeChat SDK would send and hands it straight to onResp, with no
        // WeChat app involved.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void weChatAuthResultLogsInFromTheHub() {
        StartActivity hub = hubWithProtocolTicked();
        // The existing user's unionid is set to a value derived from the auth code sent below, and
        // the test then expects the hub to log in as that user.
        server.server.getStore().userByMobile("13800000001").wxUnionid = "wx" + Integer.toHexString("wx-auth-1".hashCode());
        // The entry activity closes once it has passed the code on; the hub then goes on to open
        // home.
        assertTrue(weChatAnswers("wx-auth-1").isFinishing());
        JobSession.await(() -> shadowOf(hub).peekNextStartedActivity() != null);

        assertEquals(NewMainActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertEquals("小问", AppPrefs.getMyUser(hub).nickName);
    }

    /** A WeChat login after a binding started in the account settings still logs in. */
    @Test
    public void weChatLoginAfterABindingLogsIn() {
        StartActivity hub = hubWithProtocolTicked();
        server.server.getStore().userByMobile("13800000001").wxUnionid = "wx" + Integer.toHexString("wx-auth-2".hashCode());
        // the account screen's 微信 binding sets this before it asks WeChat
        com.brireno.drfun.analytics.WeChatConstants.isBinding = true;
        hub.findViewById(R.id.start_wechat).performClick();
        weChatAnswers("wx-auth-2");
        JobSession.await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(NewMainActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatCodeBoundAtSmsSignUpOpensHomeNextTime() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // The controller is kept so the first hub can be destroyed later, before logout starts a
        // new one.
        ActivityController<StartActivity> first = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity hub = first.get();
        // No stored user has this code's unionid, so the hub sends the user to SMS sign-up instead
        // of home.
        weChatAnswers("wx-new-1");
        JobSession.await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent sms = shadowOf(hub).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), sms.getComponent().getClassName());

        String mobile = "13912345679";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, sms).setup().get();
        ((EditText) register.findViewById(R.id.mobile_edit)).setText(mobile);
        register.findViewById(R.id.btn_get_code).performClick();
        JobSession.await(() -> server.server.getVerifyCode(mobile) != null);
        ((EditText) register.findViewById(R.id.register_verify_code_edit)).setText(server.server.getVerifyCode(mobile));
        register.findViewById(R.id.complete_rl).performClick();
        // The result goes back under the hub's own SMS intent, which is what lets the hub bind the
        // WeChat code to the new account.
        shadowOf(hub).receiveResult(sms, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        JobSession.await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        RegisterActivity profile = Robolectric.buildActivity(RegisterActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        ((EditText) profile.findViewById(R.id.nick_name)).setText("微信朋友");
        profile.findViewById(R.id.start_btn).performClick();
        JobSession.await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        // Takes the interests intent off the queue, so the next one read from the profile is the
        // StartActivity that logout starts.
        shadowOf(profile).getNextStartedActivity();
        // The first hub is destroyed before logout, so only the hub built from logout's intent is
        // alive when the code arrives again.
        first.pause().stop().destroy();
        QuizUpApplication.logout(profile);

        StartActivity again = Robolectric.buildActivity(StartActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        weChatAnswers("wx-new-1");
        JobSession.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(NewMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The same code now logs in as the new mobile's account, which shows the binding made at
        // sign-up was kept.
        assertEquals(server.server.getStore().userByMobile(mobile).uidStr, AppPrefs.getMyUser(again).uidStr);
    }

    @Test
    public void weChatLoginWithoutTheAppSaysSo() {
        StartActivity hub = hubWithProtocolTicked();
        hub.findViewById(R.id.start_wechat).performClick();
        ShadowLooper.idleMainLooper();
        // There is no WeChat app in the test environment, so the tap only gives a toast.
        assertEquals("你未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void weiboLoginGoesThroughTheWeiboSdk() {
        StartActivity hub = hubWithProtocolTicked();
        // Tapping before the SDK has registered would reach it too early, so the test polls until
        // registration is done.
        JobSession.await(LoginJobsTest::weiboSdkRegistered);
        hub.findViewById(R.id.start_weibo).performClick();
        ShadowLooper.idleMainLooper();
        Intent auth = shadowOf(hub).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), auth.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, auth).setup().get();
        ShadowToast.reset();
        // Pressing back on the SDK's web page cancels the authorisation, and the hub reports this
        // with a toast.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertEquals("微博登录失败", ShadowToast.getTextOfLatestToast());
    }

    /** The Weibo SDK registers the app on a thread of its own; until then it has no aid to give. */
    private static boolean weiboSdkRegistered() {
        try {
            // Throws a RuntimeException until the SDK has registered, which this probe reads as
            // not ready yet.
            com.sina.weibo.sdk.a.getAid();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Test
    public void qqAndOneClickLoginWithoutTheirAppsFail() {
        StartActivity hub = hubWithProtocolTicked();
        // QQ authorisation fails with a toast and starts nothing, as no QQ app is present.
        hub.findViewById(R.id.start_qq).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("QQ授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());

        // One-click login has no app to use either and falls back to opening RegisterActivity.
        hub.findViewById(R.id.btn_login_one_click).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(RegisterActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
