/*
 * Wires every @BindView field of FeedQuestionViewHolder to its view, and clears them again.
 * ButterKnife.bind(holder, view) finds this class by name and runs its constructor, which looks up
 * each id under the given source view. unbind sets the same fields back to null and may run only
 * once per binding.
 */
package com.brireno.drfun.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.ComponentLinkView;
import com.brireno.drfun.ui.ProgressTextView;
import com.brireno.drfun.ui.QuestionCardImageView;
import com.brireno.drfun.ui.QuestionMusicPlayView;
import com.brireno.drfun.ui.showalltextview.ShowAllTextView;

public class FeedQuestionViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the bindings as cleared.
   */
  private FeedQuestionViewHolder target;

  /**
   * Must run on the UI thread. Each lookup fails with an exception that carries the field
   * description when the id is absent or the view has the wrong type, so a broken layout fails at
   * bind time rather than later.
   */
  @UiThread
  public FeedQuestionViewHolder_ViewBinding(FeedQuestionViewHolder target, View source) {
    this.target = target;

    // Fields declared as plain View use findRequiredView with no cast; typed fields go through
    // findRequiredViewAsType with their class.
    target.mQuestionView = Utils.findRequiredView(source, R.id.view_feed_question_content_layout, "field 'mQuestionView'");
    target.mQuestionName = Utils.findRequiredViewAsType(source, R.id.view_feed_question_name, "field 'mQuestionName'", ShowAllTextView.class);
    target.mQuestionImageView = Utils.findRequiredViewAsType(source, R.id.view_feed_question_item_image, "field 'mQuestionImageView'", QuestionCardImageView.class);
    target.mQuestionMusicView = Utils.findRequiredViewAsType(source, R.id.view_feed_question_item_music, "field 'mQuestionMusicView'", QuestionMusicPlayView.class);
    target.mQuestionAnswer1 = Utils.findRequiredViewAsType(source, R.id.view_feed_question_answer1, "field 'mQuestionAnswer1'", ProgressTextView.class);
    target.mQuestionAnswer2 = Utils.findRequiredViewAsType(source, R.id.view_feed_question_answer2, "field 'mQuestionAnswer2'", ProgressTextView.class);
    target.mQuestionAnswer3 = Utils.findRequiredViewAsType(source, R.id.view_feed_question_answer3, "field 'mQuestionAnswer3'", ProgressTextView.class);
    target.mQuestionAnswer4 = Utils.findRequiredViewAsType(source, R.id.view_feed_question_answer4, "field 'mQuestionAnswer4'", ProgressTextView.class);
    target.mQuestionTopicName = Utils.findRequiredViewAsType(source, R.id.view_feed_question_topic, "field 'mQuestionTopicName'", TextView.class);
    target.mQuestionStatus = Utils.findRequiredViewAsType(source, R.id.view_feed_qeustion_status_content, "field 'mQuestionStatus'", TextView.class);
    target.mQuestionStatusLayout = Utils.findRequiredViewAsType(source, R.id.view_feed_question_status_layout, "field 'mQuestionStatusLayout'", LinearLayout.class);
    target.mQuestionPlayCount = Utils.findRequiredViewAsType(source, R.id.view_feed_question_play_count, "field 'mQuestionPlayCount'", TextView.class);
    target.mQuestionBestDesLayout = Utils.findRequiredView(source, R.id.view_question_layout, "field 'mQuestionBestDesLayout'");
    // headView is public, and bindData hands it to FeedHeadViewHolder, so it has to be bound
    // before the holder binds data.
    target.headView = Utils.findRequiredView(source, R.id.view_feed_head, "field 'headView'");
    target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.view_feed_content_text_view, "field 'mDescriptionTv'", TextView.class);
    target.mLinkItemClv = Utils.findRequiredViewAsType(source, R.id.view_feed_content_component_link_view, "field 'mLinkItemClv'", ComponentLinkView.class);
    target.mQuestionEmptyDesLayout = Utils.findRequiredView(source, R.id.view_feed_question_answer_none_layout, "field 'mQuestionEmptyDesLayout'");
    target.mWriteDes = Utils.findRequiredViewAsType(source, R.id.btn_write_answer, "field 'mWriteDes'", TextView.class);
    target.mBaidu = Utils.findRequiredViewAsType(source, R.id.btn_feed_question_dao_baidu, "field 'mBaidu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedQuestionViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer reaches the holder.
    this.target = null;

    // After this the holder's view fields are null, so it must not touch them until it is bound
    // again.
    target.mQuestionView = null;
    target.mQuestionName = null;
    target.mQuestionImageView = null;
    target.mQuestionMusicView = null;
    target.mQuestionAnswer1 = null;
    target.mQuestionAnswer2 = null;
    target.mQuestionAnswer3 = null;
    target.mQuestionAnswer4 = null;
    target.mQuestionTopicName = null;
    target.mQuestionStatus = null;
    target.mQuestionStatusLayout = null;
    target.mQuestionPlayCount = null;
    target.mQuestionBestDesLayout = null;
    target.headView = null;
    target.mDescriptionTv = null;
    target.mLinkItemClv = null;
    target.mQuestionEmptyDesLayout = null;
    target.mWriteDes = null;
    target.mBaidu = null;
  }
}
