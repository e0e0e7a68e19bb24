/*
 * Search screen for one shop, identified by mBid: it lists the recent search keys saved for that
 * shop and the goods the shop sells, and opens a results screen for a typed or tapped key.
 * onCreate reads bid and tradeId from the intent before the lists are built and the goods request
 * is sent, because both the history lookup and the request use mBid. onResume reloads the history
 * every time the screen comes back, so a key saved just before opening results appears on return.
 * Every search, whether typed or taken from history, goes through startSearchResultActivity, which
 * saves the key and then starts ShopIndoorSearchResultActivity with bid, tradeId and search_key.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.adapter.SearchRecordAdapter;
import cn.ralvefen.otwooshop.main.adapter.ShopMainGoodAdapter;
import cn.ralvefen.otwooshop.main.bean.QuerySellGoodsBean;
import cn.ralvefen.otwooshop.main.bean.SearchShopDetailsItemBean;
import cn.ralvefen.otwooshop.main.widget.SearchHistoryKeyIndoorSpUtil;
import cn.ralvefen.otwooshop.publicview.PublicDialog;

import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ShopIndoorSearchActivity extends BaseActivity {
    @BindView(R.id.leftImage)
    ImageButton mLeftImage;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @BindView(R.id.tv_title_last_search)
    TextView mTvTitleLastSearch;

    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.recyclerview_history)
    RecyclerView mRecyclerviewHistory;
    @BindView(R.id.recyclerview_hot)
    RecyclerView mRecyclerviewHot;
    @BindView(R.id.iv_search_close)
    ImageView mIvSearchClose;
    @BindView(R.id.tv_title_hot)
    TextView mTvTitleHot;


    /**
     * Feeds the history list; it must exist before onResume calls initHistoryRecordData, which
     * initHistoryRecycler in onCreate ensures.
     */
    private SearchRecordAdapter mSearchRecordAdapter;
    /**
     * Latest keys read for mBid; replaced on every reload.
     */
    private List<String> mHistoryListData;
    private ShopMainGoodAdapter mShopMainGoodAdapter;
    /**
     * Both ids default to -1 when the starting intent lacks the extra; mTradeId is only passed on
     * to the results screen.
     */
    private int mTradeId;
    private int mBid;
    @BindView(R.id.et_search_key)
    EditText mEtSearchKey;
    /**
     * Wraps the whole history section, title and delete icon included; hidden when no keys are
     * stored.
     */
    @BindView(R.id.layout_history)
    LinearLayout mLayoutHistory;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_shop_good_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // resolveIntent must run first, since initData and every history load read mBid.
        resolveIntent();
        // The recyclers are set up before initData so the goods response always finds
        // mShopMainGoodAdapter in place.
        initHistoryRecycler();
        initHotRecycler();
        initTitleView();
        initData();
        initEvent();
    }

    private void initTitleView() {
        // Titles come from mLanguangeData rather than string resources.
        mTvTitleLastSearch.setText(mLanguangeData.storeSearch.recentSearch);
        mTvTitleHot.setText(mLanguangeData.storeSearch.ourStoreSellsWell);
        mTvCancel.setText(mLanguangeData.storeSearch.cancel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once in onCreate picks up keys saved by
        // startSearchResultActivity before the results screen opened.
        initHistoryRecordData();
    }


    /**
     * Builds the extras under the keys resolveIntent reads; for example getNewIntent(ctx, 12, 3)
     * gives mBid 12 and mTradeId 3.
     */
    public static Intent getNewIntent(Context context, int bId, int tradeId) {
        Intent intent = new Intent(context, ShopIndoorSearchActivity.class);
        intent.putExtra("bid", bId);
        intent.putExtra("tradeId", tradeId);
        return intent;
    }

    private void resolveIntent() {
        // -1 marks a missing extra but is still used as the shop id for history and for the goods
        // request.
        mBid = getIntent().getIntExtra("bid", -1);
        mTradeId = getIntent().getIntExtra("tradeId", -1);
    }

    private void initHistoryRecordData() {
        // History is read per shop by passing mBid, so each shop shows its own keys.
        mHistoryListData = SearchHistoryKeyIndoorSpUtil.getHistoryKeyList(mBid);
        // An empty list hides the section; the adapter then keeps its previous items, but they are
        // out of sight.
        if (mHistoryListData.size() != 0) {
            mSearchRecordAdapter.setNewData(mHistoryListData);
            mLayoutHistory.setVisibility(View.VISIBLE);
        } else {
            mLayoutHistory.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        mEtSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; any other action is ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = v.getText().toString();
                    // TextUtils.isEmpty only rejects zero length, so whitespace-only text is
                    // searched as typed.
                    if (!TextUtils.isEmpty(key)) {
                        startSearchResultActivity(key);
                    } else {
                        showToast(mLanguangeData.other.pleaseEnterSearchKey);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        mEtSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon becomes INVISIBLE rather than GONE, so its space is kept in the
                // layout.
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

    private void startSearchResultActivity(String key) {
        // The key is handed to SearchHistoryKeyIndoorSpUtil for mBid before the results screen
        // opens, so the reload in onResume can list it on return.
        SearchHistoryKeyIndoorSpUtil.refreshHistroy(key, mBid);
        Intent intent = new Intent(getActivity(), ShopIndoorSearchResultActivity.class);
        intent.putExtra("bid", mBid);
        intent.putExtra("tradeId", mTradeId);
        intent.putExtra("search_key", key);
        startActivity(intent);
    }

    private void initData() {
        // mBid is sent as text; a missing bid goes out as "-1".
        MainHttp.get().querySellGoods(String.valueOf(mBid), new Bean01Callback<QuerySellGoodsBean>() {
            @Override
            public void onSuccess(QuerySellGoodsBean querySellGoodsBean) {
                // Each DataBean is copied field by field into a SearchShopDetailsItemBean, the
                // type ShopMainGoodAdapter shows; prefPrice, price and specialPrice go to
                // goodPriceFavourable, goodPriceOriginal and goodPriceMany.
                ArrayList<SearchShopDetailsItemBean> beans = new ArrayList<>();
                for (int i = 0; i < querySellGoodsBean.data.size(); i++) {
                    QuerySellGoodsBean.DataBean dataBean = querySellGoodsBean.data.get(i);
                    SearchShopDetailsItemBean bean = new SearchShopDetailsItemBean();
                    bean.goodIcon = dataBean.imgUrl;
                    bean.goodName = dataBean.name;
                    bean.goodPriceFavourable = dataBean.prefPrice;
                    bean.goodPriceOriginal = dataBean.price;
                    bean.goodPriceMany = dataBean.specialPrice;
                    bean.goodsId = dataBean.goodsId;
                    bean.orderType = dataBean.orderType;
                    bean.evaluateLevel = dataBean.evaluateLevel;
                    bean.evaluateTotal = dataBean.evaluateTotal;
                    beans.add(bean);
                }
                // The converted list is handed to the adapter in one call.
                mShopMainGoodAdapter.setNewData(beans);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // A failure only shows the message; no retry is made.
                showToast(message);
            }
        });
    }

    private void initHotRecycler() {
        mRecyclerviewHot.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        // Rows are separated by the shape_decoration_line drawable instead of the default divider.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerviewHot.addItemDecoration(dividerItemDecoration);
        mShopMainGoodAdapter = new ShopMainGoodAdapter(this);
        mShopMainGoodAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // orderType picks the detail screen; a value outside 1 to 3 matches no case and
                // the tap does nothing.
                SearchShopDetailsItemBean item = mShopMainGoodAdapter.getItem(position);
                // order type: 1 outdoor, 2 indoor, 3 hotel
                switch (item.orderType) {
                    case 1:
                        startActivity(GoodDetailsOutdoorActivity.getNewIntent(getActivity(), item.goodsId, item.orderType));
                        break;
                    case 2:
                        startActivity(GoodDetailsIndoorActivity.getNewIntent(getActivity(), item.goodsId, item.orderType));
                        break;
                    case 3:
                        startActivity(GoodDetailsHotelActivity.getNewIntent(getActivity(), item.goodsId, item.orderType));
                        break;
                }
            }
        });
        mRecyclerviewHot.setAdapter(mShopMainGoodAdapter);
    }

    private void initHistoryRecycler() {
        // Each history key is placed on its own line, aligned left; auto-measure lets the list
        // size itself to its content.
        FlowLayoutManager mFlowLayoutManager = new FlowLayoutManager().singleItemPerLine().setAlignment(Alignment.LEFT);
        mFlowLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerviewHistory.setLayoutManager(mFlowLayoutManager);
        //设置间隔
        mRecyclerviewHistory.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Offsets are in pixels: 20 on the right and bottom of every item, while left and top
            // stay 0.
            int space = 20;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = space;
                outRect.bottom = space;
            }
        });
        mSearchRecordAdapter = new SearchRecordAdapter();
        mRecyclerviewHistory.setAdapter(mSearchRecordAdapter);
        mSearchRecordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // A tapped key takes the same path as a typed one, so it is saved again before
                // results open.
                startSearchResultActivity(mSearchRecordAdapter.getItem(position));
            }

        });
    }


    /**
     * One handler for four views, chosen by id; leftImage and tv_cancel both just close the
     * screen.
     */
    @OnClick({R.id.iv_search_close, R.id.leftImage, R.id.iv_delete, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
                // Setting empty text also fires the TextWatcher, which then hides this same clear
                // icon.
                mEtSearchKey.setText("");
                break;
            case R.id.leftImage:
                finish();
                break;
            case R.id.iv_delete:
                showClearTipDialog();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }


    /**
     * Nothing is cleared until the dialog is confirmed; setSure clears this shop's keys and
     * reloads, so the section hides when no keys remain.
     */
    private void showClearTipDialog() {
        new PublicDialog(this) {
            @Override
            protected void setSure() {
                SearchHistoryKeyIndoorSpUtil.clearHistoryList(mBid);
                initHistoryRecordData();
            }

            @Override
            protected String setMessage() {
                return ShopIndoorSearchActivity.this.getString(R.string.quedingyaoqingkongquanbulishijilu);
            }
        }.show();
    }
}
