/*
 * A TextView that always reports itself as focused and ignores focus changes, so a marquee keeps
 * scrolling without holding real focus.
 */
package com.brireno.drfun.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MMarqueeText extends TextView {

    public MMarqueeText(Context context) {
        super(context);
    }

    public MMarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MMarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //跑马灯效果必须要调用这个方法
    @Override
    public boolean isFocused() {
        // Reported to every caller, not only the marquee logic.
        return true;
    }

    // Focus changes are ignored so the marquee keeps running.
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
