/*
 * Handles the server's reply to a match request sent by WebGameBridge.matchGame. The outcome goes
 * to the page's JavaScript function named by callbackMethod, or to a toast when no name was given.
 * A code-8 failure schedules a MatchRetryTimer on the bridge, which resends the match after
 * waitTime seconds. A reply that carries a script is stored on the bridge and handed to startGame.
 */
package com.brireno.drfun.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brireno.drfun.R;
import com.brireno.drfun.data.PlayScriptModel;
import com.brireno.net.BaseRequestCallback;
import com.brireno.net.Response;
import com.brireno.ui.ToastUtils;
import com.brireno.util.AppLogger;

class MatchRequestCallback extends BaseRequestCallback<PlayScriptModel> {
    final WebGameBridge bridge;
    final String callbackMethod;
    final String gameId;
    final int waitTime;

    MatchRequestCallback(WebGameBridge bridge, Context context, String callbackMethod, String gameId, int waitTime) {
        super(context);
        this.bridge = bridge;
        this.callbackMethod = callbackMethod;
        this.gameId = gameId;
        this.waitTime = waitTime;
    }

    @Override
    public void onRequestError(int errorCode, String errorMsg) {
        if (!TextUtils.isEmpty(callbackMethod)) {
            String tmp = errorMsg;
            if (tmp == null) {
                tmp = "";
            }
            // Runs callbackMethod(gameId, code, message, ""), with the message escaped by Gson and
            // gameId quoted as is; for example, gameId g1, code 500 and a null message give
            // callback("g1",500,"","").
            bridge.runJsOnUiThread("javascript:" + callbackMethod + "(\"" + gameId + "\"," + errorCode + "," + new Gson().toJson(tmp) + "," + "\"" + "\")");
        } else {
            ToastUtils.showToast(bridge.context, errorCode + errorMsg);
        }
    }

    @Override
    public void onResponseFailure(Response<PlayScriptModel> response) {

        int code = response.code;

        // 8: no match yet, retry after the wait time
        if (code == 8) {
            AppLogger.info("drfun_play_game", "启动计时器:" + waitTime);
            if (bridge.retryTimer != null) {
                bridge.retryTimer.cancel();
            }
            // waitTime is in seconds, so 5 gives 5000 ms with ticks every 1000 ms; the cancel
            // above keeps only one retry pending.
            bridge.retryTimer = new MatchRetryTimer(this, waitTime * 1000, 1000);
            bridge.retryTimer.start();
        } else {
            onRequestError(code, response.message);
        }
    }

    @Override
    public void onResponseSucceed(Response<PlayScriptModel> response) {
        if (!TextUtils.isEmpty(callbackMethod)) {
            if (response.parsedData != null) {
                bridge.playScript = response.parsedData;
                bridge.startGame(gameId, callbackMethod);
            } else {
                String tmp = response.message;
                if (tmp == null) {
                    tmp = "";
                }
                // The reply had no script, and the code is quoted here as a string, unlike the
                // bare number in onRequestError.
                bridge.runJsOnUiThread("javascript:" + callbackMethod + "(\"" + gameId + "\"," + "\"" + response.code + "\"," + new Gson().toJson(tmp) + "," + "\"" + "\")");
            }
        } else {
            ToastUtils.showToast(bridge.context, bridge.context.getString(R.string.dr_no_net_fail));
        }
    }
}
