/*
 * Connects the views of a TopicSearchAdapter row layout to the fields of its ViewHolder, and later
 * releases them. The constructor looks up each view by id in the given source view and assigns it.
 * unbind nulls the same fields and can run only once per binding.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.UserLevelView;
import com.brireno.ui.views.QuizUpImageView;

public class TopicSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicSearchAdapter.ViewHolder target;

  /**
   * Each lookup fails if the view is missing from source or has another type; the quoted field
   * name is used in that failure message.
   */
  @UiThread
  public TopicSearchAdapter$ViewHolder_ViewBinding(TopicSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mEmptyView'", TextView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIconIv'", QuizUpImageView.class);
    target.mKingIv = Utils.findRequiredViewAsType(source, R.id.iv_king, "field 'mKingIv'", QuizUpImageView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTV'", TextView.class);
    target.mUserLevelView = Utils.findRequiredViewAsType(source, R.id.user_level_view, "field 'mUserLevelView'", UserLevelView.class);
    target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescriptionTv'", TextView.class);
    target.mOptionTv = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'mOptionTv'", TextView.class);
  }

  /**
   * The target reference is cleared before the fields, so a second call finds it null and throws;
   * a subclass that overrides this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mIconIv = null;
    target.mKingIv = null;
    target.mNameTV = null;
    target.mUserLevelView = null;
    target.mDescriptionTv = null;
    target.mOptionTv = null;
  }
}
