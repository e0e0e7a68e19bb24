/*
 * Stand-in for WheelPicker's WheelDayPicker (cn.aigestudio.wheelpicker, not served by any
 * registry): a wheel of the days 1 to 31 (Integers), showing today's day at first. It is not tied
 * to a month wheel.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDayPicker extends WheelPicker {

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> days = new ArrayList<>();
        for (int day = 1; day <= 31; day++) {
            days.add(day);
        }
        setData(days);
        setSelectedItemPosition(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);
    }

    /** The day of the month that the wheel shows. */
    public int getSelectedDay() {
        return getCurrentDay();
    }

    public int getCurrentDay() {
        return (Integer) getData().get(getCurrentItemPosition());
    }
}
