/*
 * Wires a QuestionExplainViewHolder to the views inside one row's layout and detaches it again.
 * The constructor looks up each required view by id and stores it in the holder's fields. unbind()
 * clears those fields and can run only once.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.ComponentLinkView;
import com.brireno.drfun.ui.TopicFullGridView;

public class QuestionExplainViewHolder_ViewBinding implements Unbinder {
  private QuestionExplainViewHolder target;

  @UiThread
  public QuestionExplainViewHolder_ViewBinding(QuestionExplainViewHolder target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredView(source, R.id.avatarListHead, "field 'headView'");
    target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'mDescriptionTv'", TextView.class);
    target.mGridImage = Utils.findRequiredViewAsType(source, R.id.gridimg, "field 'mGridImage'", TopicFullGridView.class);
    target.mLinkItemClv = Utils.findRequiredViewAsType(source, R.id.link_item_clv, "field 'mLinkItemClv'", ComponentLinkView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionExplainViewHolder target = this.target;
    // A second unbind() throws, because the first call nulls target. Clearing each field
    // afterwards stops the holder from keeping references to views it no longer shows.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.mDescriptionTv = null;
    target.mGridImage = null;
    target.mLinkItemClv = null;
  }
}
