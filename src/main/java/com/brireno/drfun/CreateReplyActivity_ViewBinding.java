/*
 * Finds the link view and the photo RecyclerView by id under the source view and assigns them to
 * CreateReplyActivity's annotated fields; ButterKnife's required lookup fails if either is missing
 * or of the wrong type.
 */
package com.brireno.drfun;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.ui.ComponentLinkView;

public class CreateReplyActivity_ViewBinding implements Unbinder {
  private CreateReplyActivity target;

  @UiThread
  public CreateReplyActivity_ViewBinding(CreateReplyActivity target, View source) {
    this.target = target;

    target.mLinkItemClv = Utils.findRequiredViewAsType(source, R.id.link_item_clv, "field 'mLinkItemClv'", ComponentLinkView.class);
    target.mReplyPics = Utils.findRequiredViewAsType(source, R.id.reply_pics, "field 'mReplyPics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateReplyActivity target = this.target;
    // unbind nulls the stored target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkItemClv = null;
    target.mReplyPics = null;
  }
}
