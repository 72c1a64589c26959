/*
 * Drives the sound-question options for one question through bus events, mirroring
 * PlayPicOptionsController and adding playback control. QuestionShownEvent starts the question and
 * answer-list animations. MusicAppearEvent reveals the question view and resets playback, and
 * AnswerAppearEndEvent shows and enables the answers. SoundSwitchEvent starts playback and
 * MusicReplayEvent stops it. Answer, opponent, payment and timeout events update the options, and
 * bus errors in attach and detach are printed rather than thrown.
 */
package com.brireno.drfun.play.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.data.UserInfo;
import com.brireno.drfun.event.CountEvent;
import com.brireno.drfun.event.PayResultEvent;
import com.brireno.drfun.event.MusicReplayEvent;
import com.brireno.drfun.events.SoundSwitchEvent;
import com.brireno.drfun.events.bus.AnswerAppearEndEvent;
import com.brireno.drfun.events.bus.AnswerOutOfTimeEvent;
import com.brireno.drfun.events.bus.IntHolder;
import com.brireno.drfun.events.bus.IntPair;
import com.brireno.drfun.events.bus.MusicAppearEvent;
import com.brireno.drfun.events.bus.QuestionShownEvent;
import com.brireno.drfun.animation.PlayAnimator;
import com.brireno.drfun.play.view.PlaySoundsOptionsView;
import com.brireno.util.AppLogger;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class PlaySoundsOptionsController implements PlayPageController {

    private final Context context;
    private final PlaySoundsOptionsView view;
    private final Animation appearAnimation;
    private final Animation answerListAnimation;
    private final Bus bus = QuizUpApplication.getEventBus();

    public PlaySoundsOptionsController(Context context, int questionIndex, PlayAnimator playAnimator) {
        this.context = context;
        view = new PlaySoundsOptionsView(context, questionIndex);

        // These animations belong to this instance and are replayed if QuestionShownEvent arrives
        // again.
        appearAnimation = playAnimator.getAlphaPostAnimation(new MusicAppearEvent());
        answerListAnimation = playAnimator.getDelayedPostAnimation(new AnswerAppearEndEvent());
    }

    @Override
    public View getView() {
        return view;
    }

    public void setQuestion(QuestionModel question) {
        view.setQuestion(question);
    }

    public void setUser(UserInfo userInfo) {
        view.setUser(userInfo);
    }

    @Subscribe
    public void appearQuestionTypeViewAnimEnd(MusicAppearEvent musicAppearEvent) {
        view.setQuestionTypeViewVisibility(View.VISIBLE);
        // Playback is reset when the question view becomes visible, not when the controller is
        // built or attached.
        view.resetPlayback();
    }

    @Subscribe
    public void changeOnOrOff(SoundSwitchEvent soundSwitchEvent) {
        // The event's contents are not read, so each post starts playback.
        view.startPlayback();
    }

    @Subscribe
    public void answerListAppearEnd(AnswerAppearEndEvent answerAppearEndEvent) {
        view.setAnswerListViewVisibility(View.VISIBLE);
        view.setOptionsEnabled(true);
    }

    @Subscribe
    public void replayDisappearMusic(MusicReplayEvent event) {
        // Once stopped here, playback starts again only on a later SoundSwitchEvent.
        view.stopPlayback();
    }


    @Subscribe
    public void nextQuestion(IntHolder question) {
        view.showCorrectAnswer(question.value);
    }

    @Subscribe
    public void setOpponentArrow(CountEvent event) {
        view.setOpponentArrow(event.count);
    }

    @Subscribe
    public void setAnswerChooseColor(IntPair intPair) {
        // The pair is passed through unchanged as two ints to the view's colouring method.
        view.setOptionColor(intPair.first, intPair.second);
    }

    @Subscribe
    public void takeOutErrorItem(PayResultEvent event) {
        // PlayCoinsController also reacts to the same PayResultEvent: it lowers the balance while
        // this handler removes a wrong option.
        view.eliminateWrongOption();
    }

    @Subscribe
    public void startViewAnimIn(QuestionShownEvent questionShownEvent) {
        AppLogger.info("drfun_play_game", "PlaySoundOptionsViewController startViewAnimIn!");
        view.startQuestionAnimation(appearAnimation);
        view.startAnswerListAnimation(answerListAnimation);
    }

    @Subscribe
    public void answerOutOfTime(AnswerOutOfTimeEvent answerOutOfTimeEvent) {
        // Timeout only disables the options; they stay visible.
        view.setOptionsEnabled(false);
    }

    @Override
    public void attach(ViewGroup parent) {
        try {
            // Exceptions from the bus, such as registering twice, are printed and swallowed.
            bus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void detach(ViewGroup parent) {
        try {
            bus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
