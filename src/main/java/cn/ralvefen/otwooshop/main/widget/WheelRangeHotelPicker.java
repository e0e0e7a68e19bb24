package cn.ralvefen.otwooshop.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of the whole numbers from a start to an end, the base of the hotel date wheels. It is
 * empty until its first range, which it shows from the start; when the range changes later, the
 * number shown stays where it still can, or else the nearest end is shown.
 */
abstract class WheelRangeHotelPicker extends WheelPicker {

    WheelRangeHotelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setRange(int start, int end) {
        int current = getData().isEmpty() ? start : getCurrentNumber();
        List<Integer> numbers = new ArrayList<>();
        for (int number = start; number <= end; number++) {
            numbers.add(number);
        }
        setData(numbers);
        setSelectedItemPosition(Math.max(0, Math.min(current, end) - start));
    }

    int getCurrentNumber() {
        return (Integer) getData().get(getCurrentItemPosition());
    }
}
