/*
 * Connects LoginFragment's policy and legal text views to its onClick through debouncing listeners
 * and keeps those views so unbind() can detach them; no fields of the fragment are injected.
 */
package com.brireno.drfun.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brireno.drfun.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;
    private View policyView;
    private View legalView;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        // Utils.findRequiredView throws if the id is missing, so the login layout must contain
        // both login_policy_tv and login_legal_tv.
        policyView = Utils.findRequiredView(source, R.id.login_policy_tv, "method 'onClick'");
        policyView.setOnClickListener(
                new DebouncingOnClickListener()  {
                    @Override
                    public void doClick(View v)  {
                        target.onClick(v);
                    }
                });

        legalView = Utils.findRequiredView(source, R.id.login_legal_tv, "method 'onClick'");
        legalView.setOnClickListener(
                new DebouncingOnClickListener()  {
                    @Override
                    public void doClick(View v)  {
                        target.onClick(v);
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind() throws because the first one already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            policyView.setOnClickListener(null);
            policyView = null;
            legalView.setOnClickListener(null);
            legalView = null;
        }
    }
}
