/*
 * Vibrates the device for a given number of milliseconds when the user's vibration flag is
 * positive, capping each request at 5000 so 8000 becomes 5000; missing settings mean no vibration.
 */
package com.brireno.drfun.app;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.brireno.drfun.data.SettingDetailBean;

public class VibrationHelper {
    public static Vibrator vibrator;
    public static void vibrate(Activity activity , long duration) {
        SettingDetailBean setting = AppPrefs.getUserSetting(activity);
        if (setting == null) return;
        if (setting.getVibrationFlag() > 0) {
        	if(duration > 5000) duration = 5000;
            vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(duration);
        }
    }
}
