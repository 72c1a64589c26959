/*
 * Binds the avatar, name and audit icon views of a TopicPlayerHolder to its fields, and clears
 * them on unbind, which may run only once.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.ui.views.RoundedImageView;

public class TopicPlayerHolder_ViewBinding implements Unbinder {
  private TopicPlayerHolder target;

  @UiThread
  public TopicPlayerHolder_ViewBinding(TopicPlayerHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view there has another class.
    target.ivPlayerItemHead = Utils.findRequiredViewAsType(source, R.id.ivPlayerItemHead, "field 'ivPlayerItemHead'", RoundedImageView.class);
    target.tvPlayerName = Utils.findRequiredViewAsType(source, R.id.tvPlayerName, "field 'tvPlayerName'", TextView.class);
    target.ivPlayerItemType = Utils.findRequiredViewAsType(source, R.id.ivPlayerItemType, "field 'ivPlayerItemType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicPlayerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means that a repeated unbind hits the exception above.
    this.target = null;

    target.ivPlayerItemHead = null;
    target.tvPlayerName = null;
    target.ivPlayerItemType = null;
  }
}
