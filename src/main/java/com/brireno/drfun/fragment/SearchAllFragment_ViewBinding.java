/*
 * Connects a SearchAllFragment to its inflated layout. The constructor fills the fragment's scroll
 * view and five panel fields, and wires the five more buttons to the fragment's onClick. unbind
 * reverses both steps. ButterKnife.bind creates this object, and the fragment keeps it as the
 * Unbinder it releases in onDestroyView.
 */
package com.brireno.drfun.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.ObservableScrollView;

public class SearchAllFragment_ViewBinding implements Unbinder {
  private SearchAllFragment target;

  /**
   * Button views are kept so unbind can detach their listeners.
   */
  private View topicMoreView;

  private View favoriteMoreView;

  private View postMoreView;

  private View questionMoreView;

  private View userMoreView;

  @UiThread
  public SearchAllFragment_ViewBinding(final SearchAllFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, naming the field in the
    // message, so a layout mismatch fails at bind time rather than later.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ObservableScrollView.class);
    target.mTopicPanel = Utils.findRequiredView(source, R.id.topic_play, "field 'mTopicPanel'");
    target.mFavoritePanel = Utils.findRequiredView(source, R.id.favorite_play, "field 'mFavoritePanel'");
    target.mPostPanel = Utils.findRequiredView(source, R.id.post_play, "field 'mPostPanel'");
    target.mQuestionPanel = Utils.findRequiredView(source, R.id.question_play, "field 'mQuestionPanel'");
    target.mUserPanel = Utils.findRequiredView(source, R.id.user_play, "field 'mUserPanel'");
    view = Utils.findRequiredView(source, R.id.topic_more, "method 'onClick'");
    topicMoreView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs, so rapid taps on
    // a more button reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_more, "method 'onClick'");
    favoriteMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_more, "method 'onClick'");
    postMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_more, "method 'onClick'");
    questionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_more, "method 'onClick'");
    userMoreView = view;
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
    SearchAllFragment target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mTopicPanel = null;
    target.mFavoritePanel = null;
    target.mPostPanel = null;
    target.mQuestionPanel = null;
    target.mUserPanel = null;

    // Removing the listeners stops the buttons from holding a reference to the fragment after the
    // view is released.
    topicMoreView.setOnClickListener(null);
    topicMoreView = null;
    favoriteMoreView.setOnClickListener(null);
    favoriteMoreView = null;
    postMoreView.setOnClickListener(null);
    postMoreView = null;
    questionMoreView.setOnClickListener(null);
    questionMoreView = null;
    userMoreView.setOnClickListener(null);
    userMoreView = null;
  }
}
