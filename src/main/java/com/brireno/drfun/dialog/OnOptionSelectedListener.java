/*
 * Callback that receives the numeric id of the menu option a user tapped.
 */
package com.brireno.drfun.dialog;

public interface OnOptionSelectedListener {
    public void onOptionSelected(int optionId);
}
