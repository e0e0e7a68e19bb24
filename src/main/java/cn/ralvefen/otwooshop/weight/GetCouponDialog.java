/*
 * Bottom-anchored dialog that lists the coupons MainHttp.couponList returns for a given id and
 * labels each row as receivable or received according to its status. The constructor only inflates
 * and binds the views and sets up the list. Loading starts when setData stores the id and mode and
 * calls initRefresh, whose startRefresh triggers the first request; refreshData can start later
 * ones. Load-more is turned off, so requests come from refreshes. Row taps report their position
 * to the listener, the bottom button calls btnClick, and USE_COUPON mode also closes the dialog
 * after a row tap.
 */
package cn.ralvefen.otwooshop.weight;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.DialogUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.CouponListBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class GetCouponDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Modes for setData: USE_COUPON shows the no-coupon label on the bottom button and closes
     * after a row tap; other values show complete and keep the dialog open.
     */
    public static final int USE_COUPON = 1;
    public static final int RECEIVE_COUPON = 2;
    @BindView(R.id.EmptyView)
    EmptyView mEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_no_use_coupon)
    Button mBtnNoUseCoupon;
    @BindView(R.id.tv_title_shop_coupon)
    TextView mTvTitleShopCoupon;

    private Context mContext;
    private CouponDialogAdapter mAdapter;
    private OnCouponDialogListener mListener;
    /**
     * Reset to 1 on each refresh and read in onSuccess to choose between replacing and appending;
     * with load-more turned off, refreshes keep it at 1.
     */
    private int page;
    private int mBid;
    private int mType;
    /**
     * Label set fetched once in the constructor and read for the title, the bottom button and
     * every row.
     */
    private LanguageResultBean mLanguageResultBean;

    public GetCouponDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * The language bean is loaded before initTitleView reads it, and bind runs after
     * setContentView so that the bound fields exist for initTitleView and initRecycler.
     */
    public GetCouponDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.CommonDialogStyle);
        this.mContext = context;
        mLanguageResultBean = LanguageManager.getInstance().getData(mContext);
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        setContentView(R.layout.dialog_coupon);
        ButterKnife.bind(this);
        initTitleView();
        initRecycler();
    }

    private void initTitleView() {
        mTvTitleShopCoupon.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.storeCoupon);
        mBtnNoUseCoupon.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.noCoupons);
    }

    /**
     * Stores the id and mode, relabels the button, then configures the refresh layout and starts a
     * load. Each call installs a new header and listener and loads again.
     */
    public void setData(int bid, int type) {
        mBid = bid;
        mType = type;
        if (mType == USE_COUPON) {
            mBtnNoUseCoupon.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.noCoupons);
        } else {
            mBtnNoUseCoupon.setText(mLanguageResultBean.coupon.complete);
        }
        initRefresh();
    }

    /**
     * Current adapter list, so a position from selectCoupon can be mapped to its coupon.
     */
    public List<CouponListBean.DataBean> getData() {
        return mAdapter.getData();
    }

    /**
     * Starts a pull-down load using the stored id. It reaches getData only after setData has
     * attached the refresh listener.
     */
    public void refreshData() {
        mRefreshLayout.startRefresh();
    }

    /**
     * Load-more is disabled, so only refreshes reach getData. The listener is attached before
     * startRefresh so that the first refresh is handled.
     */
    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(mContext);
        mProgressLayout.setColorSchemeResources(R.color.color_03b5fe);
        mRefreshLayout.setHeaderView(mProgressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData(false);
            }
        });
        mRefreshLayout.startRefresh();
    }

    /**
     * Both branches send the same request with only mBid; isPullDown only sets page, which decides
     * replace or append in the callback. For example, a refresh sets page 1 and replaces the list,
     * and a load-more would set 2 and append.
     */
    private void getData(boolean isPullDown) {
        page = isPullDown ? 1 : page + 1;
        if (isPullDown) {
            initData();
        } else {
            initData();
        }
    }

    /**
     * The id is sent as a string. Page 1 replaces the list and ends refreshing, and any other page
     * appends and ends load-more.
     */
    private void initData() {
        MainHttp.get().couponList(String.valueOf(mBid), new Bean01Callback<CouponListBean>() {
            @Override
            public void onSuccess(CouponListBean couponListBean) {
                if (page == 1) {
                    mAdapter.setNewData(couponListBean.data);
                    mRefreshLayout.finishRefreshing();
                } else {
                    mAdapter.appendData(couponListBean.data);
                    mRefreshLayout.finishLoadmore();
                }

            }

            // No message is shown on failure, and both indicators are ended because either one
            // could be running.
            @Override
            public void onFailure(String message, Throwable tr) {
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * No refresh starts here; the adapter and click listener only need to exist before setData
     * triggers the first load.
     */
    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(20));
        mAdapter = new CouponDialogAdapter();
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * The listener runs before any dismiss, and only USE_COUPON closes the dialog.
     */
    @Override
    public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
        if (mListener != null) {
            mListener.selectCoupon(position);
        }
        if (mType == USE_COUPON) {
            dismiss();
        }
    }

    /**
     * The listener is notified if one is set, then the dialog always closes.
     */
    @OnClick(R.id.btn_no_use_coupon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_no_use_coupon:
                if (mListener != null) {
                    mListener.btnClick();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnCouponDialogListener(OnCouponDialogListener listener) {
        mListener = listener;
    }

    /**
     * selectCoupon receives the tapped row's adapter position, and btnClick reports the bottom
     * button.
     */
    public interface OnCouponDialogListener {
        void selectCoupon(int position);

        void btnClick();
    }

    /**
     * Inner class, so binding reads mType and mLanguageResultBean from the enclosing dialog.
     */
    public class CouponDialogAdapter extends BaseRecyclerAdapter<CouponListBean.DataBean> {
        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.dialog_coupon_item;
        }

        /**
         * The min-spend text is the full label, then leastPay, then the use label, and the
         * validity text is the validDate label followed by validityTime.
         */
        @Override
        public void onBindViewHolder(CommonHolder holder, int position) {
            TextView tvMoney = holder.getText(R.id.tv_money);
            TextView tvFullMoney = holder.getText(R.id.tv_full_money);
            TextView tvValidityTime = holder.getText(R.id.tv_validity_time);
            TextView btnTv = holder.getText(R.id.tv_btn);
            TextView tvTitleUnitMoney = holder.getText(R.id.tv_title_unit_money);
            tvTitleUnitMoney.setText(mLanguageResultBean.other.unitMoney);
            View bgView = holder.getView(R.id.fl_bg);
            CouponListBean.DataBean item = getItem(position);
            tvMoney.setText(item.couponPrice);
            tvFullMoney.setText(mLanguageResultBean.other.full + item.leastPay + mLanguageResultBean.other.use);
            tvValidityTime.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.validDate + item.validityTime);
            if (mType == USE_COUPON) {
                btnTv.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.immediateUse);
            } else {
                btnTv.setText(mLanguageResultBean.coupon.ImmediatelyReceive);
            }
            // This check runs after the mode label is set, so the label and enabled state shown
            // come from status: 0 enables the row with the receive label, and any other value
            // disables it with the received label.
            if (item.status==0) {
                bgView.setEnabled(true);
                btnTv.setText(mLanguageResultBean.coupon.ImmediatelyReceive);
            } else {
                bgView.setEnabled(false);
                btnTv.setText(mLanguageResultBean.coupon.ReceiveD);
            }

        }
    }
}
