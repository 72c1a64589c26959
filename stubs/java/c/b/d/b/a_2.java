// Stand-in written for this project for the AnyThink/TopOn ad SDK (not served; kept under the obfuscated
// names the project calls): there is no ad network here, so no ad is ever ready and every load fails
// through the listener.
package c.b.d.b;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.b.c.b.l;

/**
 * A rewarded-video ad for one placement: h() sets the listener, f() loads, d() tells whether an ad
 * is ready, j() shows it. Loading always fails (no ad network), so d() stays false and showing
 * reports a play failure. Callbacks run on the main thread.
 */
public class a_2 {
    static final String NO_FILL_CODE = "4001";

    private final Context context;
    private final String placementId;
    private c_2 listener;

    public a_2(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void h(c_2 listener) {
        this.listener = listener;
    }

    public void f() {
        final c_2 l = listener;
        if (l != null) {
            final l error = new l(NO_FILL_CODE, "no ad network here, no fill for placement " + placementId);
            new Handler(Looper.getMainLooper()).post(() -> l.a(error));
        }
    }

    public boolean d() {
        return false;
    }

    public void j(Activity activity) {
        final c_2 l = listener;
        if (l != null) {
            final l error = new l(NO_FILL_CODE, "no ad is ready for placement " + placementId);
            final c.b.c.b.a_2 info = new c.b.c.b.a_2("", 0, placementId);
            new Handler(Looper.getMainLooper()).post(() -> l.h(error, info));
        }
    }
}
