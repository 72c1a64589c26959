/*
 * Binds the four views of a RankTodayAdapter row into its holder fields by resource id and clears
 * them again on unbind. Binding fails fast if a view is missing or has the wrong type. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.ui.views.QuizUpImageView;
import com.brireno.drfun.R;

public class RankTodayAdapter$RankTodayViewHolder_ViewBinding implements Unbinder {
  private RankTodayAdapter.RankTodayViewHolder target;

  @UiThread
  public RankTodayAdapter$RankTodayViewHolder_ViewBinding(RankTodayAdapter.RankTodayViewHolder target, View view) {
    this.target = target;
    target.avatar = Utils.findRequiredViewAsType(view, R.id.avatar_iv, "field 'avatar'", QuizUpImageView.class);
    target.rank = Utils.findRequiredViewAsType(view, R.id.rank_tv, "field 'rank'", TextView.class);
    target.title = Utils.findRequiredViewAsType(view, R.id.rank_today_title, "field 'title'", TextView.class);
    target.score = Utils.findRequiredViewAsType(view, R.id.score_tv, "field 'score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankTodayAdapter.RankTodayViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Setting target to null marks the binding as released, which is what the check above detects.
    this.target = null;
    target.avatar = null;
    target.rank = null;
    target.title = null;
    target.score = null;
  }
}
