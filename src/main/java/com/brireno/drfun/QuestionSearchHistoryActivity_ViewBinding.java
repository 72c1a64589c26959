/*
 * Binds the activity's tip text view to the view with id tip_view when constructed, and clears
 * that field on unbind. The binding holds the activity until unbind runs.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuestionSearchHistoryActivity_ViewBinding implements Unbinder {
  private QuestionSearchHistoryActivity target;

  @UiThread
  public QuestionSearchHistoryActivity_ViewBinding(QuestionSearchHistoryActivity target,
      View source) {
    this.target = target;

    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionSearchHistoryActivity target = this.target;
    // Unbind nulls target before clearing the field, so a second call finds null and throws; each
    // binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipTv = null;
  }
}
