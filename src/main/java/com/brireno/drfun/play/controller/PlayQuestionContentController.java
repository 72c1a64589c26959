/*
 * Shows the question text and animates it in and out in response to bus events. QuestionShownEvent
 * makes the text visible and starts the appear animation. That animation is built with a
 * QuestionAppearEndEvent, which is also handled here and keeps the text visible.
 * AnimationStartEvent starts the correct-answer animation as the exit, and
 * QuestionDisappearEndEvent hides the text.
 */
package com.brireno.drfun.play.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.events.bus.AnimationStartEvent;
import com.brireno.drfun.events.bus.QuestionAppearEndEvent;
import com.brireno.drfun.events.bus.QuestionDisappearEndEvent;
import com.brireno.drfun.events.bus.QuestionShownEvent;
import com.brireno.drfun.animation.PlayAnimator;
import com.brireno.drfun.play.view.PlayQuestionContentView;
import com.brireno.util.AppLogger;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class PlayQuestionContentController implements PlayPageController {

    private final Context context;
    private final PlayQuestionContentView view;
    private final Animation appearAnimation;
    private final Animation disappearAnimation;
    private Bus bus = QuizUpApplication.getEventBus();

    public PlayQuestionContentController(Context context, PlayAnimator playAnimator) {
        this.context = context;
        view = new PlayQuestionContentView(context);

        appearAnimation = playAnimator.getAlphaPostAnimation(new QuestionAppearEndEvent());
        // The exit reuses the animator's correct-answer animation rather than a separate fade.
        disappearAnimation = playAnimator.getCorrectAnswerAnimation();
    }

    @Override
    public void detach(ViewGroup parent) {
        bus.unregister(this);
    }

    @Override
    public void attach(ViewGroup parent) {
        bus.register(this);
    }

    @Subscribe
    public void appearQuestionAnimEnd(QuestionAppearEndEvent appearEndEvent) {
        AppLogger.info("drfun_play_game", "appearQuestionAnimEnd!");
        // Repeats the visibility already set in startQuestionAnimIn; setting it twice has no
        // further effect.
        view.setQuestionContentVisibility(View.VISIBLE);
    }

    @Subscribe
    public void disappearQuestionAnimEnd(QuestionDisappearEndEvent questionDisappearEndEvent) {
        AppLogger.info("drfun_play_game", "disappearQuestionAnimEnd!");
        // INVISIBLE keeps the view's space in the layout, so nothing around it moves when the
        // question hides.
        view.setQuestionContentVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void startQuestionAnimOut(AnimationStartEvent animationStartEvent) {
        AppLogger.info("drfun_play_game", "startQuestionAnimOut!");
        view.startQuestionAnimation(disappearAnimation);
    }

    @Subscribe
    public void startQuestionAnimIn(QuestionShownEvent questionShownEvent) {
        AppLogger.info("drfun_play_game", "PlayQuestionContentViewController startQuestionAnimIn!");
        // Made visible first, because an invisible view draws nothing and its animation would not
        // be seen.
        view.setQuestionContentVisibility(View.VISIBLE);
        view.startQuestionAnimation(appearAnimation);
    }

    @Override
    public View getView() {
        return view;
    }

    public void setQuestionContent(String questionContent) {
        view.setQuestionContent(questionContent);
    }
}
