/*
 * Shows a question picture above four answer buttons and runs one answer round. setQuestion fills
 * the buttons and loads the picture. A tap marks the chosen button and posts a FlagsEvent on the
 * shared bus, and showCorrectAnswer starts the exit animations. Game rules from AppPrefs pick the
 * animation offsets and whether the correct answer is revealed before the buttons leave. The
 * listener on the round-ending animation hides the picture and list, clears icons and
 * strike-through, resets both selection indexes and posts AnswerListDisappearEndEvent.
 */
package com.brireno.drfun.play.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brireno.drfun.R;
import com.brireno.drfun.app.AppPrefs;
import com.brireno.drfun.app.QuizUpApplication;
import com.brireno.drfun.app.SoundManager;
import com.brireno.drfun.app.VibrationHelper;
import com.brireno.drfun.data.QuestionModel;
import com.brireno.drfun.event.FlagsEvent;
import com.brireno.drfun.events.bus.AnimationStartEvent;
import com.brireno.drfun.events.bus.AnswerListDisappearEndEvent;
import com.brireno.drfun.utils.BitmapUtils;
import com.brireno.drfun.utils.FrescoImageLoader;
import com.brireno.ui.views.QuizUpImageView;
import com.brireno.util.AppLogger;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class PlayPicOptionsView extends ViewGroup implements View.OnClickListener {

    private RelativeLayout rootLayout;

    private Bus eventBus;
    
    private QuizUpImageView pictureView;

    private View answerListView;

    /**
     * The four option views in index order 0 to 3; every option index passed to this class's
     * methods addresses this array.
     */
    TextView[] answerButtons;
    TextView optionOne;
    TextView optionTwo;
    TextView optionThree;
    TextView optionFour;
    private QuestionModel question;


    Drawable leftArrow;
    Drawable rightCorrectIcon;
    Drawable rightWrongIcon;

    private int optionMargin;
    /**
     * Positions of the options that are not the correct answer. setQuestion rebuilds it and
     * hideRandomWrongOption shrinks it.
     */
    List<Integer> wrongOptionIndexes;

    Animation pictureAnimation;
    
    Animation optionOutAnimation;

    Animation lastOptionAnimation;
    
    Animation.AnimationListener lastOptionListener;
    
    Animation answerAnimation;
    
    Animation.AnimationListener answerListener;

    /**
     * Set by the first chosen option and cleared only by setQuestion, so later taps in the same
     * round restyle nothing.
     */
    boolean answered = false;

    /**
     * -1 means no choice yet. Both indexes return to -1 when the round's final animation ends.
     */
    private int selectedIndex = -1;
    private int opponentIndex = -1;
    /**
     * initViews compares this with -1 to pick which rule flag applies; the attribute constructor
     * leaves it at 0.
     */
    private int playerIndex;


	public PlayPicOptionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

    public PlayPicOptionsView(Context context, int playerIndex) {
        super(context);
        // Assigned before initViews because the animation timings chosen there read it.
        this.playerIndex = playerIndex;
        initViews(context);
    }

	/**
     * 角色选择选择答案后被调用。刷新显示效果，并post消息。
     * @param selectedButton
     * @param index
     */
    private void onOptionChosen(TextView selectedButton, int index) {

        // Options are disabled first so no further tap arrives while the result shows. The event
        // below is posted even on a repeat call, and wasAnswered tells listeners it was one.
        setOptionsEnabled(false);
        boolean correct = false;
        boolean wasAnswered = answered;
        if (!answered) {
            answered = true;
            selectedIndex = index;
            
            // If the opponent already picked this same index, the check icon goes on the right;
            // otherwise the close icon does. setOpponentArrow makes the matching choice when the
            // opponent answers second.
            if (opponentIndex != -1 && opponentIndex == index) {
            	answerButtons[index].setCompoundDrawables(leftArrow, null, rightCorrectIcon, null);
            } else {
            	answerButtons[index].setCompoundDrawables(leftArrow, null, rightWrongIcon, null);
            }

             
                // Correctness comes from comparing the button's text with the answer string at
                // answerSeq. Two options with identical text would therefore both count as
                // correct.
                if (selectedButton.getText().toString().equals(question.answerArray[question.answerSeq])) {
                    correct = true;
                    // correct-answer sound
                    SoundManager.getInstance((Activity)getContext()).playEffect2(5);
                    selectedButton.setTextColor(getResources().getColor(R.color.white));
                    selectedButton.setBackgroundResource(R.drawable.correct_bg);
                } else {
                    // wrong-answer sound
                    SoundManager.getInstance((Activity)getContext()).playEffect2(6);
                    VibrationHelper.vibrate((Activity)getContext(), 500L);
                    selectedButton.setTextColor(getResources().getColor(R.color.white));
                    selectedButton.setBackgroundResource(R.drawable.wrong_bg);
                }
        

        }

        // correct stays false when the round was already answered, so a repeat event carries false
        // whatever was tapped.
        eventBus.post(new FlagsEvent(wasAnswered, index, correct));
    }



    private void initViews(Context context) {

        eventBus = QuizUpApplication.getEventBus();

        leftArrow = getResources().getDrawable(R.drawable.arrow_left);
        // setCompoundDrawables draws each icon within its own bounds, so bounds are set once here
        // to the minimum size. Without them the icons would draw at zero size.
        leftArrow.setBounds(0, 0, leftArrow.getMinimumWidth(), leftArrow.getMinimumHeight());
        rightCorrectIcon = getResources().getDrawable(R.drawable.icon_check);
        rightCorrectIcon.setBounds(0, 0, rightCorrectIcon.getMinimumWidth(), rightCorrectIcon.getMinimumHeight());
        rightWrongIcon = getResources().getDrawable(R.drawable.icon_close);
        rightWrongIcon.setBounds(0, 0, rightWrongIcon.getMinimumWidth(), rightWrongIcon.getMinimumHeight());
        optionMargin = getResources().getDimensionPixelSize(R.dimen.option_margin);

        pictureView = new QuizUpImageView(context);
        pictureView.setQuizUpScaleType(ImageView.ScaleType.FIT_CENTER);
        // Created in code and kept invisible until a caller shows it with
        // setQuestionTypeViewVisibility.
        pictureView.setVisibility(View.INVISIBLE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootLayout = RelativeLayout.class.cast(inflater.inflate(R.layout.play_pic_options_view_layout, this, false));

        answerListView = rootLayout.findViewById(R.id.answers);
        optionOne = (TextView) rootLayout.findViewById(R.id.optionOne);
        optionOne.setOnClickListener(this);
        optionTwo = (TextView) rootLayout.findViewById(R.id.optionTwo);
        optionTwo.setOnClickListener(this);
        optionThree = (TextView) rootLayout.findViewById(R.id.optionThree);
        optionThree.setOnClickListener(this);
        optionFour = (TextView) rootLayout.findViewById(R.id.optionFour);
        optionFour.setOnClickListener(this);
        answerButtons = new TextView[]{optionOne,optionTwo,optionThree,optionFour};

        pictureAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_set_picture_answer);
        // Revealing the answer uses the longer 2200 offset. displayCorrectAnswer governs a
        // playerIndex other than -1, and compDisplayCorrectAnswer governs playerIndex -1.
        // Otherwise the offset is 1800, and the duration is 800 in every case.
        if (AppPrefs.getGameRules(getContext()) != null && AppPrefs.getGameRules(getContext()).displayCorrectAnswer == 1 && playerIndex != -1) {
            pictureAnimation.setStartOffset(2200);
        } else if (AppPrefs.getGameRules(getContext()) != null && AppPrefs.getGameRules(getContext()).compDisplayCorrectAnswer == 1 && (playerIndex == -1)) {
            pictureAnimation.setStartOffset(2200);
        } else {
            AppLogger.info("drfun_play_game", "PlayPicOptionView 不显示正确答案的时间");
            pictureAnimation.setStartOffset(1800);
        }

        pictureAnimation.setDuration(800);
        optionOutAnimation =AnimationUtils.loadAnimation(context, R.anim.anim_set_picture_answer);
        lastOptionAnimation =AnimationUtils.loadAnimation(context, R.anim.anim_set_picture_answer);

        // The first three branches use 800 and 2200, including when no rules are stored. Only the
        // last branch uses 1000 and 1800 and gives lastOptionAnimation its own round-ending
        // listener.
        if (AppPrefs.getGameRules(context) != null && AppPrefs.getGameRules(context).displayCorrectAnswer == 1 && playerIndex != -1) {
            optionOutAnimation.setDuration(800);
            optionOutAnimation.setStartOffset(2200);
        } else if (AppPrefs.getGameRules(context) != null && AppPrefs.getGameRules(context).compDisplayCorrectAnswer == 1 && (playerIndex == -1)) {
            optionOutAnimation.setDuration(800);
            optionOutAnimation.setStartOffset(2200);
        } else if (AppPrefs.getGameRules(context) == null) {
            optionOutAnimation.setDuration(800);
            optionOutAnimation.setStartOffset(2200);
        } else {
            optionOutAnimation.setDuration(1000);
            optionOutAnimation.setStartOffset(1800);

            lastOptionAnimation.setDuration(1000);
            lastOptionAnimation.setStartOffset(1800);

            // Starts when option index 3 begins lastOptionAnimation in showCorrectAnswer's last
            // branch, and that start also launches the picture's exit animation.
            lastOptionListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    eventBus.post(new AnimationStartEvent());
                    pictureView.startAnimation(pictureAnimation);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    answerListView.setVisibility(View.INVISIBLE);
                    pictureView.setVisibility(View.INVISIBLE);

                    for (int i = 0; i < answerButtons.length; i++) {
                        answerButtons[i].setCompoundDrawables(null, null, null, null);
                    }
                    for (int i = 0; i < answerButtons.length; i++) {
                       // Replacing all paint flags with only anti-aliasing removes the
                       // strike-through that hideRandomWrongOption adds.
                       answerButtons[i].getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    }
                    selectedIndex = -1;
                    opponentIndex = -1;
                    eventBus.post(new AnswerListDisappearEndEvent());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
            lastOptionAnimation.setAnimationListener(lastOptionListener);

        }

        answerAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_set_picture_answer);

        answerAnimation.setDuration(800);
        // Fixed at 800 and 2200 whatever the rules. It runs on the correct option when the answer
        // is revealed, and its listener ends the round.
        answerAnimation.setStartOffset(2200);

        answerListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                eventBus.post(new AnimationStartEvent());
                pictureView.startAnimation(pictureAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                answerListView.setVisibility(View.INVISIBLE);
                pictureView.setVisibility(View.INVISIBLE);

                for (int i = 0; i < answerButtons.length; i++) {
                	answerButtons[i].setCompoundDrawables(null, null, null, null);
                }
                for (int i = 0; i < answerButtons.length; i++) {
                	answerButtons[i].getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                }
                selectedIndex = -1;
                opponentIndex = -1;
                eventBus.post(new AnswerListDisappearEndEvent());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        answerAnimation.setAnimationListener(answerListener);
        // pictureView becomes child 0 and rootLayout child 1; onLayout stacks them vertically.
        addView(pictureView);
        addView(rootLayout);
    }

    public void setOptionsEnabled(boolean isEnabled) {
        for (int i = 0; i < answerButtons.length; i++) {
        	answerButtons[i].setEnabled(isEnabled);
        }
    }
    
    /**
     * 显示正确答案
     */
    public void showCorrectAnswer(int selectedSeq){
    	 // The same three conditions decide both this highlight and the reveal in the loop below:
    	 // displayCorrectAnswer with selectedSeq other than -1, compDisplayCorrectAnswer with
    	 // selectedSeq -1, or no stored rules.
    	 if (AppPrefs.getGameRules(getContext()) != null && AppPrefs.getGameRules(getContext()).displayCorrectAnswer == 1 && selectedSeq != -1) {
             answerButtons[question.answerSeq].setTextColor(getResources().getColor(R.color.white));
             answerButtons[question.answerSeq].setBackgroundResource(R.drawable.correct_bg);
         } else if (AppPrefs.getGameRules(getContext()) != null && AppPrefs.getGameRules(getContext()).compDisplayCorrectAnswer == 1 && (selectedSeq == -1)) {
             answerButtons[question.answerSeq].setTextColor(getResources().getColor(R.color.white));
             answerButtons[question.answerSeq].setBackgroundResource(R.drawable.correct_bg);
         } else if (AppPrefs.getGameRules(getContext()) == null) {
             answerButtons[question.answerSeq].setTextColor(getResources().getColor(R.color.white));
             answerButtons[question.answerSeq].setBackgroundResource(R.drawable.correct_bg);
         }

         // When revealing, wrong options run optionOutAnimation and the correct one runs
         // answerAnimation, whose listener ends the round. Otherwise every option is hidden,
         // indexes 0 to 2 run optionOutAnimation, and index 3 runs lastOptionAnimation, which ends
         // it.
         for (int i = 0; i < answerButtons.length; i++) {
             if (AppPrefs.getGameRules(getContext()) != null && AppPrefs.getGameRules(getContext()).displayCorrectAnswer == 1 && selectedSeq != -1) {
                 if (i != question.answerSeq) {
                	 answerButtons[i].setVisibility(View.INVISIBLE);
                	 answerButtons[i].startAnimation(optionOutAnimation);
                 } else {
                	 answerButtons[i].startAnimation(answerAnimation);
                 }
             } else if (AppPrefs.getGameRules(getContext()) != null && AppPrefs.getGameRules(getContext()).compDisplayCorrectAnswer == 1 && (selectedSeq == -1)) {
                 if (i != question.answerSeq) {
                	 answerButtons[i].setVisibility(View.INVISIBLE);
                	 answerButtons[i].startAnimation(optionOutAnimation);
                 } else {
                	 answerButtons[i].startAnimation(answerAnimation);
                 }
             } else if (AppPrefs.getGameRules(getContext()) == null) {
                 if (i != question.answerSeq) {
                	 answerButtons[i].setVisibility(View.INVISIBLE);
                	 answerButtons[i].startAnimation(optionOutAnimation);
                 } else {
                	 answerButtons[i].startAnimation(answerAnimation);
                 }
             } else {
            	 answerButtons[i].setVisibility(View.INVISIBLE);
                 if (i != (answerButtons.length - 1)) {
                	 answerButtons[i].startAnimation(optionOutAnimation);
                 } else {
                	 answerButtons[i].startAnimation(lastOptionAnimation);
                 }
             }
         }
       
    }


    public void highlightWrongOption(int selectedSeq, int textColor) {
    	// selectedSeq must be 0 to 3, and the color is applied as given rather than from
    	// resources.
    	answerButtons[selectedSeq].setTextColor(textColor);
        answerButtons[selectedSeq].setBackgroundResource(R.drawable.wrong_bg);
    }

    public void startAnswerListAnimation(Animation animation) {
        answerListView.startAnimation(animation);
    }

    public void startPictureAnimation(Animation animation) {
        pictureView.startAnimation(animation);
    }

    public void hideRandomWrongOption() {
    	 long time = System.currentTimeMillis();
         // The current time modulo the remaining count picks a position: with three wrong indexes
         // left and a time ending in 7, 7 % 3 = 1 selects the second entry. The list must not be
         // empty, since size 0 makes the modulo throw ArithmeticException, so at most three calls
         // work per question.
         int randomNumber = (int) (time % wrongOptionIndexes.size());
         answerButtons[wrongOptionIndexes.get(randomNumber)].setTextColor(getResources().getColor(R.color.white));
         answerButtons[wrongOptionIndexes.get(randomNumber)].setBackgroundResource(R.drawable.wrong_bg);
         answerButtons[wrongOptionIndexes.get(randomNumber)].getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                 | Paint.ANTI_ALIAS_FLAG);
         // Disabled so the struck option can no longer be tapped.
         answerButtons[wrongOptionIndexes.get(randomNumber)].setEnabled(false);
         // randomNumber is an int, so this removes by position, dropping the option just hidden so
         // it cannot be picked again.
         wrongOptionIndexes.remove(randomNumber);
    }

    @Override
    public void onClick(View v) {
        // Matches by reference against the four buttons, so only those views reach onOptionChosen.
        for (int i = 0; i < answerButtons.length; i++) {
            if (v == answerButtons[i]) {
                onOptionChosen(answerButtons[i], i);
                break;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int pictureViewHeight = pictureView.getMeasuredHeight();
        final int answerViewHeight = rootLayout.getMeasuredHeight();
        // Both children are inset by optionMargin left and right. The picture starts at the top,
        // and the answer list begins one margin below it.
        final int childLeft = optionMargin;
        final int pictureRight = (r - l) - optionMargin;
        final int pictureBottom = pictureViewHeight;
        pictureView.layout(childLeft, 0, pictureRight, pictureBottom);
        final int answersTop = pictureBottom + optionMargin;
        final int answersRight = (r - l) - optionMargin;
        final int answersBottom = answersTop + answerViewHeight;
        rootLayout.layout(childLeft, answersTop, answersRight, answersBottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The height minus one margin is split 3:2. With height 1000 and margin 20 that gives 588
        // and 392, which with the gap add back to 1000; a 720 width gives children 680 wide.
        int pictureViewHeight = (height - optionMargin) * 3 / 5;
        int answerViewHeight = (height - optionMargin) * 2 / 5;
        pictureView.measure(MeasureSpec.makeMeasureSpec(width - 2 * optionMargin, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(pictureViewHeight, MeasureSpec.EXACTLY));
        rootLayout.measure(MeasureSpec.makeMeasureSpec(width - 2 * optionMargin, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(answerViewHeight, MeasureSpec.EXACTLY));
    }


    
    /**---------------------------------------------------------对对外接口----------------------------------------------------------------**/
    /**
     * 设置question_type_view root 的可视属性
     * @param quesitonTypeViewVisibility
     */
    public void setQuestionTypeViewVisibility(int quesitonTypeViewVisibility){
    	// Applies the visibility to the picture view created in initViews.
    	pictureView.setVisibility(quesitonTypeViewVisibility);

    }
    /**
     * 设置OptionsView的可见属性
     * @param visibility
     */
    public void setAnswerListViewVisibility(int visibility){
    	 answerListView.setVisibility(visibility);
    }
    
    public void setOpponentArrow(int index){
    	  opponentIndex = index;

          // Mirrors onOptionChosen for when the opponent answers after the player. A shared index
          // gets the arrow and check icons; a different one gets the close and check icons.
          if (selectedIndex != -1 && selectedIndex == index) {
          	answerButtons[index].setCompoundDrawables(leftArrow, null, rightCorrectIcon, null);
          } else {
          	answerButtons[index].setCompoundDrawables(rightWrongIcon, null, rightCorrectIcon, null);
          }
    }
    
    public void setQuestion(QuestionModel questionModel){
    	
    	AppLogger.info("drfun_play_game", "setQuestion!");
    	
    	  // Assumes exactly four options. questionModel is read here before the null check below,
    	  // so a null argument throws at this loop.
    	  wrongOptionIndexes = new ArrayList<>();
          for (int i = 0; i < 4; i++) {
              if (i != questionModel.answerSeq) {
                  wrongOptionIndexes.add(i);
              }
          }

          answered = false;
          // Options stay disabled after loading; a caller must call setOptionsEnabled(true) before
          // taps are accepted.
          setOptionsEnabled(false);
          this.question = questionModel;
          if(questionModel != null)
          {
        	  // Without a picture name, no new image is loaded into pictureView.
        	  if(questionModel.questionPicName != null && !questionModel.questionPicName.equals(""))
        	  {
                  AppLogger.info("drfun_play_game", "setQuestion localQuestionModel.questionPicName:" + this.question.questionPicName);
        		 FrescoImageLoader.loadImage(BitmapUtils.buildThumbnailUrl(getContext(),questionModel.questionPicName), pictureView);  
        	  }
        	  else
        	  {
                  AppLogger.info("drfun_play_game", "setQuestion localQuestionModel.questionPicName null!");
        	  }
        	  // Only buttons up to answerArray.length are refilled and made visible here, with
        	  // animations left from the previous round cleared. Color and background are reset
        	  // because a highlight may have changed them.
        	  for(int i=0;i<questionModel.answerArray.length;i++)
        	  {
                    answerButtons[i].setText(questionModel.answerArray[i]);
                    answerButtons[i].setTextColor(getResources().getColor(R.color.upwards_result_green));
                    answerButtons[i].setBackgroundResource(R.drawable.option_background);
                    answerButtons[i].clearAnimation();
                    answerButtons[i].setVisibility(View.VISIBLE);
        	  }
          }   
    }
}
