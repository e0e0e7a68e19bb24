/*
 * Stand-in for WheelPicker's WheelYearPicker (cn.aigestudio.wheelpicker, not served by any
 * registry): a wheel of the years 1900 to 2100 (Integers), showing the current year at first.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearPicker extends WheelPicker {
    private static final int YEAR_START = 1900;
    private static final int YEAR_END = 2100;

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> years = new ArrayList<>();
        for (int year = YEAR_START; year <= YEAR_END; year++) {
            years.add(year);
        }
        setData(years);
        setSelectedItemPosition(Calendar.getInstance().get(Calendar.YEAR) - YEAR_START);
    }

    /** The year that the wheel shows. */
    public int getSelectedYear() {
        return getCurrentYear();
    }

    public int getCurrentYear() {
        return (Integer) getData().get(getCurrentItemPosition());
    }
}
