/*
 * Shows a bottom dialog with an hour wheel and a minute wheel that offer only times from a given
 * start onward. setData fills both wheels from the start time. Whenever either wheel settles, the
 * lists are rebuilt, so minutes begin at the start minute only while the start hour is chosen and
 * run from 00 otherwise. Tapping sure maps both wheel positions to text and numbers, passes them
 * to the listener and closes the dialog; cancel just closes it.
 */
package cn.ralvefen.otwooshop.login.widget;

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

import java.util.ArrayList;

public class SelectTimeDialog extends Dialog implements WheelPicker.OnWheelChangeListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_hour)
    TextView mTvHour;
    @BindView(R.id.wheel_select)
    WheelPicker mWheelSelect;
    @BindView(R.id.wheel_select_two)
    WheelPicker mWheelSelectTwo;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    /**
     * Parallel lists: index i of the String list is what a wheel shows, and index i of the Integer
     * list is the value reported for it.
     */
    private ArrayList<Integer> mHoursData;
    private ArrayList<Integer> mMinsData;
    private ArrayList<String> mHoursDataStrs;
    private ArrayList<String> mMinsDataStr;
    private int mStartHour;
    private int mStartMin;

    public SelectTimeDialog(@NonNull Context context) {
        this(context, 0);
    }

    public SelectTimeDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CommonDialogStyle);
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        // The layout must be set before ButterKnife.bind looks up the annotated views in it, and
        // initEvent needs those bound wheels.
        setContentView(R.layout.dialog_double_select);
        ButterKnife.bind(this);
        initEvent();
    }

    private void initEvent() {
        mWheelSelect.setOnWheelChangeListener(this);
        mWheelSelectTwo.setOnWheelChangeListener(this);
    }

    /**
     * Must run before the user can move a wheel, because onWheelSelected reads mHoursData, which
     * only updateData builds.
     */
    public void setData(int startHour, int startMin) {
        mStartHour = startHour;
        mStartMin = startMin;
        updateData(startHour, startMin);
    }

    /**
     * Hours run from startHour to 23 and minutes from startMin to 59, each zero-padded to two
     * digits. For example, (22, 45) gives hours 22 and 23 and fifteen minutes from 45 to 59. A
     * start of 24 or more leaves the list empty.
     */
    private void updateData(int startHour, int startMin) {
        mHoursData = new ArrayList<>();
        mMinsData = new ArrayList<>();
        mHoursDataStrs = new ArrayList<>();
        mMinsDataStr = new ArrayList<>();
        for (int i = startHour; i < 24; i++) {
            if (i < 10) {
                mHoursData.add(i);
                mHoursDataStrs.add("0" + i);
            } else {
                mHoursData.add(i);
                mHoursDataStrs.add("" + i);
            }
        }
        for (int i = startMin; i < 60; i++) {
            if (i < 10) {
                mMinsData.add(i);
                mMinsDataStr.add("0" + i);
            } else {
                mMinsData.add(i);
                mMinsDataStr.add("" + i);
            }
        }
        mWheelSelect.setData(mHoursDataStrs);
        mWheelSelectTwo.setData(mMinsDataStr);
    }

    public void setTvTitle(String title) {
        mTvTitle.setText(title);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                String wheelSelectHour = "";
                String wheelSelectMin = "";
                int selecthour = 0;
                int selectmin = 0;
                // An empty wheel keeps the defaults above. For example, with a start of 9:05, hour
                // position 0 and minute position 3 give "09", "08", 9 and 8.
                if (mWheelSelect.getData() != null && mWheelSelect.getData().size() > 0) {
                    wheelSelectHour = (String) mWheelSelect.getData().get(mWheelSelect.getCurrentItemPosition());
                    selecthour = mHoursData.get(mWheelSelect.getCurrentItemPosition());
                }
                if (mWheelSelectTwo.getData() != null && mWheelSelectTwo.getData().size() > 0) {
                    wheelSelectMin = (String) mWheelSelectTwo.getData().get(mWheelSelectTwo.getCurrentItemPosition());
                    selectmin = mMinsData.get(mWheelSelectTwo.getCurrentItemPosition());
                }
                // setButtonClickListener must have been called before sure is tapped, since
                // mListener is used without a check.
                mListener.sure(wheelSelectHour, wheelSelectMin, selecthour, selectmin);

                dismiss();
                break;
            default:
        }
    }
    @Override
    public void onWheelScrolled(int offset) {

    }

    /**
     * Both wheels share this listener, so settling the minute wheel also rebuilds the lists. The
     * check always reads the hour wheel, whichever wheel fired.
     */
    @Override
    public void onWheelSelected(int position) {
        // Minutes start at mStartMin only when the start hour is selected
        if (mHoursData.get(mWheelSelect.getCurrentItemPosition()) == mStartHour) {
            updateData(mStartHour, mStartMin);
        } else {
            updateData(mStartHour, 0);
        }
    }

    @Override
    public void onWheelScrollStateChanged(int state) {

    }

    ButtonClickListener mListener;

    public void setButtonClickListener(ButtonClickListener listener) {
        mListener = listener;
    }


    public interface ButtonClickListener {

        void cancel();

        void sure(String hourStr, String minStr, int hour, int min);
    }
}
