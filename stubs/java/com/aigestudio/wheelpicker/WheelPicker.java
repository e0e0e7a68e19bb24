/*
 * Stand-in for WheelPicker (cn.aigestudio.wheelpicker, not served by any registry), over the
 * framework's NumberPicker: a wheel of the strings of its data.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {
    private List mData = new ArrayList();

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List getData() {
        return mData;
    }

    /**
     * The wheel keeps its position where the new data is long enough.
     */
    public void setData(List data) {
        mData = data;
        String[] values = new String[data.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(data.get(i));
        }
        int position = Math.min(getValue(), Math.max(values.length - 1, 0));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(values.length - 1, 0));
        setDisplayedValues(values.length > 0 ? values : null);
        setValue(position);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setOnWheelChangeListener(final OnWheelChangeListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onWheelSelected(newVal);
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                listener.onWheelScrollStateChanged(scrollState);
            }
        });
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
