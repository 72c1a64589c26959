/*
 * Shows a question's four answer options as a vertical stack of tappable text rows and runs one
 * answer round. setQuestion fills and resets the rows, the caller enables them with
 * setOptionsEnabled, and a tap goes through onClick to selectOption, which marks the row, plays
 * feedback and posts a FlagsEvent on the event bus. revealAnswer then fades the rows out, either
 * keeping the correct row highlighted or hiding every row, depending on the saved game rules and
 * the mode. One animation listener then hides the whole view, clears the markers and posts
 * AnswerListDisappearEndEvent. selectOption and setOpponentArrow share the selected and opponent
 * indexes, so either order of the two calls gives the same markers.
 */
package com.brireno.drfun.play.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.brireno.util.DeviceHelper;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class PlayTextOptionsView extends ViewGroup implements
        View.OnClickListener {
    TextView optionOne;
    TextView optionTwo;
    TextView optionThree;
    TextView optionFour;
    /**
     * Fixed order of the four rows; an index into this array is the same answer index used by
     * answerSeq, answerArray, FlagsEvent and setOpponentArrow.
     */
    TextView[] options;
    /**
     * Row marker drawables; init sets their bounds once because setCompoundDrawables draws a
     * drawable with whatever bounds it already has.
     */
    Drawable leftIcon;
    Drawable rightIcon;
    Drawable selectedIcon;
    private Bus bus;
    /**
     * Fade for the rows being hidden; init picks its timing from the game rules, and it never has
     * a listener.
     */
    Animation hideAnimation;
    Animation.AnimationListener hideListener;
    /**
     * Same fade as hideAnimation, used only on the last row when every row is hidden; in that case
     * its listener is the one that ends the round.
     */
    Animation lastHideAnimation;
    /**
     * Fade for the correct row when the answer stays shown; its listener ends the round in that
     * case.
     */
    Animation correctAnimation;
    Animation.AnimationListener correctListener;
    private QuestionModel question;
    private int optionSpacing;
    /**
     * Set by the first tap on a question and cleared by setQuestion; a later call to selectOption
     * still posts an event but changes no row.
     */
    boolean answered = false;
    /**
     * Row tapped by this player and row picked by the opponent, -1 for none; both go back to -1
     * when a round's last fade ends.
     */
    private int selectedIndex = -1;
    private int opponentIndex = -1;
    /**
     * Game mode; -1 makes the code read compDisplayCorrectAnswer instead of displayCorrectAnswer.
     * It stays 0 when the view is built from XML attributes.
     */
    private int mode;

    /**
     * Positions of wrong rows that eliminateWrongOption has not yet struck out; setQuestion
     * rebuilds it.
     */
    List<Integer> hiddenIndexes;

    public PlayTextOptionsView(Context context, int mode) {
        super(context);
        // Must be assigned before init, which reads mode to choose the fade timing and whether to
        // attach the last-row listener.
        this.mode = mode;
        init(context);
    }

    public PlayTextOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        bus = QuizUpApplication.getEventBus();
        selectedIcon = getResources().getDrawable(R.drawable.play_field_option_icon_you);
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
        rightIcon = getResources().getDrawable(R.drawable.play_field_option_icon_right);
        rightIcon.setBounds(0, 0, rightIcon.getMinimumWidth(), rightIcon.getMinimumHeight());
        leftIcon = getResources().getDrawable(R.drawable.play_field_option_icon_left);
        leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
        // Gap between rows and the horizontal inset used by onMeasure and onLayout.
        optionSpacing = getResources().getDimensionPixelSize(R.dimen.play_padding_normal);
        // All four rows get the same styling and this view as click listener, so onClick tells
        // them apart by identity.
        optionOne = new TextView(getContext());
        optionOne.setTextAppearance(getContext(), R.style.play_text_option);
        optionOne.setBackgroundResource(R.drawable.play_option_default_selector);
        optionOne.setGravity(Gravity.CENTER);
        optionOne.setOnClickListener(this);

        optionTwo = new TextView(getContext());
        optionTwo.setTextAppearance(getContext(), R.style.play_text_option);
        optionTwo.setBackgroundResource(R.drawable.play_option_default_selector);
        optionTwo.setGravity(Gravity.CENTER);
        optionTwo.setOnClickListener(this);

        optionThree = new TextView(getContext());
        optionThree.setTextAppearance(getContext(), R.style.play_text_option);
        optionThree.setBackgroundResource(R.drawable.play_option_default_selector);
        optionThree.setGravity(Gravity.CENTER);
        optionThree.setOnClickListener(this);

        optionFour = new TextView(getContext());
        optionFour.setTextAppearance(getContext(), R.style.play_text_option);
        optionFour.setBackgroundResource(R.drawable.play_option_default_selector);
        optionFour.setGravity(Gravity.CENTER);
        optionFour.setOnClickListener(this);

        options = new TextView[]{optionOne, optionTwo, optionThree, optionFour};

        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.nodelay_fadeout);


        lastHideAnimation = AnimationUtils.loadAnimation(context,
                R.anim.nodelay_fadeout);
        // With no stored rules, or when the rule for this mode says to show the correct answer,
        // wrong rows fade over 800 ms after a 2200 ms delay, the same as correctAnimation, and
        // lastHideAnimation keeps its resource timing with no listener. Otherwise both fades run
        // 1000 ms after 1800 ms, and the last row's fade closes the round.
        if (AppPrefs.getGameRules(getContext()) == null) {
            hideAnimation.setDuration(800);
            hideAnimation.setStartOffset(2200);
        } else if (AppPrefs.getGameRules(getContext()).displayCorrectAnswer == 1 && mode != -1) {
            hideAnimation.setDuration(800);
            hideAnimation.setStartOffset(2200);
        } else if (AppPrefs.getGameRules(getContext()).compDisplayCorrectAnswer == 1 && mode == -1) {
            hideAnimation.setDuration(800);
            hideAnimation.setStartOffset(2200);
        } else {
            hideAnimation.setDuration(1000);
            hideAnimation.setStartOffset(1800);
            lastHideAnimation.setDuration(1000);
            lastHideAnimation.setStartOffset(1800);
            // Runs when the last row's fade ends: hides the whole view, drops the markers and the
            // strike-through, clears both indexes and tells subscribers that the list is gone.
            hideListener = new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(INVISIBLE);
                    for (int i = 0; i < options.length; i++) {
                        options[i].setCompoundDrawables(null, null, null,
                                null);
                        // Replacing all paint flags with only anti-aliasing removes a
                        // strike-through set by eliminateWrongOption.
                        options[i].getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    }
                    selectedIndex = -1;
                    opponentIndex = -1;
                    bus.post(new AnswerListDisappearEndEvent());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    bus.post(new AnimationStartEvent());
                }
            };
            lastHideAnimation.setAnimationListener(hideListener);
        }

        // Its timing does not depend on the rules; it runs only on the correct row, and only when
        // revealAnswer takes a show-the-answer branch.
        correctAnimation = AnimationUtils.loadAnimation(context, R.anim.nodelay_fadeout);
        correctAnimation.setDuration(800);
        correctAnimation.setStartOffset(2200);
        // Same cleanup as hideListener, for rounds that keep the correct row visible until the
        // end.
        correctListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(INVISIBLE);
                for (int i = 0; i < options.length; i++) {
                    options[i].setCompoundDrawables(null, null, null,
                            null);
                    options[i].getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                }
                selectedIndex = -1;
                opponentIndex = -1;
                bus.post(new AnswerListDisappearEndEvent());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                bus.post(new AnimationStartEvent());
            }
        };
        correctAnimation.setAnimationListener(correctListener);
        // The whole list starts hidden; setQuestion makes the rows visible but not this view,
        // which is shown through setAnswerListViewVisibility.
        setVisibility(View.INVISIBLE);
        addView(optionOne);
        addView(optionTwo);
        addView(optionThree);
        addView(optionFour);
    }

    /**
     * setQuestion leaves the rows disabled, and selectOption disables them again on the first tap.
     */
    public void setOptionsEnabled(boolean enabled) {
        for (int i = 0; i < options.length; i++) {
            options[i].setEnabled(enabled);
        }
    }

    /**
     * The mode parameter picks the branch here, while init used the mode field to pick the fade
     * timings and to attach the last-row listener; the rules are read again on every call.
     */
    public void revealAnswer(int mode) {
        if (AppPrefs.getGameRules(getContext()) == null) {
            options[question.answerSeq].setTextColor(getResources().getColor(R.color.play_option_highlight_text_color));
            options[question.answerSeq].setBackgroundResource(R.drawable.play_option_correct_selector);
        } else if (AppPrefs.getGameRules(getContext()).displayCorrectAnswer == 1 && mode != -1) {
            options[question.answerSeq].setTextColor(getResources().getColor(R.color.play_option_highlight_text_color));
            options[question.answerSeq].setBackgroundResource(R.drawable.play_option_correct_selector);
        } else if (AppPrefs.getGameRules(getContext()).compDisplayCorrectAnswer == 1 && mode == -1) {
            options[question.answerSeq].setTextColor(getResources().getColor(R.color.play_option_highlight_text_color));
            options[question.answerSeq].setBackgroundResource(R.drawable.play_option_correct_selector);
        }
        // Wrong rows are set invisible before their fade starts; a ViewGroup still draws a child
        // while it has an animation, so the fade plays and the row stays hidden afterwards. The
        // correct row stays visible until correctAnimation's listener hides the whole view.
        for (int i = 0; i < options.length; i++) {
            if (AppPrefs.getGameRules(getContext()) == null) {
                if (i != question.answerSeq) {
                    options[i].setVisibility(View.INVISIBLE);
                    options[i].startAnimation(hideAnimation);
                } else {
                    options[i].startAnimation(correctAnimation);
                }
            } else if (AppPrefs.getGameRules(getContext()).displayCorrectAnswer == 1 && mode != -1) {
                if (i != question.answerSeq) {
                    options[i].setVisibility(View.INVISIBLE);
                    options[i].startAnimation(hideAnimation);
                } else {
                    options[i].startAnimation(correctAnimation);
                }
            } else if (AppPrefs.getGameRules(getContext()).compDisplayCorrectAnswer == 1 && mode == -1) {
                if (i != question.answerSeq) {
                    options[i].setVisibility(View.INVISIBLE);
                    options[i].startAnimation(hideAnimation);
                } else {
                    options[i].startAnimation(correctAnimation);
                }
            } else {
                options[i].setVisibility(View.INVISIBLE);
                if (i != options.length - 1) {
                    options[i].startAnimation(hideAnimation);
                } else {
                    options[i].startAnimation(lastHideAnimation);
                }
            }
        }
    }

    /**
     * Gives the row at answerSeq, which must be 0 to 3, the given text color and the wrong-answer
     * background.
     */
    public void highlightOption(int answerSeq, int color) {
        options[answerSeq].setTextColor(color);
        options[answerSeq].setBackgroundResource(R.drawable.play_option_wrong_selector);
    }

    public void startViewAnimation(Animation animation) {
        startAnimation(animation);
    }

    // Strikes out and disables one of the remaining wrong options, picked by the current time.
    public void eliminateWrongOption() {
        // The current time modulo the count picks a position in hiddenIndexes, not a row: with
        // wrong rows [0, 2, 3] and a time of 1234 ms, 1234 % 3 = 1 picks row 2. With none left,
        // the size is 0 and the modulo throws ArithmeticException.
        int optionToReject = (int) (System.currentTimeMillis() % hiddenIndexes.size());
        options[hiddenIndexes.get(optionToReject)].setTextColor(getResources().getColor(R.color.play_option_highlight_text_color));
        options[hiddenIndexes.get(optionToReject)].setBackgroundResource(R.drawable.play_option_wrong_selector);
        // Adds strike-through to anti-aliasing; the end-of-round listener resets it.
        options[hiddenIndexes.get(optionToReject)].getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        options[hiddenIndexes.get(optionToReject)].setEnabled(false);
        // The int argument selects List.remove(int), which removes by position, so the struck row
        // can't be picked again.
        hiddenIndexes.remove(optionToReject);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < options.length; i++) {
            // The matched position is passed on as the answer index.
            if (v == options[i]) {
                selectOption((TextView) v, i);
                break;
            }
        }
    }

    /**
     * Posts FlagsEvent with the answered state before this tap, the row index and the result; if
     * answered was already true it posts true, the index and false and changes no row.
     */
    private void selectOption(TextView v, int index) {
        boolean isCorrect = false;
        setOptionsEnabled(false);
        boolean originAnswerState = answered;
        if (!answered) {
            answered = true;
            selectedIndex = index;
            // selectedIcon goes on the left; rightIcon goes on the right only when
            // setOpponentArrow has already named this row, otherwise leftIcon does.
            if (opponentIndex != -1 && opponentIndex == index) {
                options[index].setCompoundDrawables(selectedIcon, null, rightIcon, null);
            } else {
                options[index].setCompoundDrawables(selectedIcon, null, leftIcon, null);
            }

            String answer = v.getText().toString();
            // Correctness is decided by comparing the row's text with the correct answer's text,
            // so an option with the same text as the correct answer also counts as correct.
            if (answer.equals(question.answerArray[question.answerSeq])) {
                //回答正确
                isCorrect = true;
                // getContext() must be an Activity here and below, or the casts throw
                // ClassCastException.
                SoundManager.getInstance((Activity) getContext()).playEffect2(5);
                v.setTextColor(getResources().getColor(R.color.play_option_highlight_text_color));
                v.setBackgroundResource(R.drawable.play_option_correct_selector);
            } else {
                //回答错误
                SoundManager.getInstance((Activity) getContext()).playEffect2(6);
                VibrationHelper.vibrate((Activity) getContext(), 500);
                v.setTextColor(getResources().getColor(R.color.play_option_highlight_text_color));
                v.setBackgroundResource(R.drawable.play_option_wrong_selector);
            }
        }
        bus.post(new FlagsEvent(originAnswerState, index, isCorrect));

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows go top-down, each optionHeight tall with optionSpacing between them, and are inset
        // by optionSpacing on both sides: with height 150 and spacing 20, row 3 spans 510 to 660.
        int contentLeft = optionSpacing;
        int contentTop = 0;
        int contentRight = r - l - optionSpacing;
        // The first row's measured height is used for all four, which holds because onMeasure
        // gives them the same height.
        final int optionHeight = optionOne.getMeasuredHeight();
        for (int i = 0; i < options.length; i++) {
            options[i].layout(contentLeft, contentTop + i * (optionHeight + optionSpacing), contentRight, contentTop + i * (optionHeight + optionSpacing) + optionHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sizes this view itself; the rows are then measured at the inner width
        // and a fixed 54 dp height, whatever height the parent offers.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int contentWidth = maxWidth - optionSpacing * 2;
        final int optionHeight = DeviceHelper.dpToPx(getContext(), 54.0F);
        for (int i = 0; i < options.length; i++) {
            options[i].measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(optionHeight, MeasureSpec.EXACTLY));
        }
    }

    public void setAnswerListViewVisibility(int visibility) {
        setVisibility(visibility);
    }

    /**
     * Markers: selectedIcon on the left if this player picked the same row, otherwise leftIcon,
     * with rightIcon on the right either way; with selectOption, whichever runs second produces
     * the same-row markers.
     */
    public void setOpponentArrow(int opponentAnswer) {
        opponentIndex = opponentAnswer;
        if (selectedIndex != -1 && selectedIndex == opponentAnswer) {
            options[opponentAnswer].setCompoundDrawables(selectedIcon, null, rightIcon, null);
        } else {
            options[opponentAnswer].setCompoundDrawables(leftIcon, null, rightIcon, null);
        }

    }

    /**
     * Markers and strike-through are not cleared here; the end-of-round listener does that.
     */
    public void setQuestion(QuestionModel q) {
        hiddenIndexes = new ArrayList<>();
        // q must be non-null, since answerSeq is read before the null check below; wrong positions
        // come from the fixed range 0 to 3.
        for (int i = 0; i < 4; i++) {
            if (i != q.answerSeq)
                hiddenIndexes.add(i);
        }
        answered = false;
        setOptionsEnabled(false);
        question = q;
        if (question != null) {
            for (int i = 0; i < question.answerArray.length; i++) {
                options[i].setText(question.answerArray[i]);
                options[i].setBackgroundResource(R.drawable.play_option_default_selector);
                options[i].setTextColor(getResources().getColor(R.color.play_option_default_text_color));
                // Cancels a fade still running from the last round, so the row shows at once.
                options[i].clearAnimation();
                options[i].setVisibility(View.VISIBLE);
            }
        }
    }
}
