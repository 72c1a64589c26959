/*
 * Links a WebView game page to native matchmaking, question loading, result delivery and TRTC
 * voice rooms. The page calls matchGame, and its MatchRequestCallback then does one of three
 * things: retries through retryTimer, reports an error to the page callback, or stores playScript
 * and calls startGame to open LoadPlayInfoNewActivity. Results come back on the event bus as
 * ParamsEvent and go to the same callback through sendResultToJs, while ChallengeReadyEvent stops
 * the waiting. TRTC listener events are sent to fixed global JavaScript functions, and the room
 * methods pass straight to trtcCloud. release must be called to cancel the timer and unregister
 * from the bus.
 */
package com.brireno.drfun.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.brireno.drfun.LoadPlayInfoNewActivity;
import com.brireno.drfun.analytics.ApiEndpoints;
import com.brireno.drfun.app.AuthorizedRequest;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.PlayScriptModel;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.event.ParamsEvent;
import com.brireno.drfun.event2.ChallengeReadyEvent;
import com.brireno.drfun.imagecache.ChallengeManager;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Request;
import com.brireno.net.Response;
import com.brireno.util.AppLogger;
import com.squareup.otto.Subscribe;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;

public class WebGameBridge extends WebBridge {

    /**
     * Each matchGame call sets this, and sendResultToJs, cancelMatch and startGame reuse it; it is
     * null until the first match.
     */
    private String gameId;
    private String challengeId;

    private String callbackMethod;

    private final TRTCCloud trtcCloud;

    public WebGameBridge(Context context, WebView webView, TRTCCloud trtcCloud) {
        super(context, webView);
        // This is paired with unregister in release; until then the bus keeps delivering events to
        // this bridge.
        QuizUpApplication.getEventBus().register(this);

        this.trtcCloud = trtcCloud;
        // Each callback sends the event to a global JavaScript function of the same name. String
        // arguments go through Gson so quotes are escaped; for example, user a"b becomes
        // onRemoteUserEnterRoom("a\"b").
        trtcCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long l) {
                super.onEnterRoom(l);
                String js = "javascript:onEnterRoom(" + l + ")";
                runJsOnUiThread(js);
            }

            @Override
            public void onExitRoom(int i) {
                super.onExitRoom(i);
                String js = "javascript:onExitRoom(" + i + ")";
                runJsOnUiThread(js);
            }

            @Override
            public void onRemoteUserEnterRoom(String s) {
                super.onRemoteUserEnterRoom(s);
                String js = "javascript:onRemoteUserEnterRoom(" + new Gson().toJson(s) + ")";
                runJsOnUiThread(js);
            }

            @Override
            public void onRemoteUserLeaveRoom(String s, int i) {
                super.onRemoteUserLeaveRoom(s, i);
                String js = "javascript:onRemoteUserLeaveRoom(" + new Gson().toJson(s) + ", " + i + ")";
                runJsOnUiThread(js);
            }

            @Override
            public void onSendFirstLocalAudioFrame() {
                super.onSendFirstLocalAudioFrame();
                String js = "javascript:onSendFirstLocalAudioFrame()";
                runJsOnUiThread(js);
            }

            @Override
            public void onUserAudioAvailable(String s, boolean b) {
                super.onUserAudioAvailable(s, b);
                String js = "javascript:onUserAudioAvailable(" + new Gson().toJson(s) + ", " + b + ")";
                runJsOnUiThread(js);
            }

