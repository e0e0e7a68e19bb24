/*
 * Shows one product's details and lets the user act on it. It reads the goods id and order type
 * from the launching intent and requests the details from MainHttp. The single response is kept in
 * mData and fills the banner, the name and sales line, the price rows, the first review and an
 * HTML description. Taps go through onViewClicked: the reviewer avatar, all reviews, a
 * specification dialog for cart and buy-now, and contacting the shop. The specification buttons
 * need mData, which stays null until the request succeeds.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.annotation.SuppressLint;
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
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.adapter.CommentPicAdapter;
import cn.ralvefen.otwooshop.main.bean.FriendInfoBean;
import cn.ralvefen.otwooshop.main.bean.GoodsDetailsBean;
import cn.ralvefen.otwooshop.main.widget.SpecificationDialog;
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

public class GoodDetailsOutdoorActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_good_name)
    TextView mTvGoodName;
    @BindView(R.id.tv_sales)
    TextView mTvSales;
    @BindView(R.id.tv_good_price_original)
    TextView mTvGoodPriceOriginal;
    @BindView(R.id.tv_good_price_favourable)
    TextView mTvGoodPriceFavourable;
    @BindView(R.id.tv_good_price_many)
    TextView mTvGoodPriceMany;
    @BindView(R.id.tv_good_type_title)
    TextView mTvGoodTypeTitle;
    @BindView(R.id.tv_good_type)
    TextView mTvGoodType;
    @BindView(R.id.ll_specification)
    LinearLayout mLlSpecification;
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
    @BindView(R.id.tv_check_all)
    TextView mTvCheckAll;
    @BindView(R.id.ll_all_comments)
    LinearLayout mLlAllComments;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_contact_shop)
    TextView mTvContactShop;
    @BindView(R.id.tv_buy_now)
    TextView mTvBuyNow;
    @BindView(R.id.tv_good_comment_title)
    TextView mTvGoodCommentTitle;
    @BindView(R.id.tv_title_specification)
    TextView mTvTitleSpecification;
    @BindView(R.id.tv_good_details_title)
    TextView mTvGoodDetailsTitle;
    @BindView(R.id.tv_add_car)
    TextView mTvAddCar;

    //返回的数据
    private GoodsDetailsBean.DataBean mData;

    /**
     * Never read here; it is only passed unchanged to addShoppingCar and BuyNowOutdoorActivity,
     * and is -1 when the extra is absent.
     */
    private int mOrderType;

    /**
     * Sent as a string to goodsDetails and addShoppingCar, and passed to AllCommentsActivity; -1
     * when the extra is absent.
     */
    private int mGoodsId;

    /**
     * Holds the image URLs of the first review only; its list is also handed to the image viewer
     * on tap.
     */
    private CommentPicAdapter mCommentPicAdapter;
    //日期格式
    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getLayoutID() {
        return R.layout.activity_good_details_out_door;
    }

    /**
     * The extra keys "goodsId" and "orderType" must match the keys read in resolveIntent, or the
     * screen falls back to -1 for both.
     */
    public static Intent getNewIntent(Context context, int goodsId, int orderType) {
        Intent intent = new Intent(context, GoodDetailsOutdoorActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("orderType", orderType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initData reads mGoodsId, so resolveIntent must run first, and its
        // onSuccess calls mCommentPicAdapter.setNewData, so initRecycler must run before it.
        resolveIntent();
        initView();
        initRecycler();
        initData();
    }

    private void resolveIntent() {
        mGoodsId = getIntent().getIntExtra("goodsId", -1);
        mOrderType = getIntent().getIntExtra("orderType", -1);
    }

    private void initRecycler() {
        // Review pictures are laid out five per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state) {
                // Every cell, including the last column and last row, gets a 30-pixel gap on its
                // right and bottom; Rect offsets are raw pixels, not dp.
                outRect.right = 30;
                outRect.bottom = 30;
            }
        };
        mRecyclerView.addItemDecoration(itemDecoration);
        mCommentPicAdapter = new CommentPicAdapter(this);
        // A tapped picture opens the viewer at that index with the adapter's full list, so the
        // viewer can page through the other review pictures.
        mCommentPicAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder,
                    int position) {
                ArrayList<String> data = (ArrayList) mCommentPicAdapter.getData();
                viewPluImg(position, data);
            }
        });
        mRecyclerView.setAdapter(mCommentPicAdapter);
    }

    private void viewPluImg(int position, ArrayList<String> data) {
        // Images open in PlusImageActivity with show_delect set to false, started for a result
        // with request code 10.
        Intent intent = PlusImageActivity.getNewIntent(this, data, position, true);
        intent.putExtra("show_delect", false);
        startActivityForResult(intent, 10);
    }

    private void initView() {
        // All fixed labels come from the localized mLanguangeData strings rather than from
        // resources, so they are set in code here.
        initTitleBar(mTitlebar);
        mTitlebar.setTitle(mLanguangeData.ProductDetails_physicalDistribution.commodityDetails);
        mTvGoodTypeTitle.setText(mLanguangeData.ProductDetails_physicalDistribution.productTypes);
        mTvGoodCommentTitle.setText(mLanguangeData.ProductDetails_physicalDistribution.commentCommodity);
        mTvCheckAll.setText(mLanguangeData.ProductDetails_physicalDistribution.viewAll);
        mTvGoodDetailsTitle.setText(mLanguangeData.ProductDetails_physicalDistribution.details);
        mTvContactShop.setText(mLanguangeData.ProductDetails_physicalDistribution.contactMerchant);
        mTvBuyNow.setText(mLanguangeData.ProductDetails_physicalDistribution.buyImmediately);
        mTvTitleSpecification.setText(mLanguangeData.ProductDetails_physicalDistribution.specification);
        mTvAddCar.setText(mLanguangeData.ProductDetails_physicalDistribution.addShoppingCart);

    }

    private void initData() {
        // The waiting dialog is dismissed in both onSuccess and onFailure.
        showWaitingDialog(mLanguangeData.other.pleaseWait, true);
        MainHttp.get().goodsDetails(String.valueOf(mGoodsId), "", new Bean01Callback<GoodsDetailsBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(GoodsDetailsBean goodsDetailsBean) {
                mData = goodsDetailsBean.data;
                // carouselImgUrl is a comma-separated list of URLs, for example "a.jpg,b.jpg"
                // gives two banner pages; an empty string still splits into one empty entry, so
                // the banner gets one page.
                String[] split = mData.carouselImgUrl.split(",");
                ArrayList<String> list = new ArrayList<>();
                for (String aSplit : split) {
                    list.add(aSplit);
                }
                initBanner(list);
                mTvGoodName.setText(mData.name);
                // Built as the localized prefix, the raw count and the localized unit, with no
                // spacing added between them.
                mTvSales.setText(mLanguangeData.other.monthlySales + mData.monthlySales + mLanguangeData.other.unitsPen);
                // With no prefPrice, price is shown as the preferential price and the
                // struck-through row is hidden. Otherwise prefPrice is preferential and price is
                // struck through. For example, price "99" and prefPrice "79" show 79 as
                // preferential and 99 crossed out.
                if (TextUtils.isEmpty(mData.prefPrice)) {
                    mTvGoodPriceOriginal.setVisibility(View.GONE);
                    mTvGoodPriceFavourable.setText(mLanguangeData.productdetails_inStoreconsumption.preferentialPrice + ":" + mLanguangeData.other.pecuniaryUnit + mData.price);
                } else {
                    mTvGoodPriceOriginal.setVisibility(View.VISIBLE);
                    mTvGoodPriceFavourable.setText(mLanguangeData.productdetails_inStoreconsumption.preferentialPrice + ":" + mLanguangeData.other.pecuniaryUnit + mData.prefPrice);
                    // setFlags replaces all paint flags with strike-through alone, which is why
                    // anti-aliasing is turned back on in the next line.
                    mTvGoodPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mTvGoodPriceOriginal.getPaint().setAntiAlias(true);
                    mTvGoodPriceOriginal.setText(mLanguangeData.productdetails_inStoreconsumption.originalCost + ":" + mLanguangeData.other.pecuniaryUnit + mData.price);
                }

                // The extra price row is shown only when specialPrice is non-empty and is labelled
                // with the fivePrice string.
                if (TextUtils.isEmpty(mData.specialPrice)) {
                    mTvGoodPriceMany.setVisibility(View.GONE);
                } else {
                    mTvGoodPriceMany.setVisibility(View.VISIBLE);
                    mTvGoodPriceMany.setText(mLanguangeData.productdetails_inStoreconsumption.fivePrice + ":" + mLanguangeData.other.pecuniaryUnit + mData.specialPrice);
                }
                mTvGoodType.setText(mData.typeName);

                // Only the first review is shown; a null or empty list hides the whole review
                // block, including the avatar and the view-all link.
                if (mData.evaluate == null || mData.evaluate.size() == 0) {
                    mLlAllComments.setVisibility(View.GONE);
                } else {
                    mLlAllComments.setVisibility(View.VISIBLE);
                    // The reviewer avatar is circle-cropped, shows the default image while
                    // loading, and is cached on disk in both original and transformed forms.
                    Glide.with(getActivity())
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.image_default)
                                    .transform(new CircleCrop()))
                            .load(mData.evaluate.get(0).headImgUrl)
                            .into(mIvCommentIcon);
                    mTvCommentName.setText(mData.evaluate.get(0).nickname);
                    // evaluatDate is parsed as epoch milliseconds and formatted as yyyy-MM-dd
                    // HH:mm:ss in the device's time zone.
                    mTvCommentDate.setText(mSimpleDateFormat.format(Long.valueOf(mData.evaluate.get(0).evaluatDate)));
                    mTvCommentContent.setText(mData.evaluate.get(0).evContent);
                    mTvCommentType.setText(mLanguangeData.productdetails_inStoreconsumption.productTypes + ":" + mData.evaluate.get(0).goodsType);

                    // The picture grid is filled only when the review has image URLs,
                    // comma-separated like the banner list.
                    if (!TextUtils.isEmpty(mData.evaluate.get(0).evaluatImgUrl)) {
                        String[] imgurl = mData.evaluate.get(0).evaluatImgUrl.split(",");
                        mCommentPicAdapter.setNewData(Arrays.asList(imgurl));
                    }
                }
                // remark is the HTML description; the dialog is dismissed only after every view
                // has been filled.
                setWebView(mData.remark);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // On failure mData stays null, so the cart, specification and buy buttons do
                // nothing, and the review block keeps its layout default.
                showToast(message);
                dismissWaitingDialog();
            }
        });
    }

    /**
     * Wraps the description in a full HTML page, enables JavaScript and zoom controls, then loads
     * it as UTF-8 text/html.
     */
    private void setWebView(String memo) {
        String data = getHtmlData(memo);
        //设置WebView属性，能够执行Javascript脚本
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(true);

        //加载数据
        mWebView.loadDataWithBaseURL(
                "",
                data,
                "text/html",
                "utf-8",
                null);
    }


    /**
     * @description 处理富文本
     */
    private String getHtmlData(String memo) {
        //在内存拼接html格式的数据
        String headers = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        // memo is inserted into the body as is. The viewport meta sizes the page to the device
        // width, and the img rule scales wide images down to fit. For example, "<p>x</p>" becomes
        // "<html><head>...</head><body><p>x</p></body></html>". A null memo puts the text "null"
        // in the body.
        return "<html>" + headers + "<body>" + memo + "</body></html>";
    }


    /**
     * 加载banner
     */
    private void initBanner(ArrayList<String> images) {
        //设置图片加载器
        mBanner.setImageLoader(new BannerGlideImageLoader());
        //设置图片集合
        mBanner.setImages(images);
        // A banner tap opens the same image list in the viewer at the tapped page.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                viewPluImg(position, images);
            }
        });
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    /**
     * One handler serves six views and branches on the clicked view's id.
     */
    @OnClick({R.id.iv_comment_icon, R.id.tv_add_car, R.id.ll_all_comments, R.id.tv_contact_shop, R.id.ll_specification, R.id.tv_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_comment_icon:
                // The first reviewer's userId is sent as a string. A friendType of 1 opens
                // FriendDetailActivity, and any other value opens PersonDetailsActivity. The
                // avatar is visible only when a first review exists.
                MainHttp.get().queryFriendInfo("" + mData.evaluate.get(0).userId, new Bean01Callback<FriendInfoBean>() {
                    @Override
                    public void onSuccess(FriendInfoBean friendInfoBean) {
                        if (friendInfoBean.data.friendType == 1) {
                            startActivity(FriendDetailActivity.getNewIntent(getActivity(), mData.evaluate.get(0).userId));
                        } else {
                            startActivity(PersonDetailsActivity.getNewIntent(getActivity(), mData.evaluate.get(0).userId));
                        }
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showToast(message);
                    }
                });
                break;
            case R.id.ll_all_comments:
                // Opens the full review list for this product by goods id.
                startActivity(AllCommentsActivity.getNewIntent(getActivity(), mGoodsId));
                break;
            case R.id.tv_add_car:
            case R.id.ll_specification:
            case R.id.tv_buy_now:
                // These three entries all open the same specification dialog, and do nothing until
                // the details have loaded.
                if (mData == null) {
                    break;
                }
                // A new dialog is built on every tap; its listener is attached after show, before
                // the user can press anything in it.
                SpecificationDialog specificationDialog = new SpecificationDialog(this);
                specificationDialog.setData(mData);
                specificationDialog.show();
                specificationDialog.setOnSpecificationDialogListener(new SpecificationDialog.OnSpecificationDialogListener() {
                    @Override
                    public void addCarClick(GoodsDetailsBean.DataBean.ListBean specification, int num) {
                        // An empty token means the user is not logged in, so the login screen
                        // opens instead of adding to the cart.
                        if (TextUtils.isEmpty(UserHelper.get().getToken())) {
                            startActivity(LoginActivity.class);
                        } else {
                            // The price sent to the cart follows the same rule as the displayed
                            // preferential price: prefPrice when present, else price.
                            String price;
                            if (TextUtils.isEmpty(mData.prefPrice)) {
                                price = mData.price;
                            } else {
                                price = mData.prefPrice;
                            }
                            // Sends the user, goods, bId and quantity, product fields, the chosen
                            // style, size and color, and the order type; the server reply's msg is
                            // shown as a toast.
                            MainHttp.get().addShoppingCar(UserHelper.get().getId(), String.valueOf(mGoodsId), String.valueOf(mData.bId), String.valueOf(num),
                                    mData.typeName, mData.name, mData.imgUrl, price, specification.style, specification.size, specification.color, mOrderType,
                                    new Bean01Callback<SendCodeBean>() {
                                        @Override
                                        public void onSuccess(SendCodeBean sendCodeBean) {
                                            showToast(sendCodeBean.msg);
                                        }

                                        @Override
                                        public void onFailure(String message, Throwable tr) {
                                            showToast(message);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void buyNowClick(GoodsDetailsBean.DataBean.ListBean specification, int num) {
                        if (TextUtils.isEmpty(UserHelper.get().getToken())) {
                            startActivity(LoginActivity.class);
                        } else {
                            // Buying needs a login; the loaded data, chosen specification,
                            // quantity and order type go to BuyNowOutdoorActivity.
                            startActivity(BuyNowOutdoorActivity.getNewIntent(getActivity(),mData,specification,num,mOrderType));
                        }
                    }
                });
                break;
            case R.id.tv_contact_shop:
                // Contacting the shop needs a login. A conversation of type 1 starts only when
                // details have loaded and carry a non-empty rongCloudId; otherwise the tap does
                // nothing.
                if (TextUtils.isEmpty(UserHelper.get().getToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    if (mData != null && !TextUtils.isEmpty(mData.rongCloudId)) {
                        // 1: private conversation
                        DLCIMKitTools.getInstance(getActivity()).startConversation(1, mData.rongCloudId, mData.shortName);
                    }
                }
                break;
            default:
                break;
        }
    }
}
