/*
 * Same address picker as the other map activity but built on the Google map base class, where page
 * is a String rather than a counter and getPoi() takes no arguments. A keyboard search resets page
 * to the empty string and requests results; the OnGetPoiListener then replaces the list when page
 * is empty and appends otherwise, finishing the matching refresh or load-more animation. The right
 * title-bar text returns the adapter's selected SelectAddressBean as the "select_address" extra
 * with RESULT_OK, or closes with no result when the list is empty.
 */
package cn.ralvefen.otwooshop.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseGoogleMapActivity;
import cn.ralvefen.otwooshop.login.adapter.SelectAddressAdapter;
import cn.ralvefen.otwooshop.login.bean.SelectAddressBean;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class SelectAddressGoogleActivity extends BaseGoogleMapActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.EmptyView)
    EmptyView mEmptyView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.scen_et)
    EditText mScenEt;

    private SelectAddressAdapter mAdapter;
    /**
     * Set on each search; getPoi() is called without it here, so it only drives the empty-input
     * check.
     */
    private String keyWorld;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_address_google;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitlebar();
        initRecycler();
        // Takes no arguments here, unlike the saved-state version the other map base class uses;
        // initDataListener() follows initRecycler() because its callback uses mAdapter and
        // mRefreshLayout.
        initAMap();
        initDataListener();
        initScen();
    }

    private void initScen() {
        mScenEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWorld = v.getText().toString();
                    if (TextUtils.isEmpty(keyWorld)) {
                        showToast(mLanguangeData.other.pleaseEnterSearchKey);
                    } else {
                        // No separate page reset is needed because getData(true) sets page to the
                        // empty string itself.
                        getData(true);
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard so the results list is visible.
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }

                }
                return false;
            }
        });
    }

    private void initTitlebar() {
        mTitlebar.leftExit(this);
        mTitlebar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list closes the screen without a result, so the caller gets the default
                // RESULT_CANCELED.
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    finish();
                } else {
                    SelectAddressBean selectAddressBean = mAdapter.getData().get(mAdapter.getSelectPosition());
                    Intent intent = getIntent();
                    intent.putExtra("select_address", selectAddressBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));//添加线性分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mAdapter = new SelectAddressAdapter();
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
        // Pull-down refresh is off; only a keyboard search starts a fresh list, and swiping up
        // still calls onLoadMore.
        mRefreshLayout.setEnableRefresh(false);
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
        // Pull-down clears page to the empty string; load-more leaves page as it is, so the next
        // request depends only on whatever value page already holds.
        page = isPullDown ? "" : page;
        if (isPullDown) {
            getPoi();
        } else {
            getPoi();
        }


    }

    private void initDataListener() {
        setGetPoiListener(new OnGetPoiListener() {
            @Override
            public void getPoiList(List<SelectAddressBean> data) {
                // An empty page marks a fresh search: the batch replaces the list and ends the
                // refresh animation; any other value appends and ends the load-more animation.
                if (page.equals("")) {
                    mAdapter.setNewData(data);
                    mRefreshLayout.finishRefreshing();
                } else {
                    mAdapter.appendData(data);
                    mRefreshLayout.finishLoadmore();
                }
            }
        });
    }
}
