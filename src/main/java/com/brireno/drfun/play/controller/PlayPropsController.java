/*
 * Controls the props bar of the play page. Its public methods forward selection, price,
 * clickability and visibility changes to the view. While registered on the bus, QuestionShownEvent
 * plays the appear animation, which is built with a PropsAppearEndEvent, and a PropsAppearEndEvent
 * makes the bar visible.
 */
package com.brireno.drfun.play.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.events.bus.PropsAppearEndEvent;
import com.brireno.drfun.events.bus.QuestionShownEvent;
import com.brireno.drfun.animation.PlayAnimator;
import com.brireno.drfun.play.view.PlayPropsView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class PlayPropsController implements PlayPageController {

    private final Context context;
    private final PlayPropsView view;
    private final Bus bus = QuizUpApplication.getEventBus();
    private final Animation appearAnimation;

    public PlayPropsController(Context context, PlayAnimator playAnimator) {
        this.context = context;
        view = new PlayPropsView(context);
        // Built once and replayed for every QuestionShownEvent this instance receives.
        appearAnimation = playAnimator.getDelayedPostAnimation(new PropsAppearEndEvent());
    }

    @Override
    public void detach(ViewGroup parent) {
        // Unlike the options controllers, this is not guarded, so a bus exception from a
        // mismatched register or unregister reaches the caller.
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

    public void bindProps(String props) {
        view.bindProps(props);
    }

    public void selectFirst(boolean reset) {
        view.selectFirst(reset);
    }

    public void selectSecond(boolean reset) {
        view.selectSecond(reset);
    }


    public void resetSelection() {
        view.resetSelection();
    }

    public void clearState() {
        view.clearState();
    }

    public void setClickAble(boolean isEnable) {
        view.setClickAble(isEnable);
    }

    public void setPropsPrice(String num) {
        view.setPropsPrice(num);
    }

    public void setPropsViewVisibility(int visibility) {
        view.setPropsViewVisibility(visibility);
    }

    @Subscribe
    public void startViewAnimIn(QuestionShownEvent questionShownEvent) {
        view.playAnimation(appearAnimation);
    }

    @Subscribe
    public void propsAppearEnd(PropsAppearEndEvent propsAppearEndEvent) {
        // Visibility is set through the event handler, so the bar shows only when a
        // PropsAppearEndEvent is posted while this controller is registered.
        view.setPropsViewVisibility(View.VISIBLE);
    }
}
