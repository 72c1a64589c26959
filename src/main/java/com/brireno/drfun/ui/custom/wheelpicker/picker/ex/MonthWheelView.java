/*
 * Fills a wheel with the Integers 1 to 12 once, at construction, and converts between month
 * numbers and 0-based positions.
 */
package com.brireno.drfun.ui.custom.wheelpicker.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.brireno.drfun.ui.custom.wheelpicker.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of the months 1 to 12.
 */
public class MonthWheelView extends WheelView<Integer> {

    public MonthWheelView(Context context) {
        this(context, null);
    }

    public MonthWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        List<Integer> list = new ArrayList<>(12);
        for (int month = 1; month <= 12; month++) {
            list.add(month);
        }
        setData(list);
    }

    public void setSelectedMonth(int month) {
        // Out-of-range months clamp, so 0 selects 1 and 13 selects 12.
        setSelectedItemPosition(Math.max(1, Math.min(month, 12)) - 1);
    }

    public int getSelectedMonth() {
        Integer month = getSelectedItemData();
        // Falls back to 1 when nothing is selected.
        return month == null ? 1 : month;
    }
}
