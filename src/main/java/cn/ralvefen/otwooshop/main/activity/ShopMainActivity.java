/*
 * Shows one shop's storefront: header with icon, name and distance, an image banner, a rotating
 * announcement strip, horizontal category tabs, a paged goods list, a coupon dialog and a contact
 * button. onCreate reads the shop id from the intent, builds both lists and requests the shop's
 * category data. On success that response fills the header, tabs and notices, picks the first
 * category and calls startRefresh. The refresh listener from initRefresh turns each startRefresh
 * or load-more into getData, which sets page and calls initData to fetch goods for mCategoryId.
 * mBid, mCategoryId, page and mCategoryListBean are shared by the callbacks, click handlers and
 * dialog listener.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.status.StatusHolderView;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.login.activity.LoginActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.adapter.ShopMainGoodAdapter;
import cn.ralvefen.otwooshop.main.adapter.ShopMainTitleAdapter;
import cn.ralvefen.otwooshop.main.bean.CategoryListBean;
import cn.ralvefen.otwooshop.main.bean.CouponListBean;
import cn.ralvefen.otwooshop.main.bean.GoodsListBean;
import cn.ralvefen.otwooshop.main.bean.SearchShopDetailsItemBean;
import cn.ralvefen.otwooshop.other.BannerGlideImageLoader;
import cn.ralvefen.otwooshop.utils.UserHelper;
import cn.ralvefen.otwooshop.weight.EmptyView;
import cn.ralvefen.otwooshop.weight.GetCouponDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMKitTools;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.simonfong.imageadd.addImage.viewpluimg.PlusImageActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ShopMainActivity extends BaseActivity {

    @BindView(R.id.leftImage)
    ImageButton mLeftImage;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.iv_shop_icon)
    ImageView mIvShopIcon;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.distance_tv)
    TextView mDistanceTv;
    @BindView(R.id.cv_coupon)
    CardView mCvCoupon;
    @BindView(R.id.cv_gonggao)
    CardView mCvGonggao;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.statusHolder)
    StatusHolderView mStatusHolder;
    @BindView(R.id.call_tv)
    TextView mCallTv;
    @BindView(R.id.recyclerview_title)
    RecyclerView mRecyclerviewTitle;
    @BindView(R.id.EmptyView)
    EmptyView mEmptyView;
    @BindView(R.id.tv_title_get_coupon)
    TextView mTvTitleGetCoupon;
    @BindView(R.id.view_flipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.ll_announcement)
    LinearLayout mLlAnnouncement;


    /**
     * Shop id from the "bid" extra, -1 when absent; sent as a string with every request and handed
     * to the search, announcement and shop detail screens.
     */
    private int mBid;
    /**
     * Read from a "tradeId" extra that neither getNewIntent puts, so it is -1 unless the caller
     * adds it, until the category response overwrites it; only the search screen receives it.
     */
    private int mTradeId;

    private ShopMainTitleAdapter mShopMainTitleAdapter;
    private ShopMainGoodAdapter mShopMainGoodAdapter;
    /**
     * Category whose goods initData requests; set to the first category on load and to the tapped
     * tab afterwards.
     */
    private int mCategoryId;

    /**
     * Null when the two-argument getNewIntent is used; passed unchanged to both the category and
     * goods requests.
     */
    private String mGoodsId;
    /**
     * Stays null until the category request succeeds; the coupon handler and the contact button
     * both check it because they need the shop's short name or chat id.
     */
    private CategoryListBean mCategoryListBean;

    /**
     * Builds the launch intent with an extra goodsId, which is forwarded to the category and goods
     * requests.
     */
    public static Intent getNewIntent(Context context, int bid, String goodsId) {
        Intent intent = new Intent(context, ShopMainActivity.class);
        intent.putExtra("bid", bid);
        intent.putExtra("goodsId", goodsId);
        return intent;
    }

    public static Intent getNewIntent(Context context, int bid) {
        Intent intent = new Intent(context, ShopMainActivity.class);
        intent.putExtra("bid", bid);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_shop_main;
    }


    /**
     * resolveIntent runs first because every later step reads mBid or mGoodsId, and both adapters
     * are created before initTitleData so its response has somewhere to put the tabs and goods.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        initTitleRecycler();
        initRecycler();
        initTitleView();
        initTitleData();
        initRefresh();
        initCouponDialog();
    }

    private GetCouponDialog mCouponDialog;

    /**
     * Coupon taps are ignored until shop data has loaded, because the receive request includes the
     * shop's short name. On success only the local bean is updated and the dialog redrawn, with no
     * new coupon request; on failure the server message is shown and the coupon is left unchanged.
     */
    private void initCouponDialog() {
        mCouponDialog = new GetCouponDialog(getActivity());
        initCouponData();
        mCouponDialog.setOnCouponDialogListener(new GetCouponDialog.OnCouponDialogListener() {
            @Override
            public void selectCoupon(final int position) {
                if (mCategoryListBean == null) {
                    return;
                }
                final CouponListBean.DataBean dataBean = mCouponDialog.getData().get(position);
                MainHttp.get().receiveCoupon(String.valueOf(mBid), String.valueOf(dataBean.couponId), mCategoryListBean.data.shortName,
                        dataBean.couponPrice, dataBean.status, dataBean.validityTime, dataBean.leastPay, new Bean01Callback<CouponListBean>() {
                            @Override
                            public void onSuccess(CouponListBean response) {
                                showToast(mLanguangeData.coupon.getSuccess);
                                dataBean.status = 1; // 设置已经领取了
                                mCouponDialog.refreshData(); // 刷新布局
                            }

                            @Override
                            public void onFailure(String msg, Throwable e) {
                                showToast(msg);
                            }
                        });
            }

            @Override
            public void btnClick() {

            }
        });
    }

    private void initCouponData() {
        mCouponDialog.setData(mBid, 2);
    }

    private void initTitleView() {
        mTvSearch.setText(mLanguangeData.HomePage.search);
        mTvTitleGetCoupon.setText(mLanguangeData.HomePage.getCoupon);
        mCallTv.setText(mLanguangeData.ProductDetails_physicalDistribution.contactMerchant);
    }

    private void initTitleData() {

        // Coordinates come from preferences under "long" and "lat", default empty, and are sent as
        // strings with the category request; the response's distance field is shown beside the
        // shop name.
        String longitude = PrefUtil.getDefault().getString("long", "");
        String lat = PrefUtil.getDefault().getString("lat", "");
        MainHttp.get().categoryList(String.valueOf(mBid), mGoodsId, longitude, lat, new Bean01Callback<CategoryListBean>() {
            @Override
            public void onSuccess(CategoryListBean response) {
                mCategoryListBean = response;
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_default)
                        .transform(new CircleCrop())).load(response.data.shopHeadUrl).into(mIvShopIcon);
                // shopInnerUrl is comma-separated, so "a.jpg,b.jpg" becomes a two-page banner with
                // the URLs in order.
                String[] split = response.data.shopInnerUrl.split(",");
                ArrayList<String> urls = new ArrayList<>();
                for (String url : split) {
                    urls.add(url);
                }
                initBanner(urls);
                mTvShopName.setText(response.data.shortName);
                //  店铺分类
                mShopMainTitleAdapter.setNewData(response.data.list);
                // 默认第一个分类商品
                if (!response.data.list.isEmpty()) {
                    mCategoryId = response.data.list.get(0).categoryId;
                    mRefreshLayout.startRefresh();
                }
                // Replaces any tradeId taken from the intent, so search opened after this point
                // uses the server's value.
                mTradeId = response.data.tradeId;

                setViewFlipper(response.data.noticeList);
                // The distance is appended as sent, e.g. a distance of 3.5 gives "(" + label +
                // "3.5Km)".
                mDistanceTv.setText("(" + mLanguangeData.HomePage.shortDistance + response.data.distance + "Km)");
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                showToast(msg);
            }
        });
    }

    /**
     * Rebuilds the flipper from scratch on each call, stopping and clearing it first so a repeated
     * response does not stack duplicate notices. It only auto-flips with two or more notices,
     * since one notice has nothing to rotate to; an empty list hides the whole announcement row.
     */
    private void setViewFlipper(final List<CategoryListBean.DataBean.NoticeListBean> data) {
        if (data.size() != 0) {
            mLlAnnouncement.setVisibility(View.VISIBLE);
            mViewFlipper.stopFlipping();
            mViewFlipper.removeAllViews();
            for (CategoryListBean.DataBean.NoticeListBean noticeDatum : data) {
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.view_notice, null);
                TextView content = (TextView) inflate.findViewById(R.id.tv_content);
                content.setText(mLanguangeData.HomePage.notice+":"+noticeDatum.title);
                mViewFlipper.addView(inflate);
            }
            if (data.size() != 1) {
                mViewFlipper.startFlipping();
            }
        } else {
            mLlAnnouncement.setVisibility(View.GONE);
            mViewFlipper.stopFlipping();
            mViewFlipper.removeAllViews();
        }

        // The listener is replaced on each call so it captures the current notice list; a tap
        // opens the shop's announcement list rather than the one notice shown.
        mViewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int displayedChild = mViewFlipper.getDisplayedChild();
                if (displayedChild <= data.size()-1) {
                    startActivity(AnnouncementActivity.getNewIntent(getActivity(),mBid));
                }
            }
        });
    }

    /**
     * A banner tap opens the full-screen image viewer at the tapped index over the same URL list
     * the banner was built from.
     */
    private void initBanner(final ArrayList<String> images) {
        mBanner.setImageLoader(new BannerGlideImageLoader());
        mBanner.setImages(images);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                viewPluImg(position, images);
            }
        });
        mBanner.start();
    }

    /**
     * Starts the viewer for a result with request code 10 and a show_delect extra of false.
     */
    private void viewPluImg(int position, ArrayList<String> data) {
        Intent intent = PlusImageActivity.getNewIntent(this, data, position, true);
        intent.putExtra("show_delect", false);
        this.startActivityForResult(intent, 10);
    }

    private void resolveIntent() {
        mBid = getIntent().getIntExtra("bid", -1);
        mTradeId = getIntent().getIntExtra("tradeId", -1);
        mGoodsId = getIntent().getStringExtra("goodsId");
    }

    /**
     * One-based page index of the goods list; getData sets it before each request and a failed
     * load-more steps it back.
     */
    private int page;

    /**
     * Fetches 20 goods for the current shop, category and page, then copies each item's image,
     * name, prices, id, order type and rating fields into a SearchShopDetailsItemBean. Page 1
     * replaces the list and ends the refresh; any later page appends and ends the load-more.
     */
    private void initData() {
        MainHttp.get().goodsList(String.valueOf(mBid), String.valueOf(mCategoryId), mGoodsId, page, 20, new Bean01Callback<GoodsListBean>() {
            @Override
            public void onSuccess(GoodsListBean response) {
                ArrayList<SearchShopDetailsItemBean> beans = new ArrayList<>();
                for (int i = 0; i < response.data.list.size(); i++) {
                    GoodsListBean.DataBean.ListBean listBean = response.data.list.get(i);
                    SearchShopDetailsItemBean searchShopDetailsItemBean = new SearchShopDetailsItemBean();
                    searchShopDetailsItemBean.goodIcon = listBean.imgUrl;
                    searchShopDetailsItemBean.goodName = listBean.name;
                    searchShopDetailsItemBean.goodPriceFavourable = listBean.prefPrice;
                    searchShopDetailsItemBean.goodPriceOriginal = listBean.price;
                    searchShopDetailsItemBean.goodPriceMany = listBean.specialPrice;
                    searchShopDetailsItemBean.goodsId = listBean.goodsId;
                    searchShopDetailsItemBean.orderType = listBean.orderType;
                    searchShopDetailsItemBean.evaluateLevel = listBean.evaluateLevel;
                    searchShopDetailsItemBean.evaluateTotal = listBean.evaluateTotal;
                    beans.add(searchShopDetailsItemBean);
                }
                if (page == 1) {
                    mShopMainGoodAdapter.setNewData(beans);
                    mRefreshLayout.finishRefreshing();
                } else {
                    mShopMainGoodAdapter.appendData(beans);
                    mRefreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                showToast(msg);
                // Stepping back keeps the next load-more on the page that failed: if page 3 fails,
                // page drops to 2 and the next load-more asks for 3 again. Both indicators are
                // ended because either kind of load may be running.
                if (page > 1) {
                    page--;
                }
                mRefreshLayout.finishRefreshing();
                mRefreshLayout.finishLoadmore();
            }
        });

    }

    /**
     * Installs a floating progress header and disables over-scroll; both gestures end up in
     * getData, which is how startRefresh elsewhere leads to a goods request.
     */
    private void initRefresh() {
        ProgressLayout mProgressLayout = new ProgressLayout(this);
        mProgressLayout.setColorSchemeResources(R.color.color_03b5fe);
        mRefreshLayout.setHeaderView(mProgressLayout);
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);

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

    /**
     * A pull-down restarts at page 1 and a load-more asks for the next page, e.g. after page 2 a
     * load-more requests page 3.
     */
    private void getData(boolean isPullDown) {
        page = isPullDown ? 1 : (page + 1);
        if (isPullDown) {
            initData();
        } else {
            initData();
        }
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setNestedScrollingEnabled(false);
        mShopMainGoodAdapter = new ShopMainGoodAdapter(this);
        mShopMainGoodAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                SearchShopDetailsItemBean item = mShopMainGoodAdapter.getItem(position);
                // orderType picks the detail screen: 1 outdoor, 2 indoor, 3 hotel; any other value
                // leaves the tap without effect.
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
        mRecyclerView.setAdapter(mShopMainGoodAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
    }

    private void initTitleRecycler() {
        mRecyclerviewTitle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mShopMainTitleAdapter = new ShopMainTitleAdapter(this);
        mRecyclerviewTitle.setAdapter(mShopMainTitleAdapter);
        // Tapping a tab highlights it, switches mCategoryId and starts a refresh, so the goods
        // list is reloaded from page 1 and replaced rather than appended to.
        mShopMainTitleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                mShopMainTitleAdapter.setSelectPosition(position);
                mCategoryId = mShopMainTitleAdapter.getItem(position).categoryId;
                mRefreshLayout.startRefresh();
            }
        });
    }


    /**
     * One handler for the header, search, coupon, announcement, shop icon and contact views,
     * dispatched on view id.
     */
    @OnClick({R.id.leftImage, R.id.tv_search, R.id.cv_coupon, R.id.cv_gonggao, R.id.iv_shop_icon, R.id.call_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.tv_search:
                startActivity(ShopIndoorSearchActivity.getNewIntent(getActivity(), mBid, mTradeId));
                break;
            case R.id.cv_coupon:
                // Coupons come from the dialog's own setData load in initCouponDialog, so showing
                // it triggers no request here.
                mCouponDialog.show();
                break;
            case R.id.cv_gonggao:
                startActivity(AnnouncementActivity.getNewIntent(getActivity(),mBid));
                break;
            case R.id.iv_shop_icon:
                startActivity(ShopDetailActivity.getNewIntent(getActivity(),mBid));
                break;
            case R.id.call_tv:
                // Without a stored token the user is sent to login first; with one, the chat only
                // opens once shop data has loaded and carries a non-empty chat id, otherwise the
                // tap does nothing.
                if (TextUtils.isEmpty(UserHelper.get().getToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    // shop data may not have loaded yet
                    if (mCategoryListBean != null && !TextUtils.isEmpty(mCategoryListBean.data.rongCloudId)) {
                        DLCIMKitTools.getInstance(getActivity()).startConversation(1, mCategoryListBean.data.rongCloudId, mCategoryListBean.data.shortName);
                    }
                }
                break;
        }
    }
}
