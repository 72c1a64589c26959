/*
 * Fills BottomSheetSelectPopup's two bound layout fields by id and nulls them on unbind. Each
 * lookup throws if its id is missing or the view is not a LinearLayout, with the field name in the
 * message.
 */
package com.brireno.drfun.ui.custom;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class BottomSheetSelectPopup_ViewBinding implements Unbinder {
  private BottomSheetSelectPopup target;

  @UiThread
  public BottomSheetSelectPopup_ViewBinding(BottomSheetSelectPopup target) {
    this(target, target);
  }

  @UiThread
  public BottomSheetSelectPopup_ViewBinding(BottomSheetSelectPopup target, View source) {
    this.target = target;

    target.mMaleLayout = Utils.findRequiredViewAsType(source, R.id.male_layout, "field 'mMaleLayout'", LinearLayout.class);
    target.mFemaleLayout = Utils.findRequiredViewAsType(source, R.id.female_layout, "field 'mFemaleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetSelectPopup target = this.target;
    // target is cleared before the fields, so unbind can run only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaleLayout = null;
    target.mFemaleLayout = null;
  }
}
