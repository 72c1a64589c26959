/*
 * Runs the app from SplashActivity under Robolectric and prints each screen it reaches as an
 * indented tree of visible views. The run accepts the consent dialog if one appears. It then
 * follows getNextStartedActivity from screen to screen, building each named activity with its
 * intent and printing it. The walk ends when no activity is started or when the intent leaves the
 * app's package. Output goes to standard out, and nothing is asserted.
 */
package com.brireno.drfun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start command (README): runs the program from its launcher under Robolectric against the
 * stand-in server and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void run() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("SplashActivity", splash.getWindow().getDecorView());
        // Advances the looper 1.5 s so the splash's delayed step can show the consent dialog or
        // start the next screen.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null) {
            print("consent dialog", consent.getWindow().getDecorView());
            System.out.println("> taps the consent button");
            consent.findViewById(R.id.right).performClick();
            ShadowLooper.idleMainLooper();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Only explicit intents into this package are followed. An implicit intent, or one
        // addressed to another app, ends the run.
        while (next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(splash.getPackageName())) {
            Activity screen = startActivity(next);
            print(next.getComponent().getShortClassName(), screen.getWindow().getDecorView());
            next = shadowOf(screen).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private Activity startActivity(Intent intent) {
        try {
            // The class is loaded by name from the intent's component, hence the unchecked cast.
            // An unknown name becomes an IllegalStateException.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(String title, View root) {
        System.out.println("=== " + title + " ===");
        print(root, "");
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped together with its whole subtree, so its children are never
        // printed even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // View.NO_ID is -1, so views without an id skip the resource lookup.
        String id = view.getId() > 0 ? idName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view is printed only if it has an id or text, indented two spaces per level. For
        // example, a TextView with id title two levels down prints as four spaces, then TextView
        // #title followed by its quoted text.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
