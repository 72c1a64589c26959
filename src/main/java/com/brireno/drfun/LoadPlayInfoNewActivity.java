/*
 * Drives the screen shown between choosing a quiz match and starting play. It reads the launch
 * intent, shows a waiting view (random or settings mode) or a loading view (vs mode), and either
 * uses a supplied PlayScriptModel or fetches one from the challenge-question endpoint. Once
 * resources are downloaded through PlayResourceLoader, connectWithRival marks this side ready and
 * exchanges "ready"/"getReady" IM messages with the rival, while countdown timers either switch to
 * a game without a live rival or end the wait. Play starts in PlayerActivity only when myReadyOK,
 * rivalReadyOK and isAnimPlayEnd are all true, and in onDestroy those same three flags decide
 * whether the static ChallengeManager flags are cleared.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import ad.reward.video.core.RewardAdLoader;

import com.google.gson.Gson;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.CurrentActivityHolder;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.chat.ImManager;
import com.brireno.drfun.chat.ImMessageSender;
import com.brireno.drfun.data.AnswerHistoryModel;
import com.brireno.drfun.data.GameModeSettingInfo;
import com.brireno.drfun.data.GameRuleInfo;
import com.brireno.drfun.data.PlayScriptModel;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.event.ChallengeRefuseEvent;
import com.brireno.drfun.event.ParamsEvent;
import com.brireno.drfun.event.PlayerPanelAlphaEndEvent;
import com.brireno.drfun.event.XmppChatMessageEvent;
import com.brireno.drfun.event2.ChallengeReadyEvent;
import com.brireno.drfun.event.XmppMessageEvent;
import com.brireno.drfun.event2.RequestNotifyEvent;
import com.brireno.drfun.imagecache.ChallengeManager;
import com.brireno.drfun.imagecache.PlayResourceLoader;
import com.brireno.drfun.loadplay.view.PlayGameLoadingView;
import com.brireno.drfun.loadplay.view.PlayGameWaitingView;
import com.brireno.drfun.realplay.ReplayMessageCache;
import com.brireno.drfun.realplay.XmppMessage;
import com.brireno.net.Request;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadPlayInfoNewActivity extends QuizUpBaseActivity<PlayScriptModel> implements
        PlayResourceLoader.PlayResourceListener {
    /**
     * Message code sent through startHandler; onDestroy removes any pending one, so a delayed
     * start cannot fire after the screen is gone.
     */
    private static final int ACTION_READY_OK = 1;
    private static final String TAG = "drfun_play_game";
    private PlayScriptModel playScript;
    private String rivalUidStr;
    private String challengeIdStr;

    private int playType;
    /**
     * Sent as the "type" request parameter. connectWithRival sends no ready message when this is 1
     * and the rival is not yet ready, and the robot wait timer resets it to 0.
     */
    private int requestType;
    private String gameMode;

    private Topic topic;

    @BindView(R.id.testlayout)
    RelativeLayout mRootLayout;

    private PlayGameLoadingView loadingView;
    private PlayGameWaitingView waitingView;

    private CountDownTimer countDownTimer;

    /**
     * A value of 1 stops connectWithRival from sending the ready message and is passed as the
     * noNetwork parameter. It is set when the robot wait timer runs out or when the script already
     * holds a rival replay.
     */
    private int noNetworkFlag = 0;

    /**
     * myReadyOK is set only in connectWithRival. rivalReadyOK can be set by the intent, an IM
     * message, cached or scripted replay data, settings type 0, the robot timer or the play
     * button.
     */
    private boolean myReadyOK = false;
    private boolean rivalReadyOK;

    /**
     * Read from the intent. It blocks cancelling with back, makes the vs challenge timer 8 s
     * instead of 1 s, and makes that timer end the match rather than show a panel.
     */
    private boolean webGame;

    /* 机器人游戏过程中监测是否真实玩家进入，转发结果 */
    private XmppMessage realPlayerMessage;

    // 开始定时，动画结束，游戏开始
    Handler startHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // startPlayIfReady re-checks all three flags, so a delayed message does nothing unless
            // everything is ready.
            if (msg.what == ACTION_READY_OK) {
                startPlayIfReady();
            }
        }
    };

    /**
     * Set only by onPlayerPanelAlphaEnd. Until then, a ready pair only shows the loading view.
     */
    private boolean isAnimPlayEnd = false;

    public String getGameMode() {
        return gameMode;
    }

    public Topic getTopic() {
        return topic;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();

        // Only the first back key-down is handled here, and it is consumed. Key repeats and
        // key-ups go on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public UserInfo getRivalUser() {
        // The intent extra takes precedence over the script's rivalUser. The result is null when
        // neither is present.
        if (getIntent().hasExtra("user_info")) {
            return (UserInfo) getIntent().getSerializableExtra("user_info");
        } else if (this.playScript != null) {
            return this.playScript.rivalUser;
        }
        return null;
    }

    private Map<String, Object> userParams;
    @Override
    public UserInfo getCurrentUser() {
        // Order of lookup: intent extra, then the script's user, then the base class's user.
        if (getIntent().hasExtra("my_user_info")) {
            return (UserInfo) getIntent().getSerializableExtra("my_user_info");
        } else if (this.playScript != null && this.playScript.user != null) {
            return this.playScript.user;
        }
        return super.getCurrentUser();
    }

    /**
     * Nothing is scheduled when the preference is missing, the JSON parses to null, or waitTime is
     * 0.
     */
    private void startWaitTimerFromSettings() {
        String json = AppPrefs.getStringValue(activityContext, "game_mode_setting");
        if (json != null) {
            GameModeSettingInfo info = new Gson().fromJson(json, GameModeSettingInfo.class);
            if (info != null) {
                if (info.waitTime == 0) {
                    return;
                }
                startRobotWaitTimer(info.waitTime);
            }
        }
    }

    @Override
    public void onResponseSucceed(Response<PlayScriptModel> response) {
        // The countdown is cancelled before the script is stored. If startResourceDownload returns
        // false, the handshake starts immediately; otherwise onLoadComplete starts it.
        cancelCountDownTimer();
        if (response.parsedData != null) {
            this.playScript = response.parsedData;
            if(!PlayResourceLoader.getInstance().startResourceDownload(this, playScript)){
                connectWithRival();
            }
        }
    }

    @Override
    public void onResponseFailure(Response<PlayScriptModel> response) {
        // Code 8 is skipped: no toast is shown and the screen stays open. Every other failure code
        // closes the screen.
        if(response.code!=8) {
            ToastUtils.showToast(this, response.message);
            finish();
        }
    }

    /**
     * waitTime is in seconds. The 1 s ticks do nothing; only onFinish acts.
     */
    private void startChallengeTimer(int waitTime){
        cancelCountDownTimer();
        countDownTimer = new CountDownTimer(waitTime * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // In a web game, onFinish tells the server the challenge timed out, posts a
                // ParamsEvent with -2 and an offline notice, and closes the screen. Otherwise it
                // reveals the loading view's bottom panel. playScript is non-null here because the
                // timer is only started from connectWithRival.
                if(webGame) {
                    Request request = new AuthorizedRequest(activityContext, ApiEndpoints.ApiPaths.CHALLENGE_TIMEOUT);
                    request.addString("challengeIdStr", playScript.challengeIdStr);
                    doRequestWithCallback(request, Void.class, new BaseRequestCallback<Void>(activityContext) {

                        @Override
                        public void onResponseSucceed(Response<Void> response) {

                        }
                    });

                    QuizUpApplication.getEventBus().post(new ParamsEvent(playScript.challengeIdStr,-2,"对手已离线，比赛结束。",""));
                    finish();
                }else{
                    loadingView.showBottomPanel();
                }
            }
        }.start();
    }
    /**
     * Counts down waitTime seconds on the waiting view. When it expires, the next question request
     * is switched to one without a live rival.
     */
    private void startRobotWaitTimer(int waitTime) {
        cancelCountDownTimer();
        countDownTimer = new CountDownTimer(waitTime * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Example: with 9,500 ms left, 9500/1000 is 9, plus 1 shows 10. The display rounds
                // up, so it shows at least 1 while ticking.
                waitingView.setTip2Tv(getString(R.string.wait_challenge_robot_tip_new, l / 1000 + 1));
            }

            @Override
            public void onFinish() {
                waitingView.setTip2Tv(getString(R.string.wait_challenge_robot_tip2));
                // 开始玩游戏
                requestType = 0;
                // After these resets, the next question request carries type 0, no rival or
                // challenge id, and noNetwork 1. rivalReadyOK lets play begin as soon as this side
                // is ready.
                rivalUidStr = null;
                challengeIdStr = null;
                noNetworkFlag = 1;
                rivalReadyOK = true;
                AppLogger.info(TAG, "addWaitingTimerForRobot time up!");

                // A script that has already arrived is kept, and no second request is made.
                if (playScript == null) {
                    requestChallengeQuestion();
                }
            }
        }.start();
    }

    /**
     * In vs mode, this cancels by challenge id and falls back to the script's id when the intent
     * or an IM message supplied none. With no id at all, nothing is cancelled but the screen still
     * closes. Other modes cancel the pending match.
     */
    private void exitChallenge(){
        //取消一条正常的对战时，调用信息
        if(gameMode.equals("game_mode_vs")) {
            if (challengeIdStr == null && playScript != null) {
                challengeIdStr = playScript.challengeIdStr;
            }

            if (challengeIdStr != null) {
                ChallengeManager.getInstance().cancelChallenge(this, challengeIdStr);
            }
        }else{
            //待组队的取消，不用传tid
            ChallengeManager.getInstance().cancelMatch(this);
        }

        finish();
    }

    /**
     * Nulling the field makes a repeat call, such as the one in onDestroy, do nothing.
     */
    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Precondition: playScript is non-null; every caller runs only after a script was read or
     * received. Marks this side ready, then takes rival readiness from cached replay answers or
     * from the script's rivalReplay.
     */
    private void connectWithRival() {
        if(gameMode.equals("game_mode_vs")){
            // Timeout is 8 s for web games and 1 s otherwise; both end in startChallengeTimer's
            // onFinish.
            startChallengeTimer(webGame?8:1);
        }
        myReadyOK = true;

        // Replay answers already cached for this challenge count as the rival being ready.
        if(challengeIdStr!=null) {
            // 收到对方答题数据
             List<AnswerHistoryModel> xmList = ReplayMessageCache.getReplayModels(this, challengeIdStr);
             AppLogger.info(TAG, "xmList:"+(xmList==null?"null":xmList.size()));
             if (xmList != null && xmList.size() > 0) {
                 rivalReadyOK = true;
             }
        }

        if(playScript!=null){
            // A rival replay inside the script also sets noNetworkFlag, so no ready message is
            // sent below.
            if(playScript.rivalReplay!=null && playScript.rivalReplay.size()>0){
                rivalReadyOK = true;
                noNetworkFlag = 1;
            }
        }

        // When both sides are ready, the ready message goes out only with noNetworkFlag 0. Play
        // then starts at once if the panel animation has ended; otherwise the loading view is
        // shown and onPlayerPanelAlphaEnd starts play later.
        if (myReadyOK && rivalReadyOK) {
            ChallengeManager.playingFlag = (playScript.drfunFlag>0);
            AppLogger.info(TAG, "LoadPlayInfoNewActivity isGameRunning："+ ChallengeManager.waitingFlag+" isRobotGaming:"+ ChallengeManager.playingFlag);

            if(this.noNetworkFlag==0)
                sendReadyMessage("ready", playScript.challengeIdStr, playScript.tid, playScript.rivalUser.uidStr);

            if (!isAnimPlayEnd) {
                showLoadingView();
            } else {
                startPlayIfReady();
            }
        }else if (gameMode.equals("game_mode_setting")) {
            // If a side is not ready yet, settings mode and any requestType other than 1 still
            // send ready so the rival can answer with getReady. With requestType 1 outside
            // settings mode, nothing is sent and this side waits for the rival's ready.
            sendReadyMessage("ready", playScript.challengeIdStr, playScript.tid, playScript.rivalUser.uidStr);
        }else if(requestType!= 1){
            sendReadyMessage("ready", playScript.challengeIdStr, playScript.tid, playScript.rivalUser.uidStr);
        }
        AppLogger.info(TAG, "connectWithRival mMyReadyOK:" + myReadyOK + "  mFriendReadyOK:" + rivalReadyOK +"  mGameMode:"+gameMode);
    }

    private void startPlayIfReady() {
        // Every start path ends here. It does nothing until all three flags hold, so repeated
        // calls are fine.
        if (myReadyOK && rivalReadyOK && isAnimPlayEnd) {
            cancelCountDownTimer();
            // 启动顶嘟广告
            reportTopOnAd();
            // The wait model is reset because the wait ends here. onDestroy will then see all
            // three flags true and leave ChallengeManager's flags set.
            ChallengeManager.getGameWaitModel().reset();
            AppLogger.info(TAG, "LoadPlayInfoNewActivity curAct:"+ CurrentActivityHolder.getInstance().getActivity().getLocalClassName());
            AppLogger.info(TAG, "LoadPlayInfoNewActivity pk rival challengeIdStr2:"+ playScript.challengeIdStr);
            AppLogger.info(TAG, "LoadPlayInfoNewActivity pk rival user2:"+ playScript.rivalUser.nickName);

            // PlayerActivity receives the script, play type and web flag, plus the topic only when
            // one was supplied.
            Intent intent = new Intent(LoadPlayInfoNewActivity.this, PlayerActivity.class);
            intent.putExtra("play_script", playScript);
            intent.putExtra("playType", playType);
            intent.putExtra("web_game", webGame);
            if(topic!=null)
                intent.putExtra("topic", topic);

            startActivity(intent);
            AppLogger.info(TAG, "LoadPlayInfoNewActivity goToPlay!");
            overridePendingTransition(R.anim.activity_alpha_enter, R.anim.activity_alpha_out);
            finish();

        }
    }

    /**
     * With a script from the intent, this starts the download, or connects immediately when
     * startResourceDownload returns false. Without a script, it requests one: random mode also
     * starts a 10 s robot wait timer, and settings mode uses its saved request options and wait
     * time.
     */
    private void initPlayState(){
        if (playScript != null) {
            ChallengeManager.playingFlag = (playScript.drfunFlag>0);
        }
        if (playScript != null && !PlayResourceLoader.getInstance().startResourceDownload(this, playScript)){
            connectWithRival();
        }
        if(playScript==null){
            if(gameMode.equals("game_mode_random")||gameMode.equals("game_mode_setting")) {
                // topic must be non-null in random and settings modes, because its tid is read
                // here without a check.
                ChallengeManager.getGameWaitModel().tid = topic.tid;
                ChallengeManager.getGameWaitModel().isWaiting = true;

                if(gameMode.equals("game_mode_setting")) {
                    requestChallengeQuestionForGameMode();
                    startWaitTimerFromSettings();
                }else{
                    requestChallengeQuestion();
                    startRobotWaitTimer(10);
                }
            }else{
                requestChallengeQuestion();
            }

        }
    }

    /**
     * Other modes show neither view until connectWithRival calls showLoadingView.
     */
    private void setupInitialView(){
        if(gameMode.equals("game_mode_random")||gameMode.equals("game_mode_setting")){
            showWaitingView();
        }else if(gameMode.equals("game_mode_vs")){
            showLoadingView();
        }
    }

    private void hideWaitingView(){
        // Switches the waiting view to its try-again tip after a failed download; btn_restart then
        // retries.
        waitingView.showTryAgainTip();
    }

    private void hideLoadingView(){
        // Switches the loading view to its download panel after a failed download.
        loadingView.showDownloadPanel();
    }

    private void hideWaitingViewOnTimeout(){
        // Same effect as hideWaitingView, used when the download times out.
        waitingView.showTryAgainTip();
    }

    private void hideLoadingViewOnTimeout(){
        // Same effect as hideLoadingView, used when the download times out.
        loadingView.showDownloadPanel();
    }

    private void scheduleStartPlay(){
        // In vs mode, play starts 2000 ms after the rival's ready arrives. startPlayIfReady checks
        // the flags again when the delay ends.
        startHandler.sendMessageDelayed(startHandler.obtainMessage(ACTION_READY_OK), 2000);
    }

    private void reportTopOnAd(){
        // A reward ad loads only when the game rules hold a non-empty ad id. It is tagged with the
        // current user id and the challenge id, and userParams is dropped in onDestroy.
        GameRuleInfo info = AppPrefs.getGameRules(activityContext);
        if(info!=null) {
            String reportId = info.toponadId;
            if (reportId != null && !TextUtils.isEmpty(reportId)) {
                RewardAdLoader adLoader = new RewardAdLoader(activityContext, info.toponadId);
                userParams = new HashMap<>();
                userParams.put("user_id", playScript.user.uidStr);
                userParams.put("user_custom_data", playScript.challengeIdStr);
                adLoader.setExtraParams(userParams);
                adLoader.load();
            }
        }
    }

    /**
     * 第0步： 读取相关信息
     */
    private void readIntentExtras() {
        AppLogger.info(TAG, "LoadPlayInfoNewActivity start");
        if (getIntent().hasExtra("play_script")) {
            // A supplied script skips the network request in initPlayState. Its rivalUser is read
            // for logging, so it must be non-null.
            this.playScript = (PlayScriptModel) getIntent().getSerializableExtra("play_script");
            AppLogger.info(TAG, "LoadPlayInfoNewActivity pk rival challengeIdStr:"+ playScript.challengeIdStr);
            AppLogger.info(TAG, "LoadPlayInfoNewActivity pk rival user:"+ playScript.rivalUser.nickName);
        }

        if (getIntent().hasExtra("topic")) {
            this.topic = (Topic) getIntent().getSerializableExtra("topic");
        }

        this.rivalUidStr = getIntent().getStringExtra("challenge_rival_Uid");
        this.challengeIdStr = getIntent().getStringExtra("challenge_Id_Str");
        this.playType = getIntent().getIntExtra("playType", 0);
        this.requestType = getIntent().getIntExtra("type", 0);

        gameMode = getIntent().getStringExtra("play_mode");
        // A missing mode defaults to random, which brings the waiting view and the 10 s robot
        // timer.
        if (gameMode == null) {
            gameMode = "game_mode_random";
        }

        // The rival may already be ready when this screen opens.
        this.rivalReadyOK = getIntent().getBooleanExtra("game_friend_ready", false);
        this.webGame = getIntent().getBooleanExtra("web_game", false);
        AppLogger.info(TAG, "LoadPlayInfoNewActivity mWebGame:"+ webGame);
    }

    /**
     * The reply goes to onResponseSucceed or onResponseFailure. requestType, rivalUidStr,
     * challengeIdStr and noNetworkFlag reflect any change the robot timer or an IM "ready" made
     * beforehand. gender and waitTime are always sent as 0.
     */
    private void requestChallengeQuestion() {
        AppLogger.info(TAG, "requestChallengeQuestionGet!");
        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.CHALLENGE_QUESTION_GET);
        if (topic != null) {
            request.addInt("tid", topic.tid);
        }
        request.addString("rivalUidStr", rivalUidStr);
        request.addInt("type", requestType);
        request.addString("challengeIdStr", challengeIdStr);
        request.addInt("noNetwork", noNetworkFlag);
        request.addInt("gender", 0);
        request.addInt("waitTime", 0);
        doRequest(request, PlayScriptModel.class);
    }

    private void requestChallengeQuestionForGameMode() {
        AppLogger.info(TAG, "requestChallengeQuestionGetForGameMode!");
        Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.CHALLENGE_QUESTION_GET);
        if (topic != null) {
            request.addInt("tid", topic.tid);
        }
        request.addString("rivalUidStr", rivalUidStr);
        request.addInt("type", requestType);
        request.addString("challengeIdStr", challengeIdStr);

        String json = AppPrefs.getStringValue(activityContext, "game_mode_setting");
        if (json != null) {
            GameModeSettingInfo info = new Gson().fromJson(json, GameModeSettingInfo.class);
            if (info != null) {
                // Settings type 0 marks the rival ready at once and sends noNetwork 1; any other
                // type sends 0. If the preference is missing, neither noNetwork nor gender is
                // sent.
                if(info.type==0){
                    rivalReadyOK = true;
                }
                request.addInt("noNetwork", info.type==0?1:0);
                request.addInt("gender", info.gender);
            }
        }
        doRequest(request, PlayScriptModel.class);
    }

    /**
     * Sends the current user's id, state, challenge and topic id to rivalIdStr as JSON. type is 1
     * for web games, and an empty nickname is left unset.
     */
    private void sendReadyMessage(final String state, String challengeIdStr, int quizId, String rivalIdStr){
        XmppMessage message = new XmppMessage();
        if (!TextUtils.isEmpty(getCurrentUser().nickName)) {
            message.nickName = getCurrentUser().nickName;
        }
        message.uidStr = getCurrentUser().uidStr;
        message.state = state;
        message.challengeIdStr = challengeIdStr;
        message.tid = quizId;
        message.type = webGame?1:0;
        String data = XmppMessage.xmppMessageToJson(message);
        ImMessageSender.getInstance().sendCustomMessage(data, rivalIdStr);
    }

    private void showLoadingView(){
        AppLogger.info(TAG, "showLoadingView!");
        // The view is created once, so later calls keep the existing view and its running
        // animation.
        if(loadingView==null) {
            loadingView = new PlayGameLoadingView(this);
            mRootLayout.removeAllViews();
            mRootLayout.addView(loadingView);
           loadingView.startAnimations();
        }
    }

    private void showWaitingView(){
        AppLogger.info(TAG, "showWaitingView!");
        if(loadingView==null) {
            waitingView = new PlayGameWaitingView(this);
            mRootLayout.removeAllViews();
            mRootLayout.addView(waitingView);
        }
    }

    @Override
    public void onBackPressed() {
        // Web games ignore back. Otherwise a confirmation dialog is shown, and its right button
        // calls exitChallenge.
        if(webGame){
             return;
        }

        FollowerTopicDialog dialog = new FollowerTopicDialog(this);
        dialog.setTitleText(null);
        dialog.setContentText(getString(R.string.confirm_cancel_game_settings));
        dialog.setLeftText(getString(R.string.cancel_str));
        dialog.setRightText(getString(R.string.confirm_str));
        dialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
            @Override
            public void onRightBtnClick() {
                exitChallenge();
            }

            @Override
            public void onLeftBtnClick() {

            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beginchallenge2);

        QuizUpApplication.getEventBus().register(this);
        // The static waitingFlag is raised here; onDestroy clears it again unless play started.
        ChallengeManager.waitingFlag = true;
        if(!ImManager.getInstance(this).isLoggedOut()){
            ToastUtils.showShortToast(this, getString(R.string.login_failed_network_error));
            ImManager.getInstance(this).fetchUserSig();
            finish();
            return;
        }

        // The listener is set before initPlayState so download callbacks reach this activity.
        // readIntentExtras must run first because the next two calls read gameMode, topic and
        // playScript.
        PlayResourceLoader.getInstance().setListener(this);
        readIntentExtras();
        setupInitialView();
        initPlayState();

        AppLogger.info(TAG, "onCreate mMyReadyOK:" + myReadyOK + "  mFriendReadyOK:" + rivalReadyOK);

        if (getIntent().getBooleanExtra("challenge_requestNotify", false)) {
            QuizUpApplication.getEventBus().post(new RequestNotifyEvent(-1));
        }
    }


    /**
     * 收到服务器发送的IM消息
     */
    @Subscribe
    public void onChallengeMessageReceived(XmppMessageEvent event) {
        final XmppMessage message = event.getMessage();
        AppLogger.info(TAG, "LoadPlay onChallengeMessageReceived message:");
        AppLogger.verbose(TAG, message);
        // On "ready", the rival is marked ready and answered with "getReady". If this side is
        // ready too, vs mode starts after the 2 s delay and other modes start or show loading.
        // Otherwise the rival's ids are adopted, the countdown is cancelled and questions are
        // requested for that challenge.
        if (message.state.equals("ready")) {
            if(playScript!=null && gameMode.equals("game_mode_vs")){
                playScript.challengeType = 0;
            }
            sendReadyMessage("getReady", message.challengeIdStr, message.tid, message.uidStr);
            rivalReadyOK = true;
            if (myReadyOK){
                if(gameMode.equals("game_mode_vs")){
                    runOnUiThread(() -> scheduleStartPlay());
                }else {
                    if (isAnimPlayEnd) {
                        startPlayIfReady();
                    } else {
                        showLoadingView();
                    }
                }
                return;
            }else {
                this.rivalUidStr = message.uidStr;
                this.challengeIdStr = message.challengeIdStr;
                cancelCountDownTimer();
                requestChallengeQuestion();
            }
        } else if (message.state.equals("getReady")) {
            // A getReady is the rival's answer to this side's ready. It changes rivalReadyOK only
            // once myReadyOK is true; before that it is ignored.
            if(playScript!=null && gameMode.equals("game_mode_vs")){
                playScript.challengeType = 0;
            }
            if (myReadyOK){
                rivalReadyOK = true;
                if (isAnimPlayEnd) {
                    startPlayIfReady();
                } else {
                    showLoadingView();
                }
            }
        }
        AppLogger.info(TAG, "LoadPlay onChallengeMessageReceived mMyReadyOK:" + myReadyOK + "  mFriendReadyOK:" + rivalReadyOK+"  mGameMode:"+gameMode+"  isAnimPlayEnd:"+isAnimPlayEnd);
    }

    @Subscribe
    public void onChallengeRefuse(ChallengeRefuseEvent event) {
        ToastUtils.showToast(activityContext, getString(R.string.turn_down_challenge_message));
        finish();
    }

    @Subscribe
    public void onStopRobotGameEvent(ChallengeReadyEvent event) {
        AppLogger.info(TAG, "LoadPlayInfoNewActivity onStopRobotGameEvent");
        realPlayerMessage = null;
        // Only when the current script has a positive drfunFlag is the incoming player's message
        // kept and the screen closed. onDestroy then forwards that message in an
        // XmppChatMessageEvent.
        if (playScript != null && playScript.drfunFlag > 0) {
            realPlayerMessage = event.message;
            ToastUtils.showToast(activityContext, "匹配到真实玩家:"+event.message.nickName+"\n, 即将开始比赛");
            finish();
            AppLogger.info(TAG, "LoadPlayInfoNewActivity finish!");
        }
    }


    public void onClick(View view) {
        // btn_restart retries the download with the current script. btn_play marks the rival ready
        // and tries to start, which still needs myReadyOK and the panel animation.
        switch (view.getId()) {
            case R.id.btn_cancel:onBackPressed();break;
            case R.id.btn_restart:{
                if (waitingView != null) {
                    waitingView.showPreparingTip();
                }
                if (loadingView != null) {
                    loadingView.showPreparingTip();
                }
                PlayResourceLoader.getInstance().startResourceDownload(LoadPlayInfoNewActivity.this, playScript);
            }
            break;
            case R.id.btn_play:{
                rivalReadyOK = true;
                startPlayIfReady();
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountDownTimer();
        if(userParams!=null){
            userParams = null;
        }
        startHandler.removeMessages(ACTION_READY_OK);
        QuizUpApplication.getEventBus().unregister(this);
        // All three flags being true means PlayerActivity was launched, so ChallengeManager's
        // flags stay set. Any other exit clears them.
        if(!(myReadyOK&& rivalReadyOK&& isAnimPlayEnd)) {
            ChallengeManager.waitingFlag = false;
            ChallengeManager.playingFlag = false;
        }
        PlayResourceLoader.getInstance().reset();

        // Posted on every destroy. The message is null unless onStopRobotGameEvent stored one.
        QuizUpApplication.getEventBus().post(new XmppChatMessageEvent(realPlayerMessage, 0));

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving while the waiting view is on screen closes the activity. The loading view does
        // not trigger this.
        if(waitingView!=null&& mRootLayout!=null&&mRootLayout.getChildCount()>0&&mRootLayout.getChildAt(0)==waitingView){
            finish();
        }

    }

    @Subscribe
    public void onPlayerPanelAlphaEnd(PlayerPanelAlphaEndEvent e){
        // showType is always 1, so starting depends only on rivalReadyOK here; startPlayIfReady
        // still checks myReadyOK.
        int showType = 1;

        isAnimPlayEnd = true;
        if(rivalReadyOK&&showType==1){
            startPlayIfReady();
        }
        AppLogger.info(TAG, "onPlayerPanelAlphaEnd  mRivalReadyOK:" +rivalReadyOK+"  isAnimPlayEnd:"+isAnimPlayEnd);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Per-type and total progress are ignored; the views show no download progress.
     */
    @Override
    public void onTypeProgress(int type, int current, int all) {
    }

    @Override
    public void onTotalProgress(int current, int all) {

    }

    @Override
    public void onLoadFailed() {
        // View changes go through runOnUiThread, and each view that exists switches to its retry
        // state.
        if (waitingView != null) {
            runOnUiThread(() -> hideWaitingView());
        }
        if (loadingView != null) {
            runOnUiThread(() -> hideLoadingView());
        }

    }

    @Override
    public void onLoadComplete() {
        // Reached when startResourceDownload returned true and the download finished; the
        // handshake starts now.
        AppLogger.info(TAG, "LoadPlayInfoNewActivity downloadSucceed!");
        connectWithRival();
    }

    @Override
    public void onTimeout(int type) {
        //处理所有 超时处理 和DownloadFailed的处理逻辑一样即可
        AppLogger.info(TAG, "Download TimeOut, type:" + type);
        // Timeouts are handled the same way as onLoadFailed, through the timeout variants of the
        // hide methods.
        if (waitingView != null) {
            runOnUiThread(() -> hideWaitingViewOnTimeout());
        }
        if (loadingView != null) {
            runOnUiThread(() -> hideLoadingViewOnTimeout());
        }
    }

}
