package cn.ralvefen.otwooshop.main.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The month wheel of a hotel date: the months from the start month to December.
 */
public class WheelMonthHotelPicker extends WheelRangeHotelPicker {

    public WheelMonthHotelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartMonth(int startMonth) {
        setRange(startMonth, 12);
    }

    public int getCurrentMonth() {
        return getCurrentNumber();
    }
}
