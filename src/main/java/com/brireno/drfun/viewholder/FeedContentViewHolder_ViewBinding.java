/*
 * Binds the single content text view of a FeedContentViewHolder from a layout and clears it again
 * on unbind; unbind may run once per binding, and a second call throws.
 */
package com.brireno.drfun.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.showalltextview.ShowAllTextView;

public class FeedContentViewHolder_ViewBinding implements Unbinder {
  private FeedContentViewHolder viewHolder;

  @UiThread
  public FeedContentViewHolder_ViewBinding(FeedContentViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    // Fails with an exception naming the field if content_tv is absent or is not a
    // ShowAllTextView.
    viewHolder.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", ShowAllTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedContentViewHolder viewHolder = this.viewHolder;
    // Reached on a repeated unbind, because the first call nulled the reference.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.mContentTv = null;
  }
}
