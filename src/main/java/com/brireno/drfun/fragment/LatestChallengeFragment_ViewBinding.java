/*
 * Binds LatestChallengeFragment's mRecyclerView field to the view with id mRecyclerView and clears
 * it on unbind. The constructor fails when that view is missing or of another type. unbind nulls
 * both the target and the field, and a second call throws IllegalStateException.
 */
package com.brireno.drfun.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.refreshrecyclerview.XRecyclerView;

public class LatestChallengeFragment_ViewBinding implements Unbinder {
  private LatestChallengeFragment target;

  @UiThread
  public LatestChallengeFragment_ViewBinding(LatestChallengeFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestChallengeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
