/*
 * Picture question: a rounded image sits under the title, loaded through the hosting
 * QuizUpBaseActivity from questionModel.questionPicName. refresh registers on the bus, fills the
 * title, image and answers, and starts the animations. The answers become visible and tappable on
 * AnswerAppearEndEvent.
 */
package com.brireno.drfun.play.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brireno.drfun.QuizUpBaseActivity;
import com.brireno.drfun.R;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.events.bus.AnswerAppearEndEvent;
import com.brireno.ui.views.RoundedImageView;
import com.squareup.otto.Subscribe;

/**
 * Picture question. The title and the image share titleAnim.
 */
public class PicQuestionLayout extends BaseQuestionLayout {
    
    @BindView(R.id.question_pic)
    RoundedImageView questionImage;

    public PicQuestionLayout(Context context) {
        super(context);
    }

    public PicQuestionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PicQuestionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindView(View root) {
        ButterKnife.bind(this, root);
    }

    @Override
    public View getView() {
        Activity activity = (Activity) getContext();
        return activity.getLayoutInflater().inflate(R.layout.pic_question_layout, null);
    }

    @Subscribe
    public void answerAppearEnd(final AnswerAppearEndEvent event) {
        questionAnswerLayout.setVisibility(View.VISIBLE);
        setAnswerClickable(true);
    }
    
    @Override
    public void refresh() {
        QuizUpApplication.getEventBus().register(this);
        
        questionTitle.setText(questionModel.getQuestionNameEncrypt());
        questionTitle.startAnimation(titleAnim);
        
        questionImage.startAnimation(titleAnim);
        // The context must be a QuizUpBaseActivity, or this cast throws ClassCastException.
        QuizUpBaseActivity activity = (QuizUpBaseActivity) getContext();
        activity.loadImage(questionImage, questionModel.questionPicName);
        
        for (int i = 0; i < answerViews.length; i++) {
            TextView label = answerViews[i];
            
            // answerArray needs four entries; a shorter array throws
            // ArrayIndexOutOfBoundsException.
            label.setText(questionModel.answerArray[i]);
            label.setBackgroundResource(R.drawable.quiz_btn_normal);
            label.setCompoundDrawables(null, null, null, null);
            label.setTextColor(Color.BLACK);
        }
        
        // Taps stay off until answerAppearEnd runs.
        setAnswerClickable(false);
        questionAnswerLayout.startAnimation(answerAnim);
    }
}
