/*
 * Behaves as a plain TextView: each constructor passes its arguments to the matching TextView
 * constructor, and the members it adds hold no state.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

public class RiseNumberTextView extends TextView {

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        DecimalFormat df = new DecimalFormat("##0.00");
    }

    public void setOnEnd(OnEndListener onEnd) {

    }

    public interface OnEndListener {
    }
}
