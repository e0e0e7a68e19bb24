/*
 * Sets up the search screen in onCreate: labels from the language pack, two chip lists with the
 * same adapter setup, two requests that fill the hot words, and the listeners for the keyboard and
 * the text. Both answers pass through addHotWords, which appends only words not yet shown. The
 * history list is read from storage on each resume and after clearing. Every search goes through
 * startSearchShopDetailsActivity, which records the key before it opens the results.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.content.Intent;
import android.os.Bundle;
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
import cn.ralvefen.otwooshop.main.bean.NewSearchBean;
import cn.ralvefen.otwooshop.main.bean.SellWellBean;
import cn.ralvefen.otwooshop.main.widget.SearchHistoryKeySpUtil;
import cn.ralvefen.otwooshop.publicview.PublicDialog;

import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Search from the home page: the hot words (the best sellers and the latest searches), the keys
 * searched before and the search box. Every search opens SearchShopDetailsActivity with its key
 * and puts the key first in the history.
 */
public class SearchShopActivity extends BaseActivity {
    @BindView(R.id.leftImage)
    ImageButton mLeftImage;
    @BindView(R.id.et_search_key)
    EditText mEtSearchKey;
    @BindView(R.id.iv_search_close)
    ImageView mIvSearchClose;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.recyclerview_hot)
    RecyclerView mRecyclerviewHot;
    @BindView(R.id.recyclerview_history)
    RecyclerView mRecyclerviewHistory;
    @BindView(R.id.tv_clear_history)
    TextView mTvClearHistory;
    @BindView(R.id.layout_history)
    LinearLayout mLayoutHistory;
    @BindView(R.id.tv_title_hot_record)
    TextView mTvTitleHotRecord;
    @BindView(R.id.tv_title_history_record)
    TextView mTvTitleHistoryRecord;

    /**
     * The chips of the hot words; only addHotWords fills them.
     */
    private SearchRecordAdapter mHotAdapter;
    private SearchRecordAdapter mHistoryAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_search_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleView();
        // The adapters are made before initData, whose answers append to mHotAdapter, and before
        // onResume fills mHistoryAdapter.
        mHotAdapter = initRecordRecycler(mRecyclerviewHot);
        mHistoryAdapter = initRecordRecycler(mRecyclerviewHistory);
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so the key just searched shows when the user comes back.
        initHistoryRecordData();
    }

    private void initTitleView() {
        // Every label comes from the search section of the language pack.
        mEtSearchKey.setHint(mLanguangeData.seach.pleaseEnterSearchPhrase);
        mTvCancel.setText(mLanguangeData.seach.cancel);
        mTvTitleHotRecord.setText(mLanguangeData.seach.hotsearch);
        mTvTitleHistoryRecord.setText(mLanguangeData.seach.recentSearch);
        mTvClearHistory.setText(mLanguangeData.seach.clearSearchHistory);
    }

    /**
     * Shows search keys as chips in the list; tapping one searches it.
     */
    private SearchRecordAdapter initRecordRecycler(RecyclerView recyclerView) {
        // The left-aligned flow layout wraps the chips into rows; auto-measure lets the list size
        // itself to its chips.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager().setAlignment(Alignment.LEFT);
        flowLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(flowLayoutManager);
        final SearchRecordAdapter adapter = new SearchRecordAdapter();
        recyclerView.setAdapter(adapter);
        // The click handler reads the item from the adapter it was made for, so one setup serves
        // both lists.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                startSearchShopDetailsActivity(adapter.getItem(position));
            }
        });
        return adapter;
    }

    private void initHistoryRecordData() {
        List<String> keys = SearchHistoryKeySpUtil.getHistoryKeyList();
        mHistoryAdapter.setNewData(keys);
        // The history block hides when no key is stored.
        mLayoutHistory.setVisibility(keys.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The hot words: the best sellers' names, then the latest searches that are not among them.
     */
    private void initData() {
        // The two requests are not ordered; each answer appends on its own.
        MainHttp.get().sellWell(null, new Bean01Callback<SellWellBean>() {
            @Override
            public void onSuccess(SellWellBean sellWellBean) {
                List<String> words = new ArrayList<>();
                // Each best seller's goodsName becomes a word; addHotWords drops the blank ones.
                for (SellWellBean.DataBean dataBean : sellWellBean.data) {
                    words.add(dataBean.goodsName);
                }
                addHotWords(words);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // A failed request only shows its message, and the hot words then hold only the
                // other list.
                showToast(message);
            }
        });
        MainHttp.get().newSearch(null, new Bean01Callback<NewSearchBean>() {
            @Override
            public void onSuccess(NewSearchBean newSearchBean) {
                List<String> words = new ArrayList<>();
                for (NewSearchBean.DataBean dataBean : newSearchBean.data) {
                    words.add(dataBean.searchName);
                }
                addHotWords(words);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
    }

    /**
     * Adds the words that the hot words lack, in their order.
     */
    private void addHotWords(List<String> words) {
        // Example: with ["tea", "rice"] shown and words ["rice", "", "milk", "milk"], added is
        // ["milk"]. Rice is already shown, the blank is skipped and the second milk is already in
        // added. Whichever answer comes first, a word found in both lists appears once.
        List<String> shown = mHotAdapter.getData() == null ? new ArrayList<String>() : mHotAdapter.getData();
        List<String> added = new ArrayList<>();
        for (String word : words) {
            if (!TextUtils.isEmpty(word) && !shown.contains(word) && !added.contains(word)) {
                added.add(word);
            }
        }
        mHotAdapter.appendData(added);
    }

    private void initEvent() {
        mEtSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. Returning true consumes it
                // even for a blank key; any other action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank key is ignored.
                    String key = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        startSearchShopDetailsActivity(key);
                    }
                    return true;
                }
                return false;
            }
        });
        mEtSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE keeps the button's space, so the input field does not shift.
                mIvSearchClose.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void startSearchShopDetailsActivity(String key) {
        // A tapped chip and the keyboard's search action both come through here, so each search is
        // recorded.
        SearchHistoryKeySpUtil.refreshHistroy(key);
        Intent intent = new Intent(getActivity(), SearchShopDetailsActivity.class);
        intent.putExtra("search_key", key);
        startActivity(intent);
    }

    @OnClick({R.id.iv_search_close, R.id.tv_cancel, R.id.tv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
                // Clearing the text fires onTextChanged, which hides this close button again.
                mEtSearchKey.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_clear_history:
                // The history is cleared only after the user confirms in the dialog.
                showClearTipDialog();
                break;
        }
    }

    private void showClearTipDialog() {
        new PublicDialog(this) {
            @Override
            protected void setSure() {
                // Clears the stored keys, then reloads the list; it is now empty, so the history
                // block hides.
                SearchHistoryKeySpUtil.clearHistoryList();
                initHistoryRecordData();
            }

            @Override
            protected String setMessage() {
                return SearchShopActivity.this.getString(R.string.quedingyaoqingkongquanbulishijilu);
            }
        }.show();
    }
}
