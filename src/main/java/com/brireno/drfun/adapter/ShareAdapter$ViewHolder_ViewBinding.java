/*
 * Binds a ShareAdapter row's name text, image and clickable item view by resource id, failing fast
 * on a missing or mistyped view, and nulls them on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.brireno.drfun.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.brireno.drfun.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareAdapter.ViewHolder target;

  @UiThread
  public ShareAdapter$ViewHolder_ViewBinding(ShareAdapter.ViewHolder target, View view) {
    this.target = target;
    target.nameTV = Utils.findRequiredViewAsType(view, R.id.gridview_item_name_tv, "field 'nameTV'", TextView.class);
    target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
    // Writes the holder's own itemView field, which hides the one inherited from
    // RecyclerView.ViewHolder, and points it at the grid_item_view child.
    target.itemView = Utils.findRequiredView(view, R.id.grid_item_view, "field 'itemView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAdapter.ViewHolder viewHolder = this.target;
    if (viewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    viewHolder.nameTV = null;
    viewHolder.image = null;
    viewHolder.itemView = null;
  }
}