            @Override
            public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> arrayList, int i) {
                super.onUserVoiceVolume(arrayList, i);
                // The list is serialized as a JSON array of TRTCVolumeInfo objects, so the page
                // receives an array literal.
                String volumeListStr = new Gson().toJson(arrayList);
                String js = "javascript:onUserVoiceVolume(" + volumeListStr + ", " + i + ")";
                runJsOnUiThread(js);
            }
        });
    }

    /**
     * MatchRequestCallback fills this on a successful match and startGame reads it; noNetworkFlag
     * is sent as noNetwork and is 1 only during a timer-driven retry.
     */
    PlayScriptModel playScript;
    int noNetworkFlag = 0;

    /**
     * True from matchGame until a ChallengeReadyEvent arrives; a match reply that arrives after
     * that is not launched.
     */
    private boolean waitingMatch = false;

    public void startGame(String gameId, final String callbackMethod) {
        AppLogger.info("drfun_play_game", "startGame gameId：" + gameId + " callbackMethod：" + callbackMethod);
        // Once a game has been launched this flag is set, so later calls return here while it
        // stays set.
        if (ChallengeManager.waitingFlag) {
            AppLogger.info("drfun_play_game", "js startGame failed!");
            return;
        }
        // All three must hold: the reply is for the current gameId, a script arrived, and matching
        // has not been stopped.
        if (this.gameId.equals(gameId) && playScript != null && waitingMatch) {
            ChallengeManager.waitingFlag = true;
            // This is kept so that later match requests send it as challengeIdStr.
            this.challengeId = playScript.challengeIdStr;
            AppLogger.info("drfun_play_game", "startGame challengeIdStr：" + challengeId);
            Intent intent = new Intent(context, LoadPlayInfoNewActivity.class);
            if (playScript.topic != null) {
                intent.putExtra("topic", playScript.topic);
            }
            intent.putExtra("playType", playScript.type);
            intent.putExtra("play_mode", "game_mode_vs");
            intent.putExtra("play_script", playScript);
            intent.putExtra("challenge_Id_Str", playScript.challengeIdStr);
            intent.putExtra("web_game", true);
            context.startActivity(intent);
        }
    }

    /**
     * MatchRequestCallback shares this field and replaces it on each code-8 reply.
     */
    CountDownTimer retryTimer;

    @JavascriptInterface
    public void matchGame(final String gameId, final int waitTime, final String callbackMethod) {
        // The waiting state, gameId and callbackMethod are recorded before the guards below, so
        // they change even when no request is sent.
        ChallengeManager.getGameWaitModel().isWaiting = true;
        waitingMatch = true;
        this.gameId = gameId;
        this.callbackMethod = callbackMethod;
        AppLogger.info("drfun_play_game", "matchGame gameId：" + gameId + " waitTime：" + waitTime + " callbackMethod：" + callbackMethod);
        if (ChallengeManager.waitingFlag) {
            AppLogger.info("drfun_play_game", "js matchGame failed!");
            return;
        }
        // No request is sent and the page gets no callback in this case.
        if (httpClient == null) {
            return;
        }
        Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.WEB_GAME_MATCH);
        request.addString("competitionIdStr", gameId);
        request.addInt("type", 0);
        // This is null until a game has started, and afterwards it holds the id of the last
        // started challenge.
        request.addString("challengeIdStr", challengeId);
        request.addInt("noNetwork", noNetworkFlag);
        httpClient.post(request, PlayScriptModel.class, new MatchRequestCallback(this, context, callbackMethod, gameId, waitTime));
    }

    @Override
    public void release() {
        super.release();
        // Cancelling here stops a pending retry from calling matchGame after teardown.
        if (null != retryTimer) {
            retryTimer.cancel();
        }
        QuizUpApplication.getEventBus().unregister(this);
    }

    @JavascriptInterface
    public void onRequestQuestion(String challengeId, int step, final String callback) {
        Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.WEB_GAME_QUESTIONS);
        request.addString("challengeIdStr", challengeId);
        request.addInt("step", step);
        httpClient.post(request, QuestionModel[].class, new BaseRequestCallback<QuestionModel[]>(context) {
            @Override
            public void onResponseSucceed(Response<QuestionModel[]> response) {
                if (response.parsedData == null) {
                    response.parsedData = new QuestionModel[0];
                }
                if (!TextUtils.isEmpty(callback)) {
                    String data = "javascript:" + callback + "(" + new Gson().toJson(response.parsedData) + ")";
                    runJsOnUiThread(data);
                }
            }
        });
    }

    /**
     * Success runs callbackMethod(gameId, 0, "", result) with result inserted unquoted, so it must
     * already be a JavaScript value such as JSON. An error such as code 3 with message lost gives
     * callback("g1",3,"lost","").
     */
    public void sendResultToJs(int errorCode, String errorMsg, String result) {
        if (!TextUtils.isEmpty(callbackMethod)) {
            String data = null;
            if (errorMsg == null) {
                errorMsg = "";
            }
            if (errorCode == 0) {
                data = "javascript:" + callbackMethod + "(\"" + gameId + "\"," + "0" + "," + "\"\"" + "," + result + ")";
            } else {
                data = "javascript:" + callbackMethod + "(\"" + gameId + "\"," + errorCode + "," + new Gson().toJson(errorMsg) + "," + "\"\")";
            }
            runJsOnUiThread(data);
        }
    }

    @Subscribe
    public void onStopRobotGameEvent(ChallengeReadyEvent event) {
        // Clearing this first makes startGame ignore any match reply still in flight; the cancel
        // then stops pending requests on the shared client.
        waitingMatch = false;
        //取消正在进行的匹配请求

        if (event != null) {
            if (httpClient != null)
                httpClient.cancel();
        }
    }

    public void cancelMatch() {
        // The request is sent only after a match has been requested and while no game is
        // launching; its reply is ignored.
        if (gameId != null && !ChallengeManager.waitingFlag) {
            Request request = new AuthorizedRequest(context, ApiEndpoints.ApiPaths.WEB_GAME_CANCEL_MATCH);
            request.addString("competitionIdStr", gameId);
            httpClient.post(request, Void.class, new BaseRequestCallback<Void>(context) {
                @Override
                public void onResponseSucceed(Response<Void> response) {

                }
            });
        }
    }

    @Subscribe
    public void onWebGameResultEvent(ParamsEvent paramsEvent) {
        // index maps to the error code, label to the message and value to the result; events that
        // arrive before any match are dropped.
        if (paramsEvent != null && gameId != null) {
            sendResultToJs(paramsEvent.index, paramsEvent.label, paramsEvent.value);
        }
    }

    @JavascriptInterface
    public void enterRoom(int sdkAppId, String userId, String userSig, String roomId) {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = sdkAppId;
        params.userSig = userSig;
        params.userId = userId;
        params.roomId = 0;
        params.strRoomId = roomId;
        params.role = 20;

        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    @JavascriptInterface
    public void exitRoom() {
        trtcCloud.exitRoom();
    }

    @JavascriptInterface
    public void muteAllRemoteAudio(boolean b) {
        trtcCloud.muteAllRemoteAudio(b);
    }

    @JavascriptInterface
    public void muteLocalAudio(boolean b) {
        trtcCloud.muteLocalAudio(b);
    }

    @JavascriptInterface
    public void muteRemoteAudio(String s, boolean b) {
        trtcCloud.muteRemoteAudio(s, b);
    }

    @JavascriptInterface
    public void startLocalAudio() {
        // Volume evaluation is turned on before capture so that onUserVoiceVolume events reach the
        // page.
        trtcCloud.enableAudioVolumeEvaluation(300);
        trtcCloud.startLocalAudio();
    }

    @JavascriptInterface
    public void startPublishing(String streamName, int type) {
        trtcCloud.startPublishing(streamName, type);
    }

    @JavascriptInterface
    public void stopLocalAudio() {
        trtcCloud.stopLocalAudio();
    }

    /**
     * Like the other room methods, this passes straight to trtcCloud and keeps no state here.
     */
    @JavascriptInterface
    public void stopPublishing() {
        trtcCloud.stopPublishing();
    }
}
