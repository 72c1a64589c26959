/*
 * Fills PasswordFragment's seven view fields from its inflated layout and nulls them on unbind.
 * All seven ids must exist in the layout for every mode, including the old-password views that
 * PasswordFragment may hide, because each lookup is required.
 */
package com.brireno.drfun.ui.setting.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;
import com.brireno.drfun.ui.custom.clearedittext.ClearEditText;

public class PasswordFragment_ViewBinding implements Unbinder {
  private PasswordFragment target;

  @UiThread
  public PasswordFragment_ViewBinding(PasswordFragment target,
      View source) {
    this.target = target;

    target.mAccountPasswordOldHint = Utils.findRequiredViewAsType(source, R.id.account_password_old_hint, "field 'mAccountPasswordOldHint'", TextView.class);
    target.mAccountPasswordOld = Utils.findRequiredViewAsType(source, R.id.account_password_old, "field 'mAccountPasswordOld'", ClearEditText.class);
    // The container is looked up as a LinearLayout because PasswordFragment shows or hides the
    // whole old-password block through it.
    target.mAccountPasswordOldContainer = Utils.findRequiredViewAsType(source, R.id.account_password_old_container, "field 'mAccountPasswordOldContainer'", LinearLayout.class);
    target.mAccountPasswordNewHint = Utils.findRequiredViewAsType(source, R.id.account_password_new_hint, "field 'mAccountPasswordNewHint'", TextView.class);
    target.mAccountPasswordNew = Utils.findRequiredViewAsType(source, R.id.account_password_new, "field 'mAccountPasswordNew'", ClearEditText.class);
    target.mAccountPasswordNewConfirm = Utils.findRequiredViewAsType(source, R.id.account_password_new_confirm, "field 'mAccountPasswordNewConfirm'", ClearEditText.class);
    target.mAccountPasswordSet = Utils.findRequiredViewAsType(source, R.id.account_password_set, "field 'mAccountPasswordSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordFragment target = this.target;
    // A second unbind throws because the first one cleared target. PasswordFragment nulls its
    // Unbinder after one call, so its own onDestroyView does not repeat it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so PasswordFragment reads them in onDestroyView
    // before it calls unbind.
    target.mAccountPasswordOldHint = null;
    target.mAccountPasswordOld = null;
    target.mAccountPasswordOldContainer = null;
    target.mAccountPasswordNewHint = null;
    target.mAccountPasswordNew = null;
    target.mAccountPasswordNewConfirm = null;
    target.mAccountPasswordSet = null;
  }
}
