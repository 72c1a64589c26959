/*
 * Receives the picker that changed, its year, month and day, and the same date again as a Date.
 */
package com.brireno.drfun.ui.custom.wheelpicker.picker.listener;

import androidx.annotation.Nullable;

import com.brireno.drfun.ui.custom.wheelpicker.picker.base.BaseDatePickerView;

import java.util.Date;

/**
 * Told each time a date picker's wheels come to rest; month and day are 1-based.
 */
public interface OnDateSelectedListener {

    void onDateSelected(BaseDatePickerView datePickerView, int year, int month, int day, @Nullable Date date);
}
