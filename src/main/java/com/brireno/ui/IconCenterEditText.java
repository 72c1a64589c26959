/*
 * Edit field that draws its left compound icon and hint centered while unfocused and empty, and
 * slides them to the left edge when it gains focus, or back when it loses it. A focus change sets
 * the target state and starts the slide. onDraw then moves the slide 30 pixels per frame,
 * invalidating itself until the slide ends. A key listener treats an Enter key-up as a search
 * action.
 */
package com.brireno.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class IconCenterEditText extends EditText implements View.OnFocusChangeListener, View.OnKeyListener {

    private boolean hasFocus = false;
    private boolean scrolling;
    private boolean enterPressed = false;
    private OnSearchClickListener searchClickListener;

    // 默认载入onDraw时，centerOffset < 0，表示未初始化.
    private float centerOffset = -1f;
    /**
     * Distance already slid in the current slide; reset to 0 when a slide finishes so the next one
     * starts from the beginning.
     */
    private float scrollOffset = 0f;

    public IconCenterEditText(Context context) {
        this(context, null);
        initListeners();
    }

    public IconCenterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        initListeners();
    }

    public IconCenterEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    private void initListeners() {
        this.setOnFocusChangeListener(this);
        this.setOnKeyListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /**
         * 取得该控件的CompoundDrawables
         */
        if (hasFocus && !scrolling){
            // Focused and settled: the field draws untranslated, so the icon sits at the left
            // padding.
            super.onDraw(canvas);
            return;
        }

        Drawable[] drawables = getCompoundDrawables();

        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getHint().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();

                float bodyWidth = textWidth + drawableWidth + drawablePadding;

                // Example: a width of 400, paddings of 20 each, a hint of 100, an icon of 40 and
                // an icon padding of 10 give (400 - 150 - 40) / 2 = 105 pixels of shift.
                centerOffset = (getWidth() - bodyWidth - getPaddingLeft() - getPaddingRight()) / 2;
                // Sliding left after gaining focus: with an offset of 105, the frames translate by
                // 105, 75, 45 and 15. The next value, -15, is clamped to 0 and the slide stops.
                if (scrolling && hasFocus){
                    float temp = centerOffset - scrollOffset;
                    scrollOffset = scrollOffset + 30;
                    if (temp <= 0){
                        scrolling = false;
                        temp = 0;
                        scrollOffset = 0;
                    }
                    canvas.translate(temp, 0);
                    invalidate();
                }else if (scrolling && !hasFocus){
                    float temp = 0 + scrollOffset;
                    scrollOffset = scrollOffset + 30;
                    if (temp >= centerOffset){
                        scrollOffset = 0;
                        temp = centerOffset;
                        scrolling = false;
                    }
                    canvas.translate(temp, 0);
                    invalidate();
                }else{
                    canvas.translate(centerOffset, 0);
                }
            }
        }

        super.onDraw(canvas);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // State changes only when the field is empty and Enter was not the last key, so typed text
        // or a focus change caused by Enter leaves the icon where it is.
        if (!enterPressed && TextUtils.isEmpty(getText().toString())) {
            scrolling = true;
            this.hasFocus = hasFocus;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        enterPressed = (keyCode == KeyEvent.KEYCODE_ENTER);
        if (enterPressed && event.getAction() == KeyEvent.ACTION_UP && searchClickListener != null) {
            InputMethodManager inputMgr = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMgr.isActive()) {
                inputMgr.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            searchClickListener.onSearchClick(v);
        }
        // Returning false lets the key continue to normal handling.
        return false;
    }

    public void setOnSearchClickListener(OnSearchClickListener listener){
        searchClickListener = listener;
    }

    public interface OnSearchClickListener{
        void onSearchClick(View v);
    }
}
