/*
 * Shows a paged list of the user's messages with pull-down refresh and load-more, and opens a
 * message's details when a row is tapped. Both gestures go through the refresh listener to
 * getData, which fetches the page held in the page field. The response then either replaces or
 * extends the adapter's data and advances page. A tap first fetches the full message by its umId
 * and starts the details screen only once that request succeeds.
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
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.adapter.MessageAdapter;
import cn.ralvefen.otwooshop.mine.bean.MessageBean;
import cn.ralvefen.otwooshop.mine.bean.MessageDetailBean;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    /**
     * Next page to request. It is reset to 1 by pull-down and raised only after a non-empty page
     * arrives, so a failed or empty load-more asks for the same page again next time.
     */
    private int page;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_message;
    }

    private MessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initRecyclerView();
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
        // Title text comes from the localized strings in mLanguangeData rather than a string
        // resource.
        mTitleBar.setTitle(mLanguangeData.my.message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the details screen. Starting a refresh
        // fires the listener's onRefresh, so the list reloads from page 1 each time.
        mRefresh.startRefresh();
    }

    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MessageAdapter();
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The row's umId identifies the message on the server; the list item alone is not
                // passed to the details screen.
                int umId = mAdapter.getItem(position).umId;
                MineHttp.get().queryNoticeDetail(umId, new Bean01Callback<MessageDetailBean>() {
                    @Override
                    public void onSuccess(MessageDetailBean messageDetailBean) {
                        // The details screen gets the localized details title plus the fetched
                        // message body, title and send time.
                        startActivity(MessageDetailsActivity
                                .newInstance(MessageActivity.this, mLanguangeData.apply.details, messageDetailBean.data.message,
                                        messageDetailBean.data.title, messageDetailBean.data.sendTime));
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
                    }
                });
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
                // Page must be 1 before getData so the response replaces the adapter data instead
                // of appending to it.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Uses the current page value, which the last successful load already moved past
                // the pages shown.
                getData();
            }
        });
    }

    private void getData() {
        LanguageResultBean.DiscountCouponBean discountCoupon = mLanguangeData.discountCoupon;
        MineHttp.get().queryMyNoticeList(page, new Bean01Callback<MessageBean>() {
            @Override
            public void onSuccess(MessageBean bean) {
                List<MessageBean.DataBean.ListBean> list = bean.data.list;
                // The page field is read when the response arrives. Example: page 1 returns 10
                // items, so the adapter is reset to them and page becomes 2. An empty page 1 still
                // clears the list, but page stays 1.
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
                        // An empty later page shows the localized no-more-data text, and page is
                        // not advanced.
                        showOneToast(discountCoupon.Nomoredata);
                    }
                    // Page 1 may come from a pull-down or a load-more, so it closes both
                    // indicators; later pages come only from load-more.
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // A failure cannot tell which gesture started the request, so it closes both
                // indicators.
                showOneToast(message);
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });
    }
}
