/*
 * Lists the friends in one group, twenty per page, with pull-to-refresh and load-more. The group
 * id and name arrive as intent extras; a refresh resets page to 1 and replaces the list, while
 * load-more raises page and appends. Tapping a friend opens FriendDetailActivity for a result, and
 * a RESULT_OK reply triggers a new refresh so a deleted friend drops out of the list.
 */
package cn.ralvefen.otwooshop.chat.activity;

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
import cn.ralvefen.otwooshop.chat.adapter.GroupListAdapter;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.GroupListBean;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

/**
 * 分组下列表
 */

public class GroupListActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.EmptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    private GroupListAdapter mAdapter;
    /**
     * Number of the last page requested; set to 1 by each refresh and raised by one on each
     * load-more.
     */
    private int page;
    private String mGroupId;
    private String mGroupName;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_group_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because initTitleView shows mGroupName and every request sends
        // mGroupId.
        resolveIntent();
        initTitleView();
        initRecycler();
    }

    private void initTitleView() {
        initTitleBar(mTitlebar);
        mTitlebar.setTitle(mGroupName);
    }

    public static Intent getNewIntent(Context context, String groupId, String groupName) {
        Intent intent = new Intent(context, GroupListActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        return intent;
    }

    private void resolveIntent() {
        mGroupId = getIntent().getStringExtra("groupId");
        mGroupName = getIntent().getStringExtra("groupName");
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter = new GroupListAdapter(this);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int viewType) {
                // The viewType argument is used as the clicked item's position.
                GroupListBean.DataBean.ListBean item = mAdapter.getItem(viewType);
                // Request code 1002 matches the check in onActivityResult.
                startActivityForResult(FriendDetailActivity.getNewIntent(getActivity(), item.friendId), 1002);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // Goes through onRefresh and getData(true), so the list reloads from page 1.
            mRefreshLayout.startRefresh();
        }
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
        // The first load is started as a refresh, so it uses the same page-1 path as a pull.
        mRefreshLayout.startRefresh();
    }

    private void getData(boolean isUp) {
        // After pages 1 and 2 have loaded, page is 2; a load-more sets it to 3, a refresh sets it
        // back to 1.
        page = isUp ? 1 : page + 1;
        if (isUp) {
            initData();
        } else {
            initData();
        }
    }

    private void initData() {
        // Keeps the page this request asked for, so onFailure can tell whether a later refresh or
        // load-more has changed page since.
        final int requestPage = page;
        MainHttp.get().getGroupList(mGroupId, page, 20, new Bean01Callback<GroupListBean>() {
            @Override
            public void onSuccess(GroupListBean groupListBean) {
                // Reads page when the reply arrives: 1 replaces the list and ends refreshing, any
                // other value appends and ends loading more.
                if (page == 1) {
                    mAdapter.setNewData(groupListBean.data.list);
                    mRefreshLayout.finishRefreshing();
                } else {
                    mAdapter.appendData(groupListBean.data.list);
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                showToast(msg);
                // A failed load-more steps back, so the next load-more asks for the same page again.
                if (requestPage > 1 && page == requestPage) {
                    // If page 3 fails, page drops back to 2 and the next load-more asks for 3
                    // again; when a refresh has already reset page to 1, nothing is changed.
                    page--;
                }
                // Both indicators are stopped because the failure callback does not track whether
                // a refresh or a load-more started the request.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }
}
