/*
 * Keeps the three wheels consistent and reports the chosen date. bindWheels() makes this view the
 * listener of all three wheels and fills the day wheel for the current year and month. From then
 * on, every onWheelSelected() from any wheel first rebuilds the day list and then reads all three
 * values for the date listener. Subclasses must create their wheels before calling bindWheels(),
 * because it calls all three getters.
 */
package com.brireno.drfun.ui.custom.wheelpicker.picker.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brireno.drfun.ui.custom.wheelpicker.picker.ex.DayWheelView;
import com.brireno.drfun.ui.custom.wheelpicker.picker.ex.MonthWheelView;
import com.brireno.drfun.ui.custom.wheelpicker.picker.ex.YearWheelView;
import com.brireno.drfun.ui.custom.wheelpicker.picker.listener.OnDateSelectedListener;
import com.brireno.drfun.ui.custom.wheelpicker.wheelview.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Links a year, a month and a day wheel into one date: the day wheel follows the chosen month,
 * and every time a wheel comes to rest the listener gets the whole date. Subclasses supply the
 * wheels and call bindWheels() once they exist.
 */
public abstract class BaseDatePickerView extends LinearLayout implements WheelView.OnWheelChangedListener {

    /**
     * Optional. While it is null, wheel changes still keep the day list in step with the month.
     */
    private OnDateSelectedListener mOnDateSelectedListener;

    public BaseDatePickerView(Context context) {
        super(context);
    }

    public BaseDatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract YearWheelView getYearWv();

    public abstract MonthWheelView getMonthWv();

    public abstract DayWheelView getDayWv();

    protected void bindWheels() {
        getYearWv().setOnWheelChangedListener(this);
        getMonthWv().setOnWheelChangedListener(this);
        getDayWv().setOnWheelChangedListener(this);
        syncDays();
    }

    private void syncDays() {
        // DayWheelView ignores a year and month it already holds, so this call costs nothing after
        // a change on the day wheel.
        getDayWv().setYearAndMonth(getYearWv().getSelectedYear(), getMonthWv().getSelectedMonth());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }

    public int getSelectedYear() {
        return getYearWv().getSelectedYear();
    }

    public int getSelectedMonth() {
        return getMonthWv().getSelectedMonth();
    }

    public int getSelectedDay() {
        return getDayWv().getSelectedDay();
    }

    public Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() zeroes the time fields, so the Date falls at local midnight. Calendar months
        // count from 0, so March 15 2024 becomes set(2024, 2, 15).
        calendar.set(getSelectedYear(), getSelectedMonth() - 1, getSelectedDay());
        return calendar.getTime();
    }

    @Override
    public void onWheelSelected(int position) {
        // The day list is rebuilt before the values are read, because setData() clamps the day
        // without any callback. Moving from March 31 to February 2023 therefore makes the listener
        // hear day 28.
        syncDays();
        if (mOnDateSelectedListener != null) {
            mOnDateSelectedListener.onDateSelected(this, getSelectedYear(), getSelectedMonth(), getSelectedDay(),
                    getSelectedDate());
        }
    }

    /**
     * Only rest positions matter to the date, so the scrolling callbacks stay empty.
     */
    @Override
    public void onWheelScroll(int scrollOffsetY) {
    }

    @Override
    public void onWheelItemChanged(int oldPosition, int newPosition) {
    }

    @Override
    public void onWheelScrollStateChanged(int state) {
    }
}
