/*
 * Binds RankTodayView's four annotated child views. The constructor looks up each view by id in
 * source and assigns it to the target's package-private field, failing when a required view is
 * absent. unbind clears those fields again.
 */
package com.brireno.drfun.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.recyclerView.PageIndicatorView;

public class RankTodayView_ViewBinding implements Unbinder {
  private RankTodayView target;

  @UiThread
  public RankTodayView_ViewBinding(RankTodayView target, View source) {
    this.target = target;

    target.mRankTitleTv = Utils.findRequiredViewAsType(source, R.id.rank_title_tv, "field 'mRankTitleTv'", TextView.class);
    target.mMyRankTv = Utils.findRequiredViewAsType(source, R.id.my_rank_tv, "field 'mMyRankTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rankRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.rankPageIndicatorView, "field 'mPageIndicatorView'", PageIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankTodayView target = this.target;
    // target is cleared after the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankTitleTv = null;
    target.mMyRankTv = null;
    target.mRecyclerView = null;
    target.mPageIndicatorView = null;
  }
}
