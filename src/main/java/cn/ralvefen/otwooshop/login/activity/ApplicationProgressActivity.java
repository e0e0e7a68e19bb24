/*
 * Shows the user's paged list of application progress entries, with pull-to-refresh and load-more,
 * and opens AlPDetailsActivity for a tapped entry using that entry's bId. onCreate sets up the
 * title, the list, the adapter and the refresh listener. Each onResume starts a refresh, whose
 * onRefresh resets page to 1 before calling getData. The page field is shared between the listener
 * and the network callback: it is only read when requesting and only advanced after a non-empty
 * response, and it decides whether a result replaces the list or is appended to it.
 */
package cn.ralvefen.otwooshop.login.activity;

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
import cn.ralvefen.otwooshop.login.bean.ApplicationProgressBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.adapter.ApplicationProgressAdapter;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class ApplicationProgressActivity extends BaseActivity {

    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    /**
     * The next page number to request. It is 0 until the first refresh sets it to 1, and it only
     * grows when a response carries items.
     */
    private int page;
    private ApplicationProgressAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_application_progress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A refresh runs on every resume, so coming back from the details screen reloads the list
        // from page 1.
        mRefresh.startRefresh();
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
        mTitleBar.setTitle(mLanguangeData.bussRegister.apply);
    }

    private void initRecyclerView() {
        LanguageResultBean.ApplyBean apply=mLanguangeData.apply;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ApplicationProgressAdapter(apply,this);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

        initRefresh();

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The clicked position is mapped back to the adapter's item, and its bId becomes
                // the details screen's key.
                ApplicationProgressBean.DataBean.ListBean item = mAdapter.getItem(position);
                String bid = item.bId;
                startActivity(AlPDetailsActivity.newIntent(ApplicationProgressActivity.this, bid));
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
                // Resetting to 1 makes the callback take the replace branch and discard the
                // previously shown pages.
                page = 1;
                getData();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is not reset here, so the request uses the number left by the last
                // successful non-empty load.
                getData();
            }
        });

    }

    private void getData() {
        LanguageResultBean.DiscountCouponBean discountCoupon=mLanguangeData.discountCoupon;
        MineHttp.get().getAuditSchedule(page, new Bean01Callback<ApplicationProgressBean>() {
            @Override
            public void onSuccess(ApplicationProgressBean applicationProgressBean) {
                List<ApplicationProgressBean.DataBean.ListBean> list = applicationProgressBean.data.list;
                // Example: a page-1 response with 10 items replaces the list and sets page to 2. A
                // load-more response with 5 items is appended and sets page to 3. If page 1 comes
                // back empty, page stays at 1, so the next load-more asks for page 1 again and
                // replaces the list.
                if (page == 1) {
                    mAdapter.setNewData(list);
                    if (list != null && list.size() != 0) {
                        page++;
                    }
                    // Both indicators are stopped, because this branch can be reached from either
                    // a refresh or a load-more made while page is still 1.
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                } else {
                    if (list != null && list.size() != 0) {
                        mAdapter.appendData(list);
                        page++;
                    } else {
                        // On an empty later page the "no more data" text is shown and page is left
                        // unchanged, so a further load-more re-requests the same page.
                        showOneToast(discountCoupon.Nomoredata);
                    }
                    mRefresh.finishLoadmore();
                }

            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure the message is shown, page is left as it was so the same page can be
                // retried, and both indicators are stopped.
                showOneToast(message);
                mRefresh.finishLoadmore();
                mRefresh.finishRefreshing();
            }
        });


    }

}
