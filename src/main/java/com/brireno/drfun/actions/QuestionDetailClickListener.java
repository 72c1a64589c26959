/*
 * Opens the question detail screen for a question id, passed as the "question_id" string extra.
 */
package com.brireno.drfun.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brireno.drfun.QuestionDetailActivity;
import com.brireno.drfun.ui.base.ContextDataClickListener;

public class QuestionDetailClickListener extends ContextDataClickListener<String> {


    private Context context3;
    private String questionId;

    public QuestionDetailClickListener(Context context, String questionId) {
        super(context,questionId);
        this.context3 = context;
        this.questionId = questionId;

    }

    @Override
    public void onClick(View v) {
        // The id is passed as given; this click does no check on it.
        Intent intent = new Intent(context3, QuestionDetailActivity.class);
        intent.putExtra("question_id",questionId);
        context3.startActivity(intent);
    }

}
