/*
 * Connects an InputToolBar to its inflated views. The constructor finds the comment, collection
 * and explain views by id, stores them in the target's fields, and gives each view a debounced
 * click listener that forwards to target.onClick. unbind undoes this by clearing the fields and
 * detaching the listeners, and it can succeed only once.
 */
package com.brireno.drfun.ui.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class InputToolBar_ViewBinding implements Unbinder {
  private InputToolBar target;

  /**
   * These three references are kept only so unbind can detach their listeners.
   */
  private View collectionView;

  private View commentView;

  private View explainView;

  @UiThread
  public InputToolBar_ViewBinding(final InputToolBar target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is missing or the view has the wrong type. The quoted text
    // names the field in that error.
    target.mInputCommentTv = Utils.findRequiredViewAsType(source, R.id.drfun_input_tool_bar_comment, "field 'mInputCommentTv'", TextView.class);
    target.mInputCollectionIv = Utils.findRequiredViewAsType(source, R.id.drfun_input_tool_bar_collection, "field 'mInputCollectionIv'", ImageView.class);
    target.mInputExplainTv = Utils.findRequiredViewAsType(source, R.id.drfun_input_tool_bar_explain, "field 'mInputExplainTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.drfun_input_tool_bar_comment, "method 'onClick'");
    commentView = view;
    // The debouncing listener ignores a click that arrives too soon after a previous debounced
    // click, so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drfun_input_tool_bar_collection, "method 'onClick'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drfun_input_tool_bar_explain, "method 'onClick'");
    explainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputToolBar target = this.target;
    // A second call finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputCommentTv = null;
    target.mInputCollectionIv = null;
    target.mInputExplainTv = null;

    commentView.setOnClickListener(null);
    commentView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    explainView.setOnClickListener(null);
    explainView = null;
  }
}
