/*
 * Connects a challenge row's view holder to its layout. The constructor looks up eight child views
 * of the row by id and stores each one, cast to its class, in the matching holder field. unbind
 * clears those fields again. It may run once per binding, because a second call finds the stored
 * holder already null and throws IllegalStateException.
 */
package com.brireno.drfun.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.ui.views.QuizUpImageView;

public class MessageChallengeListFragment$MessageChallengeListAdapter$MessageChallengeListViewHolder_ViewBinding implements Unbinder {
    private MessageChallengeListFragment.MessageChallengeListAdapter.MessageChallengeListViewHolder target;

    /**
     * Every lookup is required: ButterKnife's Utils.findRequiredViewAsType throws if the id is
     * absent from source or the view is not of the given class, and the quoted field name goes
     * into that error message.
     */
    @UiThread
    public MessageChallengeListFragment$MessageChallengeListAdapter$MessageChallengeListViewHolder_ViewBinding(MessageChallengeListFragment.MessageChallengeListAdapter.MessageChallengeListViewHolder target, View source) {
        this.target = target;

        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatarIv'", QuizUpImageView.class);
        target.mAvatarKingIv = Utils.findRequiredViewAsType(source, R.id.avatar_king_iv, "field 'mAvatarKingIv'", QuizUpImageView.class);
        target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'mNickNameTv'", TextView.class);
        target.mTopicNameTv = Utils.findRequiredViewAsType(source, R.id.topic_name_tv, "field 'mTopicNameTv'", TextView.class);
        target.mUserLevelView = Utils.findRequiredViewAsType(source, R.id.user_level_view, "field 'mUserLevelView'", UserLevelView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        target.mRefuseBtn = Utils.findRequiredViewAsType(source, R.id.refuse_btn, "field 'mRefuseBtn'", Button.class);
        target.mAcceptBtn = Utils.findRequiredViewAsType(source, R.id.accept_btn, "field 'mAcceptBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied to a local before the field is nulled, so the eight fields below
        // can still be cleared through it.
        MessageChallengeListFragment.MessageChallengeListAdapter.MessageChallengeListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarIv = null;
        target.mAvatarKingIv = null;
        target.mNickNameTv = null;
        target.mTopicNameTv = null;
        target.mUserLevelView = null;
        target.mTimeTv = null;
        target.mRefuseBtn = null;
        target.mAcceptBtn = null;
    }
}
