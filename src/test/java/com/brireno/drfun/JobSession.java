/*
 * Helpers for the Robolectric login tests. signIn and call post forms to the server named by the
 * drfun.server system property, while items, await, seen and seenEmojiPage read and drive the UI.
 * signIn chains two calls, stores the token and user in AppPrefs, and sets the token on the
 * returned user, so a later call can act as that user. await lets tests observe replies that
 * arrive on other threads.
 */
package com.brireno.drfun;

import com.brireno.drfun.analytics.ApiEndpoints.ApiPaths;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.data.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Signs a seeded user in through the stand-in server and stores it as the login screen does. */
final class JobSession {

    private JobSession() {
    }

    /** Logs the mobile in with a verification code and stores token and user like LoginFragment. */
    static UserInfo signIn(StandInServerRule rule, String mobile) {
        // The code is requested first, so the login can send the code that the rule's server
        // reports for this mobile.
        call(ApiPaths.REGISTER_VERIFY_REQUEST, null, "mobile", mobile);
        JsonObject data = call(ApiPaths.LOGIN, null, "mobile", mobile, "code", rule.server.getVerifyCode(mobile))
                .getAsJsonObject();
        String token = data.get("accessToken").getAsString();
        UserInfo user = new Gson().fromJson(data.get("user"), UserInfo.class);
        user.accessToken = token;
        AppPrefs.putString(RuntimeEnvironment.getApplication(), "access_token", token);
        AppPrefs.setUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** Posts a form as the given user (null: none) and returns its data; fails on a non-zero result. */
    static JsonElement call(String path, UserInfo as, String... pairs) {
        try {
            // Example: a user with token t and the pairs mobile, 138 give
            // accessToken=t&mobile=138. Without a user, the first pair opens the form with no
            // leading &. Only values are encoded, and pairs must come as key-value couples or
            // pairs[i + 1] overflows.
            StringBuilder form = new StringBuilder(as == null ? "" : "accessToken=" + as.accessToken);
            for (int i = 0; i < pairs.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(pairs[i]).append('=')
                        .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("drfun.server") + path).openConnection();
            // With output enabled, HttpURLConnection sends a POST. The body is written and closed
            // before the reply is read.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // An HTTP error status makes getInputStream throw, which ends as an AssertionError,
            // just like a non-zero result.
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (reply.get("result").getAsInt() != 0) {
                    throw new AssertionError(path + ": " + reply.get("message").getAsString());
                }
                return reply.get("data");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The items of the first list under root whose adapter holds items of the given type. */
    static <T> java.util.List<T> items(android.view.View root, Class<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        // AdapterView is tested before ViewGroup, so only an AdapterView's adapter items are
        // searched and never its child views. A null adapter yields an empty list.
        if (root instanceof android.widget.AdapterView) {
            android.widget.Adapter a = ((android.widget.AdapterView<?>) root).getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                if (type.isInstance(a.getItem(i))) {
                    out.add(type.cast(a.getItem(i)));
                }
            }
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            // The search is depth-first: the first child subtree that gives a non-empty list wins
            // and later siblings are skipped. An AdapterView with no item of the type lets the
            // search go on.
            for (int i = 0; i < g.getChildCount() && out.isEmpty(); i++) {
                out = items(g.getChildAt(i), type);
            }
        }
        return out;
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    static void await(BooleanSupplier done) {
        // There are at most 100 rounds of 50 ms, about five seconds. On timeout the method returns
        // without failing, and the caller's assertions report the problem.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs callbacks posted in the round where the condition turned true.
        ShadowLooper.idleMainLooper();
    }

    /** Whether a user sees the view on the screen: it is shown, has room and lies at least partly inside its window. */
    static boolean seen(android.view.View v) {
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** The emoji page a user sees once the face panel's 200 ms delay has run. */
    static android.widget.GridView seenEmojiPage(android.app.Activity screen) {
        // Advances the main looper clock by 200 ms so the delayed work runs before the pager is
        // read.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.view.ViewGroup pager = screen.findViewById(R.id.face_viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages that the pager holds but that are off screen fail seen. The first visible
            // GridView is returned, or null when none is visible.
            if (pager.getChildAt(i) instanceof android.widget.GridView && seen(pager.getChildAt(i))) {
                return (android.widget.GridView) pager.getChildAt(i);
            }
        }
        return null;
    }
}
