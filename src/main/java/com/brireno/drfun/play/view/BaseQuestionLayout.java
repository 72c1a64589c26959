/*
 * Base view for one quiz question with four answer buttons. After inflation it takes the subclass
 * layout from getView and binds it. It then gathers the buttons into answerViews and builds the
 * title and answer animations that subclasses start in refresh. setQuestionModel stores the
 * question and calls refresh. A tap marks the right answer, styles the chosen one, vibrates on a
 * miss, turns taps off and posts a LevelEvent with the chosen index.
 */
package com.brireno.drfun.play.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brireno.drfun.R;
import com.brireno.drfun.animation.PlayAnimator;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.VibrationHelper;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.event.LevelEvent;
import com.brireno.drfun.events.bus.AnswerAppearEndEvent;
import com.brireno.drfun.events.bus.QuestionAppearEndEvent;
import com.brireno.drfun.play.controller.QuestionBinder;
import com.squareup.otto.Bus;

/**
 * Base for the question screens. Subclasses inflate their layout in getView, bind it in bindView
 * and fill it in refresh. There are four answer slots, indexed 0 to 3, compared against
 * questionModel.answerSeq; a tap colours the correct one.
 */
public abstract class BaseQuestionLayout extends LinearLayout implements View.OnClickListener, QuestionBinder {
    @BindView(R.id.question_title)
    PlayCustomTextView questionTitle;
    @BindView(R.id.answer1)
    TextView answer1;
    @BindView(R.id.answer2)
    TextView answer2;
    @BindView(R.id.answer3)
    TextView answer3;
    @BindView(R.id.answer4)
    TextView answer4;
    @BindView(R.id.question_answer_layout)
    View questionAnswerLayout;

    /**
     * Filled in onFinishInflate as answer1 to answer4, so index i is the same index compared with
     * answerSeq and posted in LevelEvent.
     */
    protected TextView[] answerViews = new TextView[4];
    /**
     * White arrow shown left of the chosen answer; its bounds are set once in onFinishInflate.
     */
    private Drawable arrowDrawable;
    
    /**
     * Must be set through setQuestionModel before any tap; onClick and selectAnswer read it
     * without a null check.
     */
    protected QuestionModel questionModel; 
    
    protected Animation titleAnim;
    protected Animation answerAnim;
    protected PlayAnimator animFactory;
    
    public BaseQuestionLayout(Context context) {
        super(context);
    }

    public BaseQuestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseQuestionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * index must be 0 to 3. Example: with answerSeq 2, a tap on answer4 gives index 3. That button
     * gets the wrong background, the arrow and white text, the device vibrates for 500 ms, and
     * LevelEvent(3) is posted.
     */
    private void selectAnswer(int index) {

        // Taps are cut first so a second tap cannot evaluate another answer.
        setAnswerClickable(false);

        answerViews[index].setBackgroundResource(
                questionModel.answerSeq == index ? R.drawable.quiz_btn_right : R.drawable.quiz_btn_wrong);
        answerViews[index].setCompoundDrawables(arrowDrawable, null, null, null);
        answerViews[index].setTextColor(Color.WHITE);

        if (questionModel.answerSeq != index) {
            // The cast requires the view's context to be an Activity.
            VibrationHelper.vibrate((Activity) getContext(), 500L);
        }

        Bus eventBus = QuizUpApplication.getEventBus();
        eventBus.post(new LevelEvent(index));
    }

    @Override
    public void onClick(View v) {
        // Mark the correct answer before the chosen one is evaluated.
        for (int i = 0; i < answerViews.length; i++) {
            // If answerSeq lies outside 0 to 3, no button is marked here.
            if (i == questionModel.answerSeq) {
                answerViews[i].setBackgroundResource(R.drawable.quiz_btn_right);
            }
        }
        // Identity comparison with the bound buttons; a click from any other view marks the right
        // answer but selects nothing.
        if (v == answer1) {
            selectAnswer(0);
        } else if (v == answer2) {
            selectAnswer(1);
        } else if (v == answer3) {
            selectAnswer(2);
        } else if (v == answer4) {
            selectAnswer(3);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // getView inflates the subclass layout; bindView must run before the answer fields below
        // are read, or they are still null.
        View root = getView();
        bindView(root);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        
        answerViews[0] = answer1;
        answerViews[1] = answer2;
        answerViews[2] = answer3;
        answerViews[3] = answer4;

        // These steps need the answer fields bound, which happens only after bindView.
        arrowDrawable = getResources().getDrawable(R.drawable.arrow_right_white);
        // setCompoundDrawables draws nothing without bounds, so the minimum size is used once
        // here.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        
        // One animator per layout; titleAnim and answerAnim are built once and reused by every
        // refresh.
        animFactory = new PlayAnimator(getContext(), 1);
        titleAnim = animFactory.getAlphaPostAnimation(new QuestionAppearEndEvent());
        animFactory.getCorrectAnswerAnimation();
        answerAnim = animFactory.getDelayedPostAnimation(new AnswerAppearEndEvent());
        animFactory.getCorrectAnswerAnimation();
        
        // Listeners go on here, but each refresh calls setAnswerClickable(false) until the
        // subclass's answer-appear handler runs.
        answer1.setOnClickListener(this);
        answer2.setOnClickListener(this);
        answer3.setOnClickListener(this);
        answer4.setOnClickListener(this);
    }

    protected void setAnswerClickable(boolean clickable) {
        // Clearing the listener with null is what blocks taps; the views stay enabled.
        answer1.setOnClickListener(clickable ? this : null);
        answer2.setOnClickListener(clickable ? this : null);
        answer3.setOnClickListener(clickable ? this : null);
        answer4.setOnClickListener(clickable ? this : null);
    }

    public void setQuestionModel(QuestionModel qm) {
        questionModel = qm;
        // refresh runs at once, so the layout must already be inflated and bound.
        refresh();
    }
    
    public abstract View getView();

}
