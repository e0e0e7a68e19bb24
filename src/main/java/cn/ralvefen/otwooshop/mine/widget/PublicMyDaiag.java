/*
 * Shows a bottom-anchored picker with a single wheel over a list of strings, and reports the
 * chosen string together with its index. setData loads the wheel and resets the selection to the
 * first entry. The wheel listener keeps mValue and mPosition current as the user scrolls, and
 * confirm passes both to the callback.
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

import java.util.List;

public class PublicMyDaiag extends Dialog {
    @BindView(R.id.wheel_select)
    WheelPicker mWheelSelect;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    /**
     * Until setData receives a non-empty list or the wheel fires, mValue stays null and mPosition
     * stays 0, and confirm reports those values.
     */
    private String mValue;
    private int mPosition;
    private CallBack mCallBack;

    public PublicMyDaiag(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_public_my);
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        ButterKnife.bind(this);
        initWheelPicker();
    }

    private void initWheelPicker() {
        mWheelSelect.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                mValue = (String) data;
                mPosition = position;
            }
        });
    }

    public void setText(String cancel, String confirm) {
        mTvCancel.setText(cancel);
        mTvSure.setText(confirm);
    }

    public void setData(List<String> mData) {
        // An empty list is ignored: the wheel keeps its previous data and the stored selection is
        // not reset.
        if (mData.size() != 0) {
            mWheelSelect.setData(mData);
            //默认选中第一项
            mPosition = 0;
            mValue = mData.get(0);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure: {
                // With no callback registered, confirm does nothing and the dialog stays open;
                // only cancel closes it then.
                if (mCallBack != null) {
                    mCallBack.sure(mValue, mPosition);
                    dismiss();
                }
            }
            break;
        }
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void sure(String value, int position);
    }
}
