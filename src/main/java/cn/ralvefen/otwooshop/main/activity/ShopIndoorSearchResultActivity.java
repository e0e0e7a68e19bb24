/*
 * Shows a paged list of a shop's goods matching a search keyword, with the shop id and keyword
 * read from the launching intent. onCreate reads the extras, sets up the title bar, then builds
 * the list, which ends by configuring pull-to-refresh and starting a refresh. Pull-down and
 * load-more both go through getData, which sets the shared page counter before initData requests
 * 20 items. The callback then replaces the adapter's data when page is 1 and appends otherwise.
 * Tapping a row opens one of three detail screens, chosen by the item's order type.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.adapter.ShopMainGoodAdapter;
import cn.ralvefen.otwooshop.main.bean.QueryBusinessGoodsBean;
import cn.ralvefen.otwooshop.main.bean.SearchShopDetailsItemBean;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;

public class ShopIndoorSearchResultActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.EmptyView)
    EmptyView mEmptyView;

    /**
     * Created in initRecycler before the first request is sent, so the request callbacks can
     * always reach it.
     */
    private ShopMainGoodAdapter mAdapter;
    //商家id
    private int mBid;
    //商圈id
    private int mTradeId;
    //搜索关键字
    private String mKey;

    // 页码
    private int page;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_shop_indoor_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initRecycler, because initRecycler ends by starting a refresh whose
        // request reads mBid and mKey.
        resoulveIntent();
        initTitleBar(mTitlebar);
        initRecycler();
    }

    private void resoulveIntent() {
        Intent intent = getIntent();

        // A missing extra leaves -1 in the id fields, and initData then sends the shop id as "-1";
        // a missing keyword leaves mKey null.
        mBid = intent.getIntExtra("bid", -1);
        mTradeId = intent.getIntExtra("tradeId", -1);
        mKey = intent.getStringExtra("search_key");
    }

    private void initData() {
        // The shop id is sent as a string, with the current page number and a fixed size of 20
        // items per page.
        MainHttp.get().queryBusinessGoods(String.valueOf(mBid)
                , mKey
                , page
                , 20// 每页条数
                , new Bean01Callback<QueryBusinessGoodsBean>() {
                    @Override
                    public void onSuccess(QueryBusinessGoodsBean queryBusinessGoodsBean) {
                        ArrayList<SearchShopDetailsItemBean> searchShopDetailsItemBeans = new ArrayList<>();

                        // Converts each server entry into the adapter's row type field by field;
                        // data and its list are read without null checks.
                        for (int i = 0; i < queryBusinessGoodsBean.data.list.size(); i++) {
                            QueryBusinessGoodsBean.DataBean.ListBean listBean = queryBusinessGoodsBean.data.list.get(i);

                            SearchShopDetailsItemBean bean = new SearchShopDetailsItemBean();
                            bean.goodIcon = listBean.imgUrl;
                            bean.goodName = listBean.name;
                            bean.goodPriceFavourable = listBean.prefPrice;
                            bean.goodPriceOriginal = listBean.price;
                            bean.goodPriceMany = listBean.specialPrice;
                            bean.goodsId = listBean.goodsId;
                            bean.orderType = listBean.orderType;
                            bean.evaluateLevel = listBean.evaluateLevel;
                            bean.evaluateTotal = listBean.evaluateTotal;

                            searchShopDetailsItemBeans.add(bean);
                        }
                        // Page 1 comes only from a pull-down, so the rows replace the list and the
                        // header closes. Any later page is appended and the load-more footer
                        // closes.
                        if (page == 1) {
                            mAdapter.setNewData(searchShopDetailsItemBeans);
                            mRefreshLayout.finishRefreshing();
                        } else {
                            mAdapter.appendData(searchShopDetailsItemBeans);
                            mRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showToast(message);
                        // A failed first page leaves page at 1, and the next pull-down sets it to
                        // 1 again anyway.
                        if (page == 1) {
                            mRefreshLayout.finishRefreshing();
                        } else {
                            // Undoes the increment made in getData so the next load-more asks for
                            // the same page. For example, page 3 fails, page drops to 2, and the
                            // next load-more requests 3 again.
                            page--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                }
        );
    }

    private void initRefresh() {
        // 刷新头
        ProgressLayout mProgressLayout = new ProgressLayout(this);
        mProgressLayout.setColorSchemeResources(R.color.color_03b5fe);
        mRefreshLayout.setHeaderView(mProgressLayout);
        // 悬浮刷新
        mRefreshLayout.setFloatRefresh(true);
        // Disables over-scroll on the refresh layout.
        mRefreshLayout.setEnableOverScroll(false);

        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getData(true);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                getData(false);
            }
        });
        // Triggers the first load through onRefresh, so the screen opens at page 1.
        mRefreshLayout.startRefresh();
    }

    private void getData(boolean isPullDown) {
        // A pull-down resets to 1, while a load-more advances from the last page; after the first
        // refresh the next load-more asks for page 2. Both branches then call initData the same
        // way.
        page = isPullDown ? 1 : page + 1;
        if (isPullDown) {
            initData();
        } else {
            initData();
        }
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mAdapter = new ShopMainGoodAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                SearchShopDetailsItemBean item = mAdapter.getItem(position);
                // Order types 1, 2 and 3 open the outdoor, indoor and hotel detail screens, each
                // given the goods id and the type. Any other value does nothing.
                switch (item.orderType) {
                    case 1:
                        startActivity(GoodDetailsOutdoorActivity.getNewIntent(getActivity(), item.goodsId, item.orderType));
                        break;
                    case 2:
                        startActivity(GoodDetailsIndoorActivity.getNewIntent(getActivity(), item.goodsId, item.orderType));
                        break;
                    case 3:
                        startActivity(GoodDetailsHotelActivity.getNewIntent(getActivity(), item.goodsId, item.orderType));
                        break;
                }
            }
        });

        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        // Called last so that the adapter already exists when the first refresh's response
        // arrives.
        initRefresh();
    }
}
