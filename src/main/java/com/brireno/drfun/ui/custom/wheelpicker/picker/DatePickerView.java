/*
 * Lays out the year, month and day wheels in a horizontal row, each followed by a text label, and
 * hands the wheels to BaseDatePickerView through the three getters. The constructor builds the
 * views, sets year and month to today, binds the wheels so the day list matches that month, and
 * only then picks today's day. Every appearance setter loops over wheels() so the three wheels
 * stay alike, and some also restyle the labels.
 */
package com.brireno.drfun.ui.custom.wheelpicker.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brireno.drfun.ui.custom.wheelpicker.picker.base.BaseDatePickerView;
import com.brireno.drfun.ui.custom.wheelpicker.picker.ex.DayWheelView;
import com.brireno.drfun.ui.custom.wheelpicker.picker.ex.MonthWheelView;
import com.brireno.drfun.ui.custom.wheelpicker.picker.ex.YearWheelView;
import com.brireno.drfun.ui.custom.wheelpicker.wheelview.WheelView;

import java.util.Calendar;

/**
 * Date picker of three side-by-side wheels (year, month, day), each followed by its label. It
 * opens on today's date; the appearance setters apply to all three wheels.
 */
public class DatePickerView extends BaseDatePickerView {

    private final YearWheelView mYearWv;
    private final MonthWheelView mMonthWv;
    private final DayWheelView mDayWv;
    private final TextView mYearTv;
    private final TextView mMonthTv;
    private final TextView mDayTv;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Each wheel fills its own items in its constructor, so it already holds data when it is
        // given a selection below.
        mYearWv = new YearWheelView(context);
        mMonthWv = new MonthWheelView(context);
        mDayWv = new DayWheelView(context);
        mYearTv = createLabel("年");
        mMonthTv = createLabel("月");
        mDayTv = createLabel("日");
        // Zero width with weight 1 makes the three wheels share equally the space left after the
        // labels; the labels take LinearLayout's default wrap-content size.
        addView(mYearWv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mYearTv);
        addView(mMonthWv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mMonthTv);
        addView(mDayWv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mDayTv);

        Calendar today = Calendar.getInstance();
        // Year and month are set before bindWheels(), while no wheel listener is attached, so
        // these jumps trigger no onWheelSelected. Calendar counts months from 0, hence the + 1.
        mYearWv.setSelectedYear(today.get(Calendar.YEAR));
        mMonthWv.setSelectedMonth(today.get(Calendar.MONTH) + 1);
        // The day is chosen after bindWheels(), so it is clamped against the day list for the
        // chosen year and month.
        bindWheels();
        mDayWv.setSelectedDay(today.get(Calendar.DAY_OF_MONTH));
    }

    private TextView createLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        label.setTextColor(0xFF333333);
        return label;
    }

    @Override
    public YearWheelView getYearWv() {
        return mYearWv;
    }

    @Override
    public MonthWheelView getMonthWv() {
        return mMonthWv;
    }

    @Override
    public DayWheelView getDayWv() {
        return mDayWv;
    }

    private WheelView<?>[] wheels() {
        return new WheelView<?>[]{mYearWv, mMonthWv, mDayWv};
    }

    /**
     * GONE labels take no space, so the weighted wheels widen to fill the room they leave.
     */
    public void setShowLabel(boolean showLabel) {
        int visibility = showLabel ? View.VISIBLE : View.GONE;
        mYearTv.setVisibility(visibility);
        mMonthTv.setVisibility(visibility);
        mDayTv.setVisibility(visibility);
    }

    /**
     * When isSp is false, textSize is in pixels, for the wheels and the labels alike.
     */
    public void setTextSize(float textSize, boolean isSp) {
        for (WheelView<?> wheel : wheels()) {
            wheel.setTextSize(textSize, isSp);
        }
        int unit = isSp ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX;
        mYearTv.setTextSize(unit, textSize);
        mMonthTv.setTextSize(unit, textSize);
        mDayTv.setTextSize(unit, textSize);
    }

    /**
     * Each wheel rounds the count to an odd number and re-measures its own height.
     */
    public void setVisibleItems(int visibleItems) {
        for (WheelView<?> wheel : wheels()) {
            wheel.setVisibleItems(visibleItems);
        }
    }

    public void setTextBoundaryMargin(float margin, boolean isDp) {
        for (WheelView<?> wheel : wheels()) {
            wheel.setTextBoundaryMargin(margin, isDp);
        }
    }

    public void setShowDivider(boolean showDivider) {
        for (WheelView<?> wheel : wheels()) {
            wheel.setShowDivider(showDivider);
        }
    }

    public void setDividerType(int dividerType) {
        for (WheelView<?> wheel : wheels()) {
            wheel.setDividerType(dividerType);
        }
    }

    public void setDividerColor(int dividerColor) {
        for (WheelView<?> wheel : wheels()) {
            wheel.setDividerColor(dividerColor);
        }
    }

    public void setDividerPaddingForWrap(float padding, boolean isDp) {
        for (WheelView<?> wheel : wheels()) {
            wheel.setDividerPaddingForWrap(padding, isDp);
        }
    }

    public void setNormalItemTextColor(int color) {
        for (WheelView<?> wheel : wheels()) {
            wheel.setNormalItemTextColor(color);
        }
    }

    /**
     * The labels take the selected item colour so they match the middle row.
     */
    public void setSelectedItemTextColor(int color) {
        for (WheelView<?> wheel : wheels()) {
            wheel.setSelectedItemTextColor(color);
        }
        mYearTv.setTextColor(color);
        mMonthTv.setTextColor(color);
        mDayTv.setTextColor(color);
    }
}
