/*
 * Stand-in for WheelPicker's WheelMonthPicker (cn.aigestudio.wheelpicker, not served by any
 * registry): a wheel of the months 1 to 12 (Integers), showing the current month at first.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

public class WheelMonthPicker extends NumberWheelPicker {

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs, 1, 12, Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    /** The month (1 to 12) that the wheel shows. */
    public int getSelectedMonth() {
        return getCurrentMonth();
    }

    public int getCurrentMonth() {
        return currentNumber();
    }
}
