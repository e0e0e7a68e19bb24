/*
 * Shows a paged list of nearby people, loaded 20 at a time through MainHttp.nearbyFriend, with
 * pull-to-refresh and load-more. onCreate first sets up the list, including the adapter, empty
 * view, item clicks and the refresh listener, and then starts a refresh that fetches page 1. The
 * page field is shared by getData and the request callbacks. A pull-down resets it to 1 and
 * load-more increments it, and a failed load-more rolls it back.
 */
package cn.ralvefen.otwooshop.login.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.chat.activity.FriendDetailActivity;
import cn.ralvefen.otwooshop.login.adapter.NearByAdapter;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.NearByBean;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class NearByActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.EmptyView)
    EmptyView mEmptyView;
    private NearByAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_near_by;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRecycler();
        initTitleView();
        initView();

    }

    private void initTitleView() {
        mTitlebar.setTitle(mLanguangeData.peopleNearby.peopleNearby);
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter = new NearByAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        // A friendType of 1 opens the friend detail screen; any other value opens the person
        // details screen, both keyed by friendId.
        mAdapter.setOnItemClickListener((parent, holder, position) -> {
            NearByBean.DataBean.ListBean item = mAdapter.getItem(position);
            if (item.friendType==1){
                startActivity(FriendDetailActivity.getNewIntent(getActivity(), item.friendId));
            }else {
                startActivity(PersonDetailsActivity.getNewIntent(getActivity(), item.friendId));
            }
        });
        // Runs last because startRefresh in it can fire onRefresh, which reaches mAdapter, so the
        // adapter must already be set.
        initRefresh();
    }


    private void initView() {
        // Any non-empty "from_main" extra hides the skip link; a missing or empty one keeps it
        // visible.
        String from_main = getIntent().getStringExtra("from_main");
        if (!TextUtils.isEmpty(from_main)) {
            mTvSkip.setVisibility(View.GONE);
        }
        initTitleBar(mTitlebar);
        mTvSkip.setText(Html.fromHtml(getString(R.string.tiaoguo)));
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(this);
        mProgressLayout.setColorSchemeResources(R.color.color_03b5fe);
        mRefreshLayout.setHeaderView(mProgressLayout);//头部是加载的样式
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
        // Triggers the first load through onRefresh, which calls getData(true).
        mRefreshLayout.startRefresh();
    }

    /**
     * Last page requested; 0 before the first load.
     */
    private int page;

    private void getData(boolean isPullDown) {
        // Example: page 3, load-more gives 4; pull-down always gives 1.
        page = isPullDown ? 1 : 1 + page;
        initData();
    }

    private void initData() {
        // Captures the page now, because a later pull-down or load-more can change page before
        // this response arrives.
        final int requestPage = page;
        MainHttp.get().nearbyFriend(requestPage, 20, new Bean01Callback<NearByBean>() {
            @Override
            public void onSuccess(NearByBean nearByBean) {
                // Uses the page this request was sent for. Page 1 replaces the list,
                // and any later page is appended.
                if (requestPage == 1) {
                    mAdapter.setNewData(nearByBean.data.list);
                    mRefreshLayout.finishRefreshing();
                } else {
                    mAdapter.appendData(nearByBean.data.list);
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // Rolls back only a load-more that no newer request has replaced. Example: page 3
                // to 4 fails, so page returns to 3 and the next load-more asks for 4 again. If a
                // refresh has already reset page to 1, page stays 1.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                // Both are finished because the failed request could have been either a refresh or
                // a load-more.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }


    /**
     * The skip link only shows a toast here.
     */
    @OnClick(R.id.tv_skip)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                showToast("跳过");
                break;
            default:
                break;
        }
    }
}
