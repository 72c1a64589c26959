/*
 * Clickable span base that does nothing on click and keeps a pressed flag, which callers set
 * through setPressed.
 */
package com.brireno.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class PressableSpan extends ClickableSpan {

	protected boolean pressed = false;

	@Override
	public void onClick(@NonNull View view) {
        // Nothing needed here.
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}
}
