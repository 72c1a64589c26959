/*
 * Adds a public fromUser flag that the check listener can read to tell user checks from
 * programmatic ones.
 */
package com.brireno.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * RadioButton that tells its listener whether a check came from the user. A caller clears
 * fromUser before a programmatic setChecked; it is set again once that check is delivered.
 */
public class GravitableRadioButton extends RadioButton {

    public boolean fromUser = true;

    public GravitableRadioButton(Context context) {
        super(context);
    }

    public GravitableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GravitableRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Restored after super.setChecked has delivered the change to the listener, so the
        // listener still sees the cleared value for a programmatic check and true for every other
        // check.
        fromUser = true;
    }
}
