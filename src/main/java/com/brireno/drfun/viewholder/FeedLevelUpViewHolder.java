/*
 * Shows a level-up entry in a feed item. Post type 21 fills the topic panel with three images and
 * text, and type 22 fills the question panel with one icon and text. Any other type, or a missing
 * level-up model, hides the whole item. bindData relies on onInitViews having bound the views and
 * may run again for another post.
 */
package com.brireno.drfun.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.R;
import com.brireno.drfun.data.LevelUpModel;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.viewholder.base.ItemBinder;

public class FeedLevelUpViewHolder extends ItemBinder<NewFriendFeedInfo> {

    @BindView(R.id.topic_level_up_rl)
    RelativeLayout mTopicLevelUpRl;
    @BindView(R.id.sdv_topic_level_up_crown)
    SimpleDraweeView mCrownSdv;

    @BindView(R.id.sdv_topic_level_up_pickey)
    SimpleDraweeView mPickeySdv;

    @BindView(R.id.sdv_topic_level_up_scarf)
    SimpleDraweeView mScarfSdv;

    @BindView(R.id.tv_topic_level_up_content)
    TextView mTContentTv;

    @BindView(R.id.question_level_up_rl)
    RelativeLayout mQuestionLevelUp;
    @BindView(R.id.tv_question_level_up_content)
    TextView mQContentTv;
    @BindView(R.id.sdv_question_level_up_pickey)
    SimpleDraweeView mQLevelIcon;

    public FeedLevelUpViewHolder(Activity activity, View view, NewFriendFeedInfo data) {
        // Hands the activity, view and data to the inherited bind method instead of a superclass
        // constructor with arguments.
        bind(activity, view, data);
    }

    @Override
    protected void onInitViews() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void bindData(NewFriendFeedInfo data) {
        this.data = data;
        LevelUpModel levelUpInfo = data.getLevelUp();
        if (levelUpInfo == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // Both panels are hidden first so that, on a repeat bind, only the panel for the current
        // type stays visible.
        mTopicLevelUpRl.setVisibility(View.GONE);
        mQuestionLevelUp.setVisibility(View.GONE);
        if (21 == data.getType()) {
            mTopicLevelUpRl.setVisibility(View.VISIBLE);
            // levelUpInfo.image is read without a check, so it must be non-null for types 21 and
            // 22. Every image load here passes the same 220 argument.
            activity.loadImageResized(mCrownSdv, levelUpInfo.image.crownUrl, 220);
            activity.loadImageResized(mPickeySdv, levelUpInfo.image.pickey, 220);
            activity.loadImageResized(mScarfSdv, levelUpInfo.image.scarfUrl, 220);
            mTContentTv.setText(levelUpInfo.content);
        } else if (22 == data.getType()) {
            mQuestionLevelUp.setVisibility(View.VISIBLE);
            mQContentTv.setText(levelUpInfo.content);
            activity.loadImageResized(mQLevelIcon, levelUpInfo.image.pickey, 220);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}
