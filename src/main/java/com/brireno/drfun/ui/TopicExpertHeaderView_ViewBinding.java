/*
 * Connects a TopicExpertHeaderView to its inflated children. The constructor finds each required
 * view in source, assigns it to the target's fields, and wires the share button and ranking panel
 * to target.onClick through debounced listeners. unbind reverses this once, clearing the fields
 * and listeners, and it throws if called again.
 */
package com.brireno.drfun.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brireno.drfun.R;
import com.brireno.ui.views.QuizUpImageView;

public class TopicExpertHeaderView_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses its nullness to detect a repeat
     * call.
     */
    private TopicExpertHeaderView target;
    /**
     * Both click views are held only so unbind can remove their listeners, since the target has no
     * fields for them.
     */
    private View shareBtnView;
    private View rankMbLayoutView;

    @UiThread
    public TopicExpertHeaderView_ViewBinding(TopicExpertHeaderView target, View source) {
        this.target = target;

        // mPlaceView is bound as a plain View with no type check. The rest are checked against
        // their stated classes and fail with the quoted description if they are missing or of the
        // wrong type.
        target.mPlaceView = Utils.findRequiredView(source, R.id.place_view_2, "field 'mPlaceView'");
        target.mTopicNameTv = Utils.findRequiredViewAsType(source, R.id.topic_user_name_tv, "field 'mTopicNameTv'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.title_tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mNo1LL = Utils.findRequiredViewAsType(source, R.id.rank_no_1_ll, "field 'mNo1LL'", LinearLayout.class);
        target.mNo1AvatarIv = Utils.findRequiredViewAsType(source, R.id.rank_no_1_iv, "field 'mNo1AvatarIv'", QuizUpImageView.class);
        target.mNo1AvatarKingIv = Utils.findRequiredViewAsType(source, R.id.rank_no_1_king_view, "field 'mNo1AvatarKingIv'", QuizUpImageView.class);
        target.mNo1NickNameTv = Utils.findRequiredViewAsType(source, R.id.rank_no_1_username_tv, "field 'mNo1NickNameTv'", TextView.class);
        target.mNo1LevelIcon = Utils.findRequiredViewAsType(source, R.id.rank_no_1_level_icon, "field 'mNo1LevelIcon'", QuizUpImageView.class);
        target.mNo1ScoreTv = Utils.findRequiredViewAsType(source, R.id.rank_no_1_score_tv, "field 'mNo1ScoreTv'", TextView.class);
        target.mNo2LL = Utils.findRequiredViewAsType(source, R.id.rank_no_2_ll, "field 'mNo2LL'", LinearLayout.class);
        target.mNo2AvatarIv = Utils.findRequiredViewAsType(source, R.id.rank_no_2_iv, "field 'mNo2AvatarIv'", QuizUpImageView.class);
        target.mNo2NickNameTv = Utils.findRequiredViewAsType(source, R.id.rank_no_2_username_tv, "field 'mNo2NickNameTv'", TextView.class);
        target.mNo2LevelIcon = Utils.findRequiredViewAsType(source, R.id.rank_no_2_level_icon, "field 'mNo2LevelIcon'", QuizUpImageView.class);
        target.mNo2ScoreTv = Utils.findRequiredViewAsType(source, R.id.rank_no_2_score_tv, "field 'mNo2ScoreTv'", TextView.class);
        target.mNo3LL = Utils.findRequiredViewAsType(source, R.id.rank_no_3_ll, "field 'mNo3LL'", LinearLayout.class);
        target.mNo3AvatarIv = Utils.findRequiredViewAsType(source, R.id.rank_no_3_iv, "field 'mNo3AvatarIv'", QuizUpImageView.class);
        target.mNo3NickNameTv = Utils.findRequiredViewAsType(source, R.id.rank_no_3_username_tv, "field 'mNo3NickNameTv'", TextView.class);
        target.mNo3LevelIcon = Utils.findRequiredViewAsType(source, R.id.rank_no_3_level_icon, "field 'mNo3LevelIcon'", QuizUpImageView.class);
        target.mNo3ScoreTv = Utils.findRequiredViewAsType(source, R.id.rank_no_3_score_tv, "field 'mNo3ScoreTv'", TextView.class);
        // The two click targets share target.onClick, which switches on the view id, so the ids
        // used here must match the cases there.
        View view;
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'onClick'");
        this.shareBtnView = view;
        // The debouncing wrapper drops rapid repeat taps before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeLayout_rank_mb_layout, "method 'onClick'");
        this.rankMbLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Overrides must call this method, otherwise the fields and listeners stay bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be nulled first, marking the binding as spent, while the
        // target's fields are still cleared afterwards.
        TopicExpertHeaderView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mPlaceView = null;
            target.mTopicNameTv = null;
            target.mTabLayout = null;
            target.mNo1LL = null;
            target.mNo1AvatarIv = null;
            target.mNo1AvatarKingIv = null;
            target.mNo1NickNameTv = null;
            target.mNo1LevelIcon = null;
            target.mNo1ScoreTv = null;
            target.mNo2LL = null;
            target.mNo2AvatarIv = null;
            target.mNo2NickNameTv = null;
            target.mNo2LevelIcon = null;
            target.mNo2ScoreTv = null;
            target.mNo3LL = null;
            target.mNo3AvatarIv = null;
            target.mNo3NickNameTv = null;
            target.mNo3LevelIcon = null;
            target.mNo3ScoreTv = null;
            // Removing the listeners drops the inner classes that reference the target, so these
            // views no longer keep it reachable.
            this.shareBtnView.setOnClickListener(null);
            this.shareBtnView = null;
            this.rankMbLayoutView.setOnClickListener(null);
            this.rankMbLayoutView = null;
        }
    }
}
