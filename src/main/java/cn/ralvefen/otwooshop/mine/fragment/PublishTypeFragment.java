/*
 * Shows one tab of the user's publish list as a pull-to-refresh, load-more list, with the tab
 * chosen by the integer that newInstance stores in the arguments. onViewCreated turns that integer
 * into the type string sent to the server, then wires the adapter, the empty view and the refresh
 * listener; every onResume starts a refresh. A refresh sets page to 1, and getData fetches through
 * MineHttp. On page 1 the result replaces the list, and on later pages it is appended; page
 * advances only when a page returns items. Tapping an item opens WebviewActivity on a share page
 * built from that item's publishId.
 */
package cn.ralvefen.otwooshop.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseFragment;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.activity.WebviewActivity;
import cn.ralvefen.otwooshop.mine.adapter.PublishTypeAdapter;
import cn.ralvefen.otwooshop.mine.bean.PublishTypeBean;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class PublishTypeFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;
    /**
     * Filter string sent with every list request, set once in initData from the fragment argument.
     */
    private String mType;
    private PublishTypeAdapter mAdapter;
    private ArrayList<PublishTypeBean> mList;
    /**
     * Next page to request. Refresh resets it to 1, and each non-empty response moves it on by
     * one.
     */
    private int page;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_type;
    }

    /**
     * The tab index goes under the "type" key, which initData reads back through getArguments(),
     * so the fragment needs to be created through this method.
     */
    public static PublishTypeFragment newInstance(int type) {

        Bundle args = new Bundle();
        PublishTypeFragment fragment = new PublishTypeFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * startRefresh goes through the listener from initRefresh, so each resume reloads from page 1
     * and replaces whatever the list showed before.
     */
    @Override
    public void onResume() {
        super.onResume();
        mRefresh.startRefresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs first so that mType is set before the refresh listener exists and can call
        // getData.
        initData();
        initRecyclerView();
    }

    private void initData() {
        int type = getArguments().getInt("type");
        // Tab 0 sends an empty type, and tabs 1 to 3 send the index minus one as a string: tab 2
        // sends "1". Any other index leaves mType unassigned.
        switch (type) {
            case 0:
                mType = "";
                break;
            case 1:
                mType = "0";
                break;
            case 2:
                mType = "1";
                break;
            case 3:
                mType = "2";
                break;
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        mAdapter = new PublishTypeAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        initRefresh();
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                PublishTypeBean.DataBean.ListBean listBean = mAdapter.getItem(position);
                // Passes the localized caption, the share URL ending in this item's publishId, and
                // the item's status and publishId converted to strings, in that order.
                Intent intent = WebviewActivity.newInstance(getActivity(), mLanguangeData.recruitment.details,  "http://www.shop.example/h5/share/share.html?id="+listBean.publishId,""+listBean.status,""+listBean.publishId);
                Log.e("joburl" , "URL:http://www.shop.example/h5/share/share.html?id="+listBean.publishId);
                startActivity(intent);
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
                // A pull-down always restarts at page 1, so getData takes its replace branch.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * Trace: refresh sets page to 1, and a reply of 10 items replaces the list and sets page to 2.
     * The next load-more asks for page 2 and appends. If page 1 comes back empty, page stays 1, so
     * a load-more asks for page 1 again and replaces the list.
     */
    private void getData() {
        final LanguageResultBean.DiscountCouponBean discountCoupon = mLanguangeData.discountCoupon;
        MineHttp.get().getPublishList(mType, page, new Bean01Callback<PublishTypeBean>() {
            @Override
            public void onSuccess(PublishTypeBean publishTypeBean) {
                List<PublishTypeBean.DataBean.ListBean> list = publishTypeBean.data.list;
                if (page == 1) {
                    mAdapter.setNewData(list);
                    if (list!=null&&list.size()!=0){
                        page++;
                    }
                    // The first page can come from a pull-down or from a load-more while page is
                    // still 1, so both indicators are closed.
                    mRefresh.finishRefreshing();
                    mRefresh.finishLoadmore();
                } else {
                    if (list != null && list.size() != 0) {
                        mAdapter.appendData(list);
                        page++;
                    } else {
                        // An empty later page leaves page unchanged, so the next load-more asks
                        // for the same page again.
                        showOneToast(discountCoupon.Nomoredata);
                    }
                    mRefresh.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                // The failed call may have come from either gesture, so both indicators are
                // stopped and page keeps its value for a retry.
                showOneToast(msg);
                mRefresh.finishRefreshing();
                mRefresh.finishLoadmore();

            }
        });

    }
}
