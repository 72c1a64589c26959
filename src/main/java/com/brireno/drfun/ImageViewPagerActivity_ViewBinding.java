/*
 * Looks up the save_pic LinearLayout in the source view and assigns it to
 * ImageViewPagerActivity.mSavePic; findRequiredViewAsType fails if the id is missing. unbind nulls
 * the field again and, since it clears target first, throws IllegalStateException when called
 * twice.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageViewPagerActivity_ViewBinding implements Unbinder {
  private ImageViewPagerActivity target;

  @UiThread
  public ImageViewPagerActivity_ViewBinding(ImageViewPagerActivity target, View source) {
    this.target = target;

    target.mSavePic = Utils.findRequiredViewAsType(source, R.id.save_pic, "field 'mSavePic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSavePic = null;
  }
}
