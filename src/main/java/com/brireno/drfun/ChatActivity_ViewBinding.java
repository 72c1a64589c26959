/*
 * Copies three required views out of a root view into a chat activity's fields when constructed,
 * and sets those fields back to null on unbind. The activity reference is kept only from
 * construction until that unbind.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.dialog.RecorderRelativeLayout;
import com.brireno.drfun.ui.FaceRelativeLayout;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity about, View view) {
        this.target = about;
        about.mSendLayout = Utils.findRequiredViewAsType(view, R.id.rl_send, "field 'mSendLayout'", FaceRelativeLayout.class);
        about.mOpenVoiceBtn = Utils.findRequiredViewAsType(view, R.id.btn_set_mode_voice, "field 'mOpenVoiceBtn'", ImageButton.class);
        about.mRecorderRL = Utils.findRequiredViewAsType(view, R.id.recorder_rl, "field 'mRecorderRL'", RecorderRelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatActivity about = this.target;
        // The first unbind clears target, so any second call lands here and throws instead of
        // nulling the fields twice.
        if (about == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            about.mSendLayout = null;
            about.mOpenVoiceBtn = null;
            about.mRecorderRL = null;
        }
    }
}
