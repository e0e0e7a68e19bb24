package cn.ralvefen.otwooshop.main.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The day wheel of a hotel date: the days from the start day to the 31st.
 */
public class WheelDayHotelPicker extends WheelRangeHotelPicker {

    public WheelDayHotelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartDay(int startDay) {
        setRange(startDay, 31);
    }

    public int getCurrentDay() {
        return getCurrentNumber();
    }
}
