/*
 * Binds SearchFriendActivity's three view fields by id from the source view and sends clicks on
 * btn_back to target.onClick through a debouncing listener. unbind nulls the fields, detaches that
 * click listener and drops the button reference. Calling unbind twice throws
 * IllegalStateException, because target is cleared first.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.ui.custom.refreshrecyclerview.XRecyclerView;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  private SearchFriendActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View backButtonView;

  @UiThread
  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    this.target = target;

    View view;
    target.mHideBarView = Utils.findRequiredView(source, R.id.hide_status_bar, "field 'mHideBarView'");
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_searcn_content, "field 'mSearchEt'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButtonView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHideBarView = null;
    target.mSearchEt = null;
    target.mRecyclerView = null;

    // Removing the listener releases the activity that the anonymous listener captured as final
    // target.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
