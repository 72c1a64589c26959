/*
 * Prepares a quiz match before handing off to PlayerActivity. It obtains a PlayScriptModel, either
 * from the intent or from a request, and prefetches the question images or voice files. When a
 * live rival needs it, it trades ready, getReady and cancel messages with that rival over IM until
 * both sides are ready. Each step is chained through the application's Otto event bus: request
 * callbacks, download listeners and timers post events, and the @Subscribe methods swap
 * controllers and start animations whose end events drive the next step. IntEvent values serve as
 * failure codes that matchOpponentFail turns into tips, and launchPlayer finishes the activity
 * once the centre fade-in ends.
 */
package com.brireno.drfun;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.analytics.UmengHelper;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.chat.ImManager;
import com.brireno.drfun.chat.ImMessageSender;
import com.brireno.drfun.data.PlayScriptModel;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.data.ReLoadPlayUserInfoModel;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.ui2.AnimationFactory;
import com.brireno.drfun.event2.PopEndEvent;
import com.brireno.drfun.event2.FadeInEndEvent;
import com.brireno.drfun.event2.SlideInEndEvent;
import com.brireno.drfun.event2.FadeOutEndEvent;
import com.brireno.drfun.event2.ChallengeCancelEvent;
import com.brireno.drfun.event2.ZoomInEndEvent;
import com.brireno.drfun.event2.ChallengeReadyEvent;
import com.brireno.drfun.event2.ChallengeStartClickEvent;
import com.brireno.drfun.event2.WobbleEndEvent;
import com.brireno.drfun.event2.FailViewCancelEvent;
import com.brireno.drfun.event2.IntEvent;
import com.brireno.drfun.event2.MatchCancelEvent;
import com.brireno.drfun.event2.GrowEndEvent;
import com.brireno.drfun.event2.MatchSuccessEvent;
import com.brireno.drfun.event2.ReloadOpponentEvent;
import com.brireno.drfun.event2.RequestNotifyEvent;
import com.brireno.drfun.event2.TextEvent;
import com.brireno.drfun.loadinfo.controller.CompositeLoadController;
import com.brireno.drfun.loadinfo.controller.LoadBottomCoverViewController;
import com.brireno.drfun.loadinfo.controller.LoadBottomViewController;
import com.brireno.drfun.loadinfo.controller.LoadChallengeController;
import com.brireno.drfun.loadinfo.controller.LoadComponent;
import com.brireno.drfun.loadinfo.controller.LoadFailController;
import com.brireno.drfun.loadinfo.controller.LoadMatchOpponentController;
import com.brireno.drfun.loadinfo.controller.LoadOpponentInfoController;
import com.brireno.drfun.loadinfo.controller.LoadSelfInfoController;
import com.brireno.drfun.loadinfo.controller.LoadVSController;
import com.brireno.drfun.realplay.ReplayMessageCache;
import com.brireno.drfun.realplay.XmppMessage;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.VoiceDownloader;
import com.brireno.log.Logger;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.util.DeviceHelper;
import com.brireno.ui.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Typed on PlayScriptModel so the base class routes the play-script request sent by
 * requestPlayScript to this activity's onResponseSucceed, onResponseFailure and onRequestError;
 * the rival-info and cancel requests pass their own callbacks instead.
 */
public class LoadPlayInfoActivity extends QuizUpBaseActivity<PlayScriptModel> {
	private static final Logger logger = Logger.getLogger(LoadPlayInfoActivity.class);

	private UserInfo user;
	private VoiceDownloader voiceDownloader;
	private Topic topic;
	private String challengeId;
	private PlayScriptModel playScript;
	private int playType;
	private String rivalUid;
	private UserInfo rivalUser;
	/**
	 * Static, so the value outlives this instance; onResponseFailure writes it and
	 * matchOpponentFail shows it for code 19.
	 */
	private static String failTip = "";
	/**
	 * Written by showFailure and shown by matchOpponentFail for code 18.
	 */
	private static String opponentFailTip = "";

	/**
	 * Download bookkeeping: onResponseSucceed sets the totals, the listeners raise the loaded
	 * counts and call connectRival when a count equals its total, and failViewCancelClick resets
	 * all four to zero before a rematch.
	 */
	private int imageCount = 0;
	private int imagesLoaded = 0;
	private int voicesLoaded = 0;
	private int voiceCount = 0;
	
	//匹配，邀请对手时间 1分钟
	int timeoutMs = 60000;
	/**
	 * Number of getReady replies already sent; matchTimer's tick sends another only while the
	 * elapsed whole 10-second blocks are at least this value.
	 */
	int readyCount = 0; 
	/**
	 * friendReady is set when ReplayMessageCache.getReady yields a message for this challenge, and
	 * myReady when getGetReady does; matchTimer posts MatchSuccessEvent once both are true.
	 */
	boolean friendReady = false;
	boolean myReady = false;

	/**
	 * Set by launchPlayer before finish(), so onPause knows the user is moving on to play and
	 * sends no cancel request or cancelMatch message.
	 */
	private boolean launched = false;
	/**
	 * Filled from the intent only for playType -1 and copied into the play script in
	 * onResponseSucceed.
	 */
	private String comIdStr = "";

	AnimationFactory animationFactory;
	LoadSelfInfoController selfInfoController;
	LoadBottomViewController bottomController;
	LoadBottomCoverViewController bottomCoverController;// 覆盖层
	LoadVSController vsController;// vs部分，包含圈，vs动画
	CompositeLoadController compositeController;

