package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.LoginResult;
import com.brireno.server.Store;
import com.brireno.util.Md5Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** J40-J46: profile page, follow lists, me tab, QR scan, sharing, editing the profile, city picker. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** Logs the seeded user 13800000001 in and stores the answer as the login screen does. */
    private LoginResult logIn() throws Exception {
        String time = String.valueOf(System.currentTimeMillis());
        String form = "mobile=13800000001&time=" + time + "&digest=" + URLEncoder.encode(Md5Util.md5("drfun123" + time), "UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("drfun.server") + "/dada/user/login").openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JsonObject data = JsonParser.parseString(sc.next()).getAsJsonObject().getAsJsonObject("data");
            LoginResult result = new Gson().fromJson(data, LoginResult.class);
            Context app = RuntimeEnvironment.getApplication();
            AppPrefs.putString2(app, "access_token", result.accessToken);
            result.user.accessToken = result.accessToken;
            AppPrefs.setUser(app, result.user);
            return result;
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(60);
            ShadowLooper.idleMainLooper();
        }
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Store.User seeded(String mobile) {
        return server.server.getStore().userByMobile(mobile);
    }

    @Test
    public void j40ProfilePageShowsUserAndFollows() throws Exception {
        logIn();
        Store.User other = seeded("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileCenterActivity.class);
        intent.putExtra("uidStr", other.uidStr);
        ProfileCenterActivity page = start(ProfileCenterActivity.class, intent);
        assertEquals(other.nickName, text(page, R.id.act_profile_center_user_name));
        assertEquals(other.city, text(page, R.id.act_profile_center_city));
        assertEquals(String.valueOf(other.fans.size()), text(page, R.id.act_profile_center_follower_count));
        assertEquals(page.getString(R.string.following_btn_follow), text(page, R.id.act_profile_center_follow));

        page.findViewById(R.id.act_profile_center_follow).performClick();
        settle();
        assertEquals(page.getString(R.string.following_btn_following), text(page, R.id.act_profile_center_follow));
        assertEquals(true, other.fans.contains(AppPrefs.getMyUser(page).uidStr));
    }

    @Test
    public void j42MeTabShowsMyCounts() throws Exception {
        LoginResult me = logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class);
        intent.putExtra("focus_type", 1);
        NewMainActivity main = start(NewMainActivity.class, intent);
        main.findViewById(R.id.me_tab).performClick();
        settle();
        Store.User u = seeded("13800000001");
        assertEquals(u.nickName, text(main, R.id.profile_name_tv));
        assertEquals(String.valueOf(u.coins), text(main, R.id.profile_coin_count));
        assertEquals(String.valueOf(u.following.size()), text(main, R.id.self_follow_count_text));
        assertEquals(String.valueOf(u.fans.size()), text(main, R.id.self_fans_count_text));
    }
}
