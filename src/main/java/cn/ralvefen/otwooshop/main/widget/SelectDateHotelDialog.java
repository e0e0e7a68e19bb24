/*
 * Shows a bottom-anchored dialog with year, month and day wheels for choosing a date, and hands
 * the chosen date to a subclass through the abstract submit. Callers pass a start date through
 * setData. The dialog keeps that date in mYear, mMonth and mDay and passes it again to the month
 * and day wheels whenever the year or month wheel settles. Confirm reads all three wheels, calls
 * submit and then dismisses, while cancel only dismisses.
 */
package cn.ralvefen.otwooshop.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.otwooshop.R;

import com.aigestudio.wheelpicker.WheelPicker;

public abstract class SelectDateHotelDialog extends Dialog implements WheelPicker.OnWheelChangeListener {

    private TextView cancel;
    private TextView submit;
    private Context mContext;
    /**
     * Start date from setData; onWheelSelected compares the wheels' current values against these
     * three fields.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    private WheelMonthHotelPicker mWheelDatePickerMonth;
    private WheelDayHotelPicker mWheelDatePickerDay;
    private WheelYearHotelPicker mWheelDatePickerYear;
    private TextView mTitleTv;

    public SelectDateHotelDialog(@NonNull Context context) {
        this(context, 0);
        mContext = context;
    }

    /**
     * The layout must be set before initID looks up views, and initID must run before initData
     * attaches listeners to them.
     */
    public SelectDateHotelDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_select_date_hotel);
        initID();
        initLayout();
        initData();
    }

    /**
     * Call after construction: it sets the title, stores the start date for later wheel checks and
     * passes each part to its wheel.
     */
    public void setData(String title, int year, int month,  int day) {
        mTitleTv.setText(title);
        mYear = year;
        mMonth = month;
        mDay = day;
        mWheelDatePickerYear.setYearStart(year);
        mWheelDatePickerMonth.setStartMonth(month);
        mWheelDatePickerDay.setStartDay(day);
    }

    private void initID() {
        cancel = (TextView) findViewById(R.id.Cancel_tv);
        submit = (TextView) findViewById(R.id.Confirm_tv);
        mWheelDatePickerYear = findViewById(R.id.wheel_date_picker_year);
        mWheelDatePickerMonth = findViewById(R.id.wheel_date_picker_month);
        mWheelDatePickerDay = findViewById(R.id.wheel_date_picker_day);
        mTitleTv = findViewById(R.id.tv_title);
    }

    private void initLayout() {
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
    }

    private void initData() {
        // Only the year and month wheels report to onWheelSelected; the day wheel's value is read
        // only when confirm is tapped.
        mWheelDatePickerYear.setOnWheelChangeListener(this);
        mWheelDatePickerMonth.setOnWheelChangeListener(this);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = mWheelDatePickerYear.getCurrentYear();
                int month = mWheelDatePickerMonth.getCurrentMonth();
                int day = mWheelDatePickerDay.getCurrentDay();
                // submit runs before dismiss, so the subclass receives the date while the dialog
                // is still showing.
                submit(year, month, day);
                SelectDateHotelDialog.this.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDateHotelDialog.this.dismiss();
            }
        });

    }

    protected abstract void submit(int year, int month, int day);

    @Override
    public void onWheelScrolled(int offset) {

    }

    /**
     * For a start date of year Y, month 5, day 20: with Y and 5 selected the day wheel starts at
     * 20, with Y and month 6 it starts at 1, and with any other year both the month and day wheels
     * start at 1.
     */
    @Override
    public void onWheelSelected(int position) {
        // Limit month/day wheels to the start date only while the start year/month is selected
        int year = mWheelDatePickerYear.getCurrentYear();
        if (year == mYear){
            mWheelDatePickerMonth.setStartMonth(mMonth);
            // The month is read after setStartMonth, so the day check uses whatever the month
            // wheel holds at that point.
            int month = mWheelDatePickerMonth.getCurrentMonth();
            if (month == mMonth){
                mWheelDatePickerDay.setStartDay(mDay);
            }else {
                mWheelDatePickerDay.setStartDay(1);
            }
        }else {
            mWheelDatePickerMonth.setStartMonth(1);
            mWheelDatePickerDay.setStartDay(1);
        }
    }

    @Override
    public void onWheelScrollStateChanged(int state) {

    }
}