	/**
	 * Holds the view that WobbleEndEvent moves into the cover layer next: the rival's info after a
	 * load or match, or the fail view after a failure code.
	 */
	LoadComponent opponentController;
	/**
	 * The bottom content picked by initLoadComponent, or set directly by connectRival for playType
	 * 3; text tips and wobble animations target it.
	 */
	LoadComponent currentController;
	LoadMatchOpponentController matchOpponentController;
	LoadChallengeController challengeController;
	LoadFailController failController;

	CountDownTimer imageTimer;
	CountDownTimer voiceTimer;
	//匹配超时
	static CountDownTimer matchTimer;
	//定时发送ready消息
	CountDownTimer readyTimer;

	/**
	 * Runs timer control on the main looper: what 20 posts image progress with msg.obj as the
	 * loaded count, 16 restarts matchTimer, and 15 stops both matchTimer and readyTimer.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20:
				// 图片下载进度
				QuizUpApplication.getEventBus().post(new TextEvent("正在下载图片第" + msg.obj + "张 （共" + imageCount + "张）"));
				break;
			case 16:
				// 重新开始匹配计时
				matchTimer.start();
				break;
			case 15:
				//停掉匹配等待超时， 停掉ready发送
				matchTimer.cancel();
				readyTimer.cancel();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Result of reloadOpponentInfo. An error, a failure or empty data posts code 17, the
	 * connection-failure tip. Success rebuilds the opponent view for the new rival and posts
	 * MatchSuccessEvent, which stops the timers and wobbles the current view.
	 */
	private final BaseRequestCallback<ReLoadPlayUserInfoModel> rivalInfoListener = new BaseRequestCallback<ReLoadPlayUserInfoModel>(this) {
		@Override
		public void onRequestError(int errorNo, String msg) {
			super.onRequestError(errorNo, msg);
			QuizUpApplication.getEventBus().post(new IntEvent(17));
		}

		@Override
		public void onResponseFailure(Response<ReLoadPlayUserInfoModel> response) {
			super.onResponseFailure(response);
			QuizUpApplication.getEventBus().post(new IntEvent(17));
		}

		@Override
		public void onResponseSucceed(Response<ReLoadPlayUserInfoModel> response) {
			if (response.parsedData != null) {
				// Only the rival-related fields are overwritten; the questions and topic from the
				// first load stay in the script.
				playScript.challengeType = response.parsedData.challengeType;
				playScript.rivalUser = response.parsedData.rivalUser;
				playScript.rivalCurrentScore = response.parsedData.rivalCurrentScore;
				playScript.challengeIdStr = response.parsedData.challengeIdStr;
				playScript.rivalReplay = response.parsedData.rivalReplay;
				rivalUser = playScript.rivalUser;
				LoadOpponentInfoController opponentInfoController = new LoadOpponentInfoController(LoadPlayInfoActivity.this);
				opponentInfoController.setOpponentInfo(rivalUser, playScript.rivalCurrentScore, playType);
				opponentController = opponentInfoController;

				QuizUpApplication.getEventBus().post(new MatchSuccessEvent());
			} else {
				QuizUpApplication.getEventBus().post(new IntEvent(17));
			}
		}
	};

	/**
	 * Playtypes 0, 4, -1 and 3 use the match controller, and 1 and 2 use the challenge controller;
	 * each controller is built once and reused. For any other playType, currentController keeps
	 * its earlier value, which is still null on the first call from onCreate.
	 */
	private void initLoadComponent() {
		if (playType == 0 || playType == 4 || playType == -1 || playType == 3) {
			if (matchOpponentController == null) {
				matchOpponentController = new LoadMatchOpponentController(this, animationFactory, playType);
			}
			currentController = matchOpponentController;
		} else if (playType == 1 || playType == 2) {
			if (challengeController == null) {
				challengeController = new LoadChallengeController(this, animationFactory, playType);
			}
			currentController = challengeController;
		}
		bottomController.setContent(currentController);
	}

