/*
 * Builds the header of a topic detail screen: thumbnail, description, level and progress, medals
 * and stats, follow toggle, auditor avatars, today's rank view and a rotating panel of latest
 * challenges. setParentActivity has to come before initTopic, because initTopic uses the activity
 * to create the challenge adapter and load the thumbnail. initTopic also sets the topic and the
 * auditor adapter that loadTopicData's callback later uses. loadTopicData then replaces the topic
 * and stores topicData and levelInfo, which the click handlers and the waiting-challenge entry
 * read. Challenge lists arrive through the Otto subscriber, and a CountDownTimer steps through
 * them by advancing challengeIndex.
 */
package com.brireno.drfun.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.GameModeActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.TopicDetailActivity;
import com.brireno.drfun.TopicDetailExpertActivity;
import com.brireno.drfun.adapter.LatestChallengeAdapter;
import com.brireno.drfun.adapter.LatestChallengeViewHolder;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.CommonAppToolsInfo;
import com.brireno.drfun.data.LatestChallengeInfo;
import com.brireno.drfun.data.RecentPlayerList;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.TopicData;
import com.brireno.drfun.data.TopicLevelInfo;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.dialog.ScrollableTextDialog;
import com.brireno.drfun.event.ChallengeListEvent;
import com.brireno.drfun.imagecache.ChallengeManager;
import com.brireno.drfun.ui.recyclerView.AuditorSpacesItemDecoration;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.DrawableUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.ToastUtils;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.ui.views.RoundedImageView;
import com.brireno.util.ClickGuard;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.List;

/**
 * 专题头像UI(包括 专题图标、名称、简介、关注、挑战高手按钮)
 */
public class TopicDetailHeaderView extends LinearLayout {
    /**
     * Kept from the constructor and used for inflation, intents, toasts, string lookups and
     * request creation.
     */
    private final Context context;
    @BindView(R.id.quiz_topic_thumbnail)
    RoundedImageView topicIv;
    @BindView(R.id.quiz_topic_brief)
    TextView headTv;

    @BindView(R.id.quiz_topic_level_medal)
    SimpleDraweeView mLevelMedalSdv;
    @BindView(R.id.level_name_tv)
    TextView levelNameTv;

    @BindView(R.id.quiz_item_progressbar)
    TextProgressBar progressBar;

    @BindView(R.id.quiz_topic_follow_tv)
    TextView mFollowTV;
    @BindView(R.id.quiz_topic_follow_iv)
    ImageView mFollowIV;

    @BindView(R.id.quiz_topic_start_iv)
    SimpleDraweeView mQuestionMedalSdv;

    @BindView(R.id.quiz_topic_question_num_tv)
    TextView mQuestionCountTv;
    @BindView(R.id.quiz_topic_win_rate_tv)
    TextView mWinRateTv;
    @BindView(R.id.quiz_topic_play_count_tv)
    TextView mPlayCountTv;

    @BindView(R.id.topic_detail_auditor_recyclerView)
    RecyclerView mAuditorRecyclerView;
    @BindView(R.id.topic_detail_first_submit)
    TextView mFirstAuditorTip;

    @BindView(R.id.topic_detail_rank_today_view)
    RankTodayView mRankTodayView;


    @BindView(R.id.quiz_topic_head_part1)
    LinearLayout mHeadPart1Ll;
    @BindView(R.id.head_top_fl)
    RelativeLayout mTopMbFl;
    @BindView(R.id.head_rl)
    RelativeLayout rlHeadView;

    /**
     * Null until setParentActivity runs; initTopic, the click handlers and the request methods all
     * dereference it.
     */
    private TopicDetailActivity activity;

    /**
     * 当前要展示的挑战列表项下标
     */
    private int challengeIndex = 0;
    /**
     * One holder wraps player_vs_lay and is rebound for every challenge shown, instead of using a
     * list.
     */
    private final LatestChallengeViewHolder challengeViewHolder;
    @BindView(R.id.players_vs_panel)
    View mPlayerVsPanel;

    /**
     * Created in initTopic and used only through bindItem on the single holder: showChallenge
     * passes mode 1 and showWaitingChallenge passes mode 2.
     */
    private LatestChallengeAdapter challengeAdapter;
    /**
     * Replaced whenever a ChallengeListEvent carries a non-null list.
     */
    private List<LatestChallengeInfo> challengeInfos;

