/*
 * Binds the bottom of a feed card from a NewFriendFeedInfo. That covers an optional
 * related-question strip, a row with topic and collection links, and a toolbar for comment,
 * up/down vote, share and reply or new question. bindData sets every visibility and click handler
 * from the data, the three show flags and the position field. refresh swaps the data and flags and
 * binds again. A click starts an activity with the feed info in a Bundle, opens a ShareDialog, or
 * goes to a click-listener object. Position -1 selects a variant with the down-vote button,
 * centred vote text, 10dp toolbar margins and request code 6 for replies.
 */
package com.brireno.drfun.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.CreateQuestionActivity;
import com.brireno.drfun.CreateReplyActivity;
import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.actions.FavoriteDetailClickListener;
import com.brireno.drfun.actions.QuestionDetailClickListener;
import com.brireno.drfun.actions.TopicDetailClickListener;
import com.brireno.drfun.actions.VoteClickListener;
import com.brireno.drfun.callback.DataChangeListener;
import com.brireno.drfun.data.CollectModel;
import com.brireno.drfun.data.CountsModel;
import com.brireno.drfun.data.DisplayModel;
import com.brireno.drfun.data.NewFriendFeedInfo;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.dialog.ShareDialog;
import com.brireno.drfun.event.QuestionClickEvent;
import com.brireno.drfun.ui.question.QuestionAuditActivity;
import com.brireno.drfun.utils.VideoUtils;
import com.brireno.drfun.viewholder.base.ItemBinder;
import com.brireno.util.AppLogger;
import com.brireno.util.DeviceHelper;

