/*
 * Looks up each of seven required views in the source view and assigns it to the target's field,
 * then clears those fields again on unbind. A missing id or a view of the wrong type makes the
 * Utils lookup throw at bind time, and the message names the field. unbind may run only once; a
 * second call throws.
 */
package com.brireno.drfun.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.CustomHorizontalListView;
import com.brireno.ui.views.RoundedImageView;

public class EditPicAndTextDialog_ViewBinding implements Unbinder {
  private EditPicAndTextDialog target;

  @UiThread
  public EditPicAndTextDialog_ViewBinding(EditPicAndTextDialog target, View source) {
    // Kept so unbind can find the fields to clear; unbind sets it to null to mark the binding as
    // spent.
    this.target = target;

    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", RoundedImageView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentEdit'", EditText.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left, "field 'leftBtn'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightBtn'", TextView.class);
    // No type check here because the field is a plain View, so a view of any class at this id is
    // accepted.
    target.imageCutBtn = Utils.findRequiredView(source, R.id.image_cut, "field 'imageCutBtn'");
    target.selectImageView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'selectImageView'", CustomHorizontalListView.class);
    target.linkCutTips = Utils.findRequiredViewAsType(source, R.id.link_cutting_tips, "field 'linkCutTips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPicAndTextDialog target = this.target;
    // After the first unbind, target is null, so a repeated call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the views.
    target.imageIV = null;
    target.contentEdit = null;
    target.leftBtn = null;
    target.rightBtn = null;
    target.imageCutBtn = null;
    target.selectImageView = null;
    target.linkCutTips = null;
  }
}
