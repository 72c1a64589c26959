/*
 * Connects each field of a CommentAdapter.ViewHolder to its view in an inflated comment row, and
 * releases those references on unbind. The constructor looks up every view under source by id and
 * stores it in the holder. If a required view is absent or has the wrong type, it fails with a
 * message that names the field. unbind may run only once: a second call finds target already
 * cleared and throws IllegalStateException.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.TopicFullGridView;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // headView is looked up as a plain View because the adapter only passes it on to
    // FeedHeadViewHolder.
    target.headView = Utils.findRequiredView(source, R.id.item_head_first_line, "field 'headView'");
    target.mReplyLL = Utils.findRequiredViewAsType(source, R.id.reply_list_ll, "field 'mReplyLL'", LinearLayout.class);
    target.mReply1Tv = Utils.findRequiredViewAsType(source, R.id.reply_content_1_tv, "field 'mReply1Tv'", TextView.class);
    target.mGridImage = Utils.findRequiredViewAsType(source, R.id.id_topic_full_grid_view, "field 'mGridImage'", TopicFullGridView.class);
    target.mReply2Tv = Utils.findRequiredViewAsType(source, R.id.reply_content_2_tv, "field 'mReply2Tv'", TextView.class);
    target.mReply3Tv = Utils.findRequiredViewAsType(source, R.id.reply_content_3_tv, "field 'mReply3Tv'", TextView.class);
    target.mReplyCountTv = Utils.findRequiredViewAsType(source, R.id.reply_count_tv, "field 'mReplyCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the guard above already trips for
    // any later call.
    this.target = null;

    target.headView = null;
    target.mReplyLL = null;
    target.mReply1Tv = null;
    target.mGridImage = null;
    target.mReply2Tv = null;
    target.mReply3Tv = null;
    target.mReplyCountTv = null;
  }
}
