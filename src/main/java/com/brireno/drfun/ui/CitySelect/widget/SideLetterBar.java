/*
 * Draws a vertical index bar of 28 section labels and turns touches on it into label changes.
 * dispatchTouchEvent maps the finger's y position to a slot, stores it in selectedIndex, reports
 * the label to the listener and shows it in an optional overlay TextView. onDraw then reads
 * selectedIndex to paint that slot white and bold. Lifting the finger clears the selection and
 * hides the overlay.
 */
package com.brireno.drfun.ui.CitySelect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brireno.R;

public class SideLetterBar extends View {
    public static interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    /**
     * This is the slot order from top to bottom. onDraw paints entries 0 and 1 purple, so putting
     * labels ahead of them changes which ones get that color.
     */
    private static final String[] sectionTitles = {
            "定位",
            "热门",
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"
    };

    private int selectedIndex = -1;
    private OnLetterChangedListener letterListener;
    private Paint paint = new Paint();
    private TextView overlay;
    private boolean touching = false;

    public SideLetterBar(Context context) {
        super(context);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnLetterChangedListener listener = letterListener;
        // Scales y across the view's height into one of 28 slots: with a height of 560 and y of
        // 100, 100 / 560 * 28 = 5, the D slot. The cast truncates toward zero, so a y just above
        // the top still gives 0. Values at or past the bottom give 28 or more and are rejected
        // below.
        final int currentIndex = (int) (y / getHeight() * sectionTitles.length);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Acts only when the finger enters a new slot, so the listener is not called again
                // while the finger stays in one slot. With no listener set, neither the selection
                // nor the overlay changes.
                if (oldSelectedIndex != currentIndex) {
                    if (listener != null && currentIndex >= 0 && currentIndex < sectionTitles.length) {
                        listener.onLetterChanged(sectionTitles[currentIndex]);
                        selectedIndex = currentIndex;
                        invalidate();
                        if (overlay != null) {
                            overlay.setVisibility(VISIBLE);
                            overlay.setText(sectionTitles[currentIndex]);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (oldSelectedIndex != currentIndex) {
                    if (listener != null && currentIndex >= 0 && currentIndex < sectionTitles.length) {
                        listener.onLetterChanged(sectionTitles[currentIndex]);
                        selectedIndex = currentIndex;
                        invalidate();
                        if (overlay != null) {
                            overlay.setVisibility(VISIBLE);
                            overlay.setText(sectionTitles[currentIndex]);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                touching = false;
                selectedIndex = -1;
                invalidate();
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                break;
        }
        // Returns true for every action, so this view keeps the whole gesture, including moves
        // that leave its bounds.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (touching) {
            canvas.drawColor(Color.TRANSPARENT);
        }

        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // This is integer division: with a height of 560 each slot is 20 pixels, and slot i has
        // its baseline at 20 * (i + 1), so A in slot 2 sits at y 60.
        int singleHeight = height / sectionTitles.length;// 获取每一个字母的高度

        for (int i = 0; i < sectionTitles.length; i++) {
            paint.setTextSize(getResources().getDimension(R.dimen.font_size_12));
            if (i == 0 || i == 1) {  //  “定位” “热门” 文字区别于其他的紫色显示
                paint.setColor(Color.parseColor("#915EFF"));
            } else {
                paint.setColor(Color.parseColor("#666666"));
            }
            paint.setAntiAlias(true);// 设置抗锯齿
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#FFFFFF"));
                paint.setFakeBoldText(true);// 字体加粗
            }

            float xPos = width / 2 - paint.measureText(sectionTitles[i]) / 2;
            float yPost = singleHeight * i + singleHeight;
            canvas.drawText(sectionTitles[i], xPos, yPost, paint);
            // Reset clears the color and bold for the next label, which is why the text size is
            // set again at the top of each pass.
            paint.reset();// 重置画笔
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener l) {
        letterListener = l;
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }
}
