/*
 * Connects DoNotDisturbFragment to its layout. The constructor finds the switch, the start and end
 * entries, the time container and the hint by id, checks each view's type and writes it into the
 * fragment's field. unbind reverses this: it clears the held fragment first and then each of the
 * five fields, so the fragment holds no views once its view is destroyed.
 */
package com.brireno.drfun.ui.setting.notification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.SettingEntryActionView;
import com.brireno.drfun.ui.custom.SettingEntrySwitchView;

/**
 * Binds the views of DoNotDisturbFragment.
 */
public class DoNotDisturbFragment_ViewBinding implements Unbinder {

    /**
     * The target field is used to bind the binding object to ui field.
     */
    private DoNotDisturbFragment target;

    @UiThread
    public DoNotDisturbFragment_ViewBinding(DoNotDisturbFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // the layout must provide all five views.
        target.mDoNotDisturbSwitch = Utils.findRequiredViewAsType(source, R.id.notificationSettingDoNotDisturbSwitch, "field 'mDoNotDisturbSwitch'", SettingEntrySwitchView.class);
        target.mDoNotDisturbStart = Utils.findRequiredViewAsType(source, R.id.notificationSettingDoNotDisturbStart, "field 'mDoNotDisturbStart'", SettingEntryActionView.class);
        target.mDoNotDisturbEnd = Utils.findRequiredViewAsType(source, R.id.notificationSettingDoNotDisturbEnd, "field 'mDoNotDisturbEnd'", SettingEntryActionView.class);
        target.mDoNotDisturbContainer = Utils.findRequiredViewAsType(source, R.id.notificationSettingDoNotDisturbContainer, "field 'mDoNotDisturbContainer'", LinearLayout.class);
        target.mDoNotDisturbHint = Utils.findRequiredViewAsType(source, R.id.notificationSettingDoNotDisturbHint, "field 'mDoNotDisturbHint'", TextView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        DoNotDisturbFragment target = this.target;
        // The fragment unbinds once per view. A second call with no new binding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDoNotDisturbSwitch = null;
        target.mDoNotDisturbStart = null;
        target.mDoNotDisturbEnd = null;
        target.mDoNotDisturbContainer = null;
        target.mDoNotDisturbHint = null;
    }
}
