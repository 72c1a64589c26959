/*
 * Gives a fragment one-click sign-in and binding actions. Both report straight back to the
 * listener set with setListener.
 */
package com.brireno.drfun.analytics;

import androidx.fragment.app.Fragment;

/**
 * One-click (carrier number) sign-in. No carrier service is available to the app here, so every
 * attempt reports a failure without a reason, and the screen falls back to phone-code sign-in.
 */
public class LoginPresenter {

    private final Fragment fragment;

    private BindListener listener;

    public LoginPresenter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setListener(BindListener listener) {
        this.listener = listener;
    }

    public void oneClickLogin() {
        // The failure is reported synchronously, before the call returns. With no listener set,
        // the attempt is dropped without any report.
        if (listener != null) {
            listener.onBindFailure(null);
        }
    }

    public void oneClickBind() {
        if (listener != null) {
            listener.onBindFailure(null);
        }
    }
}
