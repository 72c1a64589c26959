/*
 * Holds the views of one latest-challenge row for LatestChallengeAdapter. The constructor calls
 * ButterKnife.bind, which fills every annotated field from the item view before the adapter's
 * bindItem reads them.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.ui.views.QuizUpImageView;

public class LatestChallengeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Only mVSPanelLL is public. The other fields are package-private and are read by the adapter
     * in the same package.
     */
    @BindView(8129)
    public LinearLayout mVSPanelLL;
    @BindView(6337)
    TextView mLeftScoreTv;
    @BindView(6336)
    TextView mLeftNameTv;
    @BindView(6338)
    QuizUpImageView mLeftUserAvatarIv;
    @BindView(6335)
    QuizUpImageView mLeftLevelIv;
    @BindView(7240)
    TextView mRightScoreTv;
    @BindView(7239)
    TextView mRightNameTv;
    @BindView(7242)
    QuizUpImageView mRightUserAvatarIv;
    @BindView(7237)
    QuizUpImageView mRightLevelIv;
    @BindView(7551)
    RelativeLayout mStatusPanelRL;
    @BindView(7726)
    LinearLayout mTopicInfoPanel;
    @BindView(7767)
    TextView mTopicNameTv;
    @BindView(6333)
    LinearLayout mLeftContainer;
    @BindView(7235)
    LinearLayout mRightContainer;

    public LatestChallengeViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
