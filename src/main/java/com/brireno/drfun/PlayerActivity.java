/*
 * Runs one quiz match. A play script from the intent supplies the questions, the two users and any
 * recorded rival answers. Each question gets a 10 second countdown that scores the player's choice
 * and shows the rival's answer, either at its recorded time or when a live message appears in
 * ReplayMessageCache. Control passes between Otto bus events and a main-looper Handler. The end of
 * the answer-list animation starts questionTimer; its tick or finish sends message 1 to
 * processRound, which settles the round and sends message 2 to nextQuestion; the
 * question-disappear event then calls loadQuestion(false). After the last question, finishMatch
 * builds a result code and uploads both answer lists. initViews must run before initMatchState,
 * because initMatchState uses the controllers it creates.
 */
package com.brireno.drfun;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.CoinManager;
import com.brireno.drfun.app.ItemCache;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.SoundManager;
import com.brireno.drfun.app.VibrationHelper;
import com.brireno.drfun.chat.ImMessageSender;
import com.brireno.drfun.data.AnswerHistoryModel;
import com.brireno.drfun.data.Award;
import com.brireno.drfun.data.ItemModel;
import com.brireno.drfun.data.PlayScriptModel;
import com.brireno.drfun.data.PlayUploadModel;
import com.brireno.drfun.data.PlayUploadResultInfo;
import com.brireno.drfun.data.PlayUploadResultModel;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.db.XmppMessageDao;
import com.brireno.drfun.dialog.FollowerTopicDialog;
import com.brireno.drfun.event.CountEvent;
import com.brireno.drfun.event.FlagsEvent;
import com.brireno.drfun.event.ParamsEvent;
import com.brireno.drfun.event.PayResultEvent;
import com.brireno.drfun.events.SoundSwitchEvent;
import com.brireno.drfun.event.StringFlagEvent;
import com.brireno.drfun.event.XmppChatMessageEvent;
import com.brireno.drfun.event2.ChallengeReadyEvent;
import com.brireno.drfun.events.bus.AnimationStartEvent;
import com.brireno.drfun.events.bus.AnswerAppearEndEvent;
import com.brireno.drfun.events.bus.AnswerListDisappearEndEvent;
import com.brireno.drfun.events.bus.AnswerOutOfTimeEvent;
import com.brireno.drfun.events.bus.IntHolder;
import com.brireno.drfun.events.bus.IntPair;
import com.brireno.drfun.events.bus.QuestionDisappearEndEvent;
import com.brireno.drfun.events.bus.QuestionShownEvent;
import com.brireno.drfun.events.bus.UseErrorItemEvent;
import com.brireno.drfun.animation.PlayAnimator;
import com.brireno.drfun.imagecache.ChallengeManager;
import com.brireno.drfun.play.controller.PlayCoinsController;
import com.brireno.drfun.play.controller.PlayPicOptionsController;
import com.brireno.drfun.play.controller.PlayPropsController;
import com.brireno.drfun.play.controller.PlayQuestionContentController;
import com.brireno.drfun.play.controller.PlayQuestionOptionsViewController;
import com.brireno.drfun.play.controller.PlayScoreBarController;
import com.brireno.drfun.play.controller.PlaySoundsOptionsController;
import com.brireno.drfun.play.controller.PlayTextOptionsController;
import com.brireno.drfun.play.controller.PlayTopTitleController;
import com.brireno.drfun.play.controller.PlayViewController;
import com.brireno.drfun.realplay.ReplayMessageCache;
import com.brireno.drfun.realplay.XmppMessage;
import com.brireno.drfun.utils.AudioPlayerRecorder;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;
import com.brireno.util.Constants;
import com.brireno.util.DeviceHelper;
import com.brireno.util.KeyedStringCodec;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the base activity typed on PlayUploadResultModel. Every request sent here uses its own
 * callback, so the class-level onResponseSucceed at the bottom stays empty.
 */
public class PlayerActivity extends QuizUpBaseActivity<PlayUploadResultModel> {
    private static final Logger log = Logger.getLogger(PlayerActivity.class);
    Topic topic;
    /**
     * playScript is the match as it arrives in the intent. localScript collects this player's own
     * answered questions and answer records, and finishMatch uploads them.
     */
    PlayScriptModel playScript, localScript;
    /**
     * Read from the "playType" extra, defaulting to 0; the code compares it with -1 and 0 through
     * 4 to pick labels, endpoints and whether answers are sent.
     */
    int playType;
    UserInfo rivalUser, user;
    List<QuestionModel> questions;
    /**
     * Zero-based index into questions and the stepSeq stored in each answer record; only
     * loadQuestion(false) advances it.
     */
    int questionIndex = 0;
    /**
     * Sum of the scores of this player's correct answers, compared with rivalScore in finishMatch.
     */
    int myScore = 0;
    /**
     * In live matches this is set to the total of every cached rival message. In recorded matches
     * it grows by the replay score of each question as that answer is revealed.
     */
    int rivalScore = 0;
    /**
     * Per-question flags, cleared in loadQuestion(false). When both are true, the next countdown
     * tick ends the round early.
     */
    boolean rivalAnswered = false;
    boolean myAnswered = false;
    /**
     * Set when processRound starts waiting for a live rival answer, when onRestart ends the match,
     * or when an upload fails. While it is true, a late own answer settles the round at once and
     * finishMatch reports -1 unless seven own answers exist.
     */
    boolean timeoutPending = false; // 是否超时结算
    /**
     * questionTimer runs 10 s per question. replayTimer is the extra wait for a live rival answer,
     * and nextQuestion cancels it.
     */
    CountDownTimer questionTimer, replayTimer;
    /**
     * Becomes true only when the result screen is started. onRestart uses it to skip ending a
     * match that already has its result.
     */
    boolean resultShown = false;
    /**
     * Number of error-item uses on the current question, 0 to 2. It selects the item price and the
     * tid sent to the server, and is reset for each question.
     */
    int itemUseCount = 0;
    /**
     * The rival's answers for this match. It starts as a copy of the script's list and grows by
     * one entry per question in live play; for playType 2 it may be replaced by the cached models.
     */
    List<AnswerHistoryModel> replays;
    PlayUploadModel uploadModel;
    /**
     * Points the rival gained during the current question. loadQuestion(false) shows them on
     * rivalScoreBar and then resets them to 0.
     */
    int lastGain = 0;
    /**
     * Size of the cached live-message list at the last pass, so the live branch of onTick re-sums
     * scores only when new messages have arrived.
     */
    int lastReplayCount = 0;

