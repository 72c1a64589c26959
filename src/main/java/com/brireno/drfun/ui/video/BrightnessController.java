/*
 * Reads and changes the brightness of one activity's window on a 0..255 scale, showing the new
 * level as a percentage in a HintOverlay. Changes go to the window's attributes, never to the
 * system setting.
 */
package com.brireno.drfun.ui.video;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Reads and sets the brightness of one activity's window on the system's 0..255 scale. Only the
 * window changes, never the system setting, so nothing outlasts the activity.
 */
public class BrightnessController {
    private static final int MAX_BRIGHTNESS = 255;

    private final Activity activity;
    private final HintOverlay overlay;

    public BrightnessController(Activity activity) {
        this.activity = activity;
        overlay = new HintOverlay(activity);
    }

    /**
     * The window's own brightness when one was set, otherwise the system brightness (128 when the
     * system does not say).
     */
    public int getBrightness(Activity activity) {
        // A negative value means the window follows the system level; otherwise it is 0..1, so 0.5
        // becomes round(127.5) = 128.
        float windowBrightness = activity.getWindow().getAttributes().screenBrightness;
        if (windowBrightness >= 0) {
            return Math.round(windowBrightness * MAX_BRIGHTNESS);
        }
        // The fallback is 255 / 2 = 127 by integer division.
        return Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, MAX_BRIGHTNESS / 2);
    }

    /**
     * Makes the window brighter (increase) or darker by change, clamped to 1..255 so the screen
     * never goes fully dark, and shows the new level in percent.
     */
    public void adjustBrightness(int change, boolean increase) {
        int current = getBrightness(activity);
        int target = increase ? current + change : current - change;
        // The floor of 1 keeps the screen lit: 10 minus 20 gives 1, shown as 0% because 1 * 100 /
        // 255 rounds down. 250 plus 20 is capped at 255, shown as 100%.
        target = Math.max(1, Math.min(MAX_BRIGHTNESS, target));
        setBrightness(target);
        overlay.show("亮度 " + (target * 100 / MAX_BRIGHTNESS) + "%");
    }

    public void setBrightness(int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Scaled to the window's 0..1 range; 0 is accepted here, though adjustBrightness never
        // passes less than 1.
        params.screenBrightness = Math.max(0, Math.min(MAX_BRIGHTNESS, brightness)) / (float) MAX_BRIGHTNESS;
        activity.getWindow().setAttributes(params);
    }
}
