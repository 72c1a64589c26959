/*
 * Wires a folder row's two views into a holder's fields and clears them again. The constructor
 * looks up each view by id and expected type in the row. unbind drops both the holder reference
 * and its fields, so each binding can be unbound only once.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.R;

public class MultiFloderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultiFloderAdapter.ViewHolder viewHolder;

  @UiThread
  public MultiFloderAdapter$ViewHolder_ViewBinding(MultiFloderAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    viewHolder.fristImgIV = Utils.findRequiredViewAsType(source, R.id.first_image_view, "field 'fristImgIV'", SimpleDraweeView.class);
    viewHolder.nameTV = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiFloderAdapter.ViewHolder viewHolder = this.viewHolder;
    // A second unbind finds the holder reference already null and fails here instead of passing
    // silently.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.fristImgIV = null;
    viewHolder.nameTV = null;
  }
}
