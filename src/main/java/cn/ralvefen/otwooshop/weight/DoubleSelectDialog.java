/*
 * Bottom-anchored dialog with a title and two wheel pickers that the caller fills through
 * setWheelSelectData. Confirming reads the item at each wheel's current position as a String,
 * passes both to the listener's sure and closes the dialog. Cancel only closes it.
 */
package cn.ralvefen.otwooshop.weight;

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

import java.util.List;

public class DoubleSelectDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.wheel_select)
    WheelPicker mWheelSelect;
    @BindView(R.id.wheel_select_two)
    WheelPicker mWheelSelectTwo;

    private ButtonClickListener mListener;

    public DoubleSelectDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * The layout adjustments come before setContentView, and ButterKnife.bind follows it so that
     * the views exist to be bound.
     */
    public DoubleSelectDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CommonDialogStyle);

        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);

        setContentView(R.layout.dialog_double_select);
        ButterKnife.bind(this);
    }

    /**
     * Both lists must be non-empty. If either one is null or empty, neither wheel is changed.
     * Entries are later cast to String.
     */
    public void setWheelSelectData(List dataOne, List dataTwo) {
        if (dataOne == null || dataOne.size() == 0) return;
        if (dataTwo == null || dataTwo.size() == 0) return;
        mWheelSelect.setData(dataOne);
        mWheelSelectTwo.setData(dataTwo);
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
                // Each value stays an empty string when its wheel has no data. Otherwise it is the
                // item at the wheel's current position: position 2 of [a, b, c] gives c.
                String selectOne = "", selectTwo = "";
                List data = mWheelSelect.getData();
                List dataTwo = mWheelSelectTwo.getData();
                if (data != null && data.size() > 0) {
                    Object o = data.get(mWheelSelect.getCurrentItemPosition());
                    selectOne = (String) o;
                }
                if (dataTwo != null && dataTwo.size() > 0) {
                    Object o = dataTwo.get(mWheelSelectTwo.getCurrentItemPosition());
                    selectTwo = (String) o;
                }
                mListener.sure(selectOne, selectTwo);
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setButtonClickListener(ButtonClickListener listener) {
        this.mListener = listener;
    }


    /**
     * sure receives the first wheel's selection and then the second's, in that order.
     */
    public interface ButtonClickListener {
        void sure(String discount, String storeDiscount);

        void cancel();
    }
}
