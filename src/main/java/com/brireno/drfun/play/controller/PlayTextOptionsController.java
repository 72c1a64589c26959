/*
 * Drives a PlayTextOptionsView from events on the application's Otto bus. The constructor builds
 * the view and an in-animation that the PlayAnimator makes from an AnswerAppearEndEvent. attach
 * registers with the bus and detach unregisters, so the @Subscribe handlers fire only between
 * those two calls. A QuestionShownEvent starts the in-animation. An AnswerAppearEndEvent shows and
 * enables the options, and AnswerOutOfTimeEvent disables them again. Other events reveal,
 * highlight or remove options.
 */
package com.brireno.drfun.play.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.brireno.drfun.animation.PlayAnimator;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.event.CountEvent;
import com.brireno.drfun.event.PayResultEvent;
import com.brireno.drfun.events.bus.AnswerAppearEndEvent;
import com.brireno.drfun.events.bus.AnswerOutOfTimeEvent;
import com.brireno.drfun.events.bus.IntHolder;
import com.brireno.drfun.events.bus.IntPair;
import com.brireno.drfun.events.bus.QuestionShownEvent;
import com.brireno.drfun.play.view.PlayTextOptionsView;
import com.brireno.util.AppLogger;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class PlayTextOptionsController implements PlayPageController {
    
    private final Context context;
    private final PlayTextOptionsView optionsView;
    private final Animation inAnimation;
    
    /**
     * Bus from QuizUpApplication; the handlers below receive events only while this controller is
     * registered on it.
     */
    private final Bus bus = QuizUpApplication.getEventBus();
    
    public PlayTextOptionsController(Context context, int playMode, PlayAnimator animFactory) {
        this.context = context;
        optionsView = new PlayTextOptionsView(context, playMode);
        // Built once per controller and started again for every QuestionShownEvent.
        inAnimation = animFactory.getDelayedPostAnimation(new AnswerAppearEndEvent());
    }

    @Override
    public void detach(ViewGroup parent) {
        // Otto throws when unregistering an object it does not hold, e.g. detach without a prior
        // attach; the exception is printed and swallowed so detach never fails.
        try {
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void answerListAppearEnd(AnswerAppearEndEvent e) {
        // Makes the list visible and tappable; answerOutOfTime turns tapping off again.
        optionsView.setAnswerListViewVisibility(View.VISIBLE);
        optionsView.setOptionsEnabled(true);
    }

    @Subscribe
    public void answerOutOfTime(AnswerOutOfTimeEvent e) {
        optionsView.setOptionsEnabled(false);
    }
    
    @Override
    public void attach(ViewGroup parent) {
        try {
            // Any exception from registration is printed and swallowed, so attach never throws.
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void setQuestion(QuestionModel data) {
        optionsView.setQuestion(data);
    }

    @Override
    public View getView() {
        return optionsView;
    }

    @Subscribe
    public void nextQuestion(IntHolder holder) {
        // Otto dispatches by type, so every IntHolder posted while registered lands here and its
        // value goes to revealAnswer.
        optionsView.revealAnswer(holder.value);
    }

    @Subscribe
    public void setAnswerChooseColor(IntPair pair) {
        // The pair is passed in order, first then second.
        optionsView.highlightOption(pair.first, pair.second);
    }

    @Subscribe
    public void setOpponentArrow(CountEvent event) {
        optionsView.setOpponentArrow(event.count);
    }

    @Subscribe
    public void startViewAnimIn(QuestionShownEvent event) {
        AppLogger.info("drfun_play_game", "PlayTextOptionsViewController startViewAnimIn!");
        optionsView.startViewAnimation(inAnimation);
    }

    @Subscribe
    public void takeOutErrorItem(PayResultEvent event) {
        // The event's content is not read; any PayResultEvent removes one wrong option.
        optionsView.eliminateWrongOption();
    }

}
