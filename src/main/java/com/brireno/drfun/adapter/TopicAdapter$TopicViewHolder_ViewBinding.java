/*
 * Assigns the image and title fields of TopicAdapter.TopicViewHolder from a row view, and nulls
 * them on unbind. A lookup fails when its view is absent or of the wrong type, and a second unbind
 * throws.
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

public class TopicAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private TopicAdapter.TopicViewHolder target;

  @UiThread
  public TopicAdapter$TopicViewHolder_ViewBinding(TopicAdapter.TopicViewHolder target, View source
  ) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", QuizUpImageView.class);
    // The title is looked up with the title id from butterknife's R class rather than the app's
    // own R.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicAdapter.TopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
  }
}
