/*
 * Waits out the retry delay, then resends the same match through the bridge; ticks are ignored.
 */
package com.brireno.drfun.bridge;

import android.os.CountDownTimer;

class MatchRetryTimer extends CountDownTimer {
    final MatchRequestCallback callback;

    MatchRetryTimer(MatchRequestCallback callback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // matchGame reads the flag while it builds the request, so the retry still sends noNetwork
        // 1 after the reset below.
        callback.bridge.noNetworkFlag = 1;
        callback.bridge.matchGame(callback.gameId, callback.waitTime, callback.callbackMethod);
        callback.bridge.noNetworkFlag = 0;
    }
}
