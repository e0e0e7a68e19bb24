/*
 * Lists the user's discount coupons page by page with pull-to-refresh and load-more. Both gestures
 * call getData, which requests the current page and, on a non-empty result, advances page. A
 * refresh resets page to 1 and replaces the list, while load-more appends. An empty view is tied
 * to the list and shown when it has no items.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.adapter.CouponAdapter;
import cn.ralvefen.otwooshop.mine.bean.DiscountCouponBean;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

/**
 * Description :
 * 个人中心-优惠券界面
 */
public class DiscountCouponActivity extends BaseActivity {

    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;

    /**
     * Starts at 0; onRefresh sets it to 1, and it then holds the next page to request.
     */
    private int page;//分页加载的页数
    private CouponAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.adapter_discount_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initRecyclerView();
    }

    //初始化自定义标题栏
    private void initTitleBar() {
        mTitleBar.leftExit(this);
        // Title text comes from the loaded language data, not from string resources.
        LanguageResultBean.DiscountCouponBean couponBean = mLanguangeData.discountCoupon;
        mTitleBar.setTitle(couponBean.coupon);
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CouponAdapter(this, mLanguangeData.discountCoupon);
        mRecyclerView.setAdapter(mAdapter);
        // Tied before the first load so the empty view reflects the list state from the start.
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
    }

    //RecyclerView的下拉刷新和上拉加载
    private void initRefresh() {
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.color_03b5fe);
        mRefresh.setHeaderView(headerView);
        mRefresh.setFloatRefresh(true);
        mRefresh.setEnableOverScroll(false);
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting first makes getData take the replace branch instead of appending.
                page = 1;
                getData();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        // Triggers the first refresh on open, so the initial load goes through onRefresh with page
        // 1.
        mRefresh.startRefresh();
    }

    //接口获取数据
    private void getData() {
       // Read before the request so the callback can show the no-more-data text.
       LanguageResultBean.DiscountCouponBean couponBean = mLanguangeData.discountCoupon;
        MineHttp.get().getCouponBeanlist(page, new Bean01Callback<DiscountCouponBean>() {
            @Override
            public void onSuccess(DiscountCouponBean couponBeans) {
                List<DiscountCouponBean.DataBean.ListBean> list = couponBeans.data.list;

                // First page: data replaces the list. A non-empty list moves page from 1 to 2 for
                // the next load-more; an empty list leaves it at 1, so load-more asks for page 1
                // again.
                if (page == 1) {
                    mAdapter.setNewData(list);
                    if (list != null && list.size() != 0) page++;//成功获取到了一页的数据，页数+1
                    mRefresh.finishRefreshing();
                    // Both indicators end here because a load-more while page is still 1 also
                    // lands in this branch.
                    mRefresh.finishLoadmore();
                } else {
                    // Later pages: an empty result leaves page unchanged and only shows a toast,
                    // so the existing items stay.
                    if (list == null || list.size() == 0) {
                        showOneToast(couponBean.Nomoredata);
                    } else {
                        mAdapter.appendData(list);
                        page++;
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                showOneToast(msg);
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });
    }



}
