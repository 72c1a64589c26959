/*
 * Callback for how a sign-in or binding attempt ended: success brings registration details and
 * failure brings a BindFailure.
 */
package com.brireno.drfun.analytics;

import com.brireno.drfun.data.RegistrationInfo;

/**
 * Result of a third-party sign-in (QQ, Weibo, one-click) or account binding.
 */
public interface BindListener {

    void onBindSuccess(RegistrationInfo info);

    /**
     * failure is null when the service gave no reason.
     */
    void onBindFailure(BindFailure failure);
}
