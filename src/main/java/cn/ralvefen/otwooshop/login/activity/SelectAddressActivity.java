/*
 * Address picker on the map base class: the user types a keyword, presses search on the keyboard,
 * and results from getPoi() arrive through the OnGetPoiListener registered in initDataListener()
 * and fill a RecyclerView. The shared page counter decides whether a batch replaces the list (page
 * 1) or is appended (later pages, loaded by swiping up). The right title-bar text returns the
 * adapter's selected SelectAddressBean to the caller as the "select_address" extra with RESULT_OK.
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
import cn.ralvefen.otwooshop.base.BaseMapActivity;
import cn.ralvefen.otwooshop.login.adapter.SelectAddressAdapter;
import cn.ralvefen.otwooshop.login.bean.SelectAddressBean;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.amap.api.maps.MapView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class SelectAddressActivity extends BaseMapActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.EmptyView)
    EmptyView mEmptyView;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.scen_et)
    EditText mScenEt;

    private SelectAddressAdapter mAdapter;
    /**
     * Last submitted search text; load-more requests pass it again so later pages belong to the
     * same query.
     */
    private String keyWorld;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitlebar();
        initRecycler();
        initAMap(savedInstanceState, R.id.mapView);
        // Runs after initRecycler() because its callback writes to mAdapter and mRefreshLayout.
        initDataListener();
        initScen();
    }

    private void initScen() {
        mScenEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false below leaves the
                // event unconsumed so default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWorld = v.getText().toString();
                    if (TextUtils.isEmpty(keyWorld)) {
                        showToast(mLanguangeData.other.pleaseEnterSearchKey);
                    } else {
                        page = 1;
                        getData(true);
                        InputMethodManager imm = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard through the decor view's window token so the
                        // results list is visible.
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
                // With no results there is nothing to return, so the screen closes without setting
                // a result and the caller gets the default RESULT_CANCELED.
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    finish();
                } else {
                    SelectAddressBean selectAddressBean = mAdapter.getData().get(mAdapter.getSelectPosition());
                    // Reuses the launching intent as the result intent, so any extras it carried
                    // go back along with the address.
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
        // Pull-down refresh is disabled; a new first page comes only from a keyboard search, while
        // swiping up still triggers onLoadMore.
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
        // Pull-down resets page to 1; load-more pre-increments it, e.g. 1 to 2 to 3 on successive
        // swipes, and the new value goes to getPoi with the current keyword.
        page = isPullDown ? 1 : ++page;
        if (isPullDown) {
            getPoi(page, keyWorld);
        } else {
            getPoi(page, keyWorld);
        }


    }

    private void initDataListener() {
        setGetPoiListener(new OnGetPoiListener() {
            @Override
            public void getPoiList(List<SelectAddressBean> data) {
                // page still holds the value set in getData(), so page 1 replaces the list and
                // ends the refresh animation, while any later page appends and ends the load-more
                // animation.
                if (page == 1) {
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