	/**
	 * Does nothing until a play script exists. It passes the script and playType to
	 * PlayerActivity, and it sets launched before finish() so the onPause that follows does not
	 * cancel the match.
	 */
	private void launchPlayer() {
		if (playScript != null) {
			launched = true;
			Intent questionIntet = new Intent(this, PlayerActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("play_script", playScript);
			b.putInt("playType", playType);
			questionIntet.putExtras(b);
			startActivity(questionIntet);
			overridePendingTransition(R.anim.slide_out_top, R.anim.slide_in_from_top);
			finish();
		}
	}

	/**
	 * The image and voice timers are 60-second watchdogs whose ticks do nothing; onResponseSucceed
	 * starts them, and they are cancelled when every item has loaded or in onPause. If a watchdog
	 * expires it posts code 9 or 10.
	 */
	private void initTimers() {
		imageTimer = new CountDownTimer(60000, 10) {
			@Override
			public void onTick(long millisLeft) {

			}

			@Override
			public void onFinish() {
				reportEvent("EVENT_MATCH_OR_LOAD_FAIL", "xiazaitupianchaoshi");
				QuizUpApplication.getEventBus().post(new IntEvent(9));
			}
		};

		voiceTimer = new CountDownTimer(60000, 10) {
			@Override
			public void onTick(long millisLeft) {

			}

			@Override
			public void onFinish() {
				reportEvent("EVENT_MATCH_OR_LOAD_FAIL", "xiazaiyinyuechaoshi");
				QuizUpApplication.getEventBus().post(new IntEvent(10));
			}
		};

		// Ticks every 500 ms for timeoutMs and polls ReplayMessageCache for the rival's messages
		// on the current challenge. When it expires, playTypes 1 and 2 keep waiting by restarting
		// it, while every other type reports a timeout as code 12.
		matchTimer = new CountDownTimer(timeoutMs, 500) {

			@Override
			public void onFinish() {
				if (playType == 1 || playType == 2){
					// The restart goes through the handler, so it runs as a separate main-looper
					// message after this finish callback returns.
					handler.sendMessage(handler.obtainMessage(16));
				} else{
					reportEvent("EVENT_MATCH_OR_LOAD_FAIL", "suijipipeiduishouchaoshi");
					QuizUpApplication.getEventBus().post(new IntEvent(12));
				}
			}

			@Override
			public void onTick(long millisUntilFinished) {
				if (playScript == null){
					return;
				}
				XmppMessage imState = ReplayMessageCache.getReady(LoadPlayInfoActivity.this, playScript.challengeIdStr);
				if (null != imState && imState.getChallengeIdStr().equals(playScript.challengeIdStr)) {

					// count is the number of elapsed whole 10-second blocks; for example, 35000 ms
					// left gives (60000-35000)/10000 = 2. If the rival's ready is first seen then,
					// replies go out on three consecutive ticks (readyCount 0, 1, 2) and the next
					// one waits until count reaches 3 at 30 s elapsed.
					long count = (timeoutMs - millisUntilFinished)/10000;
					if (count >= readyCount){
						logger.debug("收取ready消息");
						friendReady = true;

						XmppMessage m = new XmppMessage();
						if (!TextUtils.isEmpty(user.nickName)) {
							m.nickName = user.nickName;
						}
						m.uidStr = user.uidStr;
						m.state = "getReady";
						m.challengeIdStr = playScript.challengeIdStr;
						m.tid = topic.tid;
						String msgJson = XmppMessage.xmppMessageToJson(m);
						String toUidStr = playScript.rivalUser.uidStr + "";
						ImMessageSender.getInstance().sendCustomMessage(msgJson, toUidStr);

						readyCount++;
					}

				}

				//取消匹配 - cancelMatch
				XmppMessage cancelMatch = ReplayMessageCache.getCancelMatch(LoadPlayInfoActivity.this, playScript.challengeIdStr);
				if(cancelMatch != null){
					logger.debug("收取cancelMatch消息");
					if (playType == 0 || playType == -1) {
						QuizUpApplication.getEventBus().post(new ReloadOpponentEvent());
					} else {
						QuizUpApplication.getEventBus().post(new IntEvent(13));
					}
					return;
				}
				//取消匹配-cancelReady
				XmppMessage cancelReady = ReplayMessageCache.getCancelReady(LoadPlayInfoActivity.this, playScript.challengeIdStr);
				// For challenge types 1 and 2, a cancelReady from the rival still leads to play,
				// with challengeType forced to 1 first.
				if(cancelReady != null){
					logger.debug("收取cancel_ready消息");
					if (playType == 1 || playType == 2) {
						playScript.challengeType = 1;
						QuizUpApplication.getEventBus().post(new MatchSuccessEvent());
					}else if (playType == 0 || playType == -1){
						QuizUpApplication.getEventBus().post(new ReloadOpponentEvent());
					}else{
						QuizUpApplication.getEventBus().post(new IntEvent(13));
					}
					return;
				}
				XmppMessage imState2 = ReplayMessageCache.getGetReady(LoadPlayInfoActivity.this, playScript.challengeIdStr);
				if(null != imState2){
					logger.debug("收取get_ready消息");
					myReady = true;
				}

				// Once both directions have been confirmed, challengeType is set to 0 if there is
				// no replay of the rival to play against.
				if(myReady && friendReady){
					logger.debug("通信成功");
					if (playScript.rivalReplay == null || playScript.rivalReplay.size() == 0) {
						playScript.challengeType = 0;
					}

					QuizUpApplication.getEventBus().post(new MatchSuccessEvent());
				}
			}
		};

		// Sends "ready" to the rival every 5 seconds for about 22 seconds, and skips a tick while
		// no rival is known.
		readyTimer = new CountDownTimer(22000, 5000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (playScript == null || playScript.rivalUser == null){
					return;
				}
				XmppMessage m3 = new XmppMessage();
				if (!TextUtils.isEmpty(user.nickName)) {
					m3.nickName = user.nickName;
				}
				m3.uidStr = user.uidStr;
				m3.state =  "ready";
				m3.challengeIdStr = playScript.challengeIdStr;
				m3.tid = topic.tid;
				String msgJson= XmppMessage.xmppMessageToJson(m3);
				String toUidStr = playScript.rivalUser.uidStr + "";
				ImMessageSender.getInstance().sendCustomMessage(msgJson, toUidStr);
			}

			@Override
			public void onFinish() {

			}
		};
	}

	/**
	 * The composite controller owns the self-info, bottom, cover and VS parts, so it must exist
	 * before initLoadComponent touches bottomController. Its being non-null also tells onDestroy
	 * that onCreate got this far.
	 */
	private void initViews() {
		animationFactory = new AnimationFactory(this);
		selfInfoController = new LoadSelfInfoController(this, animationFactory);
		bottomController = new LoadBottomViewController(this);
		bottomCoverController = new LoadBottomCoverViewController(this);
		vsController = new LoadVSController(this);
		compositeController = new CompositeLoadController(this, selfInfoController, bottomController, bottomCoverController, vsController);
		compositeController.attach(null);
		setContentView(compositeController.getView());
	}


