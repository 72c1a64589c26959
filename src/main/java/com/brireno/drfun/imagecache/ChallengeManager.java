/*
 * Sends challenge requests to the server: starting a match, cancelling a pending match and
 * cancelling a challenge. A single lazily created GameWaitModel holds the topic being waited on.
 * startChallenge chooses the native or web challenge path from gameType. A failure with code 8
 * records the topic in that wait model, and cancelMatch later uses the recorded tid to cancel it.
 * A successful start opens LoadPlayInfoNewActivity with the returned play script.
 */
package com.brireno.drfun.imagecache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.brireno.drfun.LoadPlayInfoNewActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.data.ChallengeRequestParamModel;
import com.brireno.drfun.data.GameWaitModel;
import com.brireno.drfun.data.PlayScriptModel;
import com.brireno.drfun.data.Topic;
import com.brireno.drfun.dialog.CheckboxTextDialog;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.RequestExecutor;
import com.brireno.net.Response;
import com.brireno.net.ServerConfig;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;

public class ChallengeManager {

    public static boolean waitingFlag = false;
    public static boolean playingFlag = false;
	@SuppressLint("StaticFieldLeak")
	private static ChallengeManager instance;
	/**
	 * Static and shared by all callers: startChallenge fills it on a code 8 failure, cancelMatch
	 * reads its tid, and a successful cancel resets it.
	 */
	private static GameWaitModel gameWaitModel;

	public static GameWaitModel getGameWaitModel(){
		if(gameWaitModel == null) {
			gameWaitModel = new GameWaitModel();
		}
		return gameWaitModel;
	}

	/**
	 * @description Get singleton of ChallengeManager
	 * @return ChallengeManager
	 */
	public static ChallengeManager getInstance() {
		// The outer check skips locking once the instance exists; the inner check stops two
		// threads that both saw null from each creating an instance.
		if (instance == null) {
            synchronized (ChallengeManager.class) {
                if (instance == null) {
                    instance = new ChallengeManager();
                }
            }
        }
		return instance;
	}
	
	private ChallengeManager(){
	}

	/**
	 * Does nothing when the wait model's tid is 0, meaning no match is waiting; the model is reset
	 * only when the server returns code 0.
	 */
	public void cancelMatch(Activity activity) {
		if (ChallengeManager.getGameWaitModel().tid != 0) {
			Request request = new AuthorizedRequest(activity, ApiEndpoints.ApiPaths.cancelMatchPath);
			request.addInt("tid", ChallengeManager.getGameWaitModel().tid);
			RequestExecutor<Request, PlayScriptModel> challengeExecutor = new RequestExecutor<Request, PlayScriptModel>(activity, new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getUserAgent()));
			challengeExecutor.post(request, PlayScriptModel.class, new BaseRequestCallback<PlayScriptModel>(activity) {
				@Override
				public void onResponseSucceed(Response<PlayScriptModel> response) {
					if(response.code == 0) {
                        ChallengeManager.getGameWaitModel().reset();
						ToastUtils.showToast(activity,activity.getString(R.string.cancel_waiting_success));
					}
				}
			});
		}
	}

	public void cancelChallenge(Activity activity, String challengeIdStr) {
		Request request = new AuthorizedRequest(activity, ApiEndpoints.ApiPaths.cancelChallengePath);
		request.addString("challengeIdStr",challengeIdStr);
		// The type is always 3 here, and the wait model is not touched, unlike in cancelMatch.
		request.addInt("type",3);
		RequestExecutor<Request, PlayScriptModel> challengeExecutor = new RequestExecutor<Request, PlayScriptModel>(activity, new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getUserAgent()));
		challengeExecutor.post(request, PlayScriptModel.class, new BaseRequestCallback<PlayScriptModel>(activity) {
			@Override
			public void onResponseSucceed(Response<PlayScriptModel> response) {
				if(response.code == 0) {
					ToastUtils.showToast(activity,activity.getString(R.string.cancel_waiting_success));
				}
			}
		});
	}
	
	public void startChallenge(Activity activity, ChallengeRequestParamModel param) {
		// A gameType of 0 uses the native challenge path; any other value uses the web challenge
		// path.
		Request request = new AuthorizedRequest(activity, (param.gameType==0 ? ApiEndpoints.ApiPaths.challengePath : ApiEndpoints.ApiPaths.webChallengePath));
		request.addString("rivalUidStr", param.rivalUidStr);
		request.addString("challengeIdStr", param.challengeIdStr);
		// Topic is optional; without one no tid is sent, as happens when the request omits it.
		if(param.getTopic() != null)
			request.addInt("tid", param.getTopic().tid);
		request.addInt("type", param.type);
		request.addInt("gender", param.gender);
		request.addInt("noNetwork", param.noNetWork);
		request.addInt("waitTime", param.waitTime);
		
		RequestExecutor<Request, PlayScriptModel> challengeExecutor = new RequestExecutor<Request, PlayScriptModel>(activity, new ServerConfig(ApiEndpoints.getHost(), ApiEndpoints.getUserAgent()));
		challengeExecutor.post(request, PlayScriptModel.class, new BaseRequestCallback<PlayScriptModel>(activity) {
			@Override
	        public void onResponseFailure(Response<PlayScriptModel> response) {
				// Code 8 is the only failure handled here. The tip dialog appears while the
				// "play_game_waiting_tip" preference is true (its default), and the wait model
				// records the topic either way.
				if (response.code == 8) {
					if (AppPrefs.getBoolean(activity,
							"play_game_waiting_tip", true)) {
						CheckboxTextDialog dialog = new CheckboxTextDialog(
								activity);
						dialog.setCheckListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {
								// The preference stores the opposite of the checkbox, so checking
								// the box writes false and hides the tip on later code 8 failures.
								AppPrefs.putBoolean(activity,
										"play_game_waiting_tip", !isChecked);
							}
						});
						dialog.show();
					}
					 ChallengeManager.getGameWaitModel().updateByTopic(param.getTopic());
				}
	        }
			
			@Override
			public void onResponseSucceed(Response<PlayScriptModel> response) {
				// A success with no parsed script only shows a toast; with a script, the topic,
				// play type, script, challenge id and web flag are passed to the next screen.
				if (response.parsedData != null) {
					Intent intent = new Intent(activity, LoadPlayInfoNewActivity.class);
					if(param.getTopic() != null)
						intent.putExtra("topic", param.getTopic());
					intent.putExtra("playType", param.playType);
					intent.putExtra("play_mode", "game_mode_vs");
					intent.putExtra("play_script", response.parsedData);
					AppLogger.info("drfun_play_game", "ChallengeManager pk rival challengeIdStr:" + response.parsedData.challengeIdStr);
					AppLogger.info("drfun_play_game", "ChallengeManager pk rival user:"  + response.parsedData.rivalUser.nickName);
					intent.putExtra("challenge_Id_Str", response.parsedData.challengeIdStr);
					// True only when gameType is exactly 1, while the path choice above treats
					// every non-zero gameType as web.
					intent.putExtra("web_game", param.gameType== 1);
					activity.startActivity(intent);
				} else {
					ToastUtils.showToast(activity, activity.getString(R.string.no_match_to_start));
				}
			}
	    });
	}
	
	/**
	 * Uses a freshly built ChallengeRequestParamModel with only the topic set, so every other
	 * field keeps its default.
	 */
	public void startTopicChallenge(Activity activity, Topic topic) {
		ChallengeRequestParamModel param = new ChallengeRequestParamModel();
		param.setTopic(topic);
		startChallenge(activity, param);
	}
}
