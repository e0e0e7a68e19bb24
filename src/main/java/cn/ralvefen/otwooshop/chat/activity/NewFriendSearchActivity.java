/*
 * Searches for users by the keyword typed into the search field and shows the results in pages of
 * 20. Tapping either the row or its button opens PersonDetailsActivity for that user. mKey is set
 * only when the keyboard search action fires, and later pull-down and load-more calls reuse it
 * with page reset to 1 or increased by one. initData reads mKey and page to build the request and
 * to decide whether to replace or append results. Unlike the new-friend list, nothing loads on
 * open; the list stays empty until the first search.
 */
package cn.ralvefen.otwooshop.chat.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.chat.adapter.NewFriendSearchAdapter;
import cn.ralvefen.otwooshop.chat.bean.SearchFriendBean;
import cn.ralvefen.otwooshop.login.activity.PersonDetailsActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class NewFriendSearchActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_title_search_result)
    TextView mTvTitleSearchResult;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.EmptyView)
    EmptyView mEmptyView;
    private NewFriendSearchAdapter mAdapter;

    /**
     * 1-based page index sent to searchFriend; set to 1 by a new search or a pull-down, and
     * increased by each load-more.
     */
    private int page;
    /**
     * The last submitted keyword; it stays null until the first search action, and getData does
     * nothing while it is empty.
     */
    private String mKey;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_new_friend_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(mTitlebar);
        initTitleView();
        initRecycler();
        initEvent();
    }

    private void initTitleView() {
        mTitlebar.setTitle(mLanguangeData.addressBook.newFriend);
        mTvTitleSearchResult.setText(mLanguangeData.addressBook.searchResult);
    }

    private void initEvent() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // mKey is overwritten even when the text is empty, so clearing the field and
                    // pressing search shows the prompt toast, and later pulls only end their
                    // indicators.
                    mKey = v.getText().toString();
                    if (!TextUtils.isEmpty(mKey)) {
                        page = 1;
                        // A new search calls initData directly instead of going through the
                        // refresh layout, so page must be reset here first to make the callback
                        // replace the old results.
                        initData();
                    }else {
                        showToast(mLanguangeData.other.pleaseEnterSearchKey);
                    }
                }
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling still runs after this listener.
                return false;
            }
        });
    }

    private void initRecycler() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mAdapter = new NewFriendSearchAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        mAdapter.setOnBtnClickListener(new NewFriendSearchAdapter.OnBtnClickListener() {
            @Override
            public void click(int position) {
                SearchFriendBean.DataBean.ListBean item = mAdapter.getItem(position);
                // The button and the row both open the same profile screen for item.friendId.
                startActivity(PersonDetailsActivity.getNewIntent(getActivity(),item.friendId));
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                SearchFriendBean.DataBean.ListBean item = mAdapter.getItem(position);
                startActivity(PersonDetailsActivity.getNewIntent(getActivity(),item.friendId));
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
    }

    private void getData(boolean isPullDown) {
        // With no keyword there is nothing to query, so both indicators are finished here;
        // otherwise they would keep spinning with no request to end them.
        if (TextUtils.isEmpty(mKey)) {
            mRefreshLayout.finishRefreshing();
            mRefreshLayout.finishLoadmore();
            return;
        }
        // Pull-down resets page to 1, and each load-more moves it up by one. Both branches call
        // initData; for example, the second load-more after a search sends searchFriend(mKey, 3,
        // 20).
        page = isPullDown ? 1 : ++page;
        if (isPullDown) {
            initData();
        }else {
            initData();
        }
    }

    private void initData() {
        // Page size is fixed at 20 rows per request.
        MainHttp.get().searchFriend(mKey, page, 20, new Bean01Callback<SearchFriendBean>() {
            @Override
            public void onSuccess(SearchFriendBean searchFriendBean) {
                if (page == 1) {
                    // Results are in data.list; page 1 replaces the list and ends the refresh
                    // indicator, and later pages append and end the load-more indicator.
                    mAdapter.setNewData(searchFriendBean.data.list);
                    mRefreshLayout.finishRefreshing();
                } else {
                    mAdapter.appendData(searchFriendBean.data.list);
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                // Both indicators are finished because a failed request may have come from either
                // a pull-down or a load-more.
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });
    }
}