	/**
	 * Adds playType and the network state to the message. For example, "X" with playType 2 while
	 * connected is sent as "X2networktrue".
	 */
	private void reportEvent(String event, String msg) {
		boolean isNetworkconnect = DeviceHelper.isNetworkConnected(this);
		String localNetwork = "networkfalse";//无网
		if(isNetworkconnect){
			localNetwork = "networktrue";//有网
		}
		UmengHelper.onEventWithSource(this,event,msg + playType + localNetwork);
	}

	/**
	 * Challenge types 1 and 2 start their match and ready timers when the bottom tips finish
	 * fading out. Other types start them from connectRival.
	 */
	@Subscribe
	public void ChallengeBottomTipsIn(FadeOutEndEvent tipsEvent){
		if (playType == 1 || playType == 2) {
			//计时开始
			matchTimer.start();
			readyTimer.start();
		}
	}

	/**
	 * Code 5 goes to showFailure, which posts code 18 only once, and gets no 19. Code 7 uses the
	 * repeat-play string, and other codes use the server message or a generic network string. The
	 * analytics detail is the server message, or "FailedType=" plus the code when the message is
	 * empty.
	 */
	@Override
	public void onResponseFailure(Response<PlayScriptModel> response) {
		super.onResponseFailure(response);
		int code = response.code;
		if (code == 5) {
			showFailure(false);
		} else if (code == 7) {
			failTip = getResources().getString(R.string.repeatable_play_error);
		} else if (response.message != null && !response.message.equals("")) {
			failTip = response.message;
		} else {
			failTip = getResources().getString(R.string.network_exception_retry);
		}
		if(!TextUtils.isEmpty(response.message)){
			UmengHelper.onEventWithParams(this, "EVENT_MATCH_OR_LOAD_FAIL", "错误详情", response.message);
		}else{
			UmengHelper.onEventWithParams(this, "EVENT_MATCH_OR_LOAD_FAIL", "错误详情", "FailedType=" + response.code);
		}

		if (code != 5) {
			QuizUpApplication.getEventBus().post(new IntEvent(19));
		}
	}

	/**
	 * Decides how to meet the rival from two facts: whether rivalReplay is non-empty (R) and
	 * whether rivalUser is set (U). With R and U, play starts at once against the replay. With no
	 * R but U, a ready message is sent and the code waits for the rival. With neither, playType 4
	 * starts at once and playType 3 switches to the challenge controller. With R but no U, nothing
	 * happens.
	 */
	public void connectRival() {
		QuizUpApplication.getEventBus().post(new TextEvent("正在与对手建立连接"));
		// Because && binds tighter than ||, this reads as (R and not empty) || no rival user.
		if (playScript.rivalReplay != null && playScript.rivalReplay.size() != 0 || playScript.rivalUser == null) {
			if (playScript.rivalReplay == null || playScript.rivalReplay.size() <= 0 || playScript.rivalUser == null) {
				if ((playScript.rivalReplay == null || playScript.rivalReplay.size() == 0) && playScript.rivalUser == null) {
					if (playType == 4) {
						QuizUpApplication.getEventBus().post(new MatchSuccessEvent());
					} else if (playType == 3) {
						if (challengeController == null) {
							challengeController = new LoadChallengeController(this, animationFactory, playType);
						}
						currentController = challengeController;
						bottomController.setContent(currentController);
					}
				}
			} else {
				QuizUpApplication.getEventBus().post(new MatchSuccessEvent());
			}
		} else {
			// 有对手但没有对手的答题记录，通知对手已准备
			XmppMessage m3 = new XmppMessage();
			if (!TextUtils.isEmpty(user.nickName)) {
				m3.nickName = user.nickName;
			}
			m3.uidStr = user.uidStr;
			m3.state = "ready";
			m3.challengeIdStr = playScript.challengeIdStr;
			m3.tid = topic.tid;
			String msgJson = XmppMessage.xmppMessageToJson(m3);
			String toUidStr = playScript.rivalUser.uidStr + "";
			ImMessageSender.getInstance().sendCustomMessage(msgJson, toUidStr);
			// Challenge types 1 and 2 start their timers later, from ChallengeBottomTipsIn, so
			// here they only post ChallengeReadyEvent.
			if (playType != 1 && playType != 2) {
				matchTimer.start();
				readyTimer.start();
			} else {
				QuizUpApplication.getEventBus().post(new ChallengeReadyEvent());
			}
		}
	}

