/*
 * Holds the day numbers 1 to n of one month as Integer items. The constructor fills the list for
 * the current month, and setYearAndMonth() rebuilds it when the month changes. The day getter and
 * setter convert between day numbers and 0-based positions.
 */
package com.brireno.drfun.ui.custom.wheelpicker.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.brireno.drfun.ui.custom.wheelpicker.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheel of the days of one month; the number of days follows the year and month it is set to.
 */
public class DayWheelView extends WheelView<Integer> {

    /**
     * Both start at 0, so the first setYearAndMonth() call always builds the list.
     */
    private int mYear;
    private int mMonth;

    public DayWheelView(Context context) {
        this(context, null);
    }

    public DayWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar calendar = Calendar.getInstance();
        setYearAndMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Rebuilds the days for the month (1-based); a selected day past the month's end moves to its
     * last day.
     */
    public void setYearAndMonth(int year, int month) {
        // Skipping an unchanged month avoids setData(), which would stop any scroll that is
        // running.
        if (year == mYear && month == mMonth) {
            return;
        }
        mYear = year;
        mMonth = month;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // After clear(), getActualMaximum gives, for example, 29 for February 2024 and 28 for
        // February 2023.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> list = new ArrayList<>(maxDay);
        for (int day = 1; day <= maxDay; day++) {
            list.add(day);
        }
        setData(list);
    }

    public void setSelectedDay(int day) {
        // Out-of-range days clamp: 0 selects day 1, and 31 in a 30-day month selects day 30.
        setSelectedItemPosition(Math.max(1, Math.min(day, getData().size())) - 1);
    }

    public int getSelectedDay() {
        Integer day = getSelectedItemData();
        // Returns 1 when nothing is selected, such as when the list is empty.
        return day == null ? 1 : day;
    }
}