    private CountDownTimer countDownTimer;

    public TopicDetailHeaderView(Context context) {
        this(context, null);
    }

    public TopicDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Layout inflation must come before ButterKnife.bind, which looks up the ids among the
     * inflated children. The challenge panel stays hidden until the first challenge list arrives.
     */
    public TopicDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_topic_detail_header, this);
        ButterKnife.bind(this);
        challengeViewHolder = new LatestChallengeViewHolder(this.findViewById(R.id.player_vs_lay));
        challengeViewHolder.itemView.setVisibility(GONE);
        mPlayerVsPanel.setVisibility(GONE);
        // Ten-second timer with five-second ticks. Each tick advances the index and shows the next
        // challenge, and onFinish restarts the timer, so the rotation repeats until cancel is
        // called.
        countDownTimer = new CountDownTimer(10000L, 5000L) {
            @Override
            public void onFinish() {
                //在OnTick中调整下标，OnFinished中重启计时
                countDownTimer.start();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                //刷新挑战列表
                challengeIndex++;
                showChallenge();
            }
        };

    }

    private Topic topic;


    /**
     * Returns quietly when there is nothing to show. The index wraps to 0 once it passes the end:
     * with 3 items, index 3 becomes 0. The same view is passed as both the hidden and the shown
     * view, so the panel rotates out and back in, while the new item is bound at once, as the flip
     * starts.
     */
    private void showChallenge() {
        if (challengeInfos == null || challengeInfos.isEmpty()) {
            return;
        }
        if (challengeIndex >= challengeInfos.size()) {
            challengeIndex = 0;
        }
        flipViews(challengeViewHolder.mVSPanelLL, challengeViewHolder.mVSPanelLL, 600L);
        challengeAdapter.bindItem(challengeViewHolder, challengeInfos.get(challengeIndex), 1);
    }

    /**
     * Builds a placeholder challenge whose fromUser is the current user. When the level info has a
     * medal URL, it writes that medal and the level title onto the levelSmallImage of the object
     * getCurrentUser returns. Cancelling the timer keeps this entry on screen instead of letting
     * the rotation replace it.
     */
    private void showWaitingChallenge(){
        LatestChallengeInfo latestChallengeInfo = new LatestChallengeInfo();
        UserInfo userInfo = activity.getCurrentUser();
        if(levelInfo != null && !TextUtils.isEmpty(levelInfo.getLevelMedalUrl())){
            userInfo.levelSmallImage.pickey = levelInfo.getLevelMedalUrl();
            userInfo.levelSmallImage.name = levelInfo.getLevelTitle();
        }
        latestChallengeInfo.setFromUser(activity.getCurrentUser());
        challengeAdapter.bindItem(challengeViewHolder, latestChallengeInfo, 2);
        countDownTimer.cancel();
    }

    /**
     * Two-phase flip around the X axis. The first view rotates from 0 to 90 degrees; when that
     * ends it is set GONE and the second view turns visible and rotates from -90 to 0 with an
     * overshoot tension of 2. Each phase lasts duration, so 600 ms gives about 1.2 s in all.
     */
    public static void flipViews(final View hiddenView, final View shownView, final long duration) {
        final ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(hiddenView, "rotationX", 0.0f, 90.0f);
        final ObjectAnimator shownAnimator = ObjectAnimator.ofFloat(shownView, "rotationX", -90.0f, 0.0f);
        shownAnimator.setInterpolator(new OvershootInterpolator(2.0f));
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hiddenView.setVisibility(GONE);
                shownAnimator.setDuration(duration).start();
                shownView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        hideAnimator.setDuration(duration).start();
    }

    @OnClick(value = {R.id.topic_how_to_play_rank_ll, R.id.topic_how_to_play_ll, R.id.topic_follow_ll, R.id.topic_user_info_iv, R.id.rl_top_mb_layout, R.id.invite_btn})
    public void onClick(View v) {
        // Repeated fast clicks are dropped before any branch runs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.topic_follow_ll) {
            //关注按钮点击
            if (topic.isFocus > 0) {
                requestUnfollow();
            } else {
                requestFollow();
                UmengHelper.onEvent(activity, "HOBP_FOLLOW_CLICK");
            }
        } else if (v.getId() == R.id.invite_btn) {
            // openWebView does nothing until loadTopicData has stored topicData.
            openWebView();
        } else if (v.getId() == R.id.rl_top_mb_layout) {
            UmengHelper.onEvent(activity, "AUDIT_APPLY_CLICK");
            openWebView();
        } else if (v.getId() == R.id.topic_user_info_iv) {
            Intent intent = new Intent(context, TopicDetailExpertActivity.class);
            Bundle bundle = new Bundle();
            // The topic is passed as a Serializable extra under "topic".
            bundle.putSerializable("topic", topic);
            intent.putExtras(bundle);
            context.startActivity(intent);
            UmengHelper.onEvent(activity, "HOBP_DRB_CLICK");
        } else if (v.getId() == R.id.topic_how_to_play_ll) {
            CommonAppToolsInfo commonAppToolsInfo = AppPrefs.getCommonAppTools(context);
            // A playFlag of 0 blocks play here. The toast appears only when the server tips exist,
            // but the method returns either way.
            if(topic.playFlag == 0){
                if(commonAppToolsInfo.getMsgTips() != null) {
                    ToastUtils.showToast(context, commonAppToolsInfo.getMsgTips().topicNoPlayTips);
                }
                return;
            }
            UmengHelper.onEvent(activity, "HOBP_PK_CLICK");
            Intent intent = new Intent(context, GameModeActivity.class);
            // A blurred snapshot of the whole window goes along as bytes; the decor view's drawing
            // cache is released once the activity has been started.
            intent.putExtra("bitmap", BitmapUtils.getBlurredViewBytes(activity.getWindow().getDecorView()));
            intent.putExtra("game_from_topic_detail", true);
            intent.putExtra("topic", topic);
            // The record extra is added only when the server has sent level info.
            if(topicData != null && topicData.getLevelInfo() != null){
                intent.putExtra("fight_till_end_record", topicData.getLevelInfo().getYizhanCount());
            }

            context.startActivity(intent);
            activity.getWindow().getDecorView().destroyDrawingCache();
        } else if (v.getId() == R.id.topic_how_to_play_rank_ll) {
            CommonAppToolsInfo commonAppToolsInfo = AppPrefs.getCommonAppTools(context);
            if(topic.playFlag == 0 && commonAppToolsInfo.getMsgTips() != null){
                ToastUtils.showToast(context, commonAppToolsInfo.getMsgTips().topicNoPlayTips);
                return;
            }
            // Three cases. If the user is waiting in a different topic, a dialog asks before
            // switching. If the user is waiting in this topic, the match is cancelled and the
            // rotation resumes. Otherwise matching starts here and the waiting entry is shown.
            if(ChallengeManager.getGameWaitModel().isWaiting && topic.tid != ChallengeManager.getGameWaitModel().tid){
                FollowerTopicDialog followerTopicDialog = new FollowerTopicDialog(getContext());
                followerTopicDialog.setTitleText(null);
                // The message names the topic the user is currently waiting in.
                followerTopicDialog.setContentText(getContext().getString(R.string.confirm_leave_content, ChallengeManager.getGameWaitModel().tName));
                followerTopicDialog.setLeftText(getContext().getString(R.string.cancel));
                followerTopicDialog.setRightText(getContext().getString(R.string.confirm));
                followerTopicDialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
                    @Override
                    public void onLeftBtnClick() {

                    }

                    @Override
                    public void onRightBtnClick() {
                        // Confirming starts matching for this topic and swaps the panel to the
                        // user's waiting entry.
                        ChallengeManager.getInstance().startTopicChallenge(activity, topic);
                        showWaitingChallenge();
                    }
                });
                followerTopicDialog.show();
            }else if(ChallengeManager.getGameWaitModel().getTopicIsWaitingStatus( topic)){//挑战列表【取消挑战】
                ChallengeManager.getInstance().cancelMatch(activity);
                // After cancelling, the rotation resumes from the current index. startCountDown
                // restarts the timer only when there are at least two challenges.
                showChallenge();
                startCountDown();
            }else{
                UmengHelper.onEvent(activity, "HOBP_JOINPK_CLICK");
                ChallengeManager.getInstance().startTopicChallenge(activity, topic);
                showWaitingChallenge();
            }


        }
    }


    /**
     * Both parts use the same top corner radius. The upper part gets a fixed translucent overlay
     * colour, and the top frame gets the topic's colour string, passed straight to DrawableUtils.
     */
    public void setHeadBackground(String colorStr) {
        mHeadPart1Ll.setBackground(DrawableUtils.createTopRoundedDrawable("#33000000",getResources().getDimension(R.dimen.dip_double_radius_of_top_view),255));
        mTopMbFl.setBackground(DrawableUtils.createTopRoundedDrawable(colorStr,getResources().getDimension(R.dimen.dip_double_radius_of_top_view),255));
    }


    private TopicData topicData;
    private TopicLevelInfo levelInfo;

    /**
     * Guarded by topicData, so it works only after a successful loadTopicData. The intent carries
     * page marker 1 and the current topic.
     */
    public void openWebView() {
        if(topicData != null) {
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra("webview_from_page", 1);
            intent.putExtra("topic", topic);
            context.startActivity(intent);
        }
    }

    /**
     * 显示专题基本信息
     */
    public void initTopic(Topic topic) {

        // Requires activity to be set, because both the challenge adapter and the thumbnail load
        // use it.
        challengeAdapter = new LatestChallengeAdapter(activity, 1, 0);

        this.topic = topic;
        activity.loadThumbnail(topicIv, topic.iconUrl);
        if (!TextUtils.isEmpty(this.topic.des)) {
            headTv.setText(this.topic.des);
            headTv.setVisibility(VISIBLE);
        } else {
            headTv.setVisibility(GONE);
        }
        levelNameTv.setText("-");
        setHeadBackground(this.topic.iconColor);
        auditorAdapter = new AuditorAdapter();
        // A grid with span 1 turned horizontal lays the auditor avatars out in a single row;
        // GridLayoutManager is a LinearLayoutManager, so the assignment compiles.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 1);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mAuditorRecyclerView.setLayoutManager(linearLayoutManager);
        // The dimension is negated, so the decoration receives a negative spacing value.
        float space = -getResources().getDimension(R.dimen.rank_top3_inter_space);
        mAuditorRecyclerView.addItemDecoration(new AuditorSpacesItemDecoration((int)space));
        mAuditorRecyclerView.setAdapter(auditorAdapter);

        // The rank view needs the activity and the topic before loadRanks starts its own load.
        mRankTodayView.setParentActivity(activity);
        mRankTodayView.setTopic(this.topic);
        mRankTodayView.loadRanks(this.topic);
    }
    /**
     * Shows the auditor avatars. loadTopicData supplies the list through setAuditors, and with no
     * list set the count is 0.
     */
    public class AuditorAdapter extends RecyclerView.Adapter<AuditorAdapter.AuditorViewHolder> {

        private List<RecentPlayerList> auditors;

        public class AuditorViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.avatar_iv)
            QuizUpImageView mAvatarIv;

            @BindView(R.id.quiz_level_iv)
            ImageView mLevelIv;

            public AuditorViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull AuditorViewHolder holder, int i) {
            // A null entry returns early, so a recycled holder keeps whatever the previous item
            // bound.
            RecentPlayerList auditor = auditors.get(i);
            if(auditor == null){
                return;
            }
            activity.loadImageResized(holder.mAvatarIv, auditor.getUser().getAvatar().pickey, 160);
            // The level badge appears only when the audit level equals 3; every other value hides
            // it, which also resets recycled rows.
            if(auditor.getAuditLevel() == 3){
                holder.mLevelIv.setVisibility(VISIBLE);
            }else{
                holder.mLevelIv.setVisibility(GONE);
            }
            // Every avatar opens the same web view as the header buttons.
            holder.mAvatarIv.setOnClickListener(view ->onAvatarClick(view));
        }

        private void onAvatarClick(View view) {
            openWebView();
        }

        @NonNull
        @Override
        public AuditorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_auditor_topic, viewGroup, false);
            return new AuditorViewHolder(v);
        }

        /**
         * Replaces the list reference and redraws every row.
         */
        public void setAuditors(List<RecentPlayerList> auditorList) {
            this.auditors = auditorList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return auditors == null ? 0 : auditors.size();
        }
    }

    /**
     * 设置父Activity
     */
    public void setParentActivity(TopicDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the topic id through the activity. On success it shows the topic's notice in a dialog
     * if there is one, or a toast if not, then switches the button to the followed look and sets
     * isFocus to 1. Failures go to the base callback alone.
     */
    private void requestFollow() {
        Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.FOLLOW_TOPIC);
        request.addInt("tid", topic.tid);
        activity.sendRequest(request, Void.class, new BaseRequestCallback<Void>(context) {

            @Override
            public void onResponseSucceed(Response<Void> response) {
                if (!TextUtils.isEmpty(topic.notice)) {
                    showNoticeDialog();
                } else {
                    ToastUtils.showToast(context, context.getString(R.string.follow_success));
                }
                showFollowedState();
                topic.isFocus = 1;
            }
        });
    }

    /**
     * 显示已关注状态
     */
    public void showFollowedState() {
        // Shared by the follow success callback and by bindTopic when the server reports the topic
        // as followed.
        mFollowTV.setText(context.getString(R.string.followed));
        mFollowTV.setTextColor(getResources().getColor(R.color.white_80_opacity));
        mFollowIV.setImageResource(R.drawable.followed);

    }

    /**
     * 显示未关注状态
     */
    public void showUnfollowedState() {
        mFollowTV.setText(context.getString(R.string.follow));
        mFollowTV.setTextColor(Color.parseColor("#029E8D"));
        mFollowIV.setImageResource(R.drawable.unfollow);
    }

    private AuditorAdapter auditorAdapter;

    /**
     * 取消关注
     */
    private void requestUnfollow() {
        // Mirrors requestFollow: only a successful response shows the toast, resets the button and
        // sets isFocus to 0.
        Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.UNFOLLOW_TOPIC);
        request.addInt("tid", topic.tid);
        activity.sendRequest(request, Void.class, new BaseRequestCallback<Void>(context) {

            @Override
            public void onResponseSucceed(Response<Void> response) {
                ToastUtils.showToast(context, context.getString(R.string.unfollow_success));
                showUnfollowedState();
                topic.isFocus = 0;
            }
        });
    }

    /**
     * 弹出关注提示框
     */
    private void showNoticeDialog() {
        // Shows the topic's notice text, which requestFollow checks is non-empty before calling
        // this.
        ScrollableTextDialog dialog = new ScrollableTextDialog(context);
        dialog.setContentText(topic.notice);
        dialog.show();
    }


    /**
     * Runs only with two or more challenges, since a single item has nothing to rotate to.
     * Cancelling before starting restarts the full period instead of leaving two runs.
     */
    private void startCountDown() {
        if (challengeInfos != null && challengeInfos.size() > 1) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    /**
     * Does nothing before a topic is set. Otherwise it shows the waiting entry if the user is
     * waiting in this topic, or the current rotation item if not.
     */
    public void refreshChallengeState(){
        if(topic == null || challengeViewHolder == null){
            return;
        }
        if(ChallengeManager.getGameWaitModel().getTopicIsWaitingStatus(topic)){
            showWaitingChallenge();
        }else{
            showChallenge();
        }
    }
    /**
     * Otto subscriber. Events from other screens are ignored by comparing their context reference
     * with this view's activity.
     */
    @Subscribe
    public void refreshFightInfoUI(ChallengeListEvent challengeListEvent) {
        if(challengeListEvent.getContext() != activity){
            return ;
        }
        // A non-null list resets the index to 0, shows either the waiting entry or the first item
        // with rotation, and reveals the panel. A null list hides only the outer panel.
        if (challengeListEvent.getChallenges() != null) {//挑战队列
            challengeInfos = challengeListEvent.getChallenges();
            challengeIndex = 0;
            if(ChallengeManager.getGameWaitModel().getTopicIsWaitingStatus(topic)){
                showWaitingChallenge();
            }else{
                showChallenge();
                startCountDown();
            }

            challengeViewHolder.itemView.setVisibility(VISIBLE);
            mPlayerVsPanel.setVisibility(VISIBLE);
        } else {
            mPlayerVsPanel.setVisibility(GONE);
        }
    }

    public TopicDetailActivity getParentActivity() {
        return activity;
    }


    /**
     * Cancels the rotation and drops the timer; no method here creates it again.
     */
    public void stopCountDown() {
        countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * A null topic does nothing. Otherwise it pushes the topic to the activity and refreshes the
     * description, thumbnail, favourite count, header colour and follow button.
     */
    public void bindTopic(Topic topic) {
        if (topic != null) {
            this.activity.setTopic(topic);
            if (!TextUtils.isEmpty(this.topic.des)) {
                headTv.setText(this.topic.des);
                headTv.setVisibility(VISIBLE);
            } else {
                headTv.setVisibility(GONE);
            }
            activity.loadThumbnail(topicIv, topic.iconUrl);
            activity.refreshFavorite(topic.favoriteCount);
            setHeadBackground(topic.iconColor);
            if (topic.isFocus > 0) {
                showFollowedState();
            } else {
                showUnfollowedState();
            }
        }
    }

    /**
     * Sends the numeric tid when it is non-zero, and the string tidStr otherwise. The request goes
     * through a RequestExecutor built here for the API host and path, not through the activity.
     */
    public void loadTopicData() {
        Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.TOPIC_DETAIL);
        if (topic.tid != 0) {
            request.addInt("tid", topic.tid);
        } else {
            request.addString("tidStr", topic.tidStr);
        }
        RequestExecutor executor = new RequestExecutor(context, new ServerConfig(ApiEndpoints.getServerHost(), ApiEndpoints.getServerPath()));
        executor.post(request, TopicData.class, new BaseRequestCallback<TopicData>(context) {

            @Override
            public void onResponseSucceed(Response<TopicData> response) {
                if (response.parsedData != null) {
                    topicData = response.parsedData;
                    // The server's topic replaces the local one, so later follow and play clicks
                    // use the fresh flags.
                    topic = response.parsedData.getTopicInfo();
                    bindTopic(topic);

                    if (response.parsedData.getLevelInfo() == null) {
                        levelNameTv.setText("-");
                        progressBar.setProgress(0);
                    } else {

                        levelNameTv.setText(response.parsedData.getLevelInfo().getLevelTitle());
                        progressBar.setMax(100);
                        // The rate is scaled to a 0–100 bar and truncated by the int cast: 0.37
                        // gives 37, and 0.999 gives 99.
                        progressBar.setProgress((int) (response.parsedData.getLevelInfo().getUpLevelRate() * 100.0));
                    }

                    // Kept for showWaitingChallenge, which copies the medal and title onto the
                    // waiting entry.
                    levelInfo = response.parsedData.getLevelInfo();
                    if(levelInfo != null) {

                        if(!TextUtils.isEmpty(levelInfo.getLevelMedalUrl())){
                            mLevelMedalSdv.setVisibility(VISIBLE);
                            // Each medal is loaded at the height of its view's layout parameters
                            // and hidden when its URL is empty.
                            FrescoImageLoader.loadImageAndFitSize(levelInfo.getLevelMedalUrl(), mLevelMedalSdv, mLevelMedalSdv.getLayoutParams().height, 0);
                        }else{
                            mLevelMedalSdv.setVisibility(GONE);
                        }

                        if(!TextUtils.isEmpty(levelInfo.getQuestionMedalUrl())) {
                            mQuestionMedalSdv.setVisibility(VISIBLE);
                            FrescoImageLoader.loadImageAndFitSize(levelInfo.getQuestionMedalUrl(), mQuestionMedalSdv, mQuestionMedalSdv.getLayoutParams().height, 0);
                        }else{
                            mQuestionMedalSdv.setVisibility(GONE);
                        }
                        // The numbers are shown as strings by concatenation, with no formatting.
                        mQuestionCountTv.setText(""+levelInfo.getQuestionCount());
                        mPlayCountTv.setText(""+levelInfo.getPlayCount());
                        mWinRateTv.setText(""+levelInfo.getWinRate());
                    }

                    // With at least one auditor the list is shown and the first-submit tip is
                    // hidden; with none, or a null array, the tip shows instead.
                    if (response.parsedData.getAuditorArray() != null && response.parsedData.getAuditorArray().length > 0) {
                    auditorAdapter.setAuditors(Arrays.asList(response.parsedData.getAuditorArray()));
                    mAuditorRecyclerView.setVisibility(VISIBLE);
                    mFirstAuditorTip.setVisibility(GONE);
                } else {
                    mAuditorRecyclerView.setVisibility(GONE);
                    mFirstAuditorTip.setVisibility(VISIBLE);
                }

                }
            }

            @Override
            public void onResponseFailure(Response<TopicData> response) {
                super.onResponseFailure(response);
                if(response.code == 404){
                    ToastUtils.showToast(context,response.message);
                    activity.finish();
                }
            }
        });
    }
}
