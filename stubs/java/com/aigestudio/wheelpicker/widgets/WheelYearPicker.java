/*
 * Stand-in for WheelPicker's WheelYearPicker (cn.aigestudio.wheelpicker, not served by any
 * registry): a wheel of the years 1900 to 2100 (Integers), showing the current year at first.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

public class WheelYearPicker extends NumberWheelPicker {
    private static final int YEAR_START = 1900;
    private static final int YEAR_END = 2100;

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs, YEAR_START, YEAR_END, Calendar.getInstance().get(Calendar.YEAR));
    }

    /** The year that the wheel shows. */
    public int getSelectedYear() {
        return getCurrentYear();
    }

    public int getCurrentYear() {
        return currentNumber();
    }
}
