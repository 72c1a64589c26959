/*
 * Carries a failure's code and message as public fields that callers read and change directly.
 */
package com.brireno.drfun.analytics;

/**
 * Why a third-party sign-in or binding failed; code is the service's error code, e.g. "700001".
 */
public class BindFailure {

    public String code;

    public String message;

    public BindFailure(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
