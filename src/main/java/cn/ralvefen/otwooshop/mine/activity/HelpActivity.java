/*
 * Shows the help center as a vertical list of help entries fetched from the server, with an empty
 * view bound to the list. The title comes from the language data. Tapping an entry opens
 * DetailsActivity with that entry's content.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.adapter.HelpAdapter;
import cn.ralvefen.otwooshop.mine.bean.HelpBean;

import java.util.List;

/**
 * 帮助中心
 */
public class HelpActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.EmptyView)
    EmptyView mEmptyView;
    private HelpAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        // The adapter is created in initRecyclerView before initData starts the request, so the
        // success callback always has an adapter to fill.
        initRecyclerView();
        initData();
    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
    }

    private void initData() {
        LanguageResultBean.SettingBean setting = mLanguangeData.setting;
        mTitlebar.setTitle(setting.helpCenter);
        MineHttp.get().queryHelpList(new Bean01Callback<HelpBean>() {
            @Override
            public void onSuccess(HelpBean helpBean) {
                List<HelpBean.DataBean> data = helpBean.data;
                mAdapter.setNewData(data);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure only a toast is shown, and the list keeps whatever it already held.
                showToast(message);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new HelpAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The details screen takes its title from the myPublish language group and its
                // body from the tapped entry's content.
                String details = mLanguangeData.myPublish.details;
                HelpBean.DataBean item = mAdapter.getItem(position);
                startActivity(DetailsActivity.newInTent(HelpActivity.this, details, item.content));
            }
        });
        // The empty view is bound only after the adapter has been attached to the list.
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
    }
}
