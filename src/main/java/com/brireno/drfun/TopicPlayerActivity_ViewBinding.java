/*
 * Finds the player list view in the source view by its id and assigns it to the activity's field;
 * unbind clears that field and drops the target.
 */
package com.brireno.drfun;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.ui.ObservableListView;

public class TopicPlayerActivity_ViewBinding implements Unbinder {
  private TopicPlayerActivity target;

  @UiThread
  public TopicPlayerActivity_ViewBinding(TopicPlayerActivity target, View source) {
    this.target = target;

    target.lvTopicPlayerAll = Utils.findRequiredViewAsType(source, R.id.lv_topic_player_all, "field 'lvTopicPlayerAll'", ObservableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicPlayerActivity target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTopicPlayerAll = null;
  }
}
