/*
 * Records an answer choice on a quiz question in place and asks the view to redraw. It marks the
 * question answered, counts a correct pick, tallies a wrong pick in one of three counters, and
 * stores the chosen index.
 */
package com.brireno.drfun.actions;

import android.view.View;

import com.brireno.drfun.callback.DataChangeListener;
import com.brireno.drfun.data.QuestionInfo;

public class OptionClickListener implements View.OnClickListener {


    private final QuestionInfo question;
    private final int index;
    private DataChangeListener notifier;

    public OptionClickListener(QuestionInfo question, int optionIndex, DataChangeListener changeListener) {
        this.question = question;
        this.index = optionIndex;
        this.notifier = changeListener;
    }

    @Override
    public void onClick(View v) {
        question.hasSelected = true;
        if (index == question.correctSeq) {
            question.correctCount += 1;
        }
        //更新选项
        for (int i = 0; i < 3; i++) {
            // count1 to count3 hold the wrong options in order with the correct one skipped. Below
            // correctSeq, option i maps to counter i+1; from correctSeq on, option i+1 maps to
            // counter i+1. Example with correctSeq 1: index 0 adds to count1, index 2 to count2,
            // index 3 to count3, and index 1 only raises correctCount.
            if ((i < question.correctSeq && index == i) || (i >= question.correctSeq && index == (i + 1))) {
                if (i == 0) {
                    question.count1 += 1;
                } else if (i == 1) {
                    question.count2 += 1;
                } else if (i == 2) {
                    question.count3 += 1;
                }
            }
        }

        question.clickSeq = index;
        if (notifier != null) {
            notifier.notifyView();
        }

    }
}
