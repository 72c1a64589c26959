/*
 * Fills each view field of a LatestChallengeViewHolder by looking up the layout's ids in the row
 * view, and clears the fields again on unbind. The constructor resolves all fourteen fields at
 * once. findRequiredViewAsType throws if a view is missing or has a different type, naming the
 * field in its message. unbind can run only once: it drops the holder reference and then nulls
 * every field, so a second call throws IllegalStateException.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.ui.views.QuizUpImageView;

public class LatestChallengeViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the guard in unbind checks for that null.
     */
    private LatestChallengeViewHolder target;

    @UiThread
    public LatestChallengeViewHolder_ViewBinding(LatestChallengeViewHolder target, View source) {
        this.target = target;
        target.mVSPanelLL = Utils.findRequiredViewAsType(source, R.id.layout_latest_challenge_status_vs_panel_ll, "field 'mVSPanelLL'", LinearLayout.class);
        target.mLeftScoreTv = Utils.findRequiredViewAsType(source, R.id.layout_home_latest_challenge_status_team_left_score_tv, "field 'mLeftScoreTv'", TextView.class);
        target.mLeftNameTv = Utils.findRequiredViewAsType(source, R.id.layout_home_latest_challenge_status_team_left_name_tv, "field 'mLeftNameTv'", TextView.class);
        target.mLeftUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.layout_home_latest_challenge_status_team_left_user_avatar_iv, "field 'mLeftUserAvatarIv'", QuizUpImageView.class);
        target.mLeftLevelIv = Utils.findRequiredViewAsType(source, R.id.layout_home_latest_challenge_status_team_left_level_iv, "field 'mLeftLevelIv'", QuizUpImageView.class);
        target.mRightScoreTv = Utils.findRequiredViewAsType(source, R.id.layout_home_latest_challenge_status_team_right_score_tv, "field 'mRightScoreTv'", TextView.class);
        target.mRightNameTv = Utils.findRequiredViewAsType(source, R.id.layout_home_latest_challenge_status_team_right_name_tv, "field 'mRightNameTv'", TextView.class);
        target.mRightUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.layout_home_latest_challenge_status_team_right_user_avatar_iv, "field 'mRightUserAvatarIv'", QuizUpImageView.class);
        target.mRightLevelIv = Utils.findRequiredViewAsType(source, R.id.layout_home_latest_challenge_status_team_right_level_iv, "field 'mRightLevelIv'", QuizUpImageView.class);
        // This is the same view whose id setStatusPanel compares against, so the adapter can pass
        // it without a nested lookup.
        target.mStatusPanelRL = Utils.findRequiredViewAsType(source, R.id.layout_latest_challenge_status_panel, "field 'mStatusPanelRL'", RelativeLayout.class);
        target.mTopicInfoPanel = Utils.findRequiredViewAsType(source, R.id.layout_home_latest_challenge_status_topic_panel, "field 'mTopicInfoPanel'", LinearLayout.class);
        target.mTopicNameTv = Utils.findRequiredViewAsType(source, R.id.layout_home_latest_challenge_status_topic_name_tv, "field 'mTopicNameTv'", TextView.class);
        target.mLeftContainer = Utils.findRequiredViewAsType(source, R.id.layout_home_latest_challenge_status_left_container, "field 'mLeftContainer'", LinearLayout.class);
        target.mRightContainer = Utils.findRequiredViewAsType(source, R.id.layout_home_latest_challenge_status_right_container, "field 'mRightContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LatestChallengeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVSPanelLL = null;
        target.mLeftScoreTv = null;
        target.mLeftNameTv = null;
        target.mLeftUserAvatarIv = null;
        target.mLeftLevelIv = null;
        target.mRightScoreTv = null;
        target.mRightNameTv = null;
        target.mRightUserAvatarIv = null;
        target.mRightLevelIv = null;
        target.mStatusPanelRL = null;
        target.mTopicInfoPanel = null;
        target.mTopicNameTv = null;
        target.mLeftContainer = null;
        target.mRightContainer = null;
    }
}
