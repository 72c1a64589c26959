/*
 * Builds a PlayScoreBarView and forwards countdown, show, hide, score and icon calls to it. attach
 * registers this controller on the bus even though it declares no subscriber methods.
 */
package com.brireno.drfun.play.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.play.view.PlayScoreBarView;
import com.squareup.otto.Bus;

public class PlayScoreBarController implements PlayPageController {

    private final Context context;
    private final PlayScoreBarView view;
    private Bus bus;

    public PlayScoreBarController(Context context) {
        this.context = context;
        view = new PlayScoreBarView(context);
        bus = QuizUpApplication.getEventBus();
    }

    @Override
    public void detach(ViewGroup parent) {
        bus.unregister(this);
    }

    @Override
    public void attach(ViewGroup parent) {
        bus.register(this);
    }

    @Override
    public View getView() {
        return view;
    }

    public void reset() {
        // Resetting here means restarting the view's countdown, not clearing the score.
        view.startCountDown();
    }

    public void show() {
        view.playEnterAnimation();
    }

    public void hide() {
        view.playExitAnimation();
    }

    public void setScore(int type) {
        view.setScoreBarValue(type);
    }

    public void setScoreWithAnimation(int type) {
        // Forwards the value as the bar's maximum, not its current value.
        view.setScoreBarMax(type);
    }


    public void setBackground(Drawable drawable) {
        view.setScoreBarIcon(drawable);
    }

}
