/*
 * Stand-in for WheelPicker (cn.aigestudio.wheelpicker, not served by any registry), over the
 * framework's NumberPicker: a wheel of the strings of its data. NumberPicker always shows three
 * rows, so the visible item count is taken and not used.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {
    private List mData = new ArrayList();
    private OnWheelChangeListener mWheelChangeListener;
    private OnItemSelectedListener mItemSelectedListener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mWheelChangeListener != null) {
                    mWheelChangeListener.onWheelSelected(newVal);
                }
                if (mItemSelectedListener != null && newVal < mData.size()) {
                    mItemSelectedListener.onItemSelected(WheelPicker.this, mData.get(newVal), newVal);
                }
            }
        });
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

    /** Shows the item at position, without telling the listeners. */
    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public void setVisibleItemCount(int count) {
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(final OnWheelChangeListener listener) {
        mWheelChangeListener = listener;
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

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
