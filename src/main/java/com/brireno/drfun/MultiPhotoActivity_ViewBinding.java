/*
 * Connects MultiPhotoActivity's annotated fields and its click handler to views found under a
 * given root view, and undoes that link on unbind. Each required view is looked up by id and cast
 * to its field type. The four clickable ids get debouncing listeners that all call the activity's
 * single onClick, which then branches on the view's id.
 */
package com.brireno.drfun;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MultiPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private MultiPhotoActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View backView;

  private View titleView;

  private View completeActionView;

  private View floderLayoutView;

  @UiThread
  public MultiPhotoActivity_ViewBinding(final MultiPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field, so a missing or mistyped view reports which binding failed
    // instead of leaving a null field.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.pic_title, "field 'mTitleTV'", TextView.class);
    target.mPhotoGridView = Utils.findRequiredViewAsType(source, R.id.photo_gridview, "field 'mPhotoGridView'", GridView.class);
    target.mFloderLayout = Utils.findRequiredViewAsType(source, R.id.floder_list_layout, "field 'mFloderLayout'", LinearLayout.class);
    target.mFloderListView = Utils.findRequiredViewAsType(source, R.id.floder_listview, "field 'mFloderListView'", ListView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.progress, "field 'loadingView'");
    target.previewView = Utils.findRequiredView(source, R.id.preview_photo, "field 'previewView'");
    target.completeView = Utils.findRequiredViewAsType(source, R.id.button_complete, "field 'completeView'", TextView.class);
    target.picCountView = Utils.findRequiredViewAsType(source, R.id.selected_pic_view, "field 'picCountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on any of these four
    // views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_title, "method 'onClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_complete, "method 'onClick'");
    completeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.floder_list_layout, "method 'onClick'");
    floderLayoutView = view;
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
    MultiPhotoActivity target = this.target;
    // Unbinding works only once: the target reference is nulled first, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the saved listener views means the activity stops holding the views
    // after unbind.
    target.mTitleTV = null;
    target.mPhotoGridView = null;
    target.mFloderLayout = null;
    target.mFloderListView = null;
    target.loadingView = null;
    target.previewView = null;
    target.completeView = null;
    target.picCountView = null;

    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    completeActionView.setOnClickListener(null);
    completeActionView = null;
    floderLayoutView.setOnClickListener(null);
    floderLayoutView = null;
  }
}
