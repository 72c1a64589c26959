/*
 * Binds the name, description and icon views of a topic grid cell to the fields of
 * TopicGridAdapter.ViewHolder, and clears them again on unbind, which may run only once.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.ui.views.RoundedImageView;

public class TopicGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicGridAdapter.ViewHolder target;

  @UiThread
  public TopicGridAdapter$ViewHolder_ViewBinding(TopicGridAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks that id or the view there is not of the named class,
    // so layout and field types must agree.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.topic_grid_name, "field 'nameTV'", TextView.class);
    target.desTV = Utils.findRequiredViewAsType(source, R.id.topic_grid_des, "field 'desTV'", TextView.class);
    target.topicIcon = Utils.findRequiredViewAsType(source, R.id.topic_grid_icon, "field 'topicIcon'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicGridAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.desTV = null;
    target.topicIcon = null;
  }
}
