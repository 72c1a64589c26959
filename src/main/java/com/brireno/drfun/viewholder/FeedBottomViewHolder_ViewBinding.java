/*
 * Wires the bottom-toolbar views of a FeedBottomViewHolder to the views inside a layout, and later
 * releases them. The constructor looks up each required id under the given source view and stores
 * the typed result straight into the holder's fields. unbind clears those same fields and drops
 * the holder reference. The two must run in that order and only once each, because a second unbind
 * throws.
 */
package com.brireno.drfun.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class FeedBottomViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private FeedBottomViewHolder viewHolder;

  @UiThread
  public FeedBottomViewHolder_ViewBinding(FeedBottomViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    // Each lookup searches below source for the id and fails with an exception naming the quoted
    // field if the view is absent or not of the requested class. A layout missing any of these ids
    // therefore cannot be bound at all.
    viewHolder.toolbarGoodText = Utils.findRequiredViewAsType(source, R.id.toolbar_good_text, "field 'toolbarGoodText'", TextView.class);
    viewHolder.toolbarGood = Utils.findRequiredViewAsType(source, R.id.toolbar_good, "field 'toolbarGood'", ImageView.class);
    viewHolder.toolbarStep = Utils.findRequiredViewAsType(source, R.id.toolbar_step, "field 'toolbarStep'", ImageView.class);
    viewHolder.toolbarCommentText = Utils.findRequiredViewAsType(source, R.id.toolbar_comment_text, "field 'toolbarCommentText'", TextView.class);
    viewHolder.toolbarComment = Utils.findRequiredViewAsType(source, R.id.toolbar_comment, "field 'toolbarComment'", LinearLayout.class);
    viewHolder.toolbarShareText = Utils.findRequiredViewAsType(source, R.id.toolbar_share_text, "field 'toolbarShareText'", TextView.class);
    viewHolder.toolbarShare = Utils.findRequiredViewAsType(source, R.id.toolbar_share, "field 'toolbarShare'", LinearLayout.class);
    viewHolder.toolbarActionText = Utils.findRequiredViewAsType(source, R.id.toolbar_action_text, "field 'toolbarActionText'", TextView.class);
    viewHolder.toolbarActionContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_action_container, "field 'toolbarActionContainer'", LinearLayout.class);
    viewHolder.questionCardToolbarLayout = Utils.findRequiredViewAsType(source, R.id.question_card_toolbar_layout, "field 'questionCardToolbarLayout'", LinearLayout.class);
    viewHolder.mTopicFavoriteLL = Utils.findRequiredViewAsType(source, R.id.topic_favorite_ll, "field 'mTopicFavoriteLL'", LinearLayout.class);
    viewHolder.mTopicNameTv = Utils.findRequiredViewAsType(source, R.id.topic_name_tv, "field 'mTopicNameTv'", TextView.class);
    viewHolder.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    viewHolder.mFeedBottomRelationContainer = Utils.findRequiredViewAsType(source, R.id.feed_bottom_relation_container, "field 'mFeedBottomRelationContainer'", LinearLayout.class);
    viewHolder.mFeedBottomRelationTitle = Utils.findRequiredViewAsType(source, R.id.feed_bottom_relation_title, "field 'mFeedBottomRelationTitle'", TextView.class);
    viewHolder.mFeedBottomRelationQuestionTitle = Utils.findRequiredViewAsType(source, R.id.feed_bottom_relation_question_title, "field 'mFeedBottomRelationQuestionTitle'", TextView.class);
    // The separator is kept as a plain View, so it is looked up without a class check.
    viewHolder.mQuestionCardToolbarLayoutSeparator = Utils.findRequiredView(source, R.id.question_card_toolbar_layout_separator, "field 'mQuestionCardToolbarLayoutSeparator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBottomViewHolder viewHolder = this.viewHolder;
    // A second unbind reaches this point because the first call nulled the reference.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields so that the guard above trips on any later call.
    this.viewHolder = null;

    // Nulling every field the constructor set means the holder no longer keeps references to these
    // views.
    viewHolder.toolbarGoodText = null;
    viewHolder.toolbarGood = null;
    viewHolder.toolbarStep = null;
    viewHolder.toolbarCommentText = null;
    viewHolder.toolbarComment = null;
    viewHolder.toolbarShareText = null;
    viewHolder.toolbarShare = null;
    viewHolder.toolbarActionText = null;
    viewHolder.toolbarActionContainer = null;
    viewHolder.questionCardToolbarLayout = null;
    viewHolder.mTopicFavoriteLL = null;
    viewHolder.mTopicNameTv = null;
    viewHolder.mTitleTv = null;
    viewHolder.mFeedBottomRelationContainer = null;
    viewHolder.mFeedBottomRelationTitle = null;
    viewHolder.mFeedBottomRelationQuestionTitle = null;
    viewHolder.mQuestionCardToolbarLayoutSeparator = null;
  }
}
