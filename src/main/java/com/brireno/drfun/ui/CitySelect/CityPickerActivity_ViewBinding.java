/*
 * Binds CityPickerActivity's annotated view fields to the views in a given root, and clears them
 * again. The constructor looks up each required view by id and casts it to the field's type.
 * unbind nulls the same fields and drops the activity reference, so a second unbind throws
 * IllegalStateException.
 */
package com.brireno.drfun.ui.CitySelect;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.CitySelect.widget.SideLetterBar;

public class CityPickerActivity_ViewBinding implements Unbinder {
  private CityPickerActivity target;

  @UiThread
  public CityPickerActivity_ViewBinding(CityPickerActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is missing or the view has
    // the wrong type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'mListView'", ListView.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.letter_bar, "field 'mLetterBar'", SideLetterBar.class);
    target.mCurCityTv = Utils.findRequiredViewAsType(source, R.id.cur_city_tv, "field 'mCurCityTv'", TextView.class);
    target.searchContentEt = Utils.findRequiredViewAsType(source, R.id.search_content_et, "field 'searchContentEt'", EditText.class);
    target.searchCityLv = Utils.findRequiredViewAsType(source, R.id.search_city_lv, "field 'searchCityLv'", ListView.class);
    target.noSearchDataTv = Utils.findRequiredViewAsType(source, R.id.city_no_search_tv, "field 'noSearchDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPickerActivity target = this.target;
    // After the first unbind, target is null, which makes repeated unbinding detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLetterBar = null;
    target.mCurCityTv = null;
    target.searchContentEt = null;
    target.searchCityLv = null;
    target.noSearchDataTv = null;
  }
}
