/*
 * Binds the three mode options of a DayNightActivity to views found under a given root and clears
 * them on unbind. Each field is looked up by id and cast to AppCompatCheckedTextView. A missing id
 * or a wrong view type makes the constructor throw, naming the field.
 */
package com.brireno.drfun.ui.setting.daynignt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class DayNightActivity_ViewBinding implements Unbinder {
    private DayNightActivity target;

    @UiThread
    public DayNightActivity_ViewBinding(DayNightActivity target, View source) {
        this.target = target;

        target.mDayNightModeOptionDay = Utils.findRequiredViewAsType(source, R.id.notification_night_mode_setting_day, "field 'mDayNightModeOptionDay'", AppCompatCheckedTextView.class);
        target.mDayNightModeOptionNight = Utils.findRequiredViewAsType(source, R.id.notification_night_mode_setting_night, "field 'mDayNightModeOptionNight'", AppCompatCheckedTextView.class);
        target.mDayNightModeOptionSystem = Utils.findRequiredViewAsType(source, R.id.notification_night_mode_setting_system, "field 'mDayNightModeOptionSystem'", AppCompatCheckedTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DayNightActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again.
        // After unbind the activity no longer holds the option views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDayNightModeOptionDay = null;
        target.mDayNightModeOptionNight = null;
        target.mDayNightModeOptionSystem = null;
    }
}
