/*
 * Part of the stand-in for WheelPicker's date wheels (cn.aigestudio.wheelpicker, not served by any
 * registry): a wheel of the whole numbers from first to last (Integers), showing one of them at
 * first.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

abstract class NumberWheelPicker extends WheelPicker {

    NumberWheelPicker(Context context, AttributeSet attrs, int first, int last, int shown) {
        super(context, attrs);
        setNumbers(first, last);
        setSelectedItemPosition(shown - first);
    }

    /** Makes the wheel hold the numbers from first to last, keeping its position where it can. */
    void setNumbers(int first, int last) {
        List<Integer> numbers = new ArrayList<>();
        for (int number = first; number <= last; number++) {
            numbers.add(number);
        }
        setData(numbers);
    }

    /** The number that the wheel shows. */
    int currentNumber() {
        return (Integer) getData().get(getCurrentItemPosition());
    }
}
