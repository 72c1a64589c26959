/*
 * Centres a TextView's text together with its left or right compound drawable. The canvas is
 * shifted before the normal draw. The block width is the measured text width plus the drawable
 * width plus the drawable padding, and the shift is half of the free space.
 */
package com.brireno.drfun.play.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws its text together with a left or right compound drawable centered horizontally.
 */
public class DrawableCenterTextView extends TextView {
    
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        
        Drawable[] drawables = getCompoundDrawables();
        
        if (null != drawables) {
         
            Drawable drawableLeft = drawables[0];
            if (null != drawableLeft) {
             
                // Measures the text as a single line. Example: width 300, paddings 20 each, text
                // 100, drawable 24, padding 8 give a body of 132 and a shift of (300-40-132)/2 =
                // 64.
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                
                canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
                
            } else {
                
                Drawable drawableRight = drawables[2];
                if (null != drawableRight) {
                    
                    float textWidth = getPaint().measureText(getText().toString());
                    int drawablePadding = getCompoundDrawablePadding();
                    int drawableWidth = drawableRight.getIntrinsicWidth();
                    float bodyWidth = textWidth + drawableWidth + drawablePadding;
                    
                    // Right-drawable case: right padding becomes the free width, so the text area
                    // is exactly bodyWidth wide. The shift then ignores existing paddings.
                    // Example: width 300 and body 132 give right padding 168 and shift 84.
                    setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                    
                } else {
                    
                    float textWidth = getPaint().measureText(getText().toString());
                    int drawablePadding = getCompoundDrawablePadding();
                    // No left or right drawable: only text width plus drawable padding is centred.
                    float bodyWidth = textWidth + drawablePadding;
                    
                    canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
                }
            }
        }
        // The normal draw now runs on the shifted canvas.
        super.onDraw(canvas);
    }
}
