/*
 * Binds TopicSearchFragment's list view for ButterKnife: the constructor finds R.id.listview in
 * the inflated root and stores it in mTopicsListView, failing if it is absent, and unbind sets
 * that field to null. unbind works only once; a second call throws because the fragment reference
 * is already cleared.
 */
package com.brireno.drfun.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.ui.xlistview.XListView;

public class TopicSearchFragment_ViewBinding implements Unbinder {
  private TopicSearchFragment fragment;

  @UiThread
  public TopicSearchFragment_ViewBinding(TopicSearchFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mTopicsListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mTopicsListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSearchFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mTopicsListView = null;
  }
}
