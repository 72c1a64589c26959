/*
 * Binds the five @BindView fields of SettingEntryActionView by looking up each id under a source
 * view. unbind nulls those fields again and blocks a second unbind.
 */
package com.brireno.drfun.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.brireno.drfun.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingEntryActionView_ViewBinding implements Unbinder {

    private SettingEntryActionView target;

    @UiThread
    public SettingEntryActionView_ViewBinding(SettingEntryActionView target) {
        // Uses the target view itself as the place to search for child ids.
        this(target, target);
    }

    @UiThread
    public SettingEntryActionView_ViewBinding(SettingEntryActionView target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has the wrong type, so the layout must contain all five.
        target.mEntryIcon = Utils.findRequiredViewAsType(source, R.id.entry_icon, "field 'mEntryIcon'", ImageView.class);
        target.mEntryTitle = Utils.findRequiredViewAsType(source, R.id.entry_title, "field 'mEntryTitle'", TextView.class);
        target.mEntrySubtitle = Utils.findRequiredViewAsType(source, R.id.entry_subtitle, "field 'mEntrySubtitle'", TextView.class);
        target.mEntryHint = Utils.findRequiredViewAsType(source, R.id.entry_hint, "field 'mEntryHint'", TextView.class);
        target.mEntryIconAction = Utils.findRequiredViewAsType(source, R.id.entry_icon_action, "field 'mEntryIconAction'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingEntryActionView target = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEntryIcon = null;
        target.mEntryTitle = null;
        target.mEntrySubtitle = null;
        target.mEntryHint = null;
        target.mEntryIconAction = null;
    }
}
