/*
 * Lists the user's saved items with the same paged pull-down and load-more scheme, using the page
 * field and getData. The adapter's delete callback removes one item on the server and then reloads
 * the list from page 1. Tapping a row opens ShopMainActivity for that item. The first load starts
 * from initRefresh during onCreate, and nothing reloads the list on resume.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.os.Bundle;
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
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.main.activity.ShopMainActivity;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.adapter.MyCollectAdapter;
import cn.ralvefen.otwooshop.mine.bean.MyCollectBean;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    private MyCollectAdapter mAdapter;
    private ArrayList<MyCollectBean> mList;
    /**
     * Next page to request: it is set to 1 by pull-down and advanced only after a non-empty page
     * is received.
     */
    private int page;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initRecyclerView();
    }

    private void initTitleBar() {
        // Only the back action is wired here; no title is set in this method.
        mTitleBar.leftExit(this);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MyCollectAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
        // The adapter reports which row's delete control was used, by its position.
        mAdapter.setCallBack(new MyCollectAdapter.CallBack() {
            @Override
            public void callBack(int position) {
                MyCollectBean.DataBean.ListBean listBean = mAdapter.getItem(position);
                // The waiting dialog is dismissed on both success and failure, so it cannot stay
                // open after the request ends.
                showWaitingDialog("", true);
                MineHttp.get().deleteCollection(listBean.bId, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        showOneToast(baseBean.msg);
                        // Instead of removing the row locally, a full reload from page 1 runs,
                        // which keeps the page counter consistent with the server's list.
                        mRefresh.startRefresh();
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
                        dismissWaitingDialog();
                    }
                });
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                MyCollectBean.DataBean.ListBean dataBean = mAdapter.getItem(position);
                // The row's bId, converted with Integer.valueOf, and its goodsId are passed into
                // ShopMainActivity's intent builder.
                startActivity(ShopMainActivity.getNewIntent(getActivity(), Integer.valueOf(dataBean.bId), dataBean.goodsId));
            }
        });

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
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
        // This triggers onRefresh and the first page load once, from onCreate, since initRefresh
        // is only called there.
        mRefresh.startRefresh();
    }

    private void getData() {
        LanguageResultBean.DiscountCouponBean discountCoupon = mLanguangeData.discountCoupon;
        MineHttp.get().getCollectList(page, new Bean01Callback<MyCollectBean>() {
            @Override
            public void onSuccess(MyCollectBean myCollectBean) {
                List<MyCollectBean.DataBean.ListBean> list = myCollectBean.data.list;
                // Example: on a pull-down, page is 1 and 8 items arrive, so the adapter gets those
                // 8 and page becomes 2. If the list is empty, the adapter is cleared and page
                // stays 1.
                if (page == 1) {
                    mAdapter.setNewData(list);
                    if (list != null && list.size() != 0) {
                        page++;
                    }
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                } else {
                    if (list != null && list.size() != 0) {
                        mAdapter.appendData(list);
                        page++;
                    } else {
                        // A later page that comes back empty shows the localized no-more-data text
                        // and leaves page unchanged.
                        showOneToast(discountCoupon.Nomoredata);
                    }
                    // Later pages only come from load-more, so only that indicator needs closing.
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
                // A failed request closes both indicators because either gesture may have started
                // it.
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });
    }
}
