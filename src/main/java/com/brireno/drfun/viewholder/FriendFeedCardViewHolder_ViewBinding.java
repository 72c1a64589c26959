/*
 * Binds and clears the nine section views of FriendFeedCardViewHolder. ButterKnife.bind in that
 * holder's constructor runs this constructor, and unbind nulls the same fields. Every field is a
 * plain View, so each lookup needs no type cast.
 */
package com.brireno.drfun.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class FriendFeedCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private FriendFeedCardViewHolder target;

  @UiThread
  public FriendFeedCardViewHolder_ViewBinding(FriendFeedCardViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id throws an exception naming the field, so the card
    // fails when it is created.
    target.bottomView = Utils.findRequiredView(source, R.id.view_feed_bottom, "field 'bottomView'");
    target.rePostContentView = Utils.findRequiredView(source, R.id.view_feed_repost_content, "field 'rePostContentView'");
    target.contentView = Utils.findRequiredView(source, R.id.view_feed_content, "field 'contentView'");
    target.headView = Utils.findRequiredView(source, R.id.view_feed_head, "field 'headView'");
    target.linkView = Utils.findRequiredView(source, R.id.view_feed_link, "field 'linkView'");
    target.levelUpView = Utils.findRequiredView(source, R.id.view_feed_level_up, "field 'levelUpView'");
    target.photoView = Utils.findRequiredView(source, R.id.view_feed_photo, "field 'photoView'");
    target.questionView = Utils.findRequiredView(source, R.id.view_feed_question_view, "field 'questionView'");
    target.rePostItemPanelView = Utils.findRequiredView(source, R.id.view_feed_repost_item_layout, "field 'rePostItemPanelView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFeedCardViewHolder target = this.target;
    // unbind works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's section views are null, so callers must not touch them.
    target.bottomView = null;
    target.rePostContentView = null;
    target.contentView = null;
    target.headView = null;
    target.linkView = null;
    target.levelUpView = null;
    target.photoView = null;
    target.questionView = null;
    target.rePostItemPanelView = null;
  }
}
