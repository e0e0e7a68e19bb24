/*
 * Shows shop search results for a keyword passed in the launching intent, and lets the user edit
 * the keyword and search again from the keyboard's search action. Each search sends the keyword
 * and the stored longitude and latitude to searchList. The shared page field then decides whether
 * the response replaces the adapter's list (page 1) or is appended, and which refresh-finish call
 * ends the animation. Tapping a goods entry inside a shop row opens ShopMainActivity for that shop
 * and goods item. A close icon clears the field, and a cancel label closes the screen.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.adapter.SearchShopDetailsAdapter;
import cn.ralvefen.otwooshop.main.bean.SearchListBean;
import cn.ralvefen.otwooshop.weight.EmptyView;
import cn.ralvefen.otwooshop.weight.SpacesItemDecoration;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

public class SearchShopDetailsActivity extends BaseActivity {

    @BindView(R.id.leftImage)
    ImageButton mLeftImage;
    @BindView(R.id.et_search_key)
    EditText mEtSearchKey;
    @BindView(R.id.iv_search_close)
    ImageView mIvSearchClose;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.EmptyView)
    EmptyView mEmptyView;
    /**
     * Keyword sent with every request; it is set from the intent and replaced by each non-blank
     * keyboard search.
     */
    private String mSearchKey;
    private SearchShopDetailsAdapter mAdapter;
    /**
     * Page counter read by the response handlers: 1 replaces the list, and any other value,
     * including the initial 0 before getData has run, appends.
     */
    private int page;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_search_shop_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the rest of the setup so that mSearchKey is filled before initData sends its
        // request.
        resolveIntent();
        initTitleView();
        initRecycler();
        initData();
        initEvent();
    }

    private void initTitleView() {
        // Hint and cancel text come from the loaded language data rather than from string
        // resources.
        mEtSearchKey.setHint(mLanguangeData.seach.pleaseEnterSearchPhrase);
        mTvCancel.setText(mLanguangeData.seach.cancel);
    }

    private void resolveIntent() {
        mSearchKey = getIntent().getStringExtra("search_key");
        mEtSearchKey.setText(mSearchKey);
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(20));
        mAdapter = new SearchShopDetailsAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        mAdapter.setOnSearchShopDetailsListener(new SearchShopDetailsAdapter.OnSearchShopDetailsListener() {
            @Override
            public void clickPosition(int selectPosition, int position) {
                // selectPosition picks the shop row and position picks the goods entry within that
                // shop's goodsList; the shop's bId and that entry's goodsId are passed to
                // ShopMainActivity.
                SearchListBean.DataBean item = mAdapter.getItem(selectPosition);
                startActivity(ShopMainActivity.getNewIntent(getActivity(), item.bId, item.goodsList.get(position).goodsId));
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
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down routes through getData(true), which resets page to 1 so the response
                // replaces the list.
                getData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData(false);
            }
        });
        mRefreshLayout.startRefresh();
    }

    private void getData(boolean isPullDown) {
        // A pull-down resets to the first page; a load-more advances it, e.g. page 2 becomes 3, so
        // the next response is appended.
        page = isPullDown ? 1 : page + 1;
        initData();
    }


    private void initData() {
        // Coordinates are read from default preferences under "long" and "lat"; missing values are
        // sent as empty strings.
        String longitude = PrefUtil.getDefault().getString("long", "");
        String lat = PrefUtil.getDefault().getString("lat", "");
        // The dialog is dismissed in both callbacks, so a failed request does not leave it on
        // screen.
        showWaitingDialog(mLanguangeData.other.pleaseWait, true);
        MainHttp.get().searchList(mSearchKey, null, longitude, lat, new Bean01Callback<SearchListBean>() {
            @Override
            public void onSuccess(SearchListBean searchListBean) {
                if (page == 1) {
                    mAdapter.setNewData(searchListBean.data);
                    mRefreshLayout.finishRefreshing();
                } else {
                    mAdapter.appendData(searchListBean.data);
                    mRefreshLayout.finishLoadmore();
                }
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                // Uses the same page test as onSuccess to pick which refresh animation to end, so
                // the layout also stops on errors.
                if (page == 1) {
                    mRefreshLayout.finishRefreshing();
                } else {
                    mRefreshLayout.finishLoadmore();
                }
                dismissWaitingDialog();
            }
        });
    }

    private void initEvent() {
        mEtSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank or whitespace-only keyword is consumed by returning true, so no
                    // request is sent and the previous results stay.
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        return true;
                    } else {
                        // The keyword is trimmed before it is stored; page is not reset here, so
                        // results replace the list only when page is already 1.
                        mSearchKey = v.getText().toString().trim();
                        initData();
                    }
                }
                // Returning false for other actions, and after a search, leaves the event to the
                // default editor handling.
                return false;
            }
        });

        mEtSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's layout space reserved while the
                // field is empty.
                if (!TextUtils.isEmpty(s)) {
                    mIvSearchClose.setVisibility(View.VISIBLE);
                } else {
                    mIvSearchClose.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_search_close, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
                // Clearing the text fires onTextChanged, which hides the close icon; no new search
                // is run.
                mEtSearchKey.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
