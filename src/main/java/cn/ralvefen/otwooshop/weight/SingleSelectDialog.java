/*
 * Bottom-anchored dialog with one wheel picker. setWheelSelectData shows a title and the selectStr
 * of each WheelBean, and keeps the bean list so that confirming can return the whole bean at the
 * wheel's current position. The cancel and confirm labels come from language data loaded in the
 * constructor, and both buttons close the dialog.
 */
package cn.ralvefen.otwooshop.weight;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.bean.WheelBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectDialog extends Dialog {

    /**
     * Parallel to the wheel's string list: wheel index i corresponds to mData.get(i), which is how
     * confirm maps a position back to a bean.
     */
    private List<WheelBean> mData;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.wheel_select)
    WheelPicker mWheelSelect;

    private ButtonClickListener mListener;
    private LanguageResultBean mLanguageResultBean;

    public SingleSelectDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * The language bean is loaded before initTitleView reads it, and bind runs after
     * setContentView so that the text views exist.
     */
    public SingleSelectDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CommonDialogStyle);
        mLanguageResultBean = LanguageManager.getInstance().getData(context);
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setContentView(R.layout.dialog_single_select);
        ButterKnife.bind(this);
        initTitleView();
    }

    private void initTitleView() {
        mTvCancel.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.cancel);
        mTvSure.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.confirm);
    }

    /**
     * A null or empty title clears the title text. A null or empty list returns early and leaves
     * mData and the wheel unchanged, so confirm then uses any earlier list, or reports nothing if
     * none was set.
     */
    public void setWheelSelectData(String title, List<WheelBean> data) {
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setText("");
        } else {
            mTvTitle.setText(title);
        }

        if (data == null || data.size() == 0) return;
        mData = data;
        // Builds one label per bean in the same order: beans with selectStr "A" and "B" give the
        // wheel ["A", "B"].
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            strings.add(data.get(i).selectStr);
        }
        mWheelSelect.setData(strings);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Without data, or without a listener, nothing is reported, but the dialog still
                // closes.
                if (mData != null && mData.size() > 0) {
                    WheelBean selectData = mData.get(mWheelSelect.getCurrentItemPosition());
                    if (mListener != null) {
                        mListener.sure(selectData);
                    }
                }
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
     * sure receives the whole WheelBean at the wheel's current position, not only its text.
     */
    public interface ButtonClickListener {
        void sure(WheelBean selectStr);

        void cancel();
    }
}
