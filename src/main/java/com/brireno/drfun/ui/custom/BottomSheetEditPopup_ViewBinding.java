/*
 * ButterKnife binding for BottomSheetEditPopup. The constructor resolves the three inputs, the
 * hint and the save view by id from the source view into the popup's fields. unbind sets them and
 * the target to null, so a second unbind throws.
 */
package com.brireno.drfun.ui.custom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.clearedittext.ClearEditText;

public class BottomSheetEditPopup_ViewBinding implements Unbinder {
  private BottomSheetEditPopup target;

  @UiThread
  public BottomSheetEditPopup_ViewBinding(BottomSheetEditPopup target) {
    // Uses the popup itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public BottomSheetEditPopup_ViewBinding(BottomSheetEditPopup target, View source) {
    this.target = target;

    // Each lookup fails instead of yielding null when the id is missing, so every field is set
    // once the constructor returns.
    target.mNickEdit = Utils.findRequiredViewAsType(source, R.id.input_nick, "field 'mNickEdit'", ClearEditText.class);
    target.mBioEdit = Utils.findRequiredViewAsType(source, R.id.input_bio, "field 'mBioEdit'", ClearEditText.class);
    target.mSchoolEdit = Utils.findRequiredViewAsType(source, R.id.input_school, "field 'mSchoolEdit'", ClearEditText.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_editable_hint, "field 'mHint'", TextView.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_editable_save, "field 'mSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetEditPopup target = this.target;
    // The cleared target is what marks this binding as already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickEdit = null;
    target.mBioEdit = null;
    target.mSchoolEdit = null;
    target.mHint = null;
    target.mSave = null;
  }
}
