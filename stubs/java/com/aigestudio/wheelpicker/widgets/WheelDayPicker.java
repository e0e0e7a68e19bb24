/*
 * Stand-in for WheelPicker's WheelDayPicker (cn.aigestudio.wheelpicker, not served by any
 * registry): a wheel of the days of a month (Integers), this month and today's day at first; setYear
 * and setMonth change the month whose days it holds.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

public class WheelDayPicker extends NumberWheelPicker {
    private final Calendar mMonth = Calendar.getInstance();

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs, 1, Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    public void setYear(int year) {
        mMonth.set(year, mMonth.get(Calendar.MONTH), 1);
        setNumbers(1, mMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** month runs from 1 to 12. */
    public void setMonth(int month) {
        mMonth.set(mMonth.get(Calendar.YEAR), month - 1, 1);
        setNumbers(1, mMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The day of the month that the wheel shows. */
    public int getSelectedDay() {
        return getCurrentDay();
    }

    public int getCurrentDay() {
        return currentNumber();
    }
}
