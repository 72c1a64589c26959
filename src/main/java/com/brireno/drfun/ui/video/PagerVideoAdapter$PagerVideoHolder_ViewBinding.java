/*
 * Looks up the item's FrameLayout container and VideoDetailController in the inflated item view
 * and assigns them to the holder. findRequiredViewAsType fails when either id is missing or has
 * the wrong type. unbind nulls both fields, and a second call throws IllegalStateException because
 * the target is already cleared.
 */
package com.brireno.drfun.ui.video;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class PagerVideoAdapter$PagerVideoHolder_ViewBinding implements Unbinder {
  private PagerVideoAdapter.PagerVideoHolder target;

  @UiThread
  public PagerVideoAdapter$PagerVideoHolder_ViewBinding(PagerVideoAdapter.PagerVideoHolder target,
      View source) {
    this.target = target;

    target.mItemVideoContainer = Utils.findRequiredViewAsType(source, R.id.item_video_container, "field 'mItemVideoContainer'", FrameLayout.class);
    target.mItemVideoController = Utils.findRequiredViewAsType(source, R.id.item_video_controller, "field 'mItemVideoController'", VideoDetailController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerVideoAdapter.PagerVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemVideoContainer = null;
    target.mItemVideoController = null;
  }
}
