/*
 * Fills a FriendSearchAdapter.FriendSearchViewHolder's image and title from the item view and
 * nulls them on unbind; a second unbind throws because the first clears target. Each lookup is
 * required, so a missing view or a view of the wrong type fails the constructor.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.brireno.drfun.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.ui.views.QuizUpImageView;

public class FriendSearchAdapter$FriendSearchViewHolder_ViewBinding implements Unbinder {
  private FriendSearchAdapter.FriendSearchViewHolder target;

  @UiThread
  public FriendSearchAdapter$FriendSearchViewHolder_ViewBinding(
      FriendSearchAdapter.FriendSearchViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", QuizUpImageView.class);
    // The title id is taken from butterknife.R, not from the app's R that supplies the image id.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendSearchAdapter.FriendSearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
  }
}
