/*
 * Shows the shopping cart as a pull-to-refresh list of shop groups whose goods can be selected,
 * and drives the bottom bar for select-all, total price, delete and checkout. A pull-down or
 * pull-up goes through getData, which sets page, and then initData, which requests 20 items of
 * that page and either replaces the adapter data (page 1) or appends to it. The adapter reports
 * selection changes back through its listener to update the select-all icon and the price. Delete
 * and checkout walk the adapter data for selected goods. A successful delete and a return from the
 * checkout screen both restart a refresh, which reloads page 1.
 */
package cn.ralvefen.otwooshop.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseFragment;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.adapter.ShopCarGoodsAdapter;
import cn.ralvefen.otwooshop.main.bean.ShoppingCarListBean;
import cn.ralvefen.otwooshop.shopcar.activity.BuyNowActivity;
import cn.ralvefen.otwooshop.weight.EmptyView;
import cn.ralvefen.otwooshop.weight.SpacesItemDecoration;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopCarFragment extends BaseFragment {


    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.EmptyView)
    EmptyView mEmptyView;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;
    @BindView(R.id.tv_title_all_select)
    TextView mTvTitleAllSelect;
    @BindView(R.id.ll_all_select)
    LinearLayout mLlAllSelect;
    @BindView(R.id.tv_title_sum_price)
    TextView mTvTitleSumPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_settlement)
    TextView mTvSettlement;

    /**
     * Holds the ButterKnife binding made in onCreateView; unbinding it in onDestroyView clears the
     * bound view fields, which is why the network callbacks check mRefreshLayout for null.
     */
    Unbinder unbinder;

    private ShopCarGoodsAdapter mAdapter;

    /**
     * Last page number requested: set to 1 by a refresh, raised by one on each load-more, and
     * lowered again when a load-more request fails.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_car;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleView();
        initRecycler();
        // If the fragment is already visible when its view is created, loading starts here,
        // because setUserVisibleHint may have run while mRefreshLayout was still null.
        if (getUserVisibleHint()) {
            mRefreshLayout.startRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers hints that arrive before the views are bound; startRefresh fires
        // the listener's onRefresh, so page 1 is reloaded each time the page becomes visible.
        if (isVisibleToUser && mRefreshLayout != null) {
            mRefreshLayout.startRefresh();
        }
    }

    /**
     * 标题栏赋值
     */
    private void initTitleView() {
        mTitlebar.setTitle(mLanguangeData.buyGoodCar.shoppingTrolley);
        mTvTitleAllSelect.setText(mLanguangeData.buyGoodCar.selectAll);
        mTvTitleSumPrice.setText(mLanguangeData.buyGoodCar.total + ":");
        mTvDelete.setText(mLanguangeData.buyGoodCar.delete);
        mTvSettlement.setText(mLanguangeData.buyGoodCar.closeAccount);
    }

    /**
     * 展示列表，视图，适配器，listener
     */
    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(20));
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new ShopCarGoodsAdapter(getActivity());
        // The adapter calls back after selection changes with whether everything is selected and
        // the total as a string, which is shown after the currency unit from the language data.
        mAdapter.setOnShopCarGoodsAdapterListener(new ShopCarGoodsAdapter.OnShopCarGoodsAdapterListener() {
            @Override
            public void setAllSelect(boolean allSelectState, String sumPrice, int sumNum) {
                mIvSelect.setSelected(allSelectState);
                mTvPrice.setText(mLanguangeData.other.pecuniaryUnit + sumPrice);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
    }

    /**
     * 刷新
     */
    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(getActivity());
        mProgressLayout.setColorSchemeResources(R.color.color_03b5fe);
        mRefreshLayout.setHeaderView(mProgressLayout);
        // These two settings only change how the header behaves; the listener below maps pull-down
        // to page 1 and pull-up to the next page.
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
    }

    private void getData(boolean isPullDown) {
        // Example: with page at 2, a load-more asks for page 3, while any pull-down resets it to
        // 1; both branches then share initData, which reads the updated field.
        page = isPullDown ? 1 : page + 1;
        if (isPullDown) {
            initData();
        } else {
            initData();
        }
    }

    /**
     * 网络请求，请求购物车列表页数据
     */
    private void initData() {
        // Page size is 20. The callback reads the page value sent with the request.
        final int requestPage = page;
        MainHttp.get().shoppingCarList(requestPage, 20, new Bean01Callback<ShoppingCarListBean>() {
            @Override
            public void onSuccess(ShoppingCarListBean shoppingCarListBean) {
                // A response can arrive after onDestroyView has unbound the views, so a null
                // layout means the reply is dropped.
                if (mRefreshLayout == null) {
                    return;
                }
                // A page-1 reply replaces the adapter data and stops the refresh header; any
                // higher page is appended and stops the load-more footer.
                if (requestPage == 1) {
                    mAdapter.setNewData(shoppingCarListBean.data.list);
                    mRefreshLayout.finishRefreshing();
                } else {
                    mAdapter.appendData(shoppingCarListBean.data.list);
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Rolls back a failed load-more so the next pull-up asks for the same page again,
                // e.g. a failed page 3 leaves page at 2; the equality check skips this when a
                // newer request has already moved page, and page 1 is never lowered.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                if (mRefreshLayout == null) {
                    return;
                }
                showToast(message);
                // Both animations are stopped because the failure path does not know which gesture
                // started the request.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the view returned by the base class fills the @BindView fields before
        // onViewCreated uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_all_select, R.id.tv_delete, R.id.tv_settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all_select:
                // Flips the select-all icon and pushes the new state to the adapter, whose
                // listener may then set the icon and the price again.
                boolean select = mIvSelect.isSelected();
                mIvSelect.setSelected(!select);
                mAdapter.setAllSelect(!select);
                break;
            case R.id.tv_delete:
                //删除按钮
                String shoppingCarId = getDelShoppingCarId();
                // An empty id string means nothing is selected, so no request is sent; on success
                // the list is reloaded from page 1 so the deleted goods disappear.
                if (TextUtils.isEmpty(shoppingCarId)) {
                    showToast(mLanguangeData.buyGoodCar.pleaseSelectGoods);
                } else {
                    MainHttp.get().delShoppingCar(shoppingCarId, new Bean01Callback<SendCodeBean>() {
                        @Override
                        public void onSuccess(SendCodeBean sendCodeBean) {
                            mRefreshLayout.startRefresh();
                        }

                        @Override
                        public void onFailure(String message, Throwable tr) {
                            showToast(message);
                        }
                    });
                }
                break;
            case R.id.tv_settlement:
                //结算按钮，跳转确认订单页面
                List<ShoppingCarListBean.DataBean.ListBeanX> selectData = getSelectData();
                // Checkout needs at least one group in the returned list; the chosen groups go to
                // the order screen, and request code 1001 makes onActivityResult reload the cart.
                if (selectData.size() == 0) {
                    showToast(mLanguangeData.buyGoodCar.pleaseSelectGoods);
                } else {
                    startActivityForResult(BuyNowActivity.getNewIntent(getActivity(), selectData), 1001);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 获取购物车要删除商品的ids
     */
    private String getDelShoppingCarId() {
        // Builds a comma-separated list of the ids of selected goods across all shop groups:
        // selected ids 12 and 15 give "12,15," and the last character is then cut to leave
        // "12,15". With nothing selected, the empty string is returned unchanged.
        String ShoppingCarId = "";
        List<ShoppingCarListBean.DataBean.ListBeanX> datas = mAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            ShoppingCarListBean.DataBean.ListBeanX shopBean = datas.get(i);
            List<ShoppingCarListBean.DataBean.ListBeanX.ListBean> listBeans = new ArrayList<>();
            for (int j = 0; j < shopBean.list.size(); j++) {
                ShoppingCarListBean.DataBean.ListBeanX.ListBean listBean = shopBean.list.get(j);
                if (listBean.isSelect) {
                    ShoppingCarId += listBean.shoppingCarId + ",";
                }
            }
        }
        if (!TextUtils.isEmpty(ShoppingCarId)) {
            ShoppingCarId = ShoppingCarId.substring(0, ShoppingCarId.length() - 1);
        }
        return ShoppingCarId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1001, whatever its resultCode, reloads the cart from page 1.
        if (requestCode == 1001) {
            //结算结束，重新请求数据
            mRefreshLayout.startRefresh();
        }
    }

    /**
     * 获取选择结算的商品列表
     */
    private List<ShoppingCarListBean.DataBean.ListBeanX> getSelectData() {
        // Collects, per shop group in the adapter data, the goods whose isSelect flag is set.
        List<ShoppingCarListBean.DataBean.ListBeanX> dataList = new ArrayList<>();
        List<ShoppingCarListBean.DataBean.ListBeanX> datas = mAdapter.getData();
        for (int i = 0; i < datas.size(); i++) {
            ShoppingCarListBean.DataBean.ListBeanX shopBean = new ShoppingCarListBean.DataBean.ListBeanX();
            ShoppingCarListBean.DataBean.ListBeanX listBeanX = datas.get(i);
            List<ShoppingCarListBean.DataBean.ListBeanX.ListBean> listBeans = new ArrayList<>();
            for (int j = 0; j < listBeanX.list.size(); j++) {
                ShoppingCarListBean.DataBean.ListBeanX.ListBean listBean = listBeanX.list.get(j);
                if (listBean.isSelect) {
                    listBeans.add(listBean);
                }
            }
            // A group with selected goods is replaced by the group object taken from the adapter
            // data, with its list set to just the selected goods; a group with none stays as the
            // freshly built object, which is added only if its list is not null.
            if (listBeans.size() != 0) {
                shopBean = listBeanX;
                shopBean.list = listBeans;
            }
            if (shopBean.list != null) {
                dataList.add(shopBean);
            }
        }
        return dataList;
    }
}
