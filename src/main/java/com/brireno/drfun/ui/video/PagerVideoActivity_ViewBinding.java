/*
 * Finds the RecyclerView with id video_list in the source view and stores it in the activity's
 * mVideoList. unbind clears the field and throws if called a second time.
 */
package com.brireno.drfun.ui.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class PagerVideoActivity_ViewBinding implements Unbinder {
  private PagerVideoActivity target;

  @UiThread
  public PagerVideoActivity_ViewBinding(PagerVideoActivity target, View source) {
    this.target = target;

    target.mVideoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'mVideoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagerVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoList = null;
  }
}
