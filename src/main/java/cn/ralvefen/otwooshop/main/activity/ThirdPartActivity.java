/*
 * Shows a three-column grid of third-party entries under a title taken from the language data.
 * onCreate creates the adapter in initRecycler, sets the title, then fills the adapter with
 * locally built items, with no network request.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.Constants;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.main.adapter.NetTripAdapter;
import cn.ralvefen.otwooshop.main.bean.AllNetTripBean;
import cn.ralvefen.otwooshop.weight.SpacesItemDecoration;

import java.util.ArrayList;

public class ThirdPartActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private NetTripAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_third_part;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRecycler must come before initData because it creates mAdapter, which initData
        // fills.
        initRecycler();
        initView();
        initData();
    }

    private void initView() {
        initTitleBar(mTitlebar);
        mTitlebar.setTitle(mLanguangeData.netAboutTravel.thirdParty);
    }

    /**
     * Builds four identical entries locally, each with the default image and the same fixed name,
     * and replaces the adapter's data with them.
     */
    private void initData() {
        ArrayList<AllNetTripBean.DataBean> allNetTripBeans = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            AllNetTripBean.DataBean allNetTripBean = new AllNetTripBean.DataBean();
            allNetTripBean.imgUrl = Constants.defaultImg;
            allNetTripBean.tripName = "支付宝";
            allNetTripBeans.add(allNetTripBean);
        }
        mAdapter.setNewData(allNetTripBeans);
    }

    private void initRecycler() {
        // Three items per row, with SpacesItemDecoration spacing each item by 20.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(20));
        mAdapter = new NetTripAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

}
