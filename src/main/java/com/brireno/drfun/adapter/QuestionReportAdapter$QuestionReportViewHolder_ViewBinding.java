/*
 * Connects a QuestionReportViewHolder to the checkbox and title views of its row layout, then
 * releases them on unbind. Butter Knife's required lookups fail when a view is missing, and unbind
 * can run only once before it throws.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class QuestionReportAdapter$QuestionReportViewHolder_ViewBinding implements Unbinder {
  private QuestionReportAdapter.QuestionReportViewHolder target;

  @UiThread
  public QuestionReportAdapter$QuestionReportViewHolder_ViewBinding(
      QuestionReportAdapter.QuestionReportViewHolder target, View source) {
    this.target = target;

    // Each lookup also checks the view's type, and the field name in the message identifies which
    // binding failed.
    target.mQuestionReportItemCheck = Utils.findRequiredViewAsType(source, R.id.question_report_item_check, "field 'mQuestionReportItemCheck'", AppCompatCheckBox.class);
    target.mQuestionReportItemTitle = Utils.findRequiredViewAsType(source, R.id.question_report_item_title, "field 'mQuestionReportItemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionReportAdapter.QuestionReportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionReportItemCheck = null;
    target.mQuestionReportItemTitle = null;
  }
}
