/*
 * Stand-in for WheelPicker's WheelDayPicker (cn.aigestudio.wheelpicker, not served by any
 * registry): a wheel of the days 1 to 31 (Integers), showing today's day at first. It is not tied
 * to a month wheel.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

public class WheelDayPicker extends NumberWheelPicker {

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs, 1, 31, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /** The day of the month that the wheel shows. */
    public int getSelectedDay() {
        return getCurrentDay();
    }

    public int getCurrentDay() {
        return currentNumber();
    }
}
