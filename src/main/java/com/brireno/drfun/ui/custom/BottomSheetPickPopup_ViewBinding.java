/*
 * ButterKnife binding for BottomSheetPickPopup. The constructor fills the date picker, the
 * location container, both wheels and the save button from the source view by id. unbind sets
 * those fields and its own target to null, so it cannot succeed twice. The wheels are looked up by
 * the raw WheelView class, so their CityEntity type argument is not checked here.
 */
package com.brireno.drfun.ui.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.wheelpicker.picker.DatePickerView;
import com.brireno.drfun.ui.custom.wheelpicker.wheelview.WheelView;

public class BottomSheetPickPopup_ViewBinding implements Unbinder {
  private BottomSheetPickPopup target;

  @UiThread
  public BottomSheetPickPopup_ViewBinding(BottomSheetPickPopup target) {
    // Uses the popup itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public BottomSheetPickPopup_ViewBinding(BottomSheetPickPopup target, View source) {
    this.target = target;

    // Each lookup fails instead of yielding null when the id is missing, so all five fields are
    // set once the constructor returns.
    target.mBirthPicker = Utils.findRequiredViewAsType(source, R.id.input_birth, "field 'mBirthPicker'", DatePickerView.class);
    target.mLocationContainer = Utils.findRequiredViewAsType(source, R.id.location_container, "field 'mLocationContainer'", LinearLayout.class);
    target.mLocationProvince = Utils.findRequiredViewAsType(source, R.id.location_province, "field 'mLocationProvince'", WheelView.class);
    target.mLocationCity = Utils.findRequiredViewAsType(source, R.id.location_city, "field 'mLocationCity'", WheelView.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_picker_save, "field 'mSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetPickPopup target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBirthPicker = null;
    target.mLocationContainer = null;
    target.mLocationProvince = null;
    target.mLocationCity = null;
    target.mSave = null;
  }
}
