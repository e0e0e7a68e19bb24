/*
 * Shows a paged list of comments for one goods item, whose id arrives as the "goodsId" extra built
 * by getNewIntent. onCreate sets the title, reads the id, then sets up the list and the
 * pull-to-refresh layout and starts a first refresh. Each refresh or load-more goes through
 * getData, which moves the shared page counter. It then calls initData, which requests 20 comments
 * for that page and either replaces or appends the adapter's data. A failed load-more puts the
 * page counter back so the same page is asked for again.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.commonlibrary.utils.rv_tool.decorations.linear.VerticalSpace;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.adapter.AllCommentsAdapter;
import cn.ralvefen.otwooshop.main.bean.AllCommentsBean;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * 描述：全部评论界面
 */
public class AllCommentsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.EmptyView)
    EmptyView mEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_all_comments_num)
    TextView mTvAllCommentsNum;
    private int mGoodsId;
    /**
     * Last requested page, counted from 1; it stays 0 until the first refresh sets it to 1.
     */
    private int page;
    private AllCommentsAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_all_comments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Must come before initRecycler, which starts the first refresh whose request reads
        // mGoodsId.
        resolveIntent();
        initRecycler();
    }

    public static Intent getNewIntent(Context content, int goodsId) {
        Intent intent = new Intent(content, AllCommentsActivity.class);
        intent.putExtra("goodsId", goodsId);
        return intent;
    }

    private void resolveIntent() {
        // Falls back to -1 when the extra is missing, and the request then sends "-1" as the id.
        mGoodsId = getIntent().getIntExtra("goodsId", -1);
    }

    private void initView() {
        initTitleBar(mTitlebar);
        mTitlebar.setTitle(mLanguangeData.evaluate.evaluate);
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new VerticalSpace(20));

        mAdapter = new AllCommentsAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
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
        // Starts a refresh from code, which leads to onRefresh and the first page request without
        // a user gesture.
        mRefreshLayout.startRefresh();
    }

    private void getData(boolean pulldown) {

        // A pull-down resets to page 1; a load-more steps forward by one, e.g. 2 becomes 3.
        page = pulldown ? page = 1 : page + 1;
        if (pulldown) {
            initData();
        } else {
            initData();
        }
    }

    private void initData() {
        // Captured so the failure handler can tell whether page still refers to this request.
        final int requestPage = page;
        MainHttp.get().evaluateList(String.valueOf(mGoodsId), page, 20, new Bean01Callback<AllCommentsBean>() {
            @Override
            public void onSuccess(AllCommentsBean allCommentsBean) {
                // Rewritten on every successful page, e.g. a totalCount of 35 gives the localized
                // label followed by "(35)".
                mTvAllCommentsNum.setText(mLanguangeData.evaluate.all + "(" + allCommentsBean.data.totalCount + ")");
                // Replace versus append is decided from page as it stands when the response
                // arrives.
                if (page == 1) {
                    mAdapter.setNewData(allCommentsBean.data.list);
                    mRefreshLayout.finishRefreshing();
                } else {
                    mAdapter.appendData(allCommentsBean.data.list);
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                // Only a failed load-more is rolled back, and only if no later call moved page. A
                // failed page 3 returns page to 2, so the next load-more asks for 3 again, while a
                // refresh that reset page to 1 is left alone.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                // Both are ended because this callback does not know whether a refresh or a
                // load-more started the request.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }
}
