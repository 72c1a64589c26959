/*
 * Wires the four view fields of SquareTopicListAdapter.ViewHolder to views inside a row, and
 * clears them again on unbind. The constructor looks up each view by id in the source view and
 * fails if one is absent or of the wrong type. unbind nulls the fields and may run only once per
 * binding.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.TopicFullGridView;

public class SquareTopicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SquareTopicListAdapter.ViewHolder target;

  @UiThread
  public SquareTopicListAdapter$ViewHolder_ViewBinding(SquareTopicListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitleNameTV = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleNameTV'", TextView.class);
    target.mTopicCountTV = Utils.findRequiredViewAsType(source, R.id.topic_count_in_category, "field 'mTopicCountTV'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGridView'", TopicFullGridView.class);
    target.more = Utils.findRequiredView(source, R.id.more, "field 'more'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareTopicListAdapter.ViewHolder target = this.target;
    // target was nulled by the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTV = null;
    target.mTopicCountTV = null;
    target.mGridView = null;
    target.more = null;
  }
}
