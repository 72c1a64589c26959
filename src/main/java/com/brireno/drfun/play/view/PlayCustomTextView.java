/*
 * Sets a TextView's text size so its content fits the view's measured box. A size or text change
 * sets a pending flag. The next onDraw then runs a binary search over the size range instead of
 * drawing, applies the result with setTextSize and invalidates, so a later frame draws at the new
 * size. A separate TextPaint is used only for measuring, and isResizing keeps onDraw from drawing
 * while a search runs.
 */
package com.brireno.drfun.play.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.brireno.drfun.R;

public class PlayCustomTextView extends TextView {

    /**
     * Static, so both bounds are shared by every instance and rewritten from resources in each
     * initPaint call.
     */
    private static int minTextSize = 20; 
	
    private static int maxTextSize = 1000;

    private float lineSpacingMultiplier = 1.0f;

    private float lineSpacingExtra = 0.0f;

    private boolean needsResize = false;
    
    private boolean isResizing = false;
    
    
    private TextPaint textPaint;

	public PlayCustomTextView(Context context) {
		super(context);
		initPaint();
	}

	public PlayCustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public PlayCustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	
	  /**
     * Resize the text so that it fits the measured width and height
     */
    private void resizeText() {
        CharSequence text = getText();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Returning here leaves needsResize set, so each later onDraw tries again and skips
        // drawing until the view has a size and non-empty text.
        if ( width == 0 || height == 0 )
        {
            return;
        }
        if(TextUtils.isEmpty(text))
        {
        	return;
        }
        isResizing = true;

        // Binary search for the largest text size that fits
        
        int lowerBound = minTextSize;
        int upperBound = maxTextSize;
        int textHeight = height;
        int textWidth = 0;
        int midValue = 0;
        // A size fits only when the single-line width is below the view width and the wrapped
        // height is below the view height. With bounds 20 and 1000 the first probe is 510, and the
        // range then halves toward the largest fitting size.
        while (lowerBound <= upperBound) {
            midValue = (lowerBound + upperBound) / 2;
            textPaint.setTextSize(midValue);
            textWidth = (int) textPaint.measureText(text, 0, text.length());
            textHeight = getTextHeight(text, width);
            if (textWidth < width && textHeight < height) {
                lowerBound = midValue + 1;
            } else {
                upperBound = midValue - 1;
            }
        }
        
        // midValue holds the last size probed, and one less than it is applied, in pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, midValue-1);

        
        isResizing = false;
        needsResize = false;
        invalidate();
    }

    /**
     * Get the text height with specified text and text width
     * 
     * @param source
     * @param textWidth
     * @return
     */
    private int getTextHeight(CharSequence source, int textWidth) {
        // Wraps at the given width with the tracked line spacing, so the height reflects the line
        // breaks the text would get at this size.
        StaticLayout staticLayout = new StaticLayout(source, textPaint,
                textWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
                lineSpacingExtra, true);
        return staticLayout.getHeight();
    }
    
    private void initPaint()
    {
        textPaint = new TextPaint();
    	maxTextSize = getResources().getDimensionPixelSize(R.dimen.max_text_size);
    	minTextSize = getResources().getDimensionPixelSize(R.dimen.min_text_size);
    }
    
    
    @Override
    protected void onDraw(Canvas canvas) {
       
    	if(isResizing)
    	{
    		return;
    	}
    	
    	if (needsResize)
    	{
    		resizeText();
    	}
    	else
    	{
            super.onDraw(canvas);
    	}
       
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
       	super.onSizeChanged(w, h, oldw, oldh);
		
		needsResize = true;
    }
    
    @Override
    protected void onTextChanged(final CharSequence text, final int start,
            final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        needsResize = true;
    }
    
    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Kept in step so the measuring layout uses the same spacing as the view itself.
        this.lineSpacingMultiplier = mult;
        this.lineSpacingExtra = add;
    }

}
