/*
 * Single-method callback that hands one int result to whoever implements it.
 */
package com.brireno.drfun.ui.setting.privacy;

public interface IntCallback {
    void onResult(int value);
}
