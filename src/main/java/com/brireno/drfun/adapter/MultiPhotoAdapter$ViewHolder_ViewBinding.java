/*
 * Wires a photo cell's picture view and selection marker into a holder's fields and clears them
 * again. The constructor looks up each view by id and expected type in the cell. unbind drops both
 * the holder reference and its fields, so each binding can be unbound only once.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.R;

public class MultiPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultiPhotoAdapter.ViewHolder viewHolder;

  @UiThread
  public MultiPhotoAdapter$ViewHolder_ViewBinding(MultiPhotoAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    viewHolder.imageView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'imageView'", SimpleDraweeView.class);
    viewHolder.selectedView = Utils.findRequiredViewAsType(source, R.id.selected_view, "field 'selectedView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiPhotoAdapter.ViewHolder viewHolder = this.viewHolder;
    // A second unbind finds the holder reference already null and fails here instead of passing
    // silently.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.imageView = null;
    viewHolder.selectedView = null;
  }
}
