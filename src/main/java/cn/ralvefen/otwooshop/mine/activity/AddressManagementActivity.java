/*
 * Lists the user's addresses with pull-to-refresh and load-more, and lets each row be made
 * default, edited or deleted. onResume starts a refresh every time the screen becomes visible, so
 * returning from AddAddressActivity reloads the list. A refresh resets page to 1; getData then
 * replaces the rows for page 1 and appends rows for later pages. Each adapter action refreshes
 * after it succeeds. A "from" extra of "buy" turns a row tap into a selection returned with
 * RESULT_OK, and both back paths return the first row whenever the list is non-empty.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.adapter.AddressManagementAdapter;
import cn.ralvefen.otwooshop.mine.bean.AddressManagementBean;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class AddressManagementActivity extends BaseActivity {
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    @BindView(R.id.add_address_fl)
    FrameLayout mAddAddressFl;
    private AddressManagementAdapter mAdapter;
    /**
     * Next page to request: set to 1 on refresh and advanced only after a non-empty reply for the
     * current page.
     */
    private int page;
    /**
     * Caller tag from the intent; only the value "buy" changes behaviour.
     */
    private String mFrom;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_address_management;
    }

    public static Intent getNewIntent(Context context, String activity) {
        Intent intent = new Intent(context, AddressManagementActivity.class);
        intent.putExtra("from", activity);
        return intent;
    }

    private void resolveIntent() {
        mFrom = getIntent().getStringExtra("from");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        initTitleBar();
        initRecyclerView();
    }

    private void initTitleBar() {
        // Returns the first row as the result when there is one; with an empty list it finishes
        // without setting a result.
        mTitleBar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AddressManagementBean.DataBean.ListBean> data = mAdapter.getData();
                if (data != null && data.size() > 0) {
                    AddressManagementBean.DataBean.ListBean item = mAdapter.getItem(0);
                    Intent intent = new Intent();
                    intent.putExtra("data", item);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Mirrors the title back button, but also skips a null first item before calling the
        // default back handling.
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            AddressManagementBean.DataBean.ListBean item = mAdapter.getItem(0);
            if (item != null) {
                Intent intent = new Intent();
                intent.putExtra("data", item);
                setResult(RESULT_OK, intent);
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume makes edits and additions made in AddAddressActivity show up
        // on return.
        mRefresh.startRefresh();
    }

    private void initRecyclerView() {
        LanguageResultBean.AddressBean address = mLanguangeData.address;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new AddressManagementAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setText(address);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
        //设置默认地址、编辑、删除
        mAdapter.setCallBack(new AddressManagementAdapter.CallBack() {
            @Override
            public void seleter(int position) {
                AddressManagementBean.DataBean.ListBean item = mAdapter.getItem(position);
                showWaitingDialog("", false);
                MineHttp.get().updateIsDefault(item.userAddressId, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        dismissWaitingDialog();
                        showOneToast(baseBean.msg);
                        mRefresh.startRefresh();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        dismissWaitingDialog();
                        showOneToast(message);
                    }
                });
            }

            @Override
            public void edit(int position) {
                AddressManagementBean.DataBean.ListBean item = mAdapter.getItem(position);
                // Opens the form in edit mode for this row; the onResume refresh picks up the
                // change on return.
                startActivity(AddAddressActivity.newIent(AddressManagementActivity.this, item));
            }

            @Override
            public void delete(int position) {
                // The row's userAddressId is removed on the server, and the list is reloaded only
                // after success.
                showWaitingDialog("", false);
                AddressManagementBean.DataBean.ListBean item = mAdapter.getItem(position);
                MineHttp.get().deleteAddress(item.userAddressId, new Bean01Callback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        dismissWaitingDialog();
                        showOneToast(baseBean.msg);
                        mRefresh.startRefresh();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        dismissWaitingDialog();
                        showOneToast(message);
                    }
                });
            }
        });

        // TextUtils.isEmpty guards the null case before equals; no item click listener is set
        // unless the caller is "buy".
        if (!TextUtils.isEmpty(mFrom) && mFrom.equals("buy")) {
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                    AddressManagementBean.DataBean.ListBean item = mAdapter.getItem(position);
                    if (item != null) {
                        Intent intent = new Intent();
                        intent.putExtra("data", item);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }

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
                // Resetting before the fetch means a refresh always loads the first page.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private void getData() {
        LanguageResultBean.DiscountCouponBean discountCoupon = mLanguangeData.discountCoupon;
        // The page is captured at send time so the reply can be checked against the current page.
        // For example, a load-more sent for page 3 followed by a refresh that sets page to 2 gives
        // 3 != 2, so the stale rows are not appended.
        final int requestPage = page;
        MineHttp.get().getAddressList(requestPage, new Bean01Callback<AddressManagementBean>() {
            @Override
            public void onSuccess(AddressManagementBean addressManagementBean) {
                List<AddressManagementBean.DataBean.ListBean> list = addressManagementBean.data.list;
                // A first-page reply replaces all rows; page becomes 2 only when rows came back,
                // so an empty list keeps the next load-more on page 1. Both indicators are closed
                // because either could be running.
                if (requestPage == 1) {
                    mAdapter.setNewData(list);
                    if (list != null && list.size() != 0)
                        page = requestPage + 1;
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                } else {
                    // A later page is appended and page is advanced only if it is still the
                    // current page and non-empty; an empty current reply shows the no-more-data
                    // toast and page stays put.
                    if (requestPage == page && list != null && list.size() != 0) {
                        mAdapter.appendData(list);
                        page++;
                    } else if (requestPage == page) {
                        showOneToast(discountCoupon.Nomoredata);
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // page is left unchanged, so the next load-more retries the same page.
                showOneToast(message);
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.add_address_fl)
    public void onClick() {
        // Passes no address bean, so the form opens in add mode.
        startActivity(AddAddressActivity.class);
    }
}
