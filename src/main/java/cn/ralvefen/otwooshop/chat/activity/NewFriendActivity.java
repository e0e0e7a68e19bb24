/*
 * Lists pending friend requests, accepts one with a button, or opens the requester's profile when
 * a row is tapped. Loading goes through the refresh layout: initRefresh calls startRefresh, whose
 * onRefresh goes to getData(true) and then to initData. The page field, which getData sets, tells
 * initData whether to replace or append the list. Accepting a request and coming back from the
 * profile screen with RESULT_OK both call startRefresh again, so the list is always rebuilt from
 * page 1.
 */
package cn.ralvefen.otwooshop.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.chat.adapter.NewFriendAddAdapter;
import cn.ralvefen.otwooshop.chat.bean.NewFriendListBean;
import cn.ralvefen.otwooshop.login.activity.PersonDetailsAcceptActivity;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class NewFriendActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_title_new_friend)
    TextView mTvTitleNewFriend;
    @BindView(R.id.ll_search_friend)
    LinearLayout mLlSearchFriend;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.EmptyView)
    EmptyView mEmptyView;
    private NewFriendAddAdapter mAdapter;

    /**
     * Shared between getData, which writes it, and the initData callback, which reads it; 1 means
     * replace the list and any higher value means append.
     */
    private int page;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(mTitlebar);
        initTitleView();
        initRecycler();
    }

    private void initTitleView() {
        mTitlebar.setTitle(mLanguangeData.addressBook.newFriend);
        mTvTitleNewFriend.setText(mLanguangeData.addressBook.newFriend);
    }

    private void initRecycler() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Rows are separated by a vertical divider drawn with shape_decoration_line.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter = new NewFriendAddAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        mAdapter.setOnBtnClickListener(new NewFriendAddAdapter.OnBtnClickListener() {
            @Override
            public void click(int position) {
                NewFriendListBean.DataBean item = mAdapter.getItem(position);
                showWaitingDialog(mLanguangeData.other.pleaseWait, true);
                // The request id is sent as a string, so the int friendId is converted first.
                MainHttp.get().receiveNewFriend(String.valueOf(item.friendId), new Bean01Callback<SendCodeBean>() {
                    @Override
                    public void onSuccess(SendCodeBean sendCodeBean) {
                        showToast(sendCodeBean.msg);
                        dismissWaitingDialog();
                        // Triggers onRefresh, then getData(true), so page returns to 1 and the
                        // whole list is replaced, showing the accepted request's new state.
                        mRefreshLayout.startRefresh();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showToast(message);
                        dismissWaitingDialog();
                    }
                });
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                NewFriendListBean.DataBean item = mAdapter.getItem(position);
                // Request code 1004 is the one onActivityResult checks to decide whether to
                // reload.
                startActivityForResult(PersonDetailsAcceptActivity.getNewIntent(getActivity(), item.friendId),1004);
            }
        });
        initRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the profile screen reloads; going back without a result
        // leaves the list as it was.
        if(requestCode == 1004 && resultCode == Activity.RESULT_OK){
            mRefreshLayout.startRefresh();
        }
    }
    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(this);
        mProgressLayout.setColorSchemeResources(R.color.color_03b5fe);
        mRefreshLayout.setHeaderView(mProgressLayout);
        // Refresh header settings: the list stays in place while refreshing, and overscroll past
        // the ends is turned off.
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
        // There is no direct initData call in onCreate; this call makes the first load go through
        // onRefresh, so the refresh indicator is shown and then finished like any later pull-down.
        mRefreshLayout.startRefresh();
    }

    /**
     * Pull-down resets page to 1. Load-more increments it, so the sequence goes 1, 2, 3. initData
     * reads page to decide between replacing and appending. The request returns the whole list,
     * so load-more only ends its indicator.
     */
    private void getData(boolean isPullDown) {
        page = isPullDown ? 1 : ++page;
        if (isPullDown) {
            initData();
        }else {
            mRefreshLayout.finishLoadmore();
        }
    }

    private void initData() {
        MainHttp.get().newFriendList(new Bean01Callback<NewFriendListBean>() {
            @Override
            public void onSuccess(NewFriendListBean newFriendListBean) {
                // page 1 replaces the list and ends the pull-down indicator, and any other page
                // appends and ends the load-more indicator, so each branch closes the indicator
                // that started it.
                if (page == 1) {
                    mAdapter.setNewData(newFriendListBean.data);
                    mRefreshLayout.finishRefreshing();
                } else {
                    mAdapter.appendData(newFriendListBean.data);
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                // Both indicators are finished on failure because the callback does not track
                // which one started the request.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }

    @OnClick(R.id.ll_search_friend)
    public void onViewClicked(View view) {
        // ll_search_friend is the only view bound to this handler, so the switch has a single
        // case.
        switch (view.getId()) {
            case R.id.ll_search_friend:
                startActivity(NewFriendSearchActivity.class);
                break;

        }
    }
}