    /**
     * One PlayAnimator shared by every controller built in initViews and by the option controllers
     * created later.
     */
    PlayAnimator gameRecorder;
    PlayTopTitleController scoreController;
    PlayCoinsController bottomBarController;
    PlayQuestionContentController questionTitleController;
    PlayScoreBarController myScoreBar;
    PlayScoreBarController rivalScoreBar;
    PlayQuestionOptionsViewController optionsController;
    PlayPropsController answerButtonController;
    PlayViewController viewController;

    // 3种呈现题目内容的控件
    PlayPicOptionsController voiceController;
    /**
     * Option controllers are created lazily in loadQuestion, one for each question type (0, 1, 2),
     * and reused for every later question of that type. onDestroy detaches the ones that exist.
     */
    PlayTextOptionsController choiceController;
    PlaySoundsOptionsController userController;
    Bus bus;
    /**
     * From the "web_game" extra. It selects the quit and upload endpoints, the message type in
     * sendReplay, and what happens after a successful upload.
     */
    private boolean webGame;
    /**
     * Message of a real player found while a bot match ran. onDestroy always posts it in an
     * XmppChatMessageEvent, even when it is null.
     */
    private XmppMessage pendingRobotMatch;

    /**
     * 初始化本场比赛的数据
     */
    private void initMatchState() {
        // Builds replays as a new ArrayList, so adding live rival answers later does not change
        // playScript.rivalReplay, which the send checks still read.
        if (playScript != null) {
            rivalUser = playScript.rivalUser;
            user = playScript.user;
            questions = playScript.questions;

            replays = new ArrayList<>(playScript.rivalReplay);
            // The topic may already come from the intent; only its tid and name are overwritten
            // from the script, and sendReplay reads tid.
            if (topic == null) {
                topic = new Topic();
            }
            topic.tid = playScript.tid;
            topic.name = playScript.tname;

            // 初始化PlayScriptModel,记录比赛历史
            localScript = new PlayScriptModel();
            // Only the challenge id is copied. Through the match, localScript.rivalReplay receives
            // this player's own answer records and localScript.questions the questions they belong
            // to.
            localScript.challengeIdStr = playScript.challengeIdStr;
        }

        // 答题倒计时
        questionTimer = new CountDownTimer(10000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // challengeType 0 is treated as a live match: the rival's answers are read from
                // the messages cached for this challenge.
                if (playScript.challengeType == 0) {
                    // 实时比赛
                    List<XmppMessage> list = ReplayMessageCache.getReplayMessages(PlayerActivity.this,
                            playScript.challengeIdStr);

                    // Work is done only when the list has grown since the last pass. For example,
                    // with lastReplayCount 2 and a list of 3, the messages are processed and the
                    // count becomes 3; with 3 again, nothing happens.
                    if (list != null && list.size() > 0 && lastReplayCount < list.size()) {
                        lastReplayCount = list.size();
                        // Summed over every cached message of any step, so after the loop score is
                        // the rival's running total, not the gain on this question.
                        int score = 0;
                        // 有答题消息
                        for (XmppMessage message : list) {
                            if (message != null) {
                                // Only the message for the current question can mark the rival as
                                // answered. It must come from the rival's uid and this challenge,
                                // and the rivalAnswered check lets it count once.
                                if (message.replay.stepSeq == questionIndex) {
                                    log.debug("对方实时答题");
                                    timeoutPending = false;
                                    if (!rivalAnswered && message.uidStr.equals(rivalUser.uidStr)
                                            && message.challengeIdStr.equals(playScript.challengeIdStr)) {
                                        scoreController.hideErrorItem();
                                        // A chooseSeq of -1 is what processRound writes for an
                                        // unanswered question, and a score of 0 means a wrong
                                        // choice. Both play effect 8 and reset the rival bar; a
                                        // scoring answer plays effect 7.
                                        if (message.replay.chooseSeq == -1 || message.replay.score == 0) {
                                            if ((rivalAnswered && myAnswered) && message.replay.chooseSeq != -1) {
                                                bus.post(new IntPair(message.replay.chooseSeq, getResources().getColor(R.color.play_option_error)));
                                            }
                                            SoundManager.getInstance(PlayerActivity.this).playEffect2(8);
                                            rivalScoreBar.reset();
                                            scoreController.setOpponentScoreColor(getResources().getColor(R.color.game_score_color));
                                        } else {
                                            SoundManager.getInstance(PlayerActivity.this).playEffect2(7);
                                            scoreController.setOpponentScoreColor(getResources().getColor(R.color.game_score_my_color));
                                        }

                                        if (replays == null) {
                                            replays = new ArrayList<>();
                                        }

                                        // replays grows by one per question in live play.
                                        // finishMatch treats fewer than seven entries as an
                                        // incomplete match.
                                        replays.add(message.replay);
                                        rivalAnswered = true;
                                    }
                                }
                                score += message.replay.score;
                            }
                        }

                        // Only a positive difference moves the display. For example, with
                        // rivalScore 24 and a new total of 37, temp is 13: rivalScore becomes 37,
                        // lastGain grows by 13 and the bar animates 13.
                        int temp = score - rivalScore;
                        log.debug("friend_score=" + rivalScore + " score=" + score);
                        if (temp > 0) {
                            rivalScore = score;
                            lastGain += temp;
                            rivalScoreBar.setScoreWithAnimation(temp);
                        }
                        scoreController.setOpponentScore(String.valueOf(score));
                    }
                }

                // 双方都已作答，立即结束本题计时
                if (rivalAnswered && myAnswered) {
                    // processRound runs from the handler and cancels this timer, which ends the
                    // question before the full 10 s.
                    handler.sendMessage(handler.obtainMessage(1));
                } else {
                    // playType 2 refreshes replays from the cached models on every tick, so the
                    // recorded-answer check below sees the latest list.
                    List<AnswerHistoryModel> list = ReplayMessageCache.getReplayModels(PlayerActivity.this,
                            playScript.challengeIdStr);
                    if (list != null && playType == 2) {
                        replays = list;
                    }

                    // challengeType 1 replays a recorded rival. Each answer is revealed once the
                    // elapsed time reaches its answerTime. For example, with answerTime 3500 it
                    // appears when millisUntilFinished drops to 6500 or below. Entries with
                    // answerTime 0 are never revealed here.
                    if (playScript.challengeType == 1) {
                        if (replays != null && replays.size() > questionIndex && replays.get(questionIndex).answerTime != 0) {
                            if (millisUntilFinished <= 10000 - replays.get(questionIndex).answerTime) {
                                // Makes the reveal happen once per question; later ticks return
                                // early.
                                if (!rivalAnswered) {
                                    rivalAnswered = true;
                                } else {
                                    return;
                                }
                                scoreController.hideErrorItem();
                                rivalScore += replays.get(questionIndex).score;
                                scoreController.setOpponentScore(String.valueOf(rivalScore));
                                if (replays.get(questionIndex).chooseSeq == -1 || replays.get(questionIndex).score == 0) {
                                    if ((rivalAnswered && myAnswered) && replays.get(questionIndex).chooseSeq != -1) {
                                        bus.post(new IntPair(replays.get(questionIndex).chooseSeq, getResources().getColor(R.color.play_option_error)));
                                    }
                                    SoundManager.getInstance(PlayerActivity.this).playEffect2(8);
                                    rivalScoreBar.reset();
                                    scoreController.setOpponentScoreColor(getResources().getColor(R.color.game_score_color));
                                } else {
                                    // 对方做对了
                                    SoundManager.getInstance(PlayerActivity.this).playEffect2(7);
                                    // Kept so loadQuestion(false) can show the rival's gain for
                                    // this question on rivalScoreBar.
                                    lastGain = replays.get(questionIndex).score;
                                    rivalScoreBar.setScoreWithAnimation(replays.get(questionIndex).score);
                                    scoreController.setOpponentScoreColor(getResources().getColor(R.color.game_score_my_color));
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // The full 10 s ran out, so the round is settled through processRound whether or
                // not anyone answered.
                handler.sendMessage(handler.obtainMessage(1));
                log.debug("ct计时结束");
            }
        };

        //如果服务器传回有金币数值的话，就获取，如果没有，则设置为0
        if (user != null && user.coins > 0) {
            bottomBarController.setCoins(user.coins);
        } else {
            bottomBarController.setCoins(0);
        }
        bottomBarController.setPlaySoundSelected(SoundManager.getInstance(this).isMusicEnabled());
        //当前是有语音题的话，把背景音乐关闭
        if (hasVoiceQuestion()) {
            SoundManager.getInstance(this).pauseMusic();
            bottomBarController.setPlaySoundSelected(false);
        }

        bottomBarController.setPlaySoundClickListener((view) -> toggleMusic(view));

        // The player's bar starts visible and the rival's hidden, before the first question is
        // shown.
        myScoreBar.show();
        rivalScoreBar.hide();
        // true shows question 0 and sets the opening labels without advancing questionIndex.
        loadQuestion(true);
    }

    /**
     * True when any question has a non-empty voiceName. setup, onPause and onResume use it to keep
     * background music paused.
     */
    private boolean hasVoiceQuestion() {
        for (QuestionModel question : questions) {
            if (question.voiceName != null && !question.voiceName.equals("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The local music state flips first; the new flag (1 on, 0 off) is then sent to the server,
     * and AppPrefs is updated only after the server accepts it.
     */
    private void toggleMusic(View view) {
        if (bottomBarController.isPlaySoundSelected()) {
            SoundManager.getInstance(this).pauseMusic();
            bottomBarController.setPlaySoundSelected(false);
        } else {
            SoundManager.getInstance(this).playGameMusic(true);
            bottomBarController.setPlaySoundSelected(true);
        }

        Request request = new AuthorizedRequest(activityContext, ApiEndpoints.ApiPaths.UPDATE_MUSIC_FLAG);
        request.addInt("musicFlag", bottomBarController.isPlaySoundSelected() ? 1 : 0);
        sendRequest(request, Void.class, new BaseRequestCallback<Void>(activityContext) {
            @Override
            public void onResponseSucceed(Response<Void> response) {
                AppLogger.info("drfun_play_game", "update music flag success");
                AppPrefs.saveMusicFlag(activityContext, bottomBarController.isPlaySoundSelected() ? 1 : 0);
            }
        });
    }

    /**
     * Runs on the main looper. what 1 settles a round, what 2 moves on to the next question, and
     * what 3 resends an IM message whose body and account were stored in the Bundle by
     * sendReplay's onError, one second after the failure.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    processRound();
                    break;
                case 2:
                    nextQuestion();
                    break;
                case 3:
                    AppLogger.info("drfun_play_game", "sent again. ok!");
                    Bundle b = msg.getData();
                    String body = b.getString("body");
                    String account = b.getString("account");
                    ImMessageSender.getInstance().sendCustomMessage(body, account);
                    break;
            }
        }
    };

    @SuppressLint("InlinedApi")
    private void initViews() {
        // 初始化playanimator，实现唯1动画对象
        // 初始化每个呈现内容的控制器
        gameRecorder = new PlayAnimator(this, playType);
        scoreController = new PlayTopTitleController(this, playType, gameRecorder);
        bottomBarController = new PlayCoinsController(this, gameRecorder);
        questionTitleController = new PlayQuestionContentController(this, gameRecorder);
        myScoreBar = new PlayScoreBarController(this);
        myScoreBar.setBackground(getResources().getDrawable(R.drawable.play_progress_mine));
        rivalScoreBar = new PlayScoreBarController(this);
        optionsController = new PlayQuestionOptionsViewController(this);
        answerButtonController = new PlayPropsController(this, gameRecorder);

        // 初始化View
        viewController = new PlayViewController(this, scoreController, bottomBarController,
                questionTitleController, myScoreBar, rivalScoreBar, optionsController, answerButtonController);
        // PlayViewController combines the sub-controllers into one view, which becomes the content
        // view.
        setContentView(viewController.getView());
    }

    /**
     * 进入下一道题
     */
    private void nextQuestion() {
        // The waiting timer is cancelled so its ticks cannot post message 2 again. The next
        // question is loaded later, when QuestionDisappearEndEvent reaches
        // disappearQuestionAnimEnd.
        AppLogger.info("drfun_play_game", "nextQuestion!");
        if (replayTimer != null) {
            replayTimer.cancel();
            replayTimer = null;
        }

        bus.post(new IntHolder(playType));
    }

    /**
     * 加载对战信息
     *
     * @param first 本次加载是否是第一道题的加载
     */
    private void loadQuestion(boolean first) {
        // First load: the opponent label shows 0 for playType 1 or 2, "?" for 0, 3 or 4 when there
        // is no rival user, and rivalScore otherwise.
        if (first) {
            if ((playType == 1
                    || playType == 2)) {
                scoreController.setOpponentScore(String.valueOf(0));
            } else {
                if ((playType == 3
                        || playType == 4
                        || playType == 0)
                        && rivalUser == null) {
                    scoreController.setOpponentScore("?");
                } else {
                    scoreController.setOpponentScore(String.valueOf(rivalScore));
                }
            }
            scoreController.setSelfScore(String.valueOf(myScore));
            if (questions != null) {
                // Called with a 1-based question number and the total, here 1 of questions.size().
                bottomBarController.updateCoinsAnimation(1, questions.size());
            }
        } else {
            List<AnswerHistoryModel> list = ReplayMessageCache.getReplayModels(this,
                    playScript.challengeIdStr);
            if (list != null && playType == 2) {
                replays = list;
            }
            scoreController.setSelfScoreColor(getResources().getColor(android.R.color.white));
            scoreController.setOpponentScoreColor(getResources().getColor(android.R.color.white));

            // questionIndex still points at the question just finished, so the bar shows the score
            // of that own answer when a record for it exists.
            if (questionIndex < localScript.rivalReplay.size()) {
                myScoreBar.setScore(localScript.rivalReplay.get(questionIndex).score);
            }

            if (lastGain > 0) {
                rivalScoreBar.setScore(lastGain);
            }

            // 重置双方的答题状态
            rivalAnswered = false;
            myAnswered = false;

            // After the last question the index equals questions.size(). For example, with 7
            // questions the index becomes 7, the size check below fails and finishMatch(true) ends
            // the match.
            questionIndex++;
            if (questions != null && questionIndex + 1 <= questions.size()) {
                bottomBarController.updateCoinsAnimation(questionIndex + 1, questions.size());
            }
        }

        scoreController.resetTimer();
        lastGain = 0;
        if (questions.size() > questionIndex) {
            questionTitleController.setQuestionContent(questions.get(questionIndex).getQuestionNameEncrypt());
            // type 0, 1 or 2 picks the option controller. Type 2 also receives the question's
            // user.
            if (questions.get(questionIndex).type == 0) {
                if (choiceController == null) {
                    choiceController = new PlayTextOptionsController(this, playType, gameRecorder);
                }
                choiceController.setQuestion(questions.get(questionIndex));
                optionsController.setContentController(choiceController);
            } else if (questions.get(questionIndex).type == 1) {
                if (voiceController == null) {
                    voiceController = new PlayPicOptionsController(this, playType, gameRecorder);
                }
                voiceController.setQuestion(questions.get(questionIndex));
                optionsController.setContentController(voiceController);
            } else if (questions.get(questionIndex).type == 2) {
                if (userController == null) {
                    userController = new PlaySoundsOptionsController(this, playType, gameRecorder);
                }
                userController.setQuestion(questions.get(questionIndex));
                userController.setUser(questions.get(questionIndex).user);
                optionsController.setContentController(userController);
            }

            // Clearing the count allows up to two error-item uses on every question.
            itemUseCount = 0;
            updateItemState();

            answerButtonController.bindProps(questions.get(questionIndex).qidStr);

            // When the question has a nickName, it is shown in the bottom bar; otherwise that view
            // is hidden.
            if (!TextUtils.isEmpty(questions.get(questionIndex).nickName)) {
                bottomBarController.setQuestionDevoteVisibility(View.VISIBLE);
                bottomBarController.setQuestionDevote(questions.get(questionIndex).nickName);
            } else {
                bottomBarController.setQuestionDevoteVisibility(View.GONE);
            }

            // QuestionShownEvent is posted only for questions after the first.
            if (!first && questions != null && questionIndex + 1 <= questions.size()) {
                bus.post(new QuestionShownEvent());
            }
        } else {
            // 交卷
            finishMatch(true);
        }
    }

    /**
     * The button is disabled first and enabled only when the stored user's coins cover the current
     * price. The first use costs item 1's coins (default 100) and the second item 2's (default
     * 200); after two uses it stays disabled. For example, with 150 coins the first use is allowed
     * and the second is not.
     */
    private void updateItemState() {
        answerButtonController.setClickAble(false);

        if (itemUseCount == 0) {
            itemCost = 100;
            ItemModel item = ItemCache.getInstance(this).getItem(1);
            if (item != null) {
                itemCost = item.coins;
            }
            answerButtonController.setPropsPrice(String.valueOf(itemCost));
            if (AppPrefs.getMyUser(this).coins < itemCost) {
                answerButtonController.setClickAble(false);
            } else {
                answerButtonController.setClickAble(true);
            }
        } else if (itemUseCount == 1) {
            itemCost = 200;
            ItemModel item = ItemCache.getInstance(this).getItem(2);
            if (item != null) {
                itemCost = item.coins;
            }
            answerButtonController.setPropsPrice(String.valueOf(itemCost));
            if (AppPrefs.getMyUser(this).coins < itemCost) {
                answerButtonController.setClickAble(false);
            } else {
                answerButtonController.setClickAble(true);
            }
        } else if (itemUseCount == 2) {
            answerButtonController.setClickAble(false);
        }
    }

    /**
     * Price of the next item use, written by updateItemState and read by useTakeOutErrorItem as
     * the amount charged.
     */
    private int itemCost = 100;

    @Subscribe
    public void SelfClickAnswer(FlagsEvent flagsEvent) {
        answerButtonController.setClickAble(false);
        // In a recorded match with no rival answers, the rival is marked answered, so the round
        // ends as soon as the player answers.
        boolean nullOfEmpty = replays == null || replays.size() == 0;
        if ((playType == 1 ||
                playType == 2 ||
                playType == 4 ||
                playType == 3 ||
                playType == 0)
                && nullOfEmpty && playScript.challengeType == 1) {
            rivalAnswered = true;
            // 没有对方的答题信息
            scoreController.hideErrorItem();
        } else if (timeoutPending) {
            scoreController.hideErrorItem();
        }

        scoreController.hideErrorItem();

        // 自己选项被选中
        if (!flagsEvent.enabled && questionIndex < questions.size()) {
            // The index check stops recording once the questions run out.
            localScript.questions.add(questions.get(questionIndex));
            AnswerHistoryModel newReplay = new AnswerHistoryModel();
            // Remaining milliseconds on the top timer; answerTime stores the elapsed part, 10000
            // minus that.
            long ms = scoreController.getCurrentTime();

            newReplay.answerTime = 10000 - ms;
            newReplay.chooseSeq = flagsEvent.mode;
            newReplay.stepSeq = questionIndex;

            if (flagsEvent.visible) {
                if (questionIndex == questions.size() - 1) {
                    // Score is whole remaining seconds plus 11, doubled on the last question. For
                    // example, 6400 ms left gives 6 + 10 + 1 = 17, or 34 on the final question;
                    // the range is 11–21, or 22–42.
                    newReplay.score = (int) ((ms / 1000 + 10 + 1) * 2);
                } else {
                    newReplay.score = (int) (ms / 1000 + 10 + 1);
                }
                myScore = myScore + newReplay.score;
                myScoreBar.setScoreWithAnimation(newReplay.score);
                scoreController.setSelfScore(String.valueOf(myScore));
                scoreController.setSelfScoreColor(getResources().getColor(R.color.game_score_my_color));
            } else {
                // 答错了
                scoreController.setSelfScoreColor(getResources().getColor(R.color.game_score_color));
                myScoreBar.reset();
            }

            // 选中了选项
            localScript.rivalReplay.add(newReplay);

            // The answer goes to the rival only when playType is not 4, a rival user exists, and
            // the script's recorded rival list is absent or has fewer than seven entries.
            // processRound uses the same rule.
            if (playType != 4
                    && rivalUser != null
                    && (playScript.rivalReplay == null || playScript.rivalReplay.size() < 7)) {
                sendReplay(newReplay);
            }

            // From now on a countdown tick can end the round early once the rival has answered
            // too.
            myAnswered = true;

            // When processRound is already waiting for a rival answer, the round is settled again
            // at once, now with this answer recorded.
            if (timeoutPending) {
                // 如果已经超时计时中，跳下一题
                handler.sendMessage(handler.obtainMessage(1));
            }
        }
    }

    /**
     * Order matters: the bus is registered and playType and playScript are read before initViews,
     * and initMatchState runs last because it needs both the controllers and the script.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bus = QuizUpApplication.getEventBus();
        bus.register(this);
        // Set while this screen exists; onDestroy clears it together with playingFlag.
        ChallengeManager.waitingFlag = true;
        webGame = getIntent().getBooleanExtra("web_game", false);
        AppLogger.info("drfun_play_game", "PlayerActivity mWebGame:" + webGame);
        playType = getIntent().getIntExtra("playType", 0);
        // The play script must be present, since it is read for logging before anything else.
        // The rival user may be absent.
        playScript = (PlayScriptModel) getIntent().getSerializableExtra("play_script");
        AppLogger.info("drfun_play_game", "PlayerActivity pk rival challengeIdStr:" + playScript.challengeIdStr);
        AppLogger.info("drfun_play_game", "PlayerActivity pk rival user:"
                + (playScript.rivalUser != null ? playScript.rivalUser.nickName : null));

        initViews();
        viewController.attach(null);
        hideActionBar();
        setStatusBarColorCompat(Color.parseColor("#713AD3"));

        SoundManager soundManager = SoundManager.getInstance(this);
        topic = (Topic) getIntent().getSerializableExtra("topic");
        // A topic of type 1 stops music entirely; any other topic starts game music.
        if (topic != null && topic.type == 1) {
            soundManager.stopMusic();
        } else {
            soundManager.playGameMusic(false);
        }
        initMatchState();
    }

    @Override
    protected void onDestroy() {
        // Unregistering from the bus stops further subscriber calls. The option controllers are
        // detached only if they were created.
        super.onDestroy();
        AppLogger.info("drfun_play_game", "PlayerActivity onDestroy!");
        bus.unregister(this);
        viewController.detach(null);
        if (voiceController != null) {
            voiceController.detach(null);
        }
        if (choiceController != null) {
            choiceController.detach(null);
        }
        if (userController != null) {
            userController.detach(null);
        }

        ChallengeManager.waitingFlag = false;
        ChallengeManager.playingFlag = false;
        QuizUpApplication.getEventBus().post(new XmppChatMessageEvent(pendingRobotMatch, 1));
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogger.info("drfun_play_game", "PlayerActivity onPause!");
        // Music stays paused while the match has any voice question.
        if (hasVoiceQuestion()) {
            log.info("------>onResume 播放题目,暂停背景音乐播放 <-------");
            SoundManager.getInstance(this).pauseMusic();
        }
    }

    @Override
    protected void onRestart() {
        AppLogger.info("drfun_play_game", "PlayerActivity onRestart!");
        // For playType 1 or 2, coming back after the screen was stopped ends the match without
        // upload, unless the result screen was already started. timeoutPending is set,
        // finishMatch(false) calls showResult(null), which shows a toast and calls quitGame(true).
        if ((playType == 1 ||
                playType == 2)
                && !resultShown) {
            timeoutPending = true;
            finishMatch(false);
        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.info("drfun_play_game", "PlayerActivity onResume!");
        // Refreshes both users' info on the top bar each time the screen resumes.
        scoreController.setUserInfo(user, rivalUser);
        if (hasVoiceQuestion()) {
            log.info("------>onResume 播放题目,暂停背景音乐播放 <-------");
            SoundManager.getInstance(this).pauseMusic();
        }
    }

    @Subscribe
    public void onStopRobotGameEvent(ChallengeReadyEvent event) {
        AppLogger.info("drfun_play_game", "PlayerActivity onStopRobotGameEvent");
        pendingRobotMatch = null;
        if (playScript != null && playScript.drfunFlag > 0) {
            // 停掉机器人
            pendingRobotMatch = event.message;
            ToastUtils.showToast(activityContext, "匹配到真实玩家:" + event.message.nickName + "\n即将开始比赛");
            quitGame(false);
            AppLogger.info("drfun_play_game", "PlayerActivity onStopRobotGameEvent finish!");
        }
    }

    @Subscribe
    public synchronized void useTakeOutErrorItem(UseErrorItemEvent event) {
        answerButtonController.setClickAble(false);
        if (itemUseCount == 2) {
            return;
        }

        Request request = new AuthorizedRequest(this, "/dada/user/item/use");
        if (itemUseCount == 0) {
            request.addInt("tid", 1);
        } else if (itemUseCount == 1) {
            request.addInt("tid", 2);
        }

        sendRequest(request, Award.class, new BaseRequestCallback<Award>(this) {
            @Override
            public void onResponseSucceed(Response<Award> response) {
                if (response.parsedData != null) {
                    CoinManager.setCoins(PlayerActivity.this, response.parsedData.coins);
                }
            }
        });

        if (DeviceHelper.isNetworkConnected(this)) {
            itemUseCount++;
            SoundManager.getInstance(this).playEffect2(9);
            // Posted before updateItemState, so itemCost is still the price just paid and not the
            // next use's price.
            bus.post(new PayResultEvent(itemCost));
            CoinManager.spendCoins(this, itemCost);

            updateItemState();
        }
    }

    /**
     * @param mineAnswered 是否是自己答题结束
     */
    private void finishMatch(boolean mineAnswered) {
        // Result codes: -1 when a timeout is pending and there are not exactly seven own answers;
        // 0 when the rival has fewer than seven answers; otherwise 1 for a higher own score, 3 for
        // a tie and 2 for a lower one. For example, 120 against 98 gives 1.
        uploadModel = new PlayUploadModel();
        int result = 0;
        if (timeoutPending && localScript.rivalReplay.size() != 7) {
            // 超时
            UmengHelper.onEvent(this, "EVENT_REALPLAY_DISCONNECT");

            result = -1;
        } else if (replays == null || replays.size() < 7) {
            result = 0;
        } else {
            // 正常结束
            if (myScore > rivalScore) {
                result = 1;
            } else if (myScore == rivalScore) {
                result = 3;
            } else if (myScore < rivalScore) {
                result = 2;
            }
        }

        uploadModel.challengeIdStr = localScript.challengeIdStr;
        uploadModel.challengeResult = result;
        // The lists go into the model as they are. uploadResult serialises them with Gson.
        uploadModel.rivalReplyArray = replays;
        uploadModel.replyArray = localScript.rivalReplay;

        // true uploads the result; false skips the upload and goes straight to showResult(null),
        // which quits.
        if (mineAnswered) {
            uploadResult();
        } else {
            showResult(null);
        }
    }

    /**
     * Stops sound and both timers, reports the quit for this challenge (type 1 when playType is
     * -1, else 0) to the web-game or challenge endpoint, and ignores the reply. For a web game
     * quit with taskKill true, it also posts ParamsEvent with code -1.
     */
    private void quitGame(boolean taskKill) {
        SoundManager.getInstance(this).release();
        if (questionTimer != null) {
            questionTimer.cancel();
        }

        if (replayTimer != null) {
            replayTimer.cancel();
        }

        Request authRequest = new AuthorizedRequest(this,
                webGame ? ApiEndpoints.ApiPaths.WEB_GAME_QUIT : ApiEndpoints.ApiPaths.CHALLENGE_QUIT);
        authRequest.addString("challengeIdStr", playScript.challengeIdStr);
        if (playType == -1) {
            authRequest.addInt("type", 1);
        } else {
            authRequest.addInt("type", 0);
        }
        sendRequest(authRequest, Void.class, voidListener);

        AudioPlayerRecorder.getInstance(this).stopPlaying();

        if (webGame && taskKill) {
            QuizUpApplication.getEventBus().post(new ParamsEvent(playScript.challengeIdStr, -1, "中止比赛", ""));
        }
        finish();
        AppLogger.info("drfun_play_game", "PlayerActivity finish!");
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly: a dialog asks first. Its right button quits with taskKill
        // true, and its left button only closes it.
        final FollowerTopicDialog dialog = new FollowerTopicDialog(this);
        dialog.setTitleText(getString(R.string.play_pause_title1));
        dialog.setContentText(getString(R.string.play_pause_title));
        dialog.setLeftText(getString(R.string.cancel));
        dialog.setRightText(getString(R.string.game_over));
        dialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {
            @Override
            public void onRightBtnClick() {
                quitGame(true);
            }

            @Override
            public void onLeftBtnClick() {

            }
        });

        dialog.show();
    }

    @Subscribe
    public void answerListAppearEnd(AnswerAppearEndEvent event) {
        // The countdown begins only once the answer list has finished appearing, so animation time
        // is not counted against the player.
        questionTimer.start();
    }

    @Subscribe
    public void answerListDisAppearEnd(AnswerListDisappearEndEvent event) {
        answerButtonController.setPropsViewVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void answerListDisAppearStart(AnimationStartEvent event) {
        bus.post(new SoundSwitchEvent());
    }

    @Subscribe
    public void disappearQuestionAnimEnd(QuestionDisappearEndEvent event) {
        // Once the old question has animated out, the next one is loaded, or the match ends.
        loadQuestion(false);
    }

    /**
     * Settles a round. The player is charged a timeout if unanswered, the code then either waits
     * for a live rival answer or reveals the recorded one, and it moves on directly only when no
     * wait was started.
     */
    private void processRound() {
        bus.post(new AnswerOutOfTimeEvent());
        answerButtonController.setClickAble(false);
        if (questionTimer != null) {
            questionTimer.cancel();
        }

        AppLogger.info("drfun_play_game", "nextQuestion myHadAnswer:" + myAnswered + " friendHadAnswer:" + rivalAnswered);

        // 自己未作答时补一条选项为-1的答题记录并发送给对方
        if (!myAnswered) {
            SoundManager.getInstance(this).playEffect2(6);
            VibrationHelper.vibrate(this, 500);
            scoreController.setSelfScoreColor(getResources().getColor(R.color.game_score_color));
            myScoreBar.reset();
            AnswerHistoryModel newReplay = new AnswerHistoryModel();
            // When a record for this question already exists (size equals questionIndex + 1), it
            // is reused instead of adding a duplicate. Otherwise a -1 choice with score 0 is
            // appended.
            if (localScript.rivalReplay.size() == (questionIndex + 1)) {
                newReplay = localScript.rivalReplay.get(questionIndex);
            } else {
                if (questionIndex < questions.size()) {
                    localScript.questions.add(questions.get(questionIndex));
                    newReplay.answerTime = 0;
                    newReplay.chooseSeq = -1;
                    newReplay.score = 0;
                    newReplay.stepSeq = questionIndex;
                    localScript.rivalReplay.add(newReplay);
                }
            }
            // 问题结束仍没点击选项，我方超时
            if (playType != 4
                    && rivalUser != null
                    && (playScript.rivalReplay == null || playScript.rivalReplay.size() < 7)) {
                sendReplay(newReplay);
            }
        }

        if (!rivalAnswered) {
            rivalScoreBar.reset();
            if (playScript.challengeType == 0
                    && (replays == null || replays.size() < 7)) {
                // 等待对方的答题消息，超时后进入下一题
                log.debug("超时计时开始");
                progressBar.setVisibility(View.VISIBLE);
                // The first wait lasts 5 s. If an earlier wait ran out, timeoutPending is still
                // true and the next wait lasts only 1 s. For example, a silent rival on question 3
                // costs 5 s, and on question 4 only 1 s.
                int millis = timeoutPending ? 1000 : 5000;
                timeoutPending = true;
                // Every 100 ms this checks the cache for the rival's message for the current
                // questionIndex.
                replayTimer = new CountDownTimer(millis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        XmppMessage message = ReplayMessageCache.getReplay(PlayerActivity.this,
                                playScript.challengeIdStr, questionIndex);
                        if (message != null) {
                            if (!rivalAnswered) {
                                if (message.uidStr.equals(rivalUser.uidStr)
                                        && message.challengeIdStr.equals(playScript.challengeIdStr)) {
                                    scoreController.hideErrorItem();
                                    rivalScore += message.replay.score;
                                    scoreController.setOpponentScore(String.valueOf(rivalScore));
                                    if (message.replay.chooseSeq == -1 || message.replay.score == 0) {
                                        if ((rivalAnswered && myAnswered) && message.replay.chooseSeq != -1) {
                                            bus.post(new IntPair(message.replay.chooseSeq, getResources().getColor(R.color.play_option_error)));
                                        }
                                        SoundManager.getInstance(PlayerActivity.this).playEffect2(8);
                                        rivalScoreBar.reset();
                                        scoreController.setOpponentScoreColor(getResources().getColor(R.color.game_score_color));
                                    } else {
                                        // 对方做对了
                                        SoundManager.getInstance(PlayerActivity.this).playEffect2(7);
                                        lastGain = message.replay.score;
                                        rivalScoreBar.setScoreWithAnimation(lastGain);
                                        scoreController.setOpponentScoreColor(getResources().getColor(R.color.game_score_my_color));
                                    }

                                    if (replays == null) {
                                        replays = new ArrayList<>();
                                    }

                                    replays.add(message.replay);
                                    rivalAnswered = true;
                                }
                            }
                        }

                        // Once the rival has answered, the wait is cleared and message 2 moves on;
                        // nextQuestion then cancels this timer.
                        if (rivalAnswered) {
                            // 对方答题了
                            log.debug("tot计时收取对战消息");
                            progressBar.setVisibility(View.GONE);
                            timeoutPending = false;
                            handler.sendMessage(handler.obtainMessage(2));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // On a full timeout the opponent score shows "?" and the match moves on.
                        // timeoutPending stays true, which shortens the next wait and affects
                        // finishMatch.
                        scoreController.setOpponentScore("?");
                        log.debug("tot计时结束");
                        handler.sendMessage(handler.obtainMessage(2));
                    }
                };
                replayTimer.start();
            }
        } else if (replays != null && replays.size() > questionIndex && replays.get(questionIndex).chooseSeq != -1) {
            // The rival already answered with a real choice, so their choice is shown, and it is
            // marked in the error colour when it scored 0.
            bus.post(new CountEvent(replays.get(questionIndex).chooseSeq));
            if (replays.get(questionIndex).score == 0 && replays.get(questionIndex).chooseSeq != -1) {
                bus.post(new IntPair(replays.get(questionIndex).chooseSeq, getResources().getColor(R.color.play_option_error)));
            }
        }

        // While a wait is running, replayTimer posts message 2 itself, so moving on here is
        // skipped.
        if (!timeoutPending) {
            handler.sendMessage(handler.obtainMessage(2));
        }
    }

    /**
     * Wraps an answer record as a "replay" message with this user's uid, the challenge id, the
     * topic id and type 1 for web games. It is sent to the rival's uid as a JSON custom IM
     * message. A failed send is retried once, through handler message 3 after 1 s.
     */
    private void sendReplay(AnswerHistoryModel model) {
        XmppMessage message = new XmppMessage();
        message.replay = model;
        message.state = "replay";
        message.uidStr = user.uidStr;
        message.challengeIdStr = playScript.challengeIdStr;
        message.tid = topic.tid;
        message.type = webGame ? 1 : 0;
        if (rivalUser != null) {
            final String text = XmppMessage.xmppMessageToJson(message);
            final String account = "" + rivalUser.uidStr;
            ImMessageSender.getInstance().sendCustomMessage(text, account,
                    new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            AppLogger.info("drfun_play_game", "sent ok! uid:" + account + "  text:" + text);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Message msg = handler.obtainMessage();
                            msg.what = 3;
                            Bundle b = new Bundle();
                            b.putString("account", account);
                            b.putString("body", text);
                            msg.setData(b);
                            handler.sendMessageDelayed(msg, 1000);
                            AppLogger.info("drfun_play_game", "sent onError! uid:" + account + "  text:" + text);
                        }

                        @Override
                        public void onProgress(int i) {
                        }
                    }
            );
        }
    }


    /**
     * The endpoint defaults to UPLOAD_RESULT, switches to UPLOAD_RESULT_NO_TYPE for playType -1,
     * and webGame overrides both. The like and dislike lists are added only when non-empty. The
     * whole map is serialised to JSON, encoded with KeyedStringCodec and Constants.getCachedKey(),
     * and sent as encryptStr. The error dialog's retry calls this again.
     */
    public void uploadResult() {
        Gson gson = new Gson();

        String path = ApiEndpoints.ApiPaths.UPLOAD_RESULT;
        if (playType == -1) {
            path = ApiEndpoints.ApiPaths.UPLOAD_RESULT_NO_TYPE;
        }

        if (webGame) {
            path = ApiEndpoints.ApiPaths.WEB_GAME_UPLOAD_RESULT;
        }

        Request authRequest = new AuthorizedRequest(this, path);
        Map<String, String> map = new HashMap<>();
        map.put("userReply", gson.toJson(uploadModel));
        if (upQidList.size() != 0) {
            map.put("upQidArray", gson.toJson(upQidList));
        }
        if (downQidList.size() != 0) {
            map.put("downQidArray", gson.toJson(downQidList));
        }
        String jsonParam = gson.toJson(map);
        String encrypt = KeyedStringCodec.encode(Constants.getCachedKey(), jsonParam);
        authRequest.addString("encryptStr", encrypt);
        sendRequest(authRequest, PlayUploadResultInfo.class, uploadListener);
    }

    /**
     * Shows the loading view before the request and hides it after. A failure response sets
     * timeoutPending, closes the screen and logs an event tagged with playType and network state.
     */
    private final BaseRequestCallback<PlayUploadResultInfo> uploadListener = new BaseRequestCallback<PlayUploadResultInfo>(this) {
        @Override
        public void beforeRequestStart() {
            showLoadingFragment();
        }

        @Override
        public void onResponseFailure(Response<PlayUploadResultInfo> response) {
            String network = "networkfalse";
            if (DeviceHelper.isNetworkConnected(PlayerActivity.this)) {
                network = "networktrue";
            }

            timeoutPending = true;
            finish();
            UmengHelper.onEventWithSource(PlayerActivity.this,
                    "EVENT_UPLOAD_RESULT_FAIL",
                    "upload_result_" + playType + "_" + network);
        }

        @Override
        public void onResponseSucceed(Response<PlayUploadResultInfo> response) {
            // A web game deletes all stored messages, passes the raw JSON on through ParamsEvent
            // with code 0, and closes without the result screen.
            if (webGame) {
                XmppMessageDao.deleteAllMessages(activityContext);
                QuizUpApplication.getEventBus().post(new
                        ParamsEvent(playScript.challengeIdStr, 0, "", response.rawJson));

                finish();
                return;
            }
            showResult(response.parsedData);
        }

        @Override
        public void afterResponseEnd() {
            dismissLoadingFragment();
        }

        @Override
        public void onRequestError(int errCode, String errMessage) {
            // A request error asks the player to retry the upload or cancel. Cancel closes the
            // screen without a result.
            final FollowerTopicDialog dialog =
                    new FollowerTopicDialog(PlayerActivity.this);
            dialog.setTitleText(getString(R.string.errorTitle));
            dialog.setContentText(getString(R.string.network_err_tip));
            dialog.setLeftText(getString(R.string.cancel));
            dialog.setRightText(getString(R.string.upload));
            dialog.setCallback(new FollowerTopicDialog.FollowerTopicCallback() {

                @Override
                public void onLeftBtnClick() {
                    finish();
                }

                @Override
                public void onRightBtnClick() {
                    uploadResult();
                }
            });
            dialog.show();
            String network = "networkfalse";
            if (DeviceHelper.isNetworkConnected(PlayerActivity.this)) {
                network = "networktrue";
            }
            UmengHelper.onEventWithParams(PlayerActivity.this, "EVENT_UPLOAD_RESULT_FAIL", "错误详情",
                    "upload_result_" + playType + "_" + network);
        }
    };


    /**
     * A null result shows a toast and quits. Otherwise PlayResultActivity receives the data, and
     * resultShown is set before this screen finishes.
     */
    private void showResult(PlayUploadResultInfo parsedData) {
        if (parsedData == null) {
            ToastUtils.showToast(this, getString(R.string.no_result_response));
            quitGame(true);
        } else {
            // 跳转结果页面
            Intent intent = new Intent(PlayerActivity.this,
                    PlayResultActivity.class);
            intent.putExtra("play_result", parsedData);
            resultShown = true;
            startActivity(intent);
            finish();
        }
    }

    /**
     * Texts the player liked or disliked during the match, sent as upQidArray and downQidArray in
     * the upload.
     */
    private final List<String> upQidList = new ArrayList<>();
    private final List<String> downQidList = new ArrayList<>();

    /**
     * Toggles a like (flag true) or dislike for the text. The two choices exclude each other:
     * liking "a" removes it from the dislikes, and liking it again clears the like.
     */
    @Subscribe
    public void likeOrUnLikeClick(StringFlagEvent flagEvent) {
        boolean flag = flagEvent.flag;
        String answer = flagEvent.text;
        if (flag) {
            // 赞
            if (upQidList.contains(answer)) {
                answerButtonController.selectFirst(false);
                upQidList.remove(answer);
            } else {
                answerButtonController.selectFirst(true);
                downQidList.remove(answer);
                upQidList.add(answer);
            }
        } else {
            // 踩
            if (downQidList.contains(answer)) {
                answerButtonController.selectSecond(false);
                downQidList.remove(answer);
            } else {
                answerButtonController.selectSecond(true);
                upQidList.remove(answer);
                downQidList.add(answer);
            }
        }
    }

    /**
     * The quit request's reply is ignored.
     */
    private final BaseRequestCallback<Void> voidListener = new BaseRequestCallback<Void>(this) {
        @Override
        public void onResponseSucceed(Response<Void> response) {
        }
    };

    /**
     * Left empty; each request here has its own callback, so this base-class result hook does no
     * work.
     */
    @Override
    public void onResponseSucceed(Response<PlayUploadResultModel> response) {

    }
}
