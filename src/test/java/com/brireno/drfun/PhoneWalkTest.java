package com.brireno.drfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.brireno.drfun.ui.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The way in by touch on a 360x740 dp phone, from the splash screen: consent, the login hub, the
 * password form, the daily sign popup, each home tab and one entry on it. Each touch lands on the
 * centre of the view as a finger's would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** Touches the centre of the view through its window; fails when it is not seen or another view takes the touch. */
    private static void tap(View v) {
        // The entry name only labels failure messages, but getResourceEntryName throws for a view
        // without a resource id.
        String name = v.getResources().getResourceEntryName(v.getId());
        assertTrue(name + " is not seen", JobSession.seen(v));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Integer halves pick the centre, rounding down: a 101x40 view at window point 20,600 is
        // touched at 70,620.
        int x = at[0] + v.getWidth() / 2;
        int y = at[1] + v.getHeight() / 2;
        // taker searches from the root, so a null result means the touch reaches the target before
        // any other clickable view.
        View taker = taker(v.getRootView(), v, x, y);
        assertTrue(name + " is covered by " + taker, taker == null);
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, so they form a single gesture and are read as a click.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Views post their click on the up, so the looper must run before the result can be
        // checked; 200 ms also lets short delayed work finish.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** The clickable view that a touch at window point x,y reaches before the target, as ViewGroups hand it on, front child first. */
    private static View taker(View node, View target, int x, int y) {
        if (node == target) {
            return null;
        }
        if (node instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) node;
            // The last child is drawn on top and gets the touch first, so children are tried from
            // the end.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                Rect r = new Rect();
                // Children that are hidden, wholly off screen, or not under the point cannot
                // receive this touch.
                if (child.getVisibility() != View.VISIBLE || !child.getGlobalVisibleRect(r) || !r.contains(x, y)) {
                    continue;
                }
                View found = taker(child, target, x, y);
                // Siblings behind this child never get the touch, whether the child's subtree
                // holds a clickable view that takes it or holds the target itself. For an ancestor
                // of the target this returns null, so the ancestor's own clickability is never
                // counted against the target.
                if (found != null || isAncestor(child, target)) {
                    return found;
                }
            }
        }
        // Reached only for nodes whose subtree does not hold the target; such a node takes the
        // touch itself when it is clickable.
        return node.isClickable() ? node : null;
    }

    private static boolean isAncestor(View ancestor, View v) {
        // The walk stops at the first parent that is not a View, which is the top of the window.
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** The view with the id that a user sees under root: pages of the home pager share ids. */
    private static View seenView(View root, int id) {
        // Depth first in child order; a match that is not seen is passed over, but its children
        // are still searched.
        if (root.getId() == id && JobSession.seen(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = seenView(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void fromTheSplashToEachHomeTabByTouch() {
        // Robolectric treats these permissions as granted, so permission checks during the walk
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the clock 1500 ms lets the splash's delayed work run, so the consent dialog is
        // showing before it is tapped.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        StartActivity hub = next(splash, StartActivity.class);

        tap(hub.findViewById(R.id.login_protocol_checkbox));
        assertTrue(((CheckBox) hub.findViewById(R.id.login_protocol_checkbox)).isChecked());
        tap(hub.findViewById(R.id.btn_login_mobile));
        tap(hub.findViewById(R.id.editPhone));
        ((EditText) hub.findViewById(R.id.editPhone)).setText("13800000001");
        tap(hub.findViewById(R.id.editPassword));
        ((EditText) hub.findViewById(R.id.editPassword)).setText("drfun123");
        // await polls until the login result starts an activity; peek leaves the intent in place
        // for next to read.
        tap(hub.findViewById(R.id.loginLayout));
        JobSession.await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        NewMainActivity home = next(hub, NewMainActivity.class);

        // The sign dialog is known by its signBtn, because another dialog could be the latest one
        // first.
        JobSession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.signBtn) != null);
        Dialog sign = ShadowDialog.getLatestDialog();
        tap(sign.findViewById(R.id.signBtn));
        // Signing replaces the sign dialog with a reward dialog, which must close on its own
        // button.
        JobSession.await(() -> ShadowDialog.getLatestDialog() != sign);
        Dialog reward = ShadowDialog.getLatestDialog();
        tap(reward.findViewById(R.id.signRewardClose));
        assertFalse(reward.isShowing());

        // The home pager's pages, as asserted below, are 0 home, 1 discover, 2 game, 3 messages
        // and 4 me.
        ViewPager pages = home.findViewById(R.id.view_pager);
        tap(home.findViewById(R.id.tab_discover));
        assertEquals(1, pages.getCurrentItem());
        // The experts tab switches the discover page's inner pager, not the home pager.
        tap(home.findViewById(R.id.rb_tab_experts));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_frags)).getCurrentItem());
        tap(home.findViewById(R.id.tab_game));
        assertEquals(2, pages.getCurrentItem());
        tap(home.findViewById(R.id.tab_msg));
        assertEquals(3, pages.getCurrentItem());
        // tab_button_2 appears on more than one page, so the one in view is picked.
        tap(seenView(pages, R.id.tab_button_2));
        Intent notices = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageDetailListActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals(1, notices.getIntExtra("type", -1));
        tap(home.findViewById(R.id.tab_me));
        assertEquals(4, pages.getCurrentItem());
        tap(home.findViewById(R.id.profile_settings_iv));
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home.findViewById(R.id.tab_home));
        assertEquals(0, pages.getCurrentItem());
    }
}
