/*
 * ButterKnife binding that fills BaseQuestionLayout's six annotated view fields from a source view
 * and clears them again. The constructor fails fast if any id is missing or has the wrong type.
 * unbind may run only once, and subclass bindings call it after clearing their own fields.
 */
package com.brireno.drfun.play.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class BaseQuestionLayout_ViewBinding implements Unbinder {
  private BaseQuestionLayout target;

  @UiThread
  public BaseQuestionLayout_ViewBinding(BaseQuestionLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type.
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field \'questionTitle\'", PlayCustomTextView.class);
    target.answer1 = Utils.findRequiredViewAsType(source, R.id.answer1, "field \'answer1\'", TextView.class);
    target.answer2 = Utils.findRequiredViewAsType(source, R.id.answer2, "field \'answer2\'", TextView.class);
    target.answer3 = Utils.findRequiredViewAsType(source, R.id.answer3, "field \'answer3\'", TextView.class);
    target.answer4 = Utils.findRequiredViewAsType(source, R.id.answer4, "field \'answer4\'", TextView.class);
    target.questionAnswerLayout = Utils.findRequiredView(source, R.id.question_answer_layout, "field \'questionAnswerLayout\'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseQuestionLayout target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.questionTitle = null;
    target.answer1 = null;
    target.answer2 = null;
    target.answer3 = null;
    target.answer4 = null;
    target.questionAnswerLayout = null;
  }
}
