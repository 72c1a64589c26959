/*
 * Fills and clears the three bound sub-layout fields of PlayQuestionLayout. The constructor looks
 * each field's view up by id under the source view, and unbind nulls the fields and drops the
 * target.
 */
package com.brireno.drfun.play.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class PlayQuestionLayout_ViewBinding implements Unbinder {
  private PlayQuestionLayout target;

  @UiThread
  public PlayQuestionLayout_ViewBinding(PlayQuestionLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // inflated layout must contain all three sub-layouts.
    target.normalQuestionLayout = Utils.findRequiredViewAsType(source, R.id.normalQuestionLayout, "field 'normalQuestionLayout'", NormalQuestionLayout.class);
    target.picQuestionLayout = Utils.findRequiredViewAsType(source, R.id.picQuestionLayout, "field 'picQuestionLayout'", PicQuestionLayout.class);
    target.musicQuestionLayout = Utils.findRequiredViewAsType(source, R.id.musicQuestionLayout, "field 'musicQuestionLayout'", MusicQuestionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayQuestionLayout target = this.target;
    // A second unbind call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalQuestionLayout = null;
    target.picQuestionLayout = null;
    target.musicQuestionLayout = null;
  }
}
