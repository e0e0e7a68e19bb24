/*
 * Shows a bottom-anchored dialog with year, month and day wheels, and keeps each wheel's value in
 * a field as the user scrolls. The constructor inflates the layout, binds the views, then wires
 * the wheel listeners. Year and month changes are pushed into the day wheel, and the day is read
 * again afterwards. Cancel only dismisses, while confirm hands the three stored values to the
 * callback given to setCallback and then dismisses.
 */
package cn.ralvefen.otwooshop.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.otwooshop.R;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

/**
 * Bottom-sheet date chooser. The year, month and day wheels each keep their own current value, the
 * day wheel holding the days of the chosen month, and confirm reports all three.
 */
public class DateDialog extends Dialog {
    @BindView(R.id.year_dp)
    WheelYearPicker mYearDp;
    @BindView(R.id.month_dp)
    WheelMonthPicker mMonthDp;
    @BindView(R.id.day_dp)
    WheelDayPicker mDayDp;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    /**
     * These are seeded from the wheels in initPicker and overwritten by each wheel's listener;
     * confirm reports these fields, not the wheels themselves.
     */
    private int mSelectedYear;
    private int mSelectedMonth;
    private int mSelectedDay;
    private Callback mCallback;

    public DateDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_date);
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        // Binding has to come before initPicker, which reads the bound wheels.
        ButterKnife.bind(this);
        initPicker();
    }

    private void initPicker() {
        mSelectedYear = mYearDp.getSelectedYear();
        mYearDp.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mSelectedYear = (int) data;
                // Passing the year into the day wheel lets it rebuild its days, for example when
                // February changes length between a leap year and a common year. The stored day is
                // then read again, because the earlier value may no longer match the wheel.
                mDayDp.setYear(mSelectedYear);
                mSelectedDay = mDayDp.getCurrentDay();
            }
        });

        mSelectedMonth = mMonthDp.getSelectedMonth();
        mMonthDp.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mSelectedMonth = (int) data;
                // Works like the year listener: the day wheel gets the new month and the stored
                // day is refreshed from it.
                mDayDp.setMonth(mSelectedMonth);
                mSelectedDay = mDayDp.getCurrentDay();
            }
        });

        mSelectedDay = mDayDp.getSelectedDay();
        mDayDp.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mSelectedDay = (int)data;
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure: {
                // The callback is used without a null check, so setCallback has to be called
                // before confirm is tapped.
                mCallback.callBack(mSelectedYear, mSelectedMonth, mSelectedDay);
                dismiss();
            }

            break;
        }
    }

    public void setText(String cancel, String confirm) {
        mTvCancel.setText(cancel);
        mTvSure.setText(confirm);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void callBack(int year, int month, int day);
    }
}
