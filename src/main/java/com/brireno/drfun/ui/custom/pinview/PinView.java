/*
 * Turns an EditText into a four-box numeric PIN entry: input is limited to four digits and onDraw
 * replaces the normal text drawing with one square per digit. When animation is enabled, each
 * added digit is drawn at half size and grows back over later animation frames.
 */
package com.brireno.drfun.ui.custom.pinview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText for a 4-digit PIN drawn as one box per digit, the typed digits centred in the boxes.
 * With animation enabled, a newly typed digit grows into its box.
 */
public class PinView extends EditText {

    private static final int ITEM_COUNT = 4;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean animationEnable;
    private float lastDigitScale = 1f;

    public PinView(Context context) {
        super(context);
        init();
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
        setCursorVisible(false);
        // Without the default background only the drawn boxes show.
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setAnimationEnable(boolean enable) {
        animationEnable = enable;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Only growth in text length animates; deletions keep the current scale.
        if (animationEnable && lengthAfter > lengthBefore) {
            lastDigitScale = 0.5f;
            postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    // Each frame adds 0.1, so the digit grows from 0.5 back to full size in about
                    // five frames, and the runnable stops reposting once it reaches 1.
                    lastDigitScale = Math.min(1f, lastDigitScale + 0.1f);
                    invalidate();
                    if (lastDigitScale < 1f) {
                        postOnAnimation(this);
                    }
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so EditText's own text and cursor are not drawn.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float spacing = width / (ITEM_COUNT * 5f);
        // Gaps are a fifth of a box slot, and the box is capped by the height to stay square.
        // Example: 400 by 100 px gives spacing 20 and box 85, with boxes starting at 0, 105, 210
        // and 315 and top 7.5.
        float box = Math.min((width - spacing * (ITEM_COUNT - 1)) / ITEM_COUNT, height);
        float top = getPaddingTop() + (height - box) / 2f;
        boxPaint.setColor(getCurrentTextColor());
        digitPaint.setColor(getCurrentTextColor());
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        for (int i = 0; i < ITEM_COUNT; i++) {
            float left = getPaddingLeft() + i * (box + spacing);
            canvas.drawRect(left, top, left + box, top + box, boxPaint);
            if (i < length) {
                // Only the last typed digit uses the animated scale.
                float scale = i == length - 1 ? lastDigitScale : 1f;
                digitPaint.setTextSize(getTextSize() * scale);
                String digit = String.valueOf(text.charAt(i));
                float x = left + box / 2f - digitPaint.measureText(digit) / 2f;
                // Subtracting half of descent plus ascent centres the glyph vertically in the box.
                float y = top + box / 2f - (digitPaint.descent() + digitPaint.ascent()) / 2f;
                canvas.drawText(digit, x, y, digitPaint);
            }
        }
    }
}
