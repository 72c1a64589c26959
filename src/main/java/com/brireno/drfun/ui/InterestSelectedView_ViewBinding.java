/*
 * Finds the title and grid views in the source view and assigns them to the InterestSelectedView
 * fields. unbind clears both fields, and a second unbind throws IllegalStateException.
 */
package com.brireno.drfun.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.ui.views.NoScrollGridView;

public class InterestSelectedView_ViewBinding implements Unbinder {
  private InterestSelectedView target;

  @UiThread
  public InterestSelectedView_ViewBinding(InterestSelectedView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has a different type, and the
    // message names the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestSelectedView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.gridView = null;
  }
}
