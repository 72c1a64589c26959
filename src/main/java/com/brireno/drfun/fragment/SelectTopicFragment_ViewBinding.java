/*
 * Binds SelectTopicFragment's three title views and three RecyclerViews into its fields, and
 * unbind nulls them again; no click listeners are set. A missing id fails in the constructor. A
 * second unbind throws IllegalStateException, because the first one cleared target.
 */
package com.brireno.drfun.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class SelectTopicFragment_ViewBinding implements Unbinder {
  private SelectTopicFragment target;

  @UiThread
  public SelectTopicFragment_ViewBinding(SelectTopicFragment target, View source) {
    this.target = target;

    target.mCommonTopicView = Utils.findRequiredView(source, R.id.common_topic_title, "field 'mCommonTopicView'");
    // The typed lookup also checks that the view is a RecyclerView, failing the bind if the layout
    // uses another class for that id.
    target.mCommonTopicRv = Utils.findRequiredViewAsType(source, R.id.list_common_topic, "field 'mCommonTopicRv'", RecyclerView.class);
    target.mhisTopicView = Utils.findRequiredView(source, R.id.his_topic_title, "field 'mhisTopicView'");
    target.mHisTopicRv = Utils.findRequiredViewAsType(source, R.id.list_his_topic, "field 'mHisTopicRv'", RecyclerView.class);
    target.mYoursTopicView = Utils.findRequiredView(source, R.id.yours_topic_title, "field 'mYoursTopicView'");
    target.mYoursTopicRv = Utils.findRequiredViewAsType(source, R.id.list_yours_topic, "field 'mYoursTopicRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTopicView = null;
    target.mCommonTopicRv = null;
    target.mhisTopicView = null;
    target.mHisTopicRv = null;
    target.mYoursTopicView = null;
    target.mYoursTopicRv = null;
  }
}
