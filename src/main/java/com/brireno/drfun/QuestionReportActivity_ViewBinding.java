/*
 * Fills QuestionReportActivity's two ButterKnife fields from a root view and clears them again.
 * The constructor looks up each id in source and needs a view of the given class there, otherwise
 * binding throws.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuestionReportActivity_ViewBinding implements Unbinder {
  private QuestionReportActivity target;

  @UiThread
  public QuestionReportActivity_ViewBinding(QuestionReportActivity target, View source) {
    this.target = target;

    target.mReportTypeList = Utils.findRequiredViewAsType(source, R.id.report_type_list, "field 'mReportTypeList'", RecyclerView.class);
    target.mReportOtherReasonEdit = Utils.findRequiredViewAsType(source, R.id.report_other_reason_edit, "field 'mReportOtherReasonEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionReportActivity target = this.target;
    // unbind may run once. The target reference is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportTypeList = null;
    target.mReportOtherReasonEdit = null;
  }
}
