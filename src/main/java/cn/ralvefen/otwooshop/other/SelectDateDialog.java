/*
 * Shows a bottom-anchored year, month and day wheel dialog for entering a birth date and passes
 * the confirmed values to the subclass's submit. All views are inflated and wired in the
 * constructor. Confirm rejects a year that is not earlier than the current one with a toast and
 * keeps the dialog open. Otherwise it reports the three wheel values and closes.
 */
package cn.ralvefen.otwooshop.other;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.otwooshop.R;

import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

import java.util.Calendar;

public abstract class SelectDateDialog extends Dialog {
    private WheelYearPicker mWheelDatePickerYear;
    private WheelMonthPicker mWheelDatePickerMonth;
    private WheelDayPicker mWheelDatePickerDay;
    private TextView cancel;
    private TextView submit;
    /**
     * Context for the validation toast.
     */
    private Context mContext;

    public SelectDateDialog(@NonNull Context context) {
        this(context, 0);
        mContext=context;
    }

    public SelectDateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_select_date);
        initID();
        initLayout();
        initData();
    }

    private void initID() {
        cancel = (TextView) findViewById(R.id.Cancel_tv);
        submit = (TextView) findViewById(R.id.Confirm_tv);
        mWheelDatePickerYear = (WheelYearPicker) findViewById(R.id.wheel_date_picker_year);
        mWheelDatePickerMonth = (WheelMonthPicker) findViewById(R.id.wheel_date_picker_month);
        mWheelDatePickerDay = (WheelDayPicker) findViewById(R.id.wheel_date_picker_day);
    }

    private void initLayout() {
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
    }

    private void initData() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked case: with current year Y, choosing Y or any later year is refused, while
                // Y-1 is accepted; the string round trip leaves the year unchanged.
                if (mWheelDatePickerYear.getCurrentYear()>= Integer.parseInt(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))){
                    ToastUtil.show(mContext,"出生年份不能小于或等于当前年份");
                }else {
                    int mYear = mWheelDatePickerYear.getCurrentYear();
                    int mMonth = mWheelDatePickerMonth.getCurrentMonth();
                    int mDay = mWheelDatePickerDay.getCurrentDay();
                    // The values are passed on as the wheels report them, with no further checking
                    // of month or day.
                    submit(mYear, mMonth, mDay);
                    dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Called once per accepted confirm, before the dialog closes.
     */
    protected abstract void submit(int mYear, int mMonth, int mDay);
}
