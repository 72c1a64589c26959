/*
 * Wraps a PlayTopTitleView that shows both players, their scores and a countdown, and forwards the
 * game code's calls to it. The constructor starts the view's fade-out and chained header
 * animations right away. While the controller is registered on the bus, an AnswerAppearEndEvent
 * starts the countdown. resetTimer, hideErrorItem and getCurrentTime let callers reset, pause and
 * read it.
 */
package com.brireno.drfun.play.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.animation.PlayAnimator;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.events.bus.AnswerAppearEndEvent;
import com.brireno.drfun.play.view.PlayTopTitleView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class PlayTopTitleController implements PlayPageController {

    private Bus bus = QuizUpApplication.getEventBus();

    private final Context context;
    private final PlayTopTitleView titleView;

    public PlayTopTitleController(Context context, int playMode, PlayAnimator animFactory) {
        this.context = context;
        titleView = new PlayTopTitleView(context, playMode);
        titleView.animateSelfPanel(animFactory.getFadeOutAnimation());
        titleView.animateHeaders(animFactory.getChainedAnimation());
    }

    @Override
    public void detach(ViewGroup parent) {
        // Not guarded like the options controller: Otto's unregister throws for an object it does
        // not hold, so detach must follow an attach.
        bus.unregister(this);
    }

    @Override
    public void attach(ViewGroup parent) {
        bus.register(this);
    }

    public long getCurrentTime() {
        // Read directly from the view's countdown.
        return titleView.getCurrentTime();
    }

    public void resetTimer() {
        titleView.resetCountDown();
    }

    public void setOpponentScore(String score) {
        titleView.setOpponentScore(score);
    }

    public void setOpponentScoreColor(int color) {
        titleView.setOpponentScoreColor(color);
    }

    public void setUserInfo(UserInfo selfInfo, UserInfo opponentInfo) {
        titleView.setPlayers(selfInfo, opponentInfo);
    }

    @Override
    public View getView() {
        return titleView;
    }

    public void setSelfScore(String score) {
        titleView.setSelfScore(score);
    }

    public void setSelfScoreColor(int color) {
        titleView.setSelfScoreColor(color);
    }

    public void hideErrorItem() {
        // Only pauses the countdown; nothing is hidden here.
        titleView.pauseCountDown();
    }

    @Subscribe
    public void startTimeCountDown(AnswerAppearEndEvent event) {
        // The countdown runs from the moment the answers are reported as shown.
        titleView.startCountDown();
    }

}
