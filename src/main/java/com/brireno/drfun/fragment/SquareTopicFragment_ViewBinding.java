/*
 * Assigns the fragment's mListView from the list_view view inside the given root and clears it
 * again on unbind.
 */
package com.brireno.drfun.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.ObservableListView;

public class SquareTopicFragment_ViewBinding implements Unbinder {
  private SquareTopicFragment target;

  @UiThread
  public SquareTopicFragment_ViewBinding(SquareTopicFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ObservableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareTopicFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
