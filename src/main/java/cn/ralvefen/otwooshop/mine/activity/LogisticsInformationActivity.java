/*
 * Shows shipment tracking for one order. The order bean arrives in the starting intent, and its
 * courier name, tracking number and first item's image fill the header. A request by tracking
 * number and company then fills the list of tracking steps. The call order in onCreate matters:
 * initView reads the bean that initData needs, and initRecyclerView creates the adapter that the
 * request's callback fills.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.adapter.LogisticsInformationAdapter;
import cn.ralvefen.otwooshop.mine.bean.LogisticsInformationBean;
import cn.ralvefen.otwooshop.mine.bean.OrderNoBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息详情
 */
public class LogisticsInformationActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.number_tv)
    TextView mNumberTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Order data read from the intent in initView. It holds the tracking number and company used
     * for the tracking request.
     */
    private OrderNoBean.DataBean mBean;
    private LogisticsInformationAdapter mAdapter;
    private ArrayList<LogisticsInformationBean> mList;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_logistics_information;
    }

    /**
     * Builds the intent for this screen. The bean travels as a Serializable extra under the key
     * "bean", which initView reads back.
     */
    public static Intent newItent(Context context, OrderNoBean.DataBean dataBean) {
        Intent intent = new Intent(context, LogisticsInformationActivity.class);
        intent.putExtra("bean", dataBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initRecyclerView();
        initData();
    }

    private void initData() {
        mTitlebar.leftExit(this);

        // The dialog is dismissed in both callbacks. On failure the step list stays empty and no
        // message is shown.
        showWaitingDialog("", true);
        MineHttp.get().queryExpressMsg(mBean.logisticsNo, mBean.company, new Bean01Callback<LogisticsInformationBean>() {
            @Override
            public void onSuccess(LogisticsInformationBean bean) {
                dismissWaitingDialog();
                // Only the first entry of the response list is used, and its detail entries become
                // the rows.
                List<LogisticsInformationBean.ListBean.ExprsDetailBean> exprsDetail = bean.list.get(0).exprsDetail;
                mAdapter.setNewData(exprsDetail);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
            }
        });

    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new LogisticsInformationAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Nested scrolling is disabled, so the list does not take part in nested scroll handling
        // itself.
        mRecyclerView.setNestedScrollingEnabled(false);

    }

    private void initView() {
        LanguageResultBean.LogisticsBean logistics = mLanguangeData.logistics;
        mTitlebar.setTitle(logistics.logisticsDetails);
        mBean = (OrderNoBean.DataBean) getIntent().getSerializableExtra("bean");
        // Header fields are filled only when a bean was passed. Each line joins a label from the
        // logistics language group to the value with ": ", for example the company label, then ":
        // ", then the courier name.
        if (mBean != null) {
            mNameTv.setText(logistics.logisticsCompany + ": " + mBean.logisticsName);
            mNumberTv.setText(logistics.trackingNumber + ": " + mBean.logisticsNo);
            // The header image is the first line item's picture. DiskCacheStrategy.ALL keeps both
            // the original and the transformed image in the disk cache.
            OrderNoBean.DataBean.DetailListBean detailListBean = mBean.detailList.get(0);
            Glide.with(this).load(detailListBean.imgUrl).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).into(mHeadImg);

        }
    }
}
