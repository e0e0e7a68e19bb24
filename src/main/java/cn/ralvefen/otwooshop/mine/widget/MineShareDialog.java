/*
 * Shows a bottom-anchored share sheet with four share targets and a cancel row. setText fills the
 * labels from a language bean, except the Facebook row, whose text is fixed. Each target click
 * calls the matching CallBack method and then dismisses; cancel only dismisses.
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
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;

public class MineShareDialog extends Dialog {
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_pengyouquan)
    TextView mTvPengyouquan;
    @BindView(R.id.tv_facebook)
    TextView mTvFacebook;
    @BindView(R.id.tv_dx)
    TextView mTvDx;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    private CallBack mCallBack;

    public MineShareDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_mine_share);
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        ButterKnife.bind(this);
    }

    /**
     * Reads four fields of the bean, so the bean cannot be null. The Facebook label is a literal
     * and is not taken from the bean.
     */
    public void setText(LanguageResultBean.MyBean myBean) {
        mTvWechat.setText(myBean.weChat);
        mTvPengyouquan.setText(myBean.friendvertising);
        mTvFacebook.setText("Facebook");
        mTvDx.setText(myBean.note);
        mCancelTv.setText(myBean.canceltheshare);
    }

    @OnClick({R.id.tv_wechat, R.id.tv_pengyouquan, R.id.tv_facebook, R.id.tv_dx, R.id.cancel_tv})
    public void onClick(View view) {
        // Each share branch calls the callback before dismissing, and the callback is invoked
        // without a check, so setCallBack must be called first. Cancel and any other id never
        // touch the callback.
        switch (view.getId()) {
            case R.id.tv_wechat:
                mCallBack.wechat();
                dismiss();
                break;
            case R.id.tv_pengyouquan:
                mCallBack.pengyouquan();
                dismiss();
                break;
            case R.id.tv_facebook:
                mCallBack.facebook();
                dismiss();
                break;
            case R.id.tv_dx:
                mCallBack.note();
                dismiss();
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * One method for each share row; the dialog itself does no sharing.
     */
    public interface CallBack {

        void wechat();

        void pengyouquan();

        void facebook();

        void note();
    }
}
