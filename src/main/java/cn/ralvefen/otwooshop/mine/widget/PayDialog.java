/*
 * Shows a confirm dialog with a title and two buttons. Unlike the bottom sheets in this package it
 * makes no DialogUtil layout or gravity calls, so its placement comes from the style alone.
 * Confirm calls the single callback method and dismisses; cancel only dismisses.
 */
package cn.ralvefen.otwooshop.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;

public class PayDialog extends Dialog {
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    private CallBack mCallBack;

    /**
     * Only the button labels come from the order bean; the title is set separately through
     * setTitle.
     */
    public void setGoodsOrderBean(LanguageResultBean.GoodsOrderBean confirmOrder) {
        mCancelTv.setText(confirmOrder.cancel);
        mSaveTv.setText(confirmOrder.confirm);
    }

    public PayDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_pay);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cancel_tv, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.save_tv:
                // The callback is called without a null check, so setCallBack must come before
                // this button is tapped.
                mCallBack.callBack();
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setTitle(String error) {
        mTitleTv.setText(error);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void callBack();
    }
}
