/*
 * Builds view animations for the quiz play screen from XML resources and sets their timing in
 * code. Three of them post an event on the application's Otto bus when they end, so the play flow
 * moves on once the animation finishes. The index passed in decides which game-rule flag governs
 * the delay of the correct-answer animation. getChainedAnimation is offset by the fade-out
 * duration so that it starts as the fade-out ends.
 */
package com.brireno.drfun.animation;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brireno.drfun.R;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.events.bus.QuestionDisappearEndEvent;
import com.brireno.util.AppLogger;
import com.squareup.otto.Bus;

public class PlayAnimator {

    private final Context context;
    private final Bus bus;
    /**
     * -1 makes getCorrectAnswerAnimation check compDisplayCorrectAnswer; any other value makes it
     * check displayCorrectAnswer.
     */
    private final int index;

    public PlayAnimator(Context context, int cindex) {
        this.context = context;
        this.index = cindex;
        bus = QuizUpApplication.getEventBus();
    }

    public Animation getDelayedPostAnimation(final Object event) {
        Animation positionBottomAnimation = AnimationUtils
                .loadAnimation(context, R.anim.alpha_id);
        // Waits 1000 ms and then runs for 300 ms, so the event is posted about 1.3 s after the
        // animation starts.
        positionBottomAnimation.setStartOffset(1000);
        positionBottomAnimation.setDuration(300);
        positionBottomAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The caller's event object is posted exactly as it was given, once the animation
                // ends.
                bus.post(event);

            }
        });
        return positionBottomAnimation;
    }

    //题目与答案渐隐效果
    public Animation getFadeOutAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fadeout);
        // 800 ms is set in code regardless of the duration in the XML.
        animation.setDuration(800);
        //动画完全结束时，停在最后一帧
        animation.setFillAfter(true);
        return animation;
    }


    public Animation getAlphaPostAnimation(final Object event) {
        Animation positionBottomAnimation = AnimationUtils
                .loadAnimation(context, R.anim.alpha_id);
        // There is no start offset, so the event is posted about 300 ms after the start.
        positionBottomAnimation.setDuration(300);
        positionBottomAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AppLogger.info("drfun_play_game","getQuestionAnimFromAlpha:"+event.getClass().getSimpleName());
                bus.post(event);

            }
        });
        return positionBottomAnimation;
    }

    /**
     * 根据gamerules 判断显示正确答案的时长，gamerules 为空时统一使用2.2 秒
     */
    public Animation getCorrectAnswerAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.alpha_result_out);
        // Traced examples: rules present with displayCorrectAnswer 1 and index 3 gives 2200 ms.
        // Rules present with compDisplayCorrectAnswer 1 and index -1 also gives 2200 ms. No rules
        // gives 2200 ms. Rules with displayCorrectAnswer 0 and index 3 gives 1800 ms.
        // AppPrefs.getGameRules is read again for each check.
        if (AppPrefs.getGameRules(context) != null && AppPrefs.getGameRules(context).displayCorrectAnswer == 1 && index != -1){
            animation.setStartOffset(2200);
        }else if (AppPrefs.getGameRules(context) != null && AppPrefs.getGameRules(context).compDisplayCorrectAnswer == 1
                &&  index == -1){
            animation.setStartOffset(2200);
        }else if (AppPrefs.getGameRules(context) == null) {
            animation.setStartOffset(2200);
        }else {
            AppLogger.info("drfun_play_game","PlayAnimUtil 不显示正确答案的时间");
            animation.setStartOffset(1800);
        }
        // QuestionDisappearEndEvent is therefore posted 2200 + 800 = 3000 ms after start, or 1800
        // + 800 = 2600 ms in the else branch.
        animation.setDuration(800);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bus.post(new QuestionDisappearEndEvent());
            }
        });
        return animation;
    }

    //在渐隐动画时长之后开始的链式动画
    public Animation getChainedAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.alpha_id);
        animation.setDuration(1200);
        //动画完全结束时，停在最后一帧
        animation.setFillAfter(true);
        //设置它的开始延时
        animation.setStartOffset(getFadeOutAnimation().getDuration());
        return animation;
    }

}
