/*
 * Finds the icon, title, subtitle and switch of a SettingEntrySwitchView in a view tree by id,
 * assigns them to the target's fields, and clears them again in unbind, which may run only once.
 */
package com.brireno.drfun.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import com.brireno.drfun.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the four views of a switch row (ButterKnife's generated binding for SettingEntrySwitchView).
 */
public class SettingEntrySwitchView_ViewBinding implements Unbinder {

    private SettingEntrySwitchView target;

    @UiThread
    public SettingEntrySwitchView_ViewBinding(SettingEntrySwitchView target) {
        // The target view is its own root, so the ids are searched within it.
        this(target, target);
    }

    @UiThread
    public SettingEntrySwitchView_ViewBinding(SettingEntrySwitchView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field when the id is
        // missing or the view has another type.
        target.mEntryIcon = Utils.findRequiredViewAsType(source, R.id.entry_icon, "field 'mEntryIcon'", ImageView.class);
        target.mEntryTitle = Utils.findRequiredViewAsType(source, R.id.entry_title, "field 'mEntryTitle'", TextView.class);
        target.mEntrySubtitle = Utils.findRequiredViewAsType(source, R.id.entry_subtitle, "field 'mEntrySubtitle'", TextView.class);
        target.mEntrySwitch = Utils.findRequiredViewAsType(source, R.id.entry_switch, "field 'mEntrySwitch'", SwitchCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingEntrySwitchView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so a second unbind hits the check above.
        this.target = null;

        target.mEntryIcon = null;
        target.mEntryTitle = null;
        target.mEntrySubtitle = null;
        target.mEntrySwitch = null;
    }
}
