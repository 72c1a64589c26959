/*
 * Connects DisplayPreferenceFragment to its layout. The constructor looks up the video entry view
 * and stores it in the fragment's field. unbind clears that field and the held target, so the
 * fragment keeps no reference to the old view.
 */
package com.brireno.drfun.ui.setting.display;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.SettingEntryActionView;

/**
 * Binds the views of DisplayPreferenceFragment.
 */
public class DisplayPreferenceFragment_ViewBinding implements Unbinder {
    private DisplayPreferenceFragment target;

    @UiThread
    public DisplayPreferenceFragment_ViewBinding(DisplayPreferenceFragment target, View source) {
        this.target = target;
        target.mDisplayPreferenceVideo = Utils.findRequiredViewAsType(source, R.id.displayPreferenceVideo, "field 'mDisplayPreferenceVideo'", SettingEntryActionView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        DisplayPreferenceFragment target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDisplayPreferenceVideo = null;
    }
}
