/*
 * Binds a TopicDetailHeaderView to its inflated layout. The constructor looks up each required
 * child in source, stores it in the target's fields, and attaches debounced click listeners that
 * all forward to target.onClick. The six click-bearing views are also kept in this object so that
 * unbind can detach their listeners. unbind must run at most once after construction: it clears
 * every target field and listener, and it throws on a repeat call.
 */
package com.brireno.drfun.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.R;
import com.brireno.ui.views.RoundedImageView;

public class TopicDetailHeaderView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind, so a non-null value means the bindings
     * are live.
     */
    private TopicDetailHeaderView target;
    /**
     * Kept only so unbind can remove the listener set below; the other five View fields serve the
     * same purpose for their own listeners.
     */
    private View topicIvView;
    private View howToPlayView;
    private View followView;
    private View howToPlayRankView;
    private View topMbLayoutView;
    private View inviteBtnView;

    @UiThread
    public TopicDetailHeaderView_ViewBinding(TopicDetailHeaderView target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call fails with an error quoting the given description if
        // the id is missing or the view is not of the stated class, so a layout change surfaces
        // here rather than as a later null field.
        target.mHeadPart1Ll = Utils.findRequiredViewAsType(source, R.id.topic_head_part1_ll, "field 'mHeadPart1Ll'", LinearLayout.class);
        target.mTopMbFl = Utils.findRequiredViewAsType(source, R.id.topic_top_mb, "field 'mTopMbFl'", RelativeLayout.class);
        target.rlHeadView = Utils.findRequiredViewAsType(source, R.id.topic_head_info_rl, "field 'rlHeadView'", RelativeLayout.class);
        target.headTv = Utils.findRequiredViewAsType(source, R.id.topic_head_topic_tv, "field 'headTv'", TextView.class);
        // This view is both a field and a click target, so it is looked up once untyped and then
        // cast, and that same instance receives the listener.
        view = Utils.findRequiredView(source, R.id.topic_user_info_iv, "field 'topicIv' and method 'onClick'");
        target.topicIv = Utils.castView(view, R.id.topic_user_info_iv, "field 'topicIv'", RoundedImageView.class);
        this.topicIvView = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick. Every click
        // target here routes to the single target.onClick, which has to tell them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.level_progress_bar, "field 'progressBar'", TextProgressBar.class);
        target.levelNameTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelNameTv'", TextView.class);
        target.mFollowTV = Utils.findRequiredViewAsType(source, R.id.follow_topic_text, "field 'mFollowTV'", TextView.class);
        target.mFollowIV = Utils.findRequiredViewAsType(source, R.id.follow_topic_icon, "field 'mFollowIV'", ImageView.class);
        target.mLevelMedalSdv = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView_level_medal, "field 'mLevelMedalSdv'", SimpleDraweeView.class);
        target.mQuestionCountTv = Utils.findRequiredViewAsType(source, R.id.question_count_tv, "field 'mQuestionCountTv'", TextView.class);
        target.mQuestionMedalSdv = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView_question_medal, "field 'mQuestionMedalSdv'", SimpleDraweeView.class);
        target.mPlayCountTv = Utils.findRequiredViewAsType(source, R.id.play_count_tv, "field 'mPlayCountTv'", TextView.class);
        target.mWinRateTv = Utils.findRequiredViewAsType(source, R.id.win_rate_tv, "field 'mWinRateTv'", TextView.class);
        target.mAuditorRecyclerView = Utils.findRequiredViewAsType(source, R.id.auditor_recyclerView, "field 'mAuditorRecyclerView'", RecyclerView.class);
        target.mFirstAuditorTip = Utils.findRequiredViewAsType(source, R.id.first_auditor_tip, "field 'mFirstAuditorTip'", TextView.class);
        // mPlayerVsPanel is kept as a plain View, so no type check is done for it.
        target.mPlayerVsPanel = Utils.findRequiredView(source, R.id.player_vs_panel, "field 'mPlayerVsPanel'");
        target.mRankTodayView = Utils.findRequiredViewAsType(source, R.id.rank_today_panel, "field 'mRankTodayView'", RankTodayView.class);
        // From here on the views are click targets only. The target keeps no field for them, so
        // this binding's own fields are the only references used to detach them later.
        view = Utils.findRequiredView(source, R.id.topic_how_to_play_ll, "method 'onClick'");
        this.howToPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.topic_follow_ll, "method 'onClick'");
        this.followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.topic_how_to_play_rank_ll, "method 'onClick'");
        this.howToPlayRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_top_mb_layout, "method 'onClick'");
        this.topMbLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_btn, "method 'onClick'");
        this.inviteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied into a local before it is nulled, so the method can keep clearing
        // the target's fields after marking the binding as spent.
        TopicDetailHeaderView target = this.target;
        // A null target means unbind already ran, and throwing makes a second call fail with a
        // clear message instead of reaching the already cleared view fields below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mHeadPart1Ll = null;
            target.mTopMbFl = null;
            target.rlHeadView = null;
            target.headTv = null;
            target.topicIv = null;
            target.progressBar = null;
            target.levelNameTv = null;
            target.mFollowTV = null;
            target.mFollowIV = null;
            target.mLevelMedalSdv = null;
            target.mQuestionCountTv = null;
            target.mQuestionMedalSdv = null;
            target.mPlayCountTv = null;
            target.mWinRateTv = null;
            target.mAuditorRecyclerView = null;
            target.mFirstAuditorTip = null;
            target.mPlayerVsPanel = null;
            target.mRankTodayView = null;
            // Each listener is removed before its reference is dropped, so the views no longer
            // hold an inner class that points back at the target.
            this.topicIvView.setOnClickListener(null);
            this.topicIvView = null;
            this.howToPlayView.setOnClickListener(null);
            this.howToPlayView = null;
            this.followView.setOnClickListener(null);
            this.followView = null;
            this.howToPlayRankView.setOnClickListener(null);
            this.howToPlayRankView = null;
            this.topMbLayoutView.setOnClickListener(null);
            this.topMbLayoutView = null;
            this.inviteBtnView.setOnClickListener(null);
            this.inviteBtnView = null;
        }
    }
}