	/**
	 * Also called by matchLayoutAnimInFromTran with a script taken from the intent. If no topic
	 * came in, it builds one from the script. Voice questions take precedence over images: with
	 * any voiceName only voices are downloaded, otherwise the thumbnails are fetched, and with
	 * neither it goes straight to connectRival. Empty data counts as failure code 2.
	 */
	@Override
	public void onResponseSucceed(Response<PlayScriptModel> response) {
		playScript = response.parsedData;
		if (playScript != null) {
			if (topic == null){
				topic = new Topic();
				topic.tid = playScript.tid;
				topic.cid = playScript.cid;
				topic.name = playScript.tname;
			}

			List<QuestionModel> questions = playScript.questions;
			List<String> imageNames = new ArrayList<String>();
			for (QuestionModel q : questions) {
				// 加载图片
				if (q.questionPicName != null && !q.questionPicName.equals("")) {
					String url = BitmapUtils.buildThumbnailUrl(LoadPlayInfoActivity.this, q.questionPicName);
					imageNames.add(url);
				}
				// 有语音的题目
				if (q.voiceName != null && !"".equals(q.voiceName)){
					// This can change a topic passed in through the intent, and the branch below
					// then picks the voice download over the images.
					topic.type = 1;
				}
			}

			challengeId = playScript.challengeIdStr;
			playScript.topic = topic;
			playScript.comIdStr = comIdStr;
			rivalUser = playScript.rivalUser;
			LoadOpponentInfoController opponentInfoController = new LoadOpponentInfoController(this);
			opponentInfoController.setOpponentInfo(rivalUser, playScript.rivalCurrentScore, playType);
			opponentController = opponentInfoController;

			if (imageNames.size() <= 0 && topic.type != 1) {
				//topic.type有可能在第一个for循环里面被赋值
				connectRival();
			} else if (topic.type == 1) {
				// connectRival waits until voicesLoaded reaches the total number of questions,
				// whether or not each question has a voiceName.
				voiceCount = questions.size();
				QuizUpApplication.getEventBus().post(new TextEvent("正在下载声音文件第" + voicesLoaded + "个 （共" + voiceCount + "个）"));
				voiceTimer.start();
				voiceDownloader.downloadVoices(questions, voiceListener);
			} else {
				imageCount = imageNames.size();
				// The first progress line reads 1 of imageCount, because nothing has loaded yet.
				QuizUpApplication.getEventBus().post(new TextEvent("正在下载图片第" + ((imagesLoaded + 1)) + "张 （共" + imageCount + "张）"));
				imageTimer.start();
				BitmapUtils.prefetchImages(imageNames, imageListener, LoadPlayInfoActivity.this);
			}

		} else {
			reportEvent("EVENT_MATCH_OR_LOAD_FAIL", "wufapipeidaoduishou");
			QuizUpApplication.getEventBus().post(new IntEvent(2));
		}
	}

	/**
	 * Each success raises the count and posts progress through the handler. The success that makes
	 * imagesLoaded equal imageCount cancels the watchdog and continues to connectRival. Any
	 * failure posts code 8.
	 */
	private final BitmapUtils.LoadCallback imageListener = new BitmapUtils.LoadCallback() {

		@Override
		public void onSuccess() {
			imagesLoaded++;
			handler.sendMessage(handler.obtainMessage(20, imagesLoaded));
			if (imagesLoaded == imageCount) {
				imageTimer.cancel();
				connectRival();
			}
		}

		@Override
		public void onFailure() {
			reportEvent("EVENT_MATCH_OR_LOAD_FAIL", "xiazaitupianshibai");
			QuizUpApplication.getEventBus().post(new IntEvent(8));
		}
	};

