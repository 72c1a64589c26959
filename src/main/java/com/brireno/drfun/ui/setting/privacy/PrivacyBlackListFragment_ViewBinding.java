/*
 * Binds the fragment's refresh list and empty-text fields to the views with the block list and
 * block empty ids, and nulls both on unbind.
 */
package com.brireno.drfun.ui.setting.privacy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.refreshrecyclerview.XRecyclerView;

public class PrivacyBlackListFragment_ViewBinding implements Unbinder {
  private PrivacyBlackListFragment target;

  @UiThread
  public PrivacyBlackListFragment_ViewBinding(PrivacyBlackListFragment target, View source) {
    this.target = target;

    // Throws at bind time if either id is missing from the inflated layout or holds a view of
    // another type.
    target.mBlockList = Utils.findRequiredViewAsType(source, R.id.block_list, "field 'mBlockList'", XRecyclerView.class);
    target.mBlockEmpty = Utils.findRequiredViewAsType(source, R.id.block_empty, "field 'mBlockEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyBlackListFragment target = this.target;
    // Calling unbind again throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlockList = null;
    target.mBlockEmpty = null;
  }
}
