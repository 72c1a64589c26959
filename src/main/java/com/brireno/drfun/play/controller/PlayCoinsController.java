/*
 * Controls the coins view on the play page and gives the start signal for a question's entry. When
 * the chained appear animation handed to the view finishes, it posts QuestionShownEvent. The
 * picture options, sound options, props and question content controllers subscribe to that event
 * to start their own entry animations. While attached, it also listens for PayResultEvent and
 * lowers the displayed coin balance; the remaining methods forward to the view.
 */
package com.brireno.drfun.play.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.event.PayResultEvent;
import com.brireno.drfun.events.bus.QuestionShownEvent;
import com.brireno.drfun.animation.PlayAnimator;
import com.brireno.drfun.play.view.PlayCoinsView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class PlayCoinsController implements PlayPageController {

    private final Context context;
    private final PlayCoinsView view;
    private final Bus bus = QuizUpApplication.getEventBus();


    public PlayCoinsController(Context context, PlayAnimator playAnimator) {
        this.context = context;
        view = new PlayCoinsView(context);

        // setAnimationListener replaces any listener already set on this animation object, so this
        // becomes its only listener.
        Animation chainedAppearAnim = playAnimator.getChainedAnimation();
        chainedAppearAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Controllers not yet registered on the bus when the animation ends miss this
                // event.
                bus.post(new QuestionShownEvent());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startCoinsAndDevoteViewAnimIn(chainedAppearAnim);
    }

    @Override
    public void detach(ViewGroup parent) {
        // Not wrapped in a try block, so an exception from the bus for an object that was never
        // registered reaches the caller.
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

    @Subscribe
    public void changeCoins(PayResultEvent event) {
        // Works from the displayed text: "120" with code 20 gives 100. Text that is not an integer
        // makes parseInt throw. The same event also makes the options controllers remove a wrong
        // option.
        setCoins(Integer.parseInt(view.getMyCoins()) - event.code);
    }

    public void setCoins(int coins) {
        view.setMyCoins(coins);
    }

    public boolean isPlaySoundSelected() {
        return view.getPlaySoundBtnSelected();
    }

    public void setPlaySoundSelected(boolean selected) {
        view.setPlaySoundBtnSelected(selected);
    }

    public void setPlaySoundClickListener(View.OnClickListener listener) {
        view.setPlaySoundBtnClick(listener);
    }

    public void setQuestionDevote(String quesitonDevote) {
        view.setQuestionDevote(quesitonDevote);
    }

    public void setQuestionDevoteVisibility(int visibility) {
        view.setQuestionDevoteVisibility(visibility);
    }

    public void updateCoinsAnimation(int beforeNum, int afterNum) {
        view.updateDevoteText(beforeNum, afterNum);
    }
}
