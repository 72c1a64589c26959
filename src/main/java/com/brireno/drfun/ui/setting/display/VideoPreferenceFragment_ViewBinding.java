/*
 * Connects VideoPreferenceFragment to its layout. The constructor looks up the three option views
 * by id, each required to be an AppCompatCheckedTextView, and stores them in the fragment's
 * fields. unbind nulls those fields and the held target.
 */
package com.brireno.drfun.ui.setting.display;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

/**
 * Binds the views of VideoPreferenceFragment.
 */
public class VideoPreferenceFragment_ViewBinding implements Unbinder {
    private VideoPreferenceFragment target;

    @UiThread
    public VideoPreferenceFragment_ViewBinding(VideoPreferenceFragment target, View source) {
        this.target = target;
        // If a view is missing or has another type, the lookup throws, and its message names the
        // field.
        target.mVideoPreferenceWifiOnly = Utils.findRequiredViewAsType(source, R.id.videoPreferenceWifiOnly, "field 'mVideoPreferenceWifiOnly'", androidx.appcompat.widget.AppCompatCheckedTextView.class);
        target.mVideoPreferenceWifiAndCellular = Utils.findRequiredViewAsType(source, R.id.videoPreferenceWifiAndCellular, "field 'mVideoPreferenceWifiAndCellular'", androidx.appcompat.widget.AppCompatCheckedTextView.class);
        target.mVideoPreferenceNone = Utils.findRequiredViewAsType(source, R.id.videoPreferenceNone, "field 'mVideoPreferenceNone'", androidx.appcompat.widget.AppCompatCheckedTextView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        VideoPreferenceFragment target = this.target;
        // The target is cleared before the fields, so calling unbind twice throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoPreferenceWifiOnly = null;
        target.mVideoPreferenceWifiAndCellular = null;
        target.mVideoPreferenceNone = null;
    }
}
