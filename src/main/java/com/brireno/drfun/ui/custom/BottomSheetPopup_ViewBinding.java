/*
 * Looks up each view that BottomSheetPopup marks with @BindView, assigns it to the matching field,
 * and clears those fields again on unbind. ButterKnife.bind(this) in the popup creates an instance
 * and returns it as the Unbinder that onDestroy later calls.
 */
package com.brireno.drfun.ui.custom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class BottomSheetPopup_ViewBinding implements Unbinder {
  private BottomSheetPopup target;

  @UiThread
  public BottomSheetPopup_ViewBinding(BottomSheetPopup target) {
    // The popup is itself a View, so it serves as both the field owner and the root searched for
    // ids.
    this(target, target);
  }

  @UiThread
  public BottomSheetPopup_ViewBinding(BottomSheetPopup target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // throw, naming the field in the message.
    target.mBlockPopupUid = Utils.findRequiredViewAsType(source, R.id.block_popup_uid, "field 'mBlockPopupUid'", TextView.class);
    target.mBlockPopupCopy = Utils.findRequiredViewAsType(source, R.id.block_popup_copy, "field 'mBlockPopupCopy'", TextView.class);
    target.mBlockPopupMomentBlock = Utils.findRequiredViewAsType(source, R.id.block_popup_moment_block, "field 'mBlockPopupMomentBlock'", TextView.class);
    target.mBlockPopupReport = Utils.findRequiredViewAsType(source, R.id.block_popup_report, "field 'mBlockPopupReport'", TextView.class);
    target.mBlockPopupBlackList = Utils.findRequiredViewAsType(source, R.id.block_popup_black_list, "field 'mBlockPopupBlackList'", TextView.class);
    target.mBlockPopupCancel = Utils.findRequiredViewAsType(source, R.id.block_popup_cancel, "field 'mBlockPopupCancel'", TextView.class);
    target.mBlockPopupShare = Utils.findRequiredViewAsType(source, R.id.block_popup_share, "field 'mBlockPopupShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetPopup target = this.target;
    // Clearing target first makes unbind one-shot; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlockPopupUid = null;
    target.mBlockPopupCopy = null;
    target.mBlockPopupMomentBlock = null;
    target.mBlockPopupReport = null;
    target.mBlockPopupBlackList = null;
    target.mBlockPopupCancel = null;
    target.mBlockPopupShare = null;
  }
}
