/*
 * Connects FeedImageViewHolder's five bound fields to views found by id under the source view, and
 * clears them again on unbind. The constructor fails if a required view is missing or has another
 * type; unbind may run only once.
 */
package com.brireno.drfun.viewholder;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.ui.views.RoundedImageView;

import pl.droidsonroids.gif.GifImageView;

public class FeedImageViewHolder_ViewBinding implements Unbinder {
  private FeedImageViewHolder target;

  @UiThread
  public FeedImageViewHolder_ViewBinding(FeedImageViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.singleImageLayout = Utils.findRequiredView(source, R.id.fl_single_img, "field 'singleImageLayout'");
    target.gifIcon = Utils.findRequiredView(source, R.id.view_gif, "field 'gifIcon'");
    target.gridImage = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'gridImage'", GridView.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gif_img, "field 'gifImageView'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedImageViewHolder target = this.target;
    // A second unbind throws rather than doing nothing, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.image = null;
    target.singleImageLayout = null;
    target.gifIcon = null;
    target.gridImage = null;
    target.gifImageView = null;
  }
}
