/*
 * Bottom-anchored dialog that lists the coupons returned by queryUserCouponByBId for the stored
 * id. Each row shows the coupon's amount, its minimum spend and its validity, and a row is
 * disabled when BigDecimalUtil.compare of its minimum against the stored sum price returns true.
 * The constructor inflates and binds the views, sets up the list and already starts a refresh
 * through initRecycler and initRefresh. setData stores the mode, price and id and relabels the
 * bottom button. A row tap or the bottom button reports to the listener, and whether the dialog
 * then closes depends on mType.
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
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.main.bean.QueryUserCouponByBIdBean;
import cn.ralvefen.otwooshop.utils.BigDecimalUtil;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class CouponDialog extends Dialog implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Modes for setData: USE_COUPON gives the bottom button the no-coupon label and closes the
     * dialog after a row tap; any other value, such as RECEIVE_COUPON, gives it the complete label
     * and keeps the dialog open.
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
    private int mType;
    /**
     * Order total as a string, compared against each coupon's leastPay when rows are bound; it is
     * set only through setData.
     */
    private String sumPrice;
    private int mBid;
    private int page;
    /**
     * Localized label set, fetched once in the constructor; the title, the bottom button and every
     * row read their text from it.
     */
    private LanguageResultBean mLanguageResultBean;

    public CouponDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * The language bean is loaded first because initTitleView reads it. setContentView must come
     * before ButterKnife.bind, which needs the inflated views, and bind must come before
     * initTitleView and initRecycler, which use the bound fields.
     */
    public CouponDialog(@NonNull Context context, int themeResId) {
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
     * Stores the mode, the total used to judge each coupon, and the id used by later requests. It
     * neither reloads nor rebinds rows already shown. Example: type 1 sets the no-coupon label,
     * and type 2 or any other value sets complete.
     */
    public void setData(int type, String itemSumPrice, int bid) {
        this.mType = type;
        this.sumPrice = itemSumPrice;
        this.mBid = bid;
        if (mType == USE_COUPON) {
            mBtnNoUseCoupon.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.noCoupons);
        } else {
            mBtnNoUseCoupon.setText(mLanguageResultBean.coupon.complete);
        }
    }

    /**
     * Returns the adapter's current list, so a position passed to selectCoupon can be looked up in
     * it.
     */
    public List<QueryUserCouponByBIdBean.DataBean> getData() {
        return mAdapter.getData();
    }

    /**
     * EmptyRecyclerView.bind ties the list to mEmptyView. The adapter and its click listener are
     * set up before initRefresh because the refresh started there fills mAdapter.
     */
    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(20));
        mAdapter = new CouponDialogAdapter();
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        mAdapter.setOnItemClickListener(this);
        initRefresh();
    }

    /**
     * The listener is attached before startRefresh so that the first refresh reaches
     * getData(true). Float refresh is on and over-scroll is off.
     */
    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(mContext);
        mProgressLayout.setColorSchemeResources(R.color.color_03b5fe);
        mRefreshLayout.setHeaderView(mProgressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);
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

    private void getData(boolean isPullDown) {
        // page is reset to 1 on pull-down and counts up on load-more. It only decides whether a
        // response replaces or extends the list; the request itself takes only mBid and returns
        // the whole list, so load-more only ends its indicator.
        page = isPullDown ? 1 : page + 1;
        if (isPullDown) {
            initData();
        } else {
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * onSuccess branches on the current page: 1 replaces the list and ends the pull-down
     * indicator, and any other value appends and ends load-more.
     */
    private void initData() {
        MainHttp.get().queryUserCouponByBId(mBid, new Bean01Callback<QueryUserCouponByBIdBean>() {
            @Override
            public void onSuccess(QueryUserCouponByBIdBean userCouponBean) {
                if (page == 1) {
                    mAdapter.setNewData(userCouponBean.data);
                    mRefreshLayout.finishRefreshing();
                } else {
                    mAdapter.appendData(userCouponBean.data);
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                ToastUtil.show(mContext, message);
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * The listener is called before any dismiss. Only USE_COUPON closes the dialog; in other modes
     * it stays open for further taps.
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
     * The bottom button notifies the listener when one is set and then always closes the dialog.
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
     * Callbacks to the owner: selectCoupon receives the tapped row's adapter position, and
     * btnClick reports the bottom button.
     */
    public interface OnCouponDialogListener {
        void selectCoupon(int position);

        void btnClick();
    }

    /**
     * Inner class, so binding can read mLanguageResultBean, sumPrice and mType from the enclosing
     * dialog.
     */
    public class CouponDialogAdapter extends BaseRecyclerAdapter<QueryUserCouponByBIdBean.DataBean> {
        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.dialog_coupon_item;
        }

        /**
         * Builds the min-spend text as the full label, then leastPay, then the use label, so
         * leastPay "100" appears between the two labels. The validity text is the validDate label
         * followed by validityTime.
         */
        @Override
        public void onBindViewHolder(CommonHolder holder, int position) {
            TextView tvMoney = holder.getText(R.id.tv_money);
            TextView tvFullMoney = holder.getText(R.id.tv_full_money);
            TextView tvValidityTime = holder.getText(R.id.tv_validity_time);
            TextView btnTv = holder.getText(R.id.tv_btn);
            TextView tvTitleUnitMoney = holder.getText(R.id.tv_title_unit_money);
            tvTitleUnitMoney.setText(mLanguageResultBean.other.unitMoney);
            QueryUserCouponByBIdBean.DataBean item = getItem(position);
            tvMoney.setText(item.couponPrice);
            tvFullMoney.setText(mLanguageResultBean.other.full + item.leastPay + mLanguageResultBean.other.use);
            tvValidityTime.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.validDate + item.validityTime);
            View bg = holder.getView(R.id.fl_bg);
            // 是否可选
            if (BigDecimalUtil.compare(item.leastPay, sumPrice)) {
                bg.setEnabled(false);
                btnTv.setText(mLanguageResultBean.other.unavailable);
            } else {
                bg.setEnabled(true);
                if (mType == USE_COUPON) {
                    btnTv.setText(mLanguageResultBean.ImmediatePurchase_physicalDelivery.immediateUse);
                } else {
                    btnTv.setText(mLanguageResultBean.coupon.ImmediatelyReceive);
                }
            }
        }
    }
}
