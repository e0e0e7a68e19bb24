/*
 * Shows a two-button dialog whose body text is set through setWebView; that field is a TextView
 * and receives plain text. Save calls the callback and dismisses; cancel only dismisses.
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

public class UpdataCodeDialog extends Dialog {
    @BindView(R.id.webView)
    TextView mWebView;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.seve_tv)
    TextView mSeveTv;
    /**
     * The field is public, so it can be assigned directly as well as through setCallBack. Either
     * way it must be set before save is tapped, because it is called without a null check.
     */
    public CallBack mCallBack;

    public UpdataCodeDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_updata_code);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cancel_tv, R.id.seve_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.seve_tv:
                mCallBack.callBack();
                dismiss();
                break;
        }
    }

    public void setWebView(String value) {
        mWebView.setText(value);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void callBack();
    }
}