public class FeedBottomViewHolder extends ItemBinder<NewFriendFeedInfo> {
    @BindView(R.id.feed_bottom_relation_container)
    LinearLayout mFeedBottomRelationContainer;
    @BindView(R.id.feed_bottom_relation_title)
    TextView mFeedBottomRelationTitle;
    @BindView(R.id.feed_bottom_relation_question_title)
    TextView mFeedBottomRelationQuestionTitle;
    @BindView(R.id.topic_name_tv)
    TextView mTopicNameTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.topic_favorite_ll)
    LinearLayout mTopicFavoriteLL;
    @BindView(R.id.question_card_toolbar_layout_separator)
    View mQuestionCardToolbarLayoutSeparator;

    @BindView(R.id.toolbar_comment)
    LinearLayout toolbarComment;
    @BindView(R.id.toolbar_comment_text)
    TextView toolbarCommentText;
    @BindView(R.id.toolbar_good)
    ImageView toolbarGood;
    @BindView(R.id.toolbar_good_text)
    TextView toolbarGoodText;
    @BindView(R.id.toolbar_step)
    ImageView toolbarStep;// 踩
    @BindView(R.id.toolbar_share)
    LinearLayout toolbarShare;
    @BindView(R.id.toolbar_share_text)
    TextView toolbarShareText;
    @BindView(R.id.toolbar_action_text)
    TextView toolbarActionText;
    @BindView(R.id.question_card_toolbar_layout)
    LinearLayout questionCardToolbarLayout;
    @BindView(R.id.toolbar_action_container)
    LinearLayout toolbarActionContainer;

    /**
     * May be null; it is only handed to the three VoteClickListener instances.
     */
    private final DataChangeListener callback;
    public FeedBottomViewHolder(Activity context, View itemView, int type, NewFriendFeedInfo data, @Nullable DataChangeListener callback,
                                boolean showFavoriteTopic,boolean showQuestionNum,boolean mShowFeedToolbar) {
        // bindData runs at the end of this constructor, after the flags and callback are set.
        // showQuestionNum feeds showRelation and showFavoriteTopic feeds showFavorite.
        super(context, itemView, data, null, type, false);
        this.showRelation=showQuestionNum;
        this.showFavorite=showFavoriteTopic;
        this.showToolbar=mShowFeedToolbar;
        this.callback=callback;
        bindData(data);
    }

    private void openQuestion(NewFriendFeedInfo info, View v) {
        AppLogger.info("drfun_","This is position "+position);
        // With position -1 no screen is opened, yet the QuestionClickEvent below is still posted.
        if (position!=-1){
            // Status 2 or 3 opens the audit screen with the question info's own id and asks for no
            // result. Any other status, or no question info, opens the detail screen keyed by the
            // feed's qid with request code 1119.
            if(info.getQuestionInfo()!=null&&(info.getQuestionInfo().status==2||info.getQuestionInfo().status==3)){
                AppLogger.info("drfun_","question status is "+info.getQuestionInfo().status);
                Intent intent = new Intent(activity, QuestionAuditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("question_id", info.getQuestionInfo().qidStr);
                bundle.putSerializable("new_feed_info", info);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }else {
                String qidStr = info.getQidStr();
                Intent intent = new Intent(activity, QuestionDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("question_id", qidStr);
                bundle.putSerializable("new_feed_info", info);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 1119);
            }

        }
        QuizUpApplication.getEventBus().post(new QuestionClickEvent());
    }
    private void showShareDialog(NewFriendFeedInfo info, View view) {
        // Dismissing the previous dialog keeps at most one share dialog from this holder on
        // screen; the new one is kept for the next call.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        shareDialog = new ShareDialog().showFeedShare(activity,info);
    }
    private void openReply(NewFriendFeedInfo info, View view) {
        Intent intent = new Intent();
        intent.setClass(activity, CreateReplyActivity.class);
        intent.putExtra("reply_type", 2);
        intent.putExtra("question", info.getQuestionInfo());
        AppLogger.info("drfun_","bottom toolbar 跳转写解析");
        intent.putExtra("question_reply_position", position);
        // Request code 6 is used for position -1 and 1129 otherwise; the position also travels as
        // question_reply_position.
        if (position == -1) {
            activity.startActivityForResult(intent, 6);
        } else {
            activity.startActivityForResult(intent, 1129);
        }


    }
    private void openCreateQuestion(NewFriendFeedInfo info, View view) {
        // sourceType is 0 until setSourceType is called, so no analytics event is sent in that
        // case. The values 112, 100 and 101 each map to one event name.
        if (sourceType == 112) {
            UmengHelper.onEvent(activity, "FPRECOM_SETQUES_CLICK");
        }
        if (sourceType == 100) {
            UmengHelper.onEvent(activity, "HOBP_SETQUES_CLICK");
        }
        if (sourceType == 101) {
            UmengHelper.onEvent(activity, "FPHOBBY_SETQUES_CLICK");
        }
        Intent intent = new Intent(activity, CreateQuestionActivity.class);
        Bundle bundle = new Bundle();
        Topic topic = new Topic();
        // Without a feed topic, a placeholder topic is sent instead, with cid and tid 0 and the
        // search-hint text as its name.
        if (info.getTopic() == null) {
            topic.cid = 0;
            topic.tid = 0;
            topic.name = activity.getString(R.string.str_topic_search_hint);
        } else {
            topic = info.getTopic();
        }
        bundle.putSerializable("topic", topic);
        bundle.putSerializable("new_feed_info", info);
        bundle.putInt("type", 2);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    private Dialog shareDialog;
    private int sourceType;                        //来源
    private boolean showRelation=true;
    private boolean showFavorite=true;
    private boolean showToolbar=true;

    @Override
    protected void onInitViews() {
        ButterKnife.bind(this, itemView);
        AppPrefs.getMyUser(activity);
    }

    @Override
    protected void bindData(NewFriendFeedInfo data) {

        this.data = data;
        final NewFriendFeedInfo relationQuestion = data.getRelationQuestion();
        // The relation strip shows only when a relation question with question info exists and
        // showRelation or showFavorite is set. The separator takes the opposite visibility, so
        // exactly one of the two is shown.
        if (relationQuestion==null||relationQuestion.getQuestionInfo()==null||!(showRelation||showFavorite)) {
            mFeedBottomRelationContainer.setVisibility(View.GONE);
            mQuestionCardToolbarLayoutSeparator.setVisibility(View.VISIBLE);
        } else {
            mFeedBottomRelationContainer.setVisibility(View.VISIBLE);
            mQuestionCardToolbarLayoutSeparator.setVisibility(View.GONE);
            mFeedBottomRelationTitle.setText(String.format(activity.getString(R.string.str_relation_question_num), data.getCounts().questionCount));
            mFeedBottomRelationQuestionTitle.setText(data.getRelationQuestion().getQuestionInfo().getQuestionName());
            mFeedBottomRelationContainer.setOnClickListener(new QuestionDetailClickListener(activity,
                    data.getRelationQuestion().getQuestionInfo().qidStr));
        }

        // Position -1 shows the down-vote button and centres the up-vote text; other positions
        // hide the down-vote button.
        if (position == -1) {
            toolbarStep.setVisibility(View.VISIBLE);
            toolbarGoodText.setGravity(Gravity.CENTER);
        } else {
            toolbarStep.setVisibility(View.GONE);
            toolbarGoodText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        CountsModel counts = data.getCounts();
        // When counts is null, the texts, selection and click listeners set by an earlier bind
        // stay as they were.
        if (counts != null) {
            // The shown score is upCount minus downCount. When formatCount renders it as "0", e.g.
            // 4 up and 4 down, the plain label string replaces the number. Comment and share
            // counts follow the same rule.
            toolbarGoodText.setText((VideoUtils.formatCount(counts.upCount - counts.downCount).equals("0") ? activity.getString(R.string.str_toolbar_good) : VideoUtils.formatCount(counts.upCount - counts.downCount)));
            // isUp and isDown act as flags: any value above 0 selects the view.
            toolbarGoodText.setSelected(counts.isUp > 0);
            toolbarGood.setSelected(counts.isUp > 0);
            toolbarStep.setSelected(counts.isDown > 0);
            toolbarCommentText.setText(VideoUtils.formatCount(counts.commentCount).equals("0") ? activity.getString(R.string.str_toolbar_comment) : VideoUtils.formatCount(counts.commentCount));
            toolbarComment.setOnClickListener(v -> openQuestion(data, v));
            // The icon and its text each get their own listener, both voting up (true); the down
            // button gets false.
            toolbarGood.setOnClickListener(new VoteClickListener(data, position, true,callback, activity));
            toolbarGoodText.setOnClickListener(new VoteClickListener(data,position, true,callback, activity));
            toolbarStep.setOnClickListener(new VoteClickListener(data, position, false,callback,activity));
            toolbarShare.setOnClickListener(v -> showShareDialog(data, v));
            toolbarShareText.setText(VideoUtils.formatCount(counts.shareCount).equals("0") ? activity.getString(R.string.str_toolbar_share) : VideoUtils.formatCount(counts.shareCount));
        }
        // A feed item with question info offers a reply. Otherwise the same button creates a new
        // question under the item's topic.
        if (data.getQuestionInfo() != null) {
            toolbarActionText.setText(activity.getString(R.string.str_toolbar_reply));
            toolbarActionText.setOnClickListener(v -> openReply(data, v));
        } else {
            toolbarActionText.setText(activity.getString(R.string.str_toolbar_new_question));
            toolbarActionText.setOnClickListener(v -> openCreateQuestion(data, v));
        }

        if (data.getTopic() != null) {
            mTopicNameTv.setText(data.getTopic().name);
            mTopicNameTv.setOnClickListener(new TopicDetailClickListener(activity, data.getTopic()));
            mTopicNameTv.setVisibility(View.VISIBLE);
        } else {
            mTopicNameTv.setVisibility(View.GONE);
        }
        final CollectModel collect = data.getCollect();
        if (collect == null) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            DisplayModel[] displayArray = collect.displayArray;
            // The title links only to the first display entry's fid; a null or empty array hides
            // it.
            if (displayArray != null && displayArray.length > 0) {
                mTitleTv.setText(collect.getTitle());
                mTitleTv.setOnClickListener(new FavoriteDetailClickListener(activity,
                        collect.displayArray[0].fid));
                mTitleTv.setVisibility(View.VISIBLE);
            } else {
                mTitleTv.setVisibility(View.GONE);
            }
        }

        // Topic name visibility is gated by showFavorite and the collection title by showRelation.
        // Example: showRelation true, showFavorite false, both visible, so the row is shown, the
        // topic hidden and the title kept. If only the topic was visible and showFavorite is
        // false, the row stays visible with both children hidden.
        if (!(showRelation||showFavorite)){
            mTopicFavoriteLL.setVisibility(View.GONE);
        }
        else{
            if (mTitleTv.getVisibility() == View.VISIBLE || mTopicNameTv.getVisibility() == View.VISIBLE) {
                mTopicFavoriteLL.setVisibility(View.VISIBLE);
                if (mTopicNameTv.getVisibility()==View.VISIBLE){
                    mTopicNameTv.setVisibility(showFavorite?View.VISIBLE:View.GONE);
                }
                if (mTitleTv.getVisibility()==View.VISIBLE){
                    mTitleTv.setVisibility(showRelation?View.VISIBLE:View.GONE);

                }
            } else {
                mTopicFavoriteLL.setVisibility(View.GONE);
            }
        }

        questionCardToolbarLayout.setVisibility(showToolbar?View.VISIBLE:View.GONE);
        // Margins are set only for position -1; other positions keep whatever margins the layout
        // params already hold.
        if (position==-1){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) questionCardToolbarLayout.getLayoutParams();
            layoutParams.leftMargin= DeviceHelper.dpToPx(activity,10.0F);
            layoutParams.rightMargin= DeviceHelper.dpToPx(activity,10.0F);
            questionCardToolbarLayout.setLayoutParams(layoutParams);
        }
    }


    /**
     * showToolbar keeps its constructor value; only the two flags and the data change before the
     * rebind.
     */
    public void refresh(NewFriendFeedInfo info, boolean showFavoriteTopic,boolean showQuestionNum) {
        this.showRelation=showQuestionNum;
        this.showFavorite=showFavoriteTopic;
        data=info;
        bindData(info);
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
