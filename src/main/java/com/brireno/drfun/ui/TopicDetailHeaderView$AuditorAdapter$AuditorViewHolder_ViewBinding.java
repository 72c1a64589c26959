/*
 * Binds the two views of an auditor row to its holder's fields and clears them again. The
 * constructor finds avatar_iv and quiz_level_iv under the row view and casts each to its field's
 * type. unbind nulls both fields and the stored target, so a second unbind call finds the target
 * already null and throws.
 */
package com.brireno.drfun.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.ui.views.QuizUpImageView;

public class TopicDetailHeaderView$AuditorAdapter$AuditorViewHolder_ViewBinding implements Unbinder {
    private TopicDetailHeaderView.AuditorAdapter.AuditorViewHolder target;

    @UiThread
    public TopicDetailHeaderView$AuditorAdapter$AuditorViewHolder_ViewBinding(TopicDetailHeaderView.AuditorAdapter.AuditorViewHolder target, View source) {
        this.target = target;

        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatarIv'", QuizUpImageView.class);
        target.mLevelIv = Utils.findRequiredViewAsType(source, R.id.quiz_level_iv, "field 'mLevelIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicDetailHeaderView.AuditorAdapter.AuditorViewHolder target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarIv = null;
        target.mLevelIv = null;
    }
}
