/*
 * Binds PicQuestionLayout's image on top of the base fields and clears it in unbind before
 * delegating, so the base binding's once-only guard also applies.
 */
package com.brireno.drfun.play.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.ui.views.RoundedImageView;

public class PicQuestionLayout_ViewBinding extends BaseQuestionLayout_ViewBinding {
  private PicQuestionLayout target;

  @UiThread
  public PicQuestionLayout_ViewBinding(PicQuestionLayout target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if question_pic is missing or not a RoundedImageView.
    target.questionImage = Utils.findRequiredViewAsType(source, R.id.question_pic, "field \'questionImage\'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    PicQuestionLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionImage = null;

    super.unbind();
  }
}
