/*
 * Fills a wheel with consecutive Integer years from mStartYear to the current year, which is read
 * once at construction. It maps each year to a position by subtracting mStartYear.
 */
package com.brireno.drfun.ui.custom.wheelpicker.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import com.brireno.drfun.ui.custom.wheelpicker.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheel of years, from 1900 to the current year.
 */
public class YearWheelView extends WheelView<Integer> {

    private int mStartYear = 1900;
    /**
     * Fixed when the view is created, so the list does not grow if the view lives into a new year.
     */
    private int mEndYear;

    public YearWheelView(Context context) {
        this(context, null);
    }

    public YearWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEndYear = Calendar.getInstance().get(Calendar.YEAR);
        updateYear();
    }

    private void updateYear() {
        List<Integer> list = new ArrayList<>();
        for (int year = mStartYear; year <= mEndYear; year++) {
            list.add(year);
        }
        setData(list);
    }

    /**
     * A year outside the range selects the nearest end of it.
     */
    public void setSelectedYear(int year) {
        // For example, 1850 selects 1900 at position 0, and 2000 selects position 100.
        setSelectedItemPosition(Math.max(mStartYear, Math.min(year, mEndYear)) - mStartYear);
    }

    public int getSelectedYear() {
        Integer year = getSelectedItemData();
        // Falls back to mStartYear when nothing is selected.
        return year == null ? mStartYear : year;
    }
}
