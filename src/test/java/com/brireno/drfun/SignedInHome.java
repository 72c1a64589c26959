/*
 * Puts the app into a signed-in state without going through the login screens. logIn posts a
 * mobile, a time and a digest to the server's login path, parses the JSON answer and writes the
 * token, the user and the settings into AppPrefs. start calls logIn, marks the daily sign popup as
 * already shown, grants permissions and launches NewMainActivity. It returns once the first feed
 * card is laid out. shows searches a view tree for exact text, and other tests use it to wait on
 * dialogs.
 */
package com.brireno.drfun;

import android.content.Context;
import android.content.Intent;

import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.LoginResult;
import com.brireno.util.Md5Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Logs a seeded user in at the stand-in server and stores the answer as LoginFragment does, then
 * starts NewMainActivity with the extras SplashActivity.routeToNextPage gives a stored user.
 */
final class SignedInHome {

    private SignedInHome() {
    }

    static LoginResult logIn(String mobile, String password) throws Exception {
        // The digest hashes the password together with the very timestamp sent as time. Only the
        // digest is URL-encoded, because the mobile and time values passed here are plain digits.
        String time = String.valueOf(System.currentTimeMillis());
        String form = "mobile=" + mobile + "&time=" + time + "&digest="
                + URLEncoder.encode(Md5Util.md5(password + time), "UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("drfun.server")
                + "/dada/user/login").openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String body;
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one token. An empty body would make next() throw NoSuchElementException.
        try (InputStream in = conn.getInputStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            body = sc.next();
        }
        // Only the data member of the answer is mapped onto LoginResult.
        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        LoginResult result = new Gson().fromJson(data, LoginResult.class);
        Context app = RuntimeEnvironment.getApplication();
        AppPrefs.putString(app, "access_token", result.accessToken);
        // The token is copied onto the user before setUser, so the stored user and the
        // access_token preference hold the same value.
        result.user.accessToken = result.accessToken;
        AppPrefs.setUser(app, result.user);
        if (result.settings != null) {
            AppPrefs.saveUserSetting(app, result.settings);
        }
        return result;
    }

    /** focus_type 1 opens the home tab; view_type picks the home or square sub-tab. */
    static NewMainActivity start(int focusType, int viewType) throws Exception {
        logIn("13800000001", "drfun123");
        // The daily sign popup has been shown today already.
        AppPrefs.putLong(RuntimeEnvironment.getApplication(), "last_sign_show_date", System.currentTimeMillis());
        // RECORD_AUDIO is granted here on top of the two storage permissions that SignInJobsTest
        // grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class);
        intent.putExtra("focus_type", focusType);
        intent.putExtra("view_type", viewType);
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        // the 推荐 feed has shown its first card
        JobSession.await(() -> home.findViewById(R.id.main_content_vp) != null && HomeJobsTest.feedPage(home, 0).getView() != null
                && HomeJobsTest.feedPage(home, 0).getView().findViewById(R.id.toolbar_good) != null);
        return home;
    }

    /** Whether a TextView under root shows the text. */
    static boolean shows(android.view.View root, String text) {
        // contentEquals compares the characters of the TextView's CharSequence, so styled text
        // still matches its plain string. The search is depth-first and stops at the first match.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
