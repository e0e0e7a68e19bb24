package cn.ralvefen.otwooshop.main.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The year wheel of a hotel date: the start year and the next one (a stay booked at the end of a
 * year may end in the next).
 */
public class WheelYearHotelPicker extends WheelRangeHotelPicker {

    public WheelYearHotelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setYearStart(int yearStart) {
        setRange(yearStart, yearStart + 1);
    }

    public int getCurrentYear() {
        return getCurrentNumber();
    }
}
