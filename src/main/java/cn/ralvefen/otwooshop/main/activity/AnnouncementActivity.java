/*
 * Lists announcements for the id passed as the "bid" extra, 20 per page, with pull-to-refresh and
 * load-more. onCreate reads the id and sets up the list, whose first refresh fires the first
 * request. getData moves the shared page counter, and initData fetches that page, replacing the
 * adapter data for page 1 and appending otherwise. Tapping a row opens a dialog with the item's
 * title, text and creation time, formatted by mSimpleDateFormat.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.content.Context;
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
import cn.ralvefen.otwooshop.main.adapter.AnnouncementAdapter;
import cn.ralvefen.otwooshop.main.bean.NoticeListBean;
import cn.ralvefen.otwooshop.main.widget.AnnouncementDialog;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.text.SimpleDateFormat;

/**
 * 描述：公告列表
 */
public class AnnouncementActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Falls back to -1 when the extra is absent, and is sent to the server as a string.
     */
    private int mBid;
    private AnnouncementAdapter mAdapter;
    @BindView(R.id.EmptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * Last requested page, counted from 1; 0 until the first refresh.
     */
    private int page;
    /**
     * Renders a millisecond timestamp with the pattern shown, in the device's default time zone.
     */
    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getLayoutID() {
        return R.layout.activity_announcement;
    }

    public static Intent getNewIntent(Context context, int bId) {
        Intent intent = new Intent(context, AnnouncementActivity.class);
        intent.putExtra("bid", bId);
        return intent;
    }


    private void resolveIntent() {
        mBid = getIntent().getIntExtra("bid", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar(mTitlebar);

        // Runs before initRecycler because that method starts the first refresh, whose request
        // reads mBid.
        resolveIntent();

        initRecycler();
    }

    private void initRecycler() {
        // 添加水平分割线
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // Replaces the default divider drawable with the line shape resource.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mAdapter = new AnnouncementAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                NoticeListBean.DataBean.ListBean item = mAdapter.getItem(position);
                // Long.valueOf yields a Long, which SimpleDateFormat.format treats as milliseconds
                // since the epoch.
                new AnnouncementDialog(getActivity()).show(item.title, item.notice,mSimpleDateFormat.format(Long.valueOf(item.createdDate)));
            }
        });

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
        // Starts a refresh from code, which leads to onRefresh and the first page request.
        mRefreshLayout.startRefresh();
    }

    private void getData(boolean pulldown) {

        // A refresh resets to page 1; a load-more steps forward by one, e.g. from 1 to 2.
        page = pulldown ? page = 1 : page + 1;
        if (pulldown) {
            initData();
        } else {
            initData();
        }
    }

    private void initData() {
        // Kept so onFailure can check whether page still refers to this request.
        final int requestPage = page;
        MainHttp.get().noticeList(String.valueOf(mBid), page, 20, new Bean01Callback<NoticeListBean>() {
            @Override
            public void onSuccess(NoticeListBean noticeListBean) {
                // Chooses replace or append from page's value when the response arrives.
                if (page == 1) {
                    mAdapter.setNewData(noticeListBean.data.list);
                    mRefreshLayout.finishRefreshing();
                } else {
                    mAdapter.appendData(noticeListBean.data.list);
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable e) {
                // Rolls back only a failed load-more whose page was not moved since. For example,
                // page 2 goes back to 1, so the next load-more asks for 2 again, while a refresh
                // that already reset page is not touched.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                // Both indicators are ended since either gesture may have started the request.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }
}
