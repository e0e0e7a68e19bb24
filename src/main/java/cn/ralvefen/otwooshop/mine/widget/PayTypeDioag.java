/*
 * Shows a bottom-anchored list of payment methods and reports the payType of the chosen entry. The
 * constructor builds the list view and its adapter, then wires the two buttons by hand.
 * setGoodsOrder later fills the adapter with four entries and sets the button labels. On save, the
 * adapter's selected entry is read and its payType is passed to the callback before the dialog
 * dismisses.
 */
package cn.ralvefen.otwooshop.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.shopcar.adapter.PayAdapter;
import cn.ralvefen.otwooshop.shopcar.bean.PayStyleBean;

import java.util.ArrayList;

public class PayTypeDioag extends Dialog {
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private CallBack mCallBack;
    private PayAdapter mPayAdapter;
    /**
     * Kept for initPayRecycler, which needs a Context for the layout manager, the divider, its
     * drawable and the adapter.
     */
    private Context mContext;

    public void setGoodsOrder(LanguageResultBean.OtherBean other, LanguageResultBean.GoodsOrderBean confirmOrder) {
        // The rows are shown in the order WeChat, Alipay, balance, then PayPal. Their first
        // constructor arguments are 1, 2, 0 and 3, so a row's position is not that number; the
        // third row, balance, carries 0. The PayPal label is a fixed string and is not taken from
        // the language bean.
        ArrayList<PayStyleBean> list = new ArrayList<>();
        list.add(new PayStyleBean(1, null, R.mipmap.ic_weixin, other.wechatPay));
        list.add(new PayStyleBean(2, null, R.mipmap.pay_zhifubao, other.Alipay));
        list.add(new PayStyleBean(0, null, R.mipmap.ic_yue, other.BalancePay));
        list.add(new PayStyleBean(3, null, R.mipmap.ic_paypal, "paypal"));
        // mPayAdapter exists from the constructor onward, so this can be called at any point after
        // construction.
        mPayAdapter.setNewData(list);
        mCancelTv.setText(confirmOrder.cancel);
        mSaveTv.setText(confirmOrder.confirm);
    }

    public PayTypeDioag(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_pay_type);
        mContext = context;
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        ButterKnife.bind(this);
        initPayRecycler();
    }

    private void initPayRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerview.addItemDecoration(dividerItemDecoration);
        mPayAdapter = new PayAdapter(mContext);
        mRecyclerview.setAdapter(mPayAdapter);
        mSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the returned bean and mCallBack are dereferenced without checks, so
                // setCallBack must be called before the user can press save.
                PayStyleBean selectBean = mPayAdapter.getSelectBean();
                mCallBack.save(selectBean.payType);
                dismiss();
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void save(int payType);
    }
}
