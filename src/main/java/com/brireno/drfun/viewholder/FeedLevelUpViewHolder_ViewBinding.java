/*
 * Connects FeedLevelUpViewHolder's eight fields to views found by id under the source view, and
 * clears them on unbind. Each lookup both finds and casts, so the layout must hold a view of the
 * stated type for every id. A failed lookup ends the constructor with an exception, and unbind can
 * run only once.
 */
package com.brireno.drfun.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.R;

public class FeedLevelUpViewHolder_ViewBinding implements Unbinder {
  private FeedLevelUpViewHolder target;

  @UiThread
  public FeedLevelUpViewHolder_ViewBinding(FeedLevelUpViewHolder target, View source) {
    this.target = target;

    // The two panel roots are bound first; bindData toggles these to choose between the topic
    // layout and the question layout.
    target.mTopicLevelUpRl = Utils.findRequiredViewAsType(source, R.id.topic_level_up_rl, "field 'mTopicLevelUpRl'", RelativeLayout.class);
    target.mCrownSdv = Utils.findRequiredViewAsType(source, R.id.sdv_topic_level_up_crown, "field 'mCrownSdv'", SimpleDraweeView.class);
    target.mPickeySdv = Utils.findRequiredViewAsType(source, R.id.sdv_topic_level_up_pickey, "field 'mPickeySdv'", SimpleDraweeView.class);
    target.mScarfSdv = Utils.findRequiredViewAsType(source, R.id.sdv_topic_level_up_scarf, "field 'mScarfSdv'", SimpleDraweeView.class);
    target.mTContentTv = Utils.findRequiredViewAsType(source, R.id.tv_topic_level_up_content, "field 'mTContentTv'", TextView.class);
    target.mQuestionLevelUp = Utils.findRequiredViewAsType(source, R.id.question_level_up_rl, "field 'mQuestionLevelUp'", RelativeLayout.class);
    // The question panel binds only its text and a single icon, against three images in the topic
    // panel.
    target.mQContentTv = Utils.findRequiredViewAsType(source, R.id.tv_question_level_up_content, "field 'mQContentTv'", TextView.class);
    target.mQLevelIcon = Utils.findRequiredViewAsType(source, R.id.sdv_question_level_up_pickey, "field 'mQLevelIcon'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedLevelUpViewHolder target = this.target;
    // Clearing target before the fields means a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicLevelUpRl = null;
    target.mCrownSdv = null;
    target.mPickeySdv = null;
    target.mScarfSdv = null;
    target.mTContentTv = null;
    target.mQuestionLevelUp = null;
    target.mQContentTv = null;
    target.mQLevelIcon = null;
  }
}
