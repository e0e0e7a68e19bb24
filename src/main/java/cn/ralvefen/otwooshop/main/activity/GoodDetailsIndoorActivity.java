/*
 * Shows one goods item for in-store consumption: localized titles, an image banner, prices, the
 * first customer review with its pictures, and an HTML description in a WebView. getNewIntent
 * writes the goods id and order type as extras. onCreate sets the titles, reads the extras,
 * prepares the review picture grid and then requests the details. The response is stored in mData,
 * which the click handler later reads to chat with the shop, start a purchase or look up the
 * reviewer. Banner pages and review pictures both open the same full-screen image viewer.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.chat.activity.FriendDetailActivity;
import cn.ralvefen.otwooshop.login.activity.LoginActivity;
import cn.ralvefen.otwooshop.login.activity.PersonDetailsActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.adapter.CommentPicAdapter;
import cn.ralvefen.otwooshop.main.bean.FriendInfoBean;
import cn.ralvefen.otwooshop.main.bean.GoodsDetailsBean;
import cn.ralvefen.otwooshop.other.BannerGlideImageLoader;
import cn.ralvefen.otwooshop.utils.UserHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMKitTools;
import com.simonfong.imageadd.addImage.viewpluimg.PlusImageActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class GoodDetailsIndoorActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_good_name)
    TextView mTvGoodName;
    @BindView(R.id.tv_sales)
    TextView mTvSales;
    @BindView(R.id.tv_good_price_favourable)
    TextView mTvGoodPriceFavourable;
    @BindView(R.id.tv_good_price_original)
    TextView mTvGoodPriceOriginal;
    @BindView(R.id.tv_good_price_many)
    TextView mTvGoodPriceMany;
    @BindView(R.id.tv_good_type_title)
    TextView mTvGoodTypeTitle;
    @BindView(R.id.tv_good_type)
    TextView mTvGoodType;
    @BindView(R.id.tv_good_comment_title)
    TextView mTvGoodCommentTitle;
    @BindView(R.id.tv_check_all)
    TextView mTvCheckAll;
    @BindView(R.id.iv_comment_icon)
    ImageView mIvCommentIcon;
    @BindView(R.id.tv_comment_name)
    TextView mTvCommentName;
    @BindView(R.id.tv_comment_date)
    TextView mTvCommentDate;
    @BindView(R.id.tv_comment_content)
    TextView mTvCommentContent;
    @BindView(R.id.tv_comment_type)
    TextView mTvCommentType;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_all_comments)
    LinearLayout mLlAllComments;
    @BindView(R.id.tv_good_details_title)
    TextView mTvGoodDetailsTitle;
    @BindView(R.id.tv_contact_shop)
    TextView mTvContactShop;
    @BindView(R.id.tv_buy_now)
    TextView mTvBuyNow;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Formats a review date after Long.valueOf has turned it into a millisecond count;
     * DateFormat.format accepts that Long as a Number.
     */
    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Feeds the five-column grid of review pictures; it must exist before the details response
     * arrives, because onSuccess calls setNewData on it.
     */
    private CommentPicAdapter mCommentPicAdapter;
    /**
     * Read from the intent; -1 when the extra is absent. It is sent to the details request and the
     * all-comments screen, and it is copied into mData before buying.
     */
    private int mGoodsId;
    /**
     * Null until the details request succeeds, so the buy-now branch checks it before use.
     */
    private GoodsDetailsBean.DataBean mData;
    private int mOrderType;

    /**
     * The extra keys here must match the ones resolveIntent reads.
     */
    public static Intent getNewIntent(Context context, int goodsId, int orderType) {
        Intent intent = new Intent(context, GoodDetailsIndoorActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("orderType", orderType);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_good_details_in_door;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses only localized texts and bound views, so it does not depend on the intent extras
        // read next.
        initTitleView();
        resolveIntent();
        initRecycler();
        // Runs last because its callback fills the adapter created by initRecycler and uses
        // mGoodsId set by resolveIntent.
        initData();
    }

    private void resolveIntent() {
        // Defaults to -1 when the extra is missing, and that -1 is then sent as the goods id.
        mGoodsId = getIntent().getIntExtra("goodsId", -1);
        mOrderType = getIntent().getIntExtra("orderType", -1);
    }

    private void initRecycler() {
        // Five pictures per row; every item gets 30 pixels (not dp) of space on its right and
        // bottom.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = 30;
                outRect.bottom = 30;
            }
        });
        mCommentPicAdapter = new CommentPicAdapter(this);
        mCommentPicAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // The tapped position and the adapter's whole picture list go to the viewer, so it
                // opens on the tapped picture.
                ArrayList<String> data = (ArrayList) mCommentPicAdapter.getData();
                viewPluImg(position, data);
            }
        });
        mRecyclerView.setAdapter(mCommentPicAdapter);
    }

    private void viewPluImg(int position, ArrayList<String> data) {
        Intent newIntent = PlusImageActivity.getNewIntent(GoodDetailsIndoorActivity.this, data, position, true);
        // Hides the viewer's delete option, so pictures can only be browsed here.
        newIntent.putExtra("show_delect", false);
        startActivityForResult(newIntent, 10);
    }

    private void initTitleView() {
        initTitleBar(mTitlebar);
        // Every label comes from the localized text set in mLanguangeData, not from string
        // resources.
        mTitlebar.setTitle(mLanguangeData.productdetails_inStoreconsumption.commodityDetails);
        mTvGoodTypeTitle.setText(mLanguangeData.productdetails_inStoreconsumption.productTypes);
        mTvGoodCommentTitle.setText(mLanguangeData.productdetails_inStoreconsumption.commentCommodity);
        mTvCheckAll.setText(mLanguangeData.productdetails_inStoreconsumption.viewAll);
        mTvGoodDetailsTitle.setText(mLanguangeData.productdetails_inStoreconsumption.details);
        mTvContactShop.setText(mLanguangeData.productdetails_inStoreconsumption.contactMerchant);
        mTvBuyNow.setText(mLanguangeData.productdetails_inStoreconsumption.buyImmediately);

    }

    private void initData() {
        // The dialog is dismissed in both callbacks below, after the views are filled or the error
        // is shown.
        showWaitingDialog(mLanguangeData.other.pleaseWait, true);
        MainHttp.get().goodsDetails(String.valueOf(mGoodsId), "", new Bean01Callback<GoodsDetailsBean>() {

            @Override
            public void onSuccess(GoodsDetailsBean goodsDetailsBean) {
                mData = goodsDetailsBean.data;
                // Comma-separated URLs become banner pages; for example "a.jpg,b.jpg" gives two
                // pages. An empty string yields one empty element, because split returns the whole
                // input when no comma is found.
                final String[] split = mData.carouselImgUrl.split(",");
                ArrayList<String> list = new ArrayList<>();
                for (String s : split) {
                    list.add(s);
                }
                initBanner(list);
                mTvGoodName.setText(mData.name);
                // Builds the sales line as the localized prefix, then the count, then the
                // localized unit.
                mTvSales.setText(mLanguangeData.other.monthlySales + mData.monthlySales + mLanguangeData.other.unitsPen);
                // With no preferential price, the main price line shows the regular price under
                // the original-cost label and the second line is hidden. For example, price "100"
                // and prefPrice "80" show "80" under the preferential label and "100" struck
                // through.
                if (TextUtils.isEmpty(mData.prefPrice)) {
                    mTvGoodPriceFavourable.setText(mLanguangeData.productdetails_inStoreconsumption.originalCost
                            +":"+ mLanguangeData.other.pecuniaryUnit + mData.price);
                    mTvGoodPriceOriginal.setVisibility(View.GONE);
                } else {
                    mTvGoodPriceOriginal.setVisibility(View.VISIBLE);
                    mTvGoodPriceFavourable.setText(mLanguangeData.productdetails_inStoreconsumption.preferentialPrice
                            +":"+ mLanguangeData.other.pecuniaryUnit + mData.prefPrice);
                    // setFlags replaces all paint flags with the strike-through flag alone, so
                    // anti-aliasing is turned back on in the next line.
                    mTvGoodPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mTvGoodPriceOriginal.getPaint().setAntiAlias(true);
                    mTvGoodPriceOriginal.setText(mLanguangeData.productdetails_inStoreconsumption.originalCost
                            +":"+ mLanguangeData.other.pecuniaryUnit + mData.price);
                }

                // The special-price line appears only when specialPrice is non-empty.
                if (TextUtils.isEmpty(mData.specialPrice)) {
                    mTvGoodPriceMany.setVisibility(View.GONE);
                } else {
                    mTvGoodPriceMany.setVisibility(View.VISIBLE);
                    mTvGoodPriceMany.setText(mLanguangeData.productdetails_inStoreconsumption.fivePrice
                            +":"+ mLanguangeData.other.pecuniaryUnit + mData.specialPrice);
                }
                mTvGoodType.setText(mData.typeName);
                //没有评论要将item隐藏
                if (mData.evaluate == null || mData.evaluate.size() == 0) {
                    // Only the first evaluation is displayed; the whole comment block, including
                    // "view all", is hidden when there are none.
                    mLlAllComments.setVisibility(View.GONE);
                } else {
                    mLlAllComments.setVisibility(View.VISIBLE);
                    // The avatar is circle-cropped and shows a default image until loaded.
                    Glide.with(getActivity())
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.image_default)
                                    .transform(new CircleCrop()))
                            .load(mData.evaluate.get(0).headImgUrl)
                            .into(mIvCommentIcon);
                    mTvCommentName.setText(mData.evaluate.get(0).nickname);
                    mTvCommentDate.setText(mSimpleDateFormat.format(Long.valueOf(mData.evaluate.get(0).evaluatDate)));
                    mTvCommentContent.setText(mData.evaluate.get(0).evContent);
                    mTvCommentType.setText(mLanguangeData.productdetails_inStoreconsumption.productTypes + ":" + mData.evaluate.get(0).goodsType);
                    //如果有图片
                    if (!TextUtils.isEmpty(mData.evaluate.get(0).evaluatImgUrl)) {
                        String[] imgurl = mData.evaluate.get(0).evaluatImgUrl.split(",");
                        mCommentPicAdapter.setNewData(Arrays.asList(imgurl));
                    }
                }

                //图文详情用webview
                setWebView(mData.remark);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure the views keep their layout defaults and mData stays null.
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    private void setWebView(String memo) {
        String html = getHtmlData(memo);
        mWebView.getSettings().setJavaScriptEnabled(true);
//启用内置缩放装置
        mWebView.getSettings().setBuiltInZoomControls(true);
//显示放大缩小 controler
        mWebView.getSettings().setDisplayZoomControls(true);
        // An empty base URL and a null history URL are passed, so the fragment loads without a
        // page origin or back-history entry.
        mWebView.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
    }

    /**
     * 将html的样式填充
     *
     * @param bodyHTML
     */
    private String getHtmlData(String bodyHTML) {
        //1.要设置自适应屏幕
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>";
        // The viewport meta tag fits the page to the device width and blocks pinch scaling in the
        // page. The img rule caps images at the screen width while keeping their aspect ratio.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * The same list object backs the banner pages and the viewer, so a banner position maps
     * straight to a viewer index.
     */
    private void initBanner(final ArrayList images) {
        //设置图片加载器
        mBanner.setImageLoader(new BannerGlideImageLoader());
        //设置图片集合
        mBanner.setImages(images);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                viewPluImg(position, images);

            }
        });
        // start must come after the loader, images and listener are set, because the banner builds
        // its pages from them.
        mBanner.start();
    }

    @OnClick({R.id.ll_all_comments, R.id.tv_contact_shop, R.id.tv_buy_now, R.id.iv_comment_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_comment_icon:
                //查看是否我好友
                MainHttp.get().queryFriendInfo(mData.evaluate.get(0).userId + "", new Bean01Callback<FriendInfoBean>() {
                    @Override
                    public void onSuccess(FriendInfoBean friendInfoBean) {
                        //是好友
                        if (friendInfoBean.data.friendType == 1) {
                            startActivity(FriendDetailActivity.getNewIntent(getActivity(), mData.evaluate.get(0).userId));
                        } else {
                            //非好友
                            startActivity(PersonDetailsActivity.getNewIntent(getActivity(), mData.evaluate.get(0).userId));
                        }
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        // On failure only the message is shown; no page opens.
                        showToast(message);
                    }
                });
                break;
            case R.id.ll_all_comments://所有评论
                // Opens the full comment list for the same goods id this screen loaded.
                startActivity(AllCommentsActivity.getNewIntent(getActivity(), mGoodsId));
                break;
            case R.id.tv_contact_shop://联系店主
                //先判断登录没
                if (TextUtils.isEmpty(UserHelper.get().getToken())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Nothing happens if the details have not loaded or the shop has no chat id.
                if (mData != null && !TextUtils.isEmpty(mData.rongCloudId)) {
                    DLCIMKitTools.getInstance(getActivity()).startConversation(1, mData.rongCloudId, mData.shortName);
                }

                break;
            case R.id.tv_buy_now://立即购买
                //先判断登录没
                if (TextUtils.isEmpty(UserHelper.get().getToken())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Stops when the details have not loaded, so no purchase starts without goods
                // data.
                if (mData == null) {
                    return;
                }
                // Copies the id into the data object, so the purchase screen receives the goods id
                // along with the details.
                mData.goodsId = mGoodsId;
                startActivity(BuyNowIndoorActivity.getNewIntent(this, mData, mOrderType));
                break;
        }
    }
}
