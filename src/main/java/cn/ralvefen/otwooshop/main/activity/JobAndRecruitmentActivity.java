/*
 * Shows a list of user publications that the user can pull to refresh or scroll to load more,
 * fetched from MainHttp in pages of 20. Tapping an entry opens its share page in a web view.
 * onCreate sets up the title bar, then the list with its adapter and empty view, then the refresh
 * layout, whose startRefresh triggers the first load. getData sets the shared page field, and the
 * network callbacks compare it with the page captured at request time to decide whether to
 * replace, append or roll back.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.adapter.JobAndRecruitmentAdapter;
import cn.ralvefen.otwooshop.main.bean.AllUserPublishBean;
import cn.ralvefen.otwooshop.publicview.PublicWebvie;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class JobAndRecruitmentActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.EmptyView)
    EmptyView mEmptyView;
    @BindView(R.id.tv_btn_release)
    TextView mTvBtnRelease;
    private JobAndRecruitmentAdapter mAdapter;
    /**
     * The 1-based page last requested. A refresh resets it to 1, a load-more advances it, and a
     * failed load-more can step it back.
     */
    private int page;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_job_and_recruitment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initRecycler();
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mAdapter = new JobAndRecruitmentAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The share URL carries the item's publishId as the id query parameter, so
                // publishId 42 gives a URL ending in share.html?id=42.
                AllUserPublishBean.DataBean.ListBean item = mAdapter.getItem(position);
                Intent intent = PublicWebvie.newInstance(getActivity(), mLanguangeData.recruitment.details, "", "http://www.store.example/h5/share/share.html?id=" + item.publishId);
                Log.e("joburl", "URL:http://www.store.example/h5/share/share.html?id=" + item.publishId);
                startActivity(intent);
            }
        });
        initRefresh();
    }

    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(this);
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
        // Fires onRefresh without a user pull, so the first page loads as soon as the screen
        // opens.
        mRefreshLayout.startRefresh();
    }

    private void getData(boolean isPullDown) {
        // A refresh restarts at page 1, while a load-more moves to the next page, so from page 3
        // it requests page 4.
        page = isPullDown ? 1 : page + 1;

        if (isPullDown) {
            initData();
        } else {
            initData();
        }
    }

    private void initData() {
        // Captures the page for this request, because page may change again before the response
        // arrives.
        final int requestPage = page;
        MainHttp.get().queryAllUserPublish(page, 20, new Bean01Callback<AllUserPublishBean>() {
            @Override
            public void onSuccess(AllUserPublishBean allUserPublishBean) {
                // The page captured when the request was sent decides whether to replace or
                // append.
                if (requestPage == 1) {
                    mAdapter.setNewData(allUserPublishBean.data.list);
                    mRefreshLayout.finishRefreshing();
                } else {
                    // A load-more result is appended only if page has not moved on since the
                    // request, so a response for an older page is dropped. finishLoadmore runs
                    // either way so the loading footer always closes.
                    if (requestPage == page) {
                        mAdapter.appendData(allUserPublishBean.data.list);
                    }
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                if (requestPage == 1) {
                    mRefreshLayout.finishRefreshing();
                } else {
                    // Steps page back so the next load-more asks for the failed page again. For
                    // example, if page 3 fails while page is still 3, page becomes 2 and the next
                    // load-more requests 3. If a newer request has already moved page on, the
                    // counter is left alone.
                    if (requestPage == page) {
                        page--;
                    }
                    mRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void initView() {
        initTitleBar(mTitlebar);
        mTitlebar.setTitle(mLanguangeData.recruitment.theirrelease);
        mTvBtnRelease.setText(mLanguangeData.jobPost.issue);
    }

    /**
     * Bound to the release button through the annotation, and the switch dispatches on the clicked
     * view's id.
     */
    @OnClick(R.id.tv_btn_release)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_btn_release:
                startActivity(PostRecruitmentActivity.class);
                break;
        }
    }
}
