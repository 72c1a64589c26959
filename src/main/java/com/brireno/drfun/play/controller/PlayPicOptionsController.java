/*
 * Drives the picture-question options area for one question through bus events. On
 * QuestionShownEvent it starts the picture and answer-list animations. Those animations are built
 * around event objects of the types this class also subscribes to, whose handlers reveal the
 * question-type view and then show and enable the answer list. Later events mark the correct
 * answer, highlight a wrong option, move the opponent arrow, hide a wrong option after a
 * PayResultEvent, and disable the options when time runs out. Handlers fire only between attach
 * and detach.
 */
package com.brireno.drfun.play.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.event.CountEvent;
import com.brireno.drfun.event.PayResultEvent;
import com.brireno.drfun.events.bus.AnswerAppearEndEvent;
import com.brireno.drfun.events.bus.AnswerOutOfTimeEvent;
import com.brireno.drfun.events.bus.IntHolder;
import com.brireno.drfun.events.bus.IntPair;
import com.brireno.drfun.events.bus.QuestionShownEvent;
import com.brireno.drfun.events.bus.QuestionTypeAppearEvent;
import com.brireno.drfun.animation.PlayAnimator;
import com.brireno.drfun.play.view.PlayPicOptionsView;
import com.brireno.util.AppLogger;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class PlayPicOptionsController implements PlayPageController {

    private final Context context;
    private final PlayPicOptionsView view;
    private final Animation showAnimation;
    private final Animation hideAnimation;
    private Bus bus = QuizUpApplication.getEventBus();

    public PlayPicOptionsController(Context context, int questionIndex, PlayAnimator playAnimator) {
        this.context = context;
        view = new PlayPicOptionsView(context, questionIndex);

        // Both animations are built once here and reused each time this instance receives
        // QuestionShownEvent.
        showAnimation = playAnimator.getAlphaPostAnimation(new QuestionTypeAppearEvent());
        hideAnimation = playAnimator.getDelayedPostAnimation(new AnswerAppearEndEvent());
    }

    @Override
    public void detach(ViewGroup parent) {
        // Bus errors here, such as unregistering twice, are printed and swallowed, so teardown
        // carries on.
        try {
            bus.unregister(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attach(ViewGroup parent) {
        try {
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView() {
        return view;
    }

    public void setQuestion(QuestionModel question) {
        view.setQuestion(question);
    }

    @Subscribe
    public void nextQuestion(IntHolder question) {
        // Fires for every IntHolder posted on the bus, whoever posted it, since Otto dispatches by
        // event type alone.
        view.showCorrectAnswer(question.value);
    }

    @Subscribe
    public void setAnswerChooseColor(IntPair intPair) {
        view.highlightWrongOption(intPair.first, intPair.second);
    }

    @Subscribe
    public void setOpponentArrow(CountEvent event) {
        view.setOpponentArrow(event.count);
    }

    @Subscribe
    public void appearQuestionTypeViewAnimEnd(QuestionTypeAppearEvent questionTypeAppearEvent) {
        view.setQuestionTypeViewVisibility(View.VISIBLE);
    }

    @Subscribe
    public void answerListAppearEnd(AnswerAppearEndEvent answerAppearEndEvent) {
        view.setAnswerListViewVisibility(View.VISIBLE);
        // Options become clickable only once the list is visible; answerOutOfTime turns them off
        // again.
        view.setOptionsEnabled(true);
    }

    @Subscribe
    public void takeOutErrorItem(PayResultEvent event) {
        // The event's code is not read, so every PayResultEvent removes one wrong option.
        view.hideRandomWrongOption();
    }

    @Subscribe
    public void startViewAnimIn(QuestionShownEvent questionShownEvent) {
        AppLogger.info("drfun_play_game", "PlayPicOptionsViewController startViewAnimIn!");
        view.startPictureAnimation(showAnimation);
        view.startAnswerListAnimation(hideAnimation);
    }

    @Subscribe
    public void answerOutOfTime(AnswerOutOfTimeEvent answerOutOfTimeEvent) {
        view.setOptionsEnabled(false);
    }
}
