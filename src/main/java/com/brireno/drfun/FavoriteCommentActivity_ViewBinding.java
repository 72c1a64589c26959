/*
 * Connects FavoriteCommentActivity to its layout. The constructor looks up four required views
 * into the activity's fields and routes clicks on the input field, the right input button and the
 * back button to the activity's onClick, each through a debouncing listener. unbind reverses this
 * and can run only once.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.ui.ObservableListView;

public class FavoriteCommentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private FavoriteCommentActivity target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View inputCommentView;

  private View inputRightView;

  private View backView;

  @UiThread
  public FavoriteCommentActivity_ViewBinding(final FavoriteCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once when the required view is missing, and the quoted text names the
    // field in that error.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", RelativeLayout.class);
    target.mReplyListView = Utils.findRequiredViewAsType(source, R.id.reply_list_view, "field 'mReplyListView'", ObservableListView.class);
    target.mInputCommentTv = Utils.findRequiredViewAsType(source, R.id.input_comment_tv, "field 'mInputCommentTv'", TextView.class);
    target.mInputRightTv = Utils.findRequiredViewAsType(source, R.id.input_right_tv, "field 'mInputRightTv'", TextView.class);
    // input_comment_tv gets both a field and a click listener, so it is looked up twice.
    view = Utils.findRequiredView(source, R.id.input_comment_tv, "method 'onClick'");
    inputCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_right_tv, "method 'onClick'");
    inputRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws instead of doing nothing, because the first call cleared target.
    FavoriteCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mReplyListView = null;
    target.mInputCommentTv = null;
    target.mInputRightTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    inputCommentView.setOnClickListener(null);
    inputCommentView = null;
    inputRightView.setOnClickListener(null);
    inputRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
