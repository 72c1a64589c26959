/*
 * Assigns the base avatar view's four bound fields from views found in a source hierarchy and
 * nulls them again on unbind. levelIv is not handled here.
 */
package com.brireno.drfun.ui.avatar;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.R;
import com.brireno.ui.views.QuizUpImageView;

public class BaseAvatarAndCrownView_ViewBinding implements Unbinder {
  private BaseAvatarAndCrownView target;

  @UiThread
  public BaseAvatarAndCrownView_ViewBinding(BaseAvatarAndCrownView target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if its view is absent, so the layout must
    // contain all four ids.
    target.mAvatarView = Utils.findRequiredView(source, R.id.layout_avatar, "field 'mAvatarView'");
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarIv'", QuizUpImageView.class);
    target.mAvatarBorder = Utils.findRequiredViewAsType(source, R.id.avatarBorder, "field 'mAvatarBorder'", ImageView.class);
    target.mAvatarCrownIv = Utils.findRequiredViewAsType(source, R.id.avatar_crown, "field 'mAvatarCrownIv'", QuizUpImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAvatarAndCrownView target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarView = null;
    target.mAvatarIv = null;
    target.mAvatarBorder = null;
    target.mAvatarCrownIv = null;
  }
}
