/*
 * Fills a ContentMultiPhotoAdapter.ViewHolder's imageView and closeIV from the views with ids
 * imageView and close_iv under the source view, and nulls them again on unbind. Each lookup is
 * required, so a missing view, or a view of another type, stops the constructor with an exception.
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

public class ContentMultiPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContentMultiPhotoAdapter.ViewHolder target;

  @UiThread
  public ContentMultiPhotoAdapter$ViewHolder_ViewBinding(ContentMultiPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SimpleDraweeView.class);
    target.closeIV = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentMultiPhotoAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.closeIV = null;
  }
}
