/*
 * Shows the user's wallet: a balance from one request and a paged list of records from another,
 * with all label text taken from the localized bundle in mLanguangeData. onCreate fills the labels
 * and sets up the list and the pull-to-refresh layout. Starting a refresh triggers the first load.
 * A pull-down resets page to 1 and reloads the balance, the list and the labels, while load-more
 * asks for whatever page is current. The page field is shared between the refresh listener and the
 * list callback, and a successful return from the recharge screen restarts the refresh so the
 * balance is fetched again.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.adapter.WalletAdapter;
import cn.ralvefen.otwooshop.mine.bean.WalletBean;
import cn.ralvefen.otwooshop.mine.bean.WalletMoneyBean;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

/**
 * Description: 我的钱包
 */

public class WalletActivity extends BaseActivity {

    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.recharge_tv)
    TextView mRechargeTv;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.my_balance_tv)
    TextView mMyBalanceTv;
    @BindView(R.id.record_tv)
    TextView mRecordTv;
    @BindView(R.id.pecuniaryUnit_tv)
    TextView mPecuniaryUnitTv;
    private WalletAdapter mAdapter;
    /**
     * Next page number to request. It starts at 0, but onRefresh sets it to 1 before a list
     * request goes out, and it advances only after a page arrives with rows.
     */
    private int page;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both init and initRecyclerView dereference mLanguangeData.myTank, so it must be non-null
        // once super.onCreate has returned.
        init();
        initRecyclerView();
    }

    /**
     * Copies the localized wallet labels into the title bar and the fixed text views, and wires
     * the title bar's back action. It runs again on every pull-down, so the labels follow the
     * current text bundle.
     */
    private void init() {
        LanguageResultBean.MyTankBean bean = mLanguangeData.myTank;
        mTitlebar.setTitle(bean.pigCanMoney);
        mMyBalanceTv.setText(bean.myBalance);
        mRechargeTv.setText(bean.recharge);
        mRecordTv.setText(bean.record);
        mPecuniaryUnitTv.setText(bean.pecuniaryUnit);
        mTitlebar.leftExit(this);

    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new WalletAdapter(mLanguangeData.myTank);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Links the empty view to the list so it is shown in place of the rows when the adapter
        // has none.
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        this.initRefresh();
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_03b5fe);
        mRefresh.setHeaderView(mProgressLayout);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);

        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Reset before getData so the list request asks for the first page and the success
                // path replaces rows instead of appending them.
                page = 1;
                getData();
                init();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Uses page as left by the last non-empty response, so after an empty page the
                // same number is requested again.
                getData();
            }
        });
        // Triggers the first load through the listener set above, which sets page to 1.
        mRefresh.startRefresh();
    }

    /**
     * Sends two independent requests, one for the balance and one for a page of records, with no
     * ordering between them. Only the list request ends the refresh indicators, so the spinner can
     * stop before the balance arrives.
     */
    private void getData() {
        // Read once here for the no-more-data message shown in the list callback.
        LanguageResultBean.DiscountCouponBean discountCouponBean = mLanguangeData.discountCoupon;
        MineHttp.get().getWallet(new Bean01Callback<WalletMoneyBean>() {
            @Override
            public void onSuccess(WalletMoneyBean walletMoneyBean) {
                String data = walletMoneyBean.data;
                mMoneyTv.setText(data);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
        // page is read at request time. For example, after two non-empty pages page is 3, so the
        // next load-more asks for page 3.
        MineHttp.get().getWalletlist(page, new Bean01Callback<WalletBean>() {
            @Override
            public void onSuccess(WalletBean walletBean) {
                List<WalletBean.DataBean.ListBean> list = walletBean.data.list;
                // Page 1 may come from a pull-down or a load-more, so it ends both indicators;
                // later pages come only from load-more.
                if (page == 1) {
                    // Replaces every row even when list is null or empty, which clears old records
                    // after a pull-down.
                    mAdapter.setNewData(list);
                    if (list != null && list.size() != 0) {//当有数据的时候，才给页数增加
                        page++;
                    }
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                } else {
                    if (list != null && list.size() != 0) {
                        mAdapter.appendData(list);
                        page++;//当有数据的时候，才给页数增加
                    } else {
                        // An empty later page leaves page unchanged and shows the localized
                        // no-more-data text.
                        showOneToast(discountCouponBean.Nomoredata);
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Either indicator may be active when a request fails, so both are ended.
                showToast(message);
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });
    }

    @OnClick(R.id.recharge_tv)
    public void onClick() {
        // Request code 1001 is the one matched in onActivityResult.
        startActivityForResult(new Intent(this, RechargeActivity.class), 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // mRefresh is set to null when the bindings are cleared, so it is checked before use.
            if (mRefresh != null) {
                mRefresh.startRefresh();
            }
        }
    }
}
