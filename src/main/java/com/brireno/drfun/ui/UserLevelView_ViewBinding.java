/*
 * Butter Knife binder for UserLevelView. The constructor finds the three icons in source by id,
 * checks that each is a QuizUpImageView and assigns it to the target's fields. unbind clears those
 * fields and the stored target. findRequiredViewAsType throws, naming the field, if a view is
 * missing or has the wrong type.
 */
package com.brireno.drfun.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.ui.views.QuizUpImageView;

public class UserLevelView_ViewBinding implements Unbinder {
  private UserLevelView target;

  @UiThread
  public UserLevelView_ViewBinding(UserLevelView target, View source) {
    this.target = target;

    target.mLevelIcon = Utils.findRequiredViewAsType(source, R.id.levelIcon, "field 'mLevelIcon'", QuizUpImageView.class);
    target.mQuestionMedalIcon = Utils.findRequiredViewAsType(source, R.id.question_medal_icon, "field 'mQuestionMedalIcon'", QuizUpImageView.class);
    target.mBoundlessMedalIcon = Utils.findRequiredViewAsType(source, R.id.boundless_medal_icon, "field 'mBoundlessMedalIcon'", QuizUpImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLevelView target = this.target;
    // The target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLevelIcon = null;
    target.mQuestionMedalIcon = null;
    target.mBoundlessMedalIcon = null;
  }
}
