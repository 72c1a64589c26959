/*
 * Binds the three views of a topic grid cell to the fields of a PlusDialog.PlusTopicHolder, and
 * later clears them. The constructor looks up each view by id in the cell layout and fails with an
 * exception if one is missing or has the wrong type. unbind nulls the fields and may run only once
 * per binding.
 */
package com.brireno.drfun.ui.plus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brireno.drfun.R;

public class PlusDialog$PlusTopicHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null target marks a binding that is already released.
   */
  private PlusDialog.PlusTopicHolder target;

  @UiThread
  public PlusDialog$PlusTopicHolder_ViewBinding(PlusDialog.PlusTopicHolder target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.topic_item_container, "field 'mContainer'", LinearLayout.class);
    target.mTopicName = Utils.findRequiredViewAsType(source, R.id.topic_item_name, "field 'mTopicName'", TextView.class);
    target.mTopicIcon = Utils.findRequiredViewAsType(source, R.id.topic_item_icon, "field 'mTopicIcon'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlusDialog.PlusTopicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call fail the check above.
    this.target = null;

    target.mContainer = null;
    target.mTopicName = null;
    target.mTopicIcon = null;
  }
}
