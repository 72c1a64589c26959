/*
 * Extends the base binding with the play view. The constructor binds the base fields first, then
 * musicPlayView. unbind clears it before the base fields, and a second call throws.
 */
package com.brireno.drfun.play.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.MusicPlayView;

public class MusicQuestionLayout_ViewBinding extends BaseQuestionLayout_ViewBinding {
  private MusicQuestionLayout target;

  @UiThread
  public MusicQuestionLayout_ViewBinding(MusicQuestionLayout target, View source) {
    super(target, source);

    this.target = target;

    target.musicPlayView = Utils.findRequiredViewAsType(source, R.id.music_layout_loading, "field \'musicPlayView\'", MusicPlayView.class);
  }

  @Override
  public void unbind() {
    MusicQuestionLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicPlayView = null;

    // Base unbind runs last and has its own once-only guard.
    super.unbind();
  }
}
