/*
 * Text-only question. The layout inflates normal_question_layout and binds it. On refresh it
 * registers on the bus, sets the title and the four answers back to their neutral look, and starts
 * the title and answer animations. Answers become tappable only when an AnswerAppearEndEvent
 * arrives after that registration.
 */
package com.brireno.drfun.play.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brireno.drfun.R;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.events.bus.AnswerAppearEndEvent;
import com.brireno.drfun.play.controller.QuestionBinder;
import com.squareup.otto.Subscribe;

/**
 * Plain text question.
 */
public class NormalQuestionLayout extends BaseQuestionLayout implements QuestionBinder {
    
    public NormalQuestionLayout(Context context) {
        super(context);
    }

    public NormalQuestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalQuestionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public void bindView(View root) {
        ButterKnife.bind(this, root);
    }

    @Override
    public View getView() {
        Activity activity = (Activity) getContext();
        return activity.getLayoutInflater().inflate(R.layout.normal_question_layout, null);
    }

    @Subscribe
    public void answerAppearEnd(final AnswerAppearEndEvent event) {
        questionAnswerLayout.setVisibility(View.VISIBLE);
        setAnswerClickable(true);
    }
    
    @Override
    public void refresh() {
        // Handlers in this class receive events only after this registration.
        QuizUpApplication.getEventBus().register(this);
        
        questionTitle.setText(questionModel.getQuestionNameEncrypt());
        questionTitle.startAnimation(titleAnim);
        
        for (int i = 0; i < answerViews.length; i++) {
            TextView label = answerViews[i];
            
            label.setText(questionModel.answerArray[i]);
            // Undoes the styling from the previous tap: selectAnswer's background, arrow and white
            // text.
            label.setBackgroundResource(R.drawable.quiz_btn_normal);
            label.setCompoundDrawables(null, null, null, null);
            label.setTextColor(Color.BLACK);
        }
        
        setAnswerClickable(false);
        questionAnswerLayout.startAnimation(answerAnim);
        // Unlike the music and picture layouts, the answer block is made visible right away rather
        // than only in answerAppearEnd.
        questionAnswerLayout.setVisibility(View.VISIBLE);
    }
}
