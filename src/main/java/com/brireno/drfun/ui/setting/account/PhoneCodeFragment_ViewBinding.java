/*
 * Binds three TextView fields of a PhoneCodeFragment to views found under a given root view, and
 * clears them again on unbind. The constructor must run before the fragment touches those fields,
 * and unbind may run only once per instance.
 */
package com.brireno.drfun.ui.setting.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class PhoneCodeFragment_ViewBinding implements Unbinder {
    private PhoneCodeFragment target;

    @UiThread
    public PhoneCodeFragment_ViewBinding(PhoneCodeFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // is not a TextView, so a layout change shows up here.
        target.mAccountPhoneCodeGet = Utils.findRequiredViewAsType(source, R.id.account_phone_code_get, "field 'mAccountPhoneCodeGet'", TextView.class);
        target.mAccountPhoneCodeExpired = Utils.findRequiredViewAsType(source, R.id.account_phone_code_expired, "field 'mAccountPhoneCodeExpired'", TextView.class);
        target.mAccountPhoneCodeMobile = Utils.findRequiredViewAsType(source, R.id.account_phone_code_mobile, "field 'mAccountPhoneCodeMobile'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneCodeFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAccountPhoneCodeGet = null;
        target.mAccountPhoneCodeExpired = null;
        target.mAccountPhoneCodeMobile = null;
    }
}