	/**
	 * Works like imageListener, except progress is posted straight to the bus and a failure first
	 * moves to the UI thread before reporting code 11.
	 */
	VoiceDownloader.DownloadCallback voiceListener = new VoiceDownloader.DownloadCallback() {
		@Override
		public void onDownloadSuccess(QuestionModel question, String localPath) {
			voicesLoaded++;
			QuizUpApplication.getEventBus().post(new TextEvent("正在下载语音文件第" + voicesLoaded + "个 （共" + voiceCount + "个）"));
			if (voicesLoaded == voiceCount) {
				voiceTimer.cancel();
				connectRival();
			}
		}

		@Override
		public void onDownloadProgress(QuestionModel question, int progress) {
		}

		@Override
		public void onDownloadFail(QuestionModel question) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					reportEvent("EVENT_MATCH_OR_LOAD_FAIL", "xiazaiyuyinshibai");
					QuizUpApplication.getEventBus().post(new IntEvent(11));
				}
			});
		}

	};

	/**
	 * playType -1 asks the competition endpoint with the competition id from the intent. Every
	 * other type asks the play-script path with the topic id (when known), the rival id, the
	 * intent's type (default 0), the challenge id and an IM-state flag. The reply comes back
	 * through this activity's own response methods.
	 */
	public void requestPlayScript() {
		Request request;
		if (playType == -1) {
			request = new AuthorizedRequest(this, "/dada/user/competition/question/get");
			comIdStr = getIntent().getStringExtra("competition_id");
			request.addString("competitionIdStr", comIdStr);
		} else {
			//发起/应战  请求题库
			request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.PLAY_SCRIPT_PATH);
			if (topic != null) {
				request.addInt("tid", topic.tid);
			}
			request.addString("rivalUidStr", rivalUid);
			request.addInt("type", getIntent().getIntExtra("type", 0));
			request.addString("challengeIdStr", challengeId);
			if (!ImManager.getInstance(this).isLoggedOut()) {
				request.addInt("noNetwork", 1);	//无网参数
			} else {
				request.addInt("noNetwork", 0);//有网参数
			}
			request.addInt("gender", 0);
			request.addInt("waitTime", 0);
		}
		sendRequest(request, PlayScriptModel.class);
	}


	/**
	 * Sends a state such as cancelMatch or cancelReady to the rival. Nothing is sent when no rival
	 * is known, or when the rival has a replay and challengeType is not 0.
	 */
	public void sendStateMessage(String state) {

		if (playScript == null || playScript.rivalUser == null){
			return;
		}
		if (playScript.rivalReplay != null && playScript.rivalReplay.size() != 0 && playScript.challengeType != 0) {
			return;
		}
		XmppMessage m3 = new XmppMessage();
		if (!TextUtils.isEmpty(user.nickName)) {
			m3.nickName = user.nickName;
		}
		m3.uidStr = user.uidStr;
		m3.state =  state;
		m3.challengeIdStr = playScript.challengeIdStr;
		m3.tid = topic.tid;
		String msgJson= XmppMessage.xmppMessageToJson(m3);
		String toUidStr = playScript.rivalUser.uidStr + "";
		ImMessageSender.getInstance().sendCustomMessage(msgJson, toUidStr);
	}

	/**
	 * These are checked in onPause before a challenge cancel request is sent.
	 */
	private boolean cancelSentType1 = false;
	private boolean cancelSentType2 = false;
	/**
	 * Makes showFailure take effect only once per activity.
	 */
	private boolean failureShown = false;

	/**
	 * The tip names the rival, or a generic word when there is none, using the repeat or stop
	 * message depending on repeat. It is stored in opponentFailTip and posted as code 18; the
	 * analytics detail always uses the generic wording.
	 */
	public void showFailure(boolean repeat) {
		if (!failureShown) {
			String nickName = "";
			if (rivalUser != null) {
				nickName = rivalUser.nickName;
			} else {
				nickName = "对方";
			}
			String errorInfo1 = "";
			String errorInfo2 = "";

			if(repeat){
				errorInfo1 = getString(R.string.error_opponent_repeat, nickName);
				errorInfo2 = getString(R.string.error_opponent_repeat, "对方");
			} else {
				errorInfo1 = getString(R.string.error_opponent_stop, nickName);
				errorInfo2 = getString(R.string.error_opponent_repeat, "对方");
			}

			opponentFailTip = errorInfo1;
			QuizUpApplication.getEventBus().post(new IntEvent(18));
			UmengHelper.onEventWithParams(this, "EVENT_MATCH_OR_LOAD_FAIL", "错误详情", errorInfo2);
			failureShown = true;
		}
	}

	/**
	 * If isLoggedOut returns false, it fetches a new signature and finishes before registering on
	 * the bus or building views. Otherwise it reads the intent, builds the views, the bottom
	 * controller and the timers in that order. Loading then starts from the event handlers below.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//未登录聊天服务器时结束页面
		if (!ImManager.getInstance(this).isLoggedOut()) {
			ImManager.getInstance(this).fetchUserSig();
			ToastUtils.showShortToast(LoadPlayInfoActivity.this, getString(R.string.signature_expire));
			finish();
			return;
		}
		//保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		QuizUpApplication.getEventBus().register(this);
		voiceDownloader = VoiceDownloader.getInstance();
		topic = (Topic) getIntent().getSerializableExtra("topic");
		user = AppPrefs.getMyUser(this);
		playType = getIntent().getIntExtra("playType", 0);
		rivalUid = getIntent().getStringExtra("challenge_rival_Uid");
		challengeId =  getIntent().getStringExtra("challenge_Id_Str");
		initViews();
		initLoadComponent();
		initTimers();
		hideActionBar();
		// Posts a RequestNotifyEvent when the caller asked for one through the intent flag.
		if (getIntent().getBooleanExtra("challenge_requestNotify", false)) {
			QuizUpApplication.getEventBus().post(new RequestNotifyEvent(-1));
		}
	}

	/**
	 * A null compositeController means onCreate returned early, so there is nothing to unregister
	 * or detach.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (compositeController == null) {
			// onCreate 提前结束，没有注册事件也没有创建界面
			return;
		}
		QuizUpApplication.getEventBus().unregister(this);
		compositeController.detach(null);
	}

	/**
	 * Stops the download watchdogs and, through the handler, the match and ready timers. Unless
	 * the player was launched, it tells the other side the attempt has ended. Challenge types 1
	 * and 2 send a server cancel with type 3 or 2, and every other case sends cancelMatch, which
	 * sendStateMessage drops when no rival is known.
	 */
	@Override
	protected void onPause() {
		super.onPause();//取消。匹配，加载页面
		imageTimer.cancel();
		voiceTimer.cancel();
		handler.sendMessage(handler.obtainMessage(15));
		if (!myReady || !friendReady){
			logger.debug("myReady=" + myReady + " friendReady=" + friendReady);
		}
		if (!launched && playType == 1 && playScript != null && !cancelSentType1) {
			Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.CHALLENGE_CANCEL_PATH);
			request.addString("challengeIdStr", playScript.challengeIdStr);
			request.addInt("type", 3);
			sendRequest(request, Void.class, voidListener);
		} else if (!launched && playType == 2 && playScript != null && !cancelSentType2) {
			Request request = new AuthorizedRequest(this, ApiEndpoints.ApiPaths.CHALLENGE_CANCEL_PATH);
			request.addString("challengeIdStr", playScript.challengeIdStr);
			request.addInt("type", 2);
			sendRequest(request, Void.class, voidListener);
		} else if (!launched){
			sendStateMessage("cancelMatch");
		}
	}

	/**
	 * Used for the cancel requests, whose result is ignored.
	 */
	private final BaseRequestCallback<Void> voidListener = new BaseRequestCallback<Void>(this) {
		@Override
		public void onResponseSucceed(Response<Void> response) {
		}
	};

	/**
	 * Any request error on the play-script request ends matching with code 7, which is the
	 * match-request-failed tip.
	 */
	@Override
	public void onRequestError(int errorCode, String msg) {
		reportEvent("EVENT_MATCH_OR_LOAD_FAIL", "wufaxiazaitimu_qingqiushibai");
		QuizUpApplication.getEventBus().post(new IntEvent(7));
	}

	/**
	 * Coming back to this activity after it was stopped aborts matching with code 14.
	 */
	@Override
	protected void onRestart() {
		reportEvent("EVENT_MATCH_OR_LOAD_FAIL", "onrestart");
		QuizUpApplication.getEventBus().post(new IntEvent(14));
		super.onRestart();
	}

	/**
	 * Refreshes the self-info panel every time the activity becomes visible.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		selfInfoController.setSelfInfo(user, topic, playType);
	}

	/**
	 * After the centre slide-in, and only when a rival's info is showing rather than the fail
	 * view, it settles the rival view, fades in the centre and hides VS. The fade-in's end event
	 * leads to launchPlayer.
	 */
	@Subscribe
	public void centerLoadingAppearEnd(SlideInEndEvent event) {
		selfInfoController.getView().startAnimation(animationFactory.createDelayedAnimation());
		if (opponentController != null && opponentController instanceof LoadOpponentInfoController) {
			opponentController.getView().startAnimation(animationFactory.createSettleAnimation());
			if (vsController != null) {
				vsController.setLoadingVisibility(View.VISIBLE);
				vsController.setCenterAnimation(animationFactory.createFadeInAnimation());
				vsController.hideVs();
			}
		}
	}

	/**
	 * launchPlayer does nothing if no play script has loaded.
	 */
	@Subscribe
	public void centerLoadingAlphaOutEnd(FadeInEndEvent event){
		launchPlayer();
	}

	// 覆盖层进入，vs以及圈准备
	@Subscribe
	public void bottomCoverAnimInFromBottom(PopEndEvent event) {
		if (opponentController != null && opponentController instanceof LoadOpponentInfoController) {
			if (vsController != null) {
				vsController.showVs();
			}
		}
	}

	/**
	 * Sends the text to whichever bottom controller is active, and ignores it when that controller
	 * is neither kind.
	 */
	@Subscribe
	public void changeLoadTips(TextEvent event) {
		if (currentController != null) {
			if (currentController instanceof LoadMatchOpponentController) {
				((LoadMatchOpponentController) currentController).setTips(event.text);
			} else if (currentController instanceof LoadChallengeController) {
				((LoadChallengeController) currentController).setTips(event.text);
			}
		}
	}

	/**
	 * Stops the match and ready timers and wobbles the current view;
	 * changeLoadBottomCoverViewController handles the WobbleEndEvent.
	 */
	@Subscribe
	public void matchOpponentSuccess(MatchSuccessEvent event) {
		handler.sendMessage(handler.obtainMessage(15));
		if (currentController != null) {
			currentController.getView().startAnimation(animationFactory.createWobbleAnimation());
		}
	}

	/**
	 * The cancel label depends on playType, and types 3 and 4 keep whatever label was set before.
	 * Each code picks a tip, and an unlisted code keeps the previous one. Download failures 8–11
	 * also send cancelMatch to the rival, and codes 13 and 18 stop the timers.
	 */
	@Subscribe
	public void matchOpponentFail(IntEvent stateEvent) {
		if (failController == null) {
			failController = new LoadFailController(this);
		}
		if (playType == 0) {
			failController.setFailCancelText("重新匹配");
		} else if (playType == 1) {
			failController.setFailCancelText("取消");
		} else if (playType == 2) {
			failController.setFailCancelText("取消");
		} else if (playType == -1) {
			failController.setFailCancelText("取消");
		}
		switch (stateEvent.value) {
			case 19:
				failController.setFailTips(failTip);
				break;
			case 17:
				failController.setFailTips("与对手建立连接失败，请检查网络是否畅通。");
				break;
			case 11:
				failController.setFailTips("语音下载失败，请检查网络是否畅通。");
				sendStateMessage("cancelMatch");
				break;
			case 10:
				failController.setFailTips("语音下载超时，请检查网络是否畅通。");
				sendStateMessage("cancelMatch");
				break;
			case 8:
				failController.setFailTips("图片下载失败，请检查网络是否畅通。");
				sendStateMessage("cancelMatch");
				break;
			case 9:
				failController.setFailTips("图片下载超时，请检查网络是否畅通。");
				sendStateMessage("cancelMatch");
				break;
			case 12:
				failController.setFailTips("与对手建立连接超时，请检查网络是否畅通。");
				break;
			case 7:
				failController.setFailTips("匹配请求失败，请检查网络是否畅通。");
				break;

			case 6:
				failController.setFailTips("无法下载题目的相关资源");
				break;

			case 14:
				failController.setFailTips("由于您离开当前页面后返回，匹配对手终止。");
				break;

			case 13:
				failController.setFailTips("对手下载资源失败或已离线。");
				handler.sendMessage(handler.obtainMessage(15));
				break;

			case 18:
				failController.setFailTips(opponentFailTip);
				handler.sendMessage(handler.obtainMessage(15));
				break;
			case 2:
				failController.setFailTips("无法匹配到对手，请稍后再试。");
				break;
		}

		// The fail view replaces the opponent view, so the wobble's WobbleEndEvent puts it into
		// the cover layer.
		opponentController = failController;
		if (currentController != null && currentController.getView().getVisibility() == View.VISIBLE) {
			currentController.getView().startAnimation(animationFactory.createWobbleAnimation());
		}
	}

	/**
	 * Types 1 and 2 tell the rival cancelReady before starting, type 3 just starts, and other
	 * types ignore the click.
	 */
	@Subscribe
	public void challengeStartClick(ChallengeStartClickEvent event) {
		if (playType == 1 || playType == 2) {
			sendStateMessage("cancelReady");
			QuizUpApplication.getEventBus().post(new MatchSuccessEvent());
		} else if (playType == 3) {
			QuizUpApplication.getEventBus().post(new MatchSuccessEvent());
		}
	}

	/**
	 * After finish(), onPause still sends the cancel or cancelMatch because launched is false.
	 */
	@Subscribe
	public void challengeCancelClick(ChallengeCancelEvent event) {
		//挑战取消点击
		HashMap<String,String> arguments = new HashMap<>();
		arguments.put("EVENT_ARGUMENTS", "onChallengeCancelTvClick");
		UmengHelper.onEventWithPage(LoadPlayInfoActivity.this,"EVENT_MATCH_PLAYER_QUIT",arguments);
		finish();
	}

	/**
	 * Challenge types 1 and 2 request their play script once the cancel button has zoomed in.
	 */
	@Subscribe
	public void challengeCancelIn(ZoomInEndEvent event) {
		//接受该消息的界面，必须是挑战界面
		if (playType == 1 || playType == 2) {
			requestPlayScript();
		}
		
		
	}

	/**
	 * After a failure, types 0 and 3 match again. They spin the fail view and grow the current
	 * view, and matchLayoutAnimInFromTran handles the GrowEndEvent by loading a new script. Every
	 * other listed type closes the activity.
	 */
	@Subscribe
	public void failViewCancelClick(FailViewCancelEvent event) {
		HashMap<String,String> arguments = new HashMap<>();
		arguments.put("EVENT_ARGUMENTS", "onMatchFailCancelClick_" + playType);
		UmengHelper.onEventWithPage(LoadPlayInfoActivity.this,"EVENT_MATCH_PLAYER_QUIT",arguments);

		// The counters are cleared so the next download compares fresh totals.
		imageCount = 0;
		imagesLoaded = 0;
		voiceCount = 0;
		voicesLoaded = 0;
		//匹配失败界面 取消点击
		if (playType == 0) {
			// 匹配 重新匹配
			QuizUpApplication.getEventBus().post(new TextEvent(getResources().getString(R.string.matching_opponent)));
			if (opponentController != null) {
				opponentController.getView().startAnimation(animationFactory.createSpinAnimation());
			}
			if (currentController != null) {
				currentController.getView().startAnimation(animationFactory.createGrowAnimation());
			}
		} else if(playType == 3){
			QuizUpApplication.getEventBus().post(new TextEvent(getResources().getString(R.string.matching_opponent_duanwei)));
			if (opponentController != null) {
				opponentController.getView().startAnimation(animationFactory.createSpinAnimation());
			}
			if (currentController != null) {
				currentController.getView().startAnimation(animationFactory.createGrowAnimation());
			}
		}else if (playType == 1) {
			// 发起挑战 取消
			finish();
		} else if (playType == 2) {
			// 应战 取消
			finish();
		} else if (playType == -1) {
			finish();
		} else if (playType == 4) {
			finish();
		}
	}

	/**
	 * Stops the timers and asks the server for a new rival on the same challenge. The type is 1
	 * for playType 0 and 2 for -1, and no type is sent for any other playType. rivalInfoListener
	 * handles the reply.
	 */
	@Subscribe
	public void reloadOpponentInfo(ReloadOpponentEvent reloadEvent) {
		handler.sendMessage(handler.obtainMessage(15));
		Request request = new AuthorizedRequest(this, "/dada/challenge/user/get");
		if (playType == 0) {
			request.addInt("type", 1);
		} else if (playType == -1) {
			request.addInt("type", 2);
		}
		request.addString("challengeIdStr", challengeId);
		sendRequest(request, ReLoadPlayUserInfoModel.class, rivalInfoListener);

	}

	/**
	 * Puts the opponent or fail view into the cover layer with a pop. The rival's info also gets
	 * the centre slide-in, whose end event centerLoadingAppearEnd handles, while the fail view
	 * only hides the centre progress.
	 */
	@Subscribe
	public void changeLoadBottomCoverViewController(WobbleEndEvent event) {
		if (opponentController != null) {
			bottomCoverController.setContent(opponentController);
			opponentController.getView().startAnimation(animationFactory.createPopAnimation());
			if (opponentController instanceof LoadOpponentInfoController) {
				vsController.setCenterAnimation(animationFactory.createSlideInAnimation());
			} else {
				vsController.setCenterProgressVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * A script passed in through the intent is fed through onResponseSucceed inside a locally
	 * built Response, skipping the network. The local variable hides the field, and
	 * onResponseSucceed then sets the field.
	 */
	@Subscribe
	public void matchLayoutAnimInFromTran(GrowEndEvent event) {
		if (getIntent().hasExtra("play_script")) {
			PlayScriptModel playScript = (PlayScriptModel) getIntent().getSerializableExtra("play_script");
			Response<PlayScriptModel> response = new Response<PlayScriptModel>(0, "", "");
			response.parsedData = playScript;
			onResponseSucceed(response);
		} else {
			requestPlayScript();
		}
	}

	/**
	 * Like challengeCancelClick, this leaves the cancellation to onPause.
	 */
	@Subscribe
	public void matchCancelClick(MatchCancelEvent event) {
		HashMap<String,String> arguments = new HashMap<>();
		arguments.put("EVENT_ARGUMENTS", "onMatchCancelButtonClick");
		UmengHelper.onEventWithPage(LoadPlayInfoActivity.this,"EVENT_MATCH_PLAYER_QUIT",arguments);
		
		//匹配点击取消，需要finish
		finish();
	}
}
