/*
 * Shows one shop's details for the id passed in the intent and lets the user favorite it, call it,
 * open map navigation, view its QR code and share it. onCreate runs in a fixed order: it reads the
 * id, sets up the Facebook share dialog and its callback manager, fills the static captions from
 * the language data, then starts two requests. The business-info request fills the views and
 * mData, and the share-prepare request fills mSharePrepareBean. The phone, map, QR code and share
 * clicks read those fields and do nothing until their request has succeeded. onActivityResult
 * hands every result to both the Facebook callback manager and UMShareAPI so share outcomes reach
 * their listeners.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.BusinessInfoBean;
import cn.ralvefen.otwooshop.main.bean.SharePrepareBean;
import cn.ralvefen.otwooshop.main.widget.ShopCodeDialog;
import cn.ralvefen.otwooshop.mine.widget.MineShareDialog;
import cn.ralvefen.otwooshop.other.BannerGlideImageLoader;
import cn.ralvefen.otwooshop.other.TakePhotoDialog;
import cn.ralvefen.otwooshop.utils.MapUtill;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.simonfong.imageadd.addImage.viewpluimg.PlusImageActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

public class ShopDetailActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.iv_shop_icon)
    ImageView mIvShopIcon;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.iv_shoucang)
    ImageView mIvShoucang;
    @BindView(R.id.tv_shoucang)
    TextView mTvShoucang;
    @BindView(R.id.tv_hours)
    TextView mTvHours;
    @BindView(R.id.tv_shop_address)
    TextView mTvShopAddress;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_title_shop_type)
    TextView mTvTitleShopType;
    @BindView(R.id.tv_shop_type)
    TextView mTvShopType;
    @BindView(R.id.tv_title_business_scope)
    TextView mTvTitleBusinessScope;
    @BindView(R.id.tv_business_scope)
    TextView mTvBusinessScope;
    @BindView(R.id.tv_title_shop_key)
    TextView mTvTitleShopKey;
    @BindView(R.id.tv_shop_key)
    TextView mTvShopKey;
    @BindView(R.id.tv_title_shop_pledge)
    TextView mTvTitleShopPledge;
    @BindView(R.id.tv_shop_pledge)
    TextView mTvShopPledge;
    @BindView(R.id.tv_title_location)
    TextView mTvTitleLocation;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.iv_map)
    ImageView mIvMap;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_title_shop_name)
    TextView mTvTitleShopName;
    @BindView(R.id.ll_shoucang)
    LinearLayout mLlShoucang;
    @BindView(R.id.tv_fenxiang)
    TextView mTvFenxiang;
    @BindView(R.id.ll_fenxiang)
    LinearLayout mLlFenxiang;
    @BindView(R.id.tv_phone_name)
    TextView mTvPhoneName;
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    @BindView(R.id.code_cv)
    CardView mCodeCv;
    /**
     * Business data from the last successful businessInfo response; null until then, which the
     * phone, map and QR code handlers check before acting.
     */
    private BusinessInfoBean.DataBean mData;
    /**
     * Shop id from the "bid" extra, or -1 when the extra is missing; sent as a string to
     * businessInfo, collectionAdd and deleteCollectionById.
     */
    private int mBid;
    /**
     * Created and registered with callBackManager in initFacebookShare; the facebook share
     * callback shows it with the share URL.
     */
    private ShareDialog mShareFacebookDialog;
    /**
     * Receives results through onActivityResult, which calls it without a null check, so
     * initFacebookShare must run in onCreate before any result can arrive.
     */
    private CallbackManager callBackManager;
    /**
     * Share URL, title, image, description and SMS text from sharePrepare; null until that call
     * succeeds, and showShareDiaglog returns early while it is null, which guards every share
     * path.
     */
    private SharePrepareBean mSharePrepareBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // resolveIntent must come before initData because initData sends mBid; initFacebookShare
        // creates the dialog and manager the share paths and onActivityResult depend on.
        resolveIntent();
        initFacebookShare();
        initTitleBar(mTitlebar);
        initTitleView();
        initData();
    }


    /**
     * Builds the intent callers use to open this screen; the int stored under "bid" is what
     * resolveIntent reads back.
     */
    public static Intent getNewIntent(Context context, int bid) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("bid", bid);
        return intent;
    }

    private void resolveIntent() {
        mBid = getIntent().getIntExtra("bid", -1);
    }

    /**
     * Sets only the fixed captions from mLanguangeData.goodsDetails, so these show even if the
     * business-info request fails.
     */
    private void initTitleView() {
        mTitlebar.setTitle(mLanguangeData.goodsDetails.details);
        mTvTitleShopName.setText(mLanguangeData.goodsDetails.shopName);
        mTvShoucang.setText(mLanguangeData.goodsDetails.collect);
        mTvFenxiang.setText(mLanguangeData.goodsDetails.share);
        mTvTitleShopType.setText(mLanguangeData.goodsDetails.shopType);

        mTvTitleBusinessScope.setText(mLanguangeData.goodsDetails.businessScope);
        mTvTitleShopKey.setText(mLanguangeData.goodsDetails.keyword);
        mTvTitleShopPledge.setText(mLanguangeData.goodsDetails.servicePromise);
        mTvTitleLocation.setText(mLanguangeData.goodsDetails.site);
        mTvPhoneName.setText(mLanguangeData.goodsDetails.phone);
        mCodeTv.setText(mLanguangeData.goodsDetails.shopQrCode);
    }

    private void initData() {
        // The waiting dialog is dismissed in both branches of the businessInfo callback; the
        // parallel sharePrepare call never touches it.
        showWaitingDialog(mLanguangeData.other.pleaseWait, true);
        MainHttp.get().businessInfo(String.valueOf(mBid), new Bean01Callback<BusinessInfoBean>() {
            @Override
            public void onSuccess(BusinessInfoBean businessInfoBean) {
                mData = businessInfoBean.data;
                Glide.with(getActivity()).
                        applyDefaultRequestOptions(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.image_default)
                                .transform(new CenterCrop())).
                        load(businessInfoBean.data.shopHeadUrl).
                        into(mIvShopIcon);
                //图片
                String[] split = businessInfoBean.data.shopInnerUrl.split(",");
                // shopInnerUrl is a comma-separated URL list: "a.jpg,b.jpg" gives two banner
                // pages, a value without commas gives one, and "a,,b" keeps an empty middle entry
                // because String.split drops only trailing empty strings.
                final ArrayList<String> images = new ArrayList<>();
                for (String s : split) {
                    images.add(s);
                }
                initBanner(images);
                mTvShopName.setText(businessInfoBean.data.fullName);//商店名称
                // Only status 1 shows the shop as favorited; any other value shows it as not
                // favorited.
                setIsShoucang(businessInfoBean.data.status == 1);//是否收藏
                mTvHours.setText(businessInfoBean.data.shopHours);//营业时间
                mTvShopAddress.setText(businessInfoBean.data.address);//商店地址
                // The distance is shown as received with "KM" appended, so 2.5 becomes "2.5KM".
                mTvDistance.setText(businessInfoBean.data.distance + "KM");//距离
                mTvShopType.setText(businessInfoBean.data.trade);//商店类型
                mTvBusinessScope.setText(businessInfoBean.data.serviceArea);//业务范围
                mTvShopKey.setText(businessInfoBean.data.keyWords);//店家，关键字
                mTvShopPledge.setText(businessInfoBean.data.servicePromise);//店铺承诺

                mTvPhone.setText(businessInfoBean.data.phone);


                // The map preview is loaded with the same Glide options as the shop icon; tapping
                // it opens the navigation chooser in showPhotoDialog.
                Glide.with(getActivity()).
                        applyDefaultRequestOptions(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.image_default)
                                .transform(new CenterCrop())).
                        load(businessInfoBean.data.mapUrl).
                        into(mIvMap);

                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
                dismissWaitingDialog();
            }
        });


        //分享预处理
        MainHttp.get().sharePrepare(new Bean01Callback<SharePrepareBean>() {
            // sharePrepare is started right after businessInfo rather than waiting for it; storing
            // its result here is what lets the share dialog open.
            @Override
            public void onSuccess(SharePrepareBean sharePrepareBean) {
                mSharePrepareBean = sharePrepareBean;
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
    }

    /**
     * The image loader, images and click listener are all set before start() is called, so the
     * banner starts with its pages and click handling in place.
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

    private void viewPluImg(int position, ArrayList<String> imagePathList) {
        // Opens the full-screen viewer at the tapped page with deletion hidden; request code 10
        // reaches onActivityResult, which does not look at the code and forwards it to both share
        // SDKs.
        Intent intent = PlusImageActivity.getNewIntent(this, imagePathList, position, true);
        intent.putExtra("show_delect", false);
        startActivityForResult(intent, 10);
    }

    /**
     * The selected state drives both the icon and the label, and onViewClicked reads the icon's
     * state to decide whether to remove or add the favorite.
     */
    private void setIsShoucang(boolean isShoucang) {
        mIvShoucang.setSelected(isShoucang);
        mTvShoucang.setSelected(isShoucang);
    }

    @OnClick({R.id.ll_shoucang, R.id.ll_fenxiang, R.id.tv_phone, R.id.iv_map, R.id.code_cv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shoucang:
                //收藏
                if (mIvShoucang.isSelected()) {
                    // The current icon state picks the request: selected sends
                    // deleteCollectionById, unselected sends collectionAdd; the state flips only
                    // on success, so a failure leaves the old state and shows the message.
                    MainHttp.get().deleteCollectionById(String.valueOf(mBid), new Bean01Callback<SendCodeBean>() {
                        @Override
                        public void onSuccess(SendCodeBean sendCodeBean) {
                            setIsShoucang(false);
                            dismissWaitingDialog();
                        }

                        @Override
                        public void onFailure(String message, Throwable tr) {
                            showToast(message);
                            dismissWaitingDialog();
                        }
                    });
                } else {
                    MainHttp.get().collectionAdd(String.valueOf(mBid), new Bean01Callback<SendCodeBean>() {
                        @Override
                        public void onSuccess(SendCodeBean sendCodeBean) {
                            setIsShoucang(true);
                            dismissWaitingDialog();
                        }

                        @Override
                        public void onFailure(String message, Throwable tr) {
                            showToast(message);
                            dismissWaitingDialog();
                        }
                    });
                }
                break;
            case R.id.ll_fenxiang:
                //分享
                showShareDiaglog();
                break;

            case R.id.tv_phone:
                // mData stays null until businessInfo succeeds, so taps on the phone number or map
                // before then are ignored.
                if (mData != null) {
                    makePhone(mData.phone, this);
                }
                break;
            case R.id.iv_map:
                if (mData != null) {
                    showPhotoDialog();
                }
                break;
            case R.id.code_cv:
                showCodeDialog();
                break;
        }
    }

    private void showCodeDialog() {
        if (mData != null) {
            // The QR code dialog gets the code text from mData and its caption from the language
            // data.
            Log.i("ShopDetail", "showCodeDialog: "+mData.shopQrCode);
            ShopCodeDialog dialog = new ShopCodeDialog(this);
            dialog.setText(mData.shopQrCode,mLanguangeData.goodsDetails.shopQrCode);
            dialog.show();
        }
    }

    //一键拨号
    public static void makePhone(String phone, Context context) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to press
        // call.
        Uri uri1 = Uri.parse("tel:" + phone);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(uri1);
        context.startActivity(intent);
    }

    private void showPhotoDialog() {
        // TakePhotoDialog is reused as the map chooser: its take-photo button opens Gaode map and
        // its gallery button opens Google Maps, both with the shop's address, latitude and
        // longitude from mData.
        TakePhotoDialog dialog = new TakePhotoDialog(this);
        dialog.setText(mLanguangeData.goodsDetails.scottNavigation, mLanguangeData.goodsDetails.googleMaps, mLanguangeData.personalData.cancel);
        dialog.setOnSelectListener(new TakePhotoDialog.OnSelectListener() {
            @Override
            public void clickSelectTakePhoto() {
                //高德地图
                MapUtill.openGaoDeMap(ShopDetailActivity.this,mData.address,mData.latitude,mData.longitude);
            }

            @Override
            public void clickSelectGallery() {
                //谷歌地图
                MapUtill.openGoogleMap(ShopDetailActivity.this,mData.address,mData.latitude,mData.longitude);
            }
        });
        dialog.show();
    }

    private void showShareDiaglog() {
        // Without the share-prepare data no dialog opens and the tap is silently ignored.
        if (mSharePrepareBean == null) {
            return;
        }
        MineShareDialog mineShareDialog = new MineShareDialog(getActivity());
        mineShareDialog.setText(mLanguangeData.my);
        mineShareDialog.show();
        // Each callback reads mSharePrepareBean, which the check above guarantees is non-null; the
        // two WeChat targets go through umengShare, while Facebook and SMS have their own paths.
        mineShareDialog.setCallBack(new MineShareDialog.CallBack() {
            //朋友圈
            @Override
            public void pengyouquan() {
                umengShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            //微信
            @Override
            public void wechat() {
                umengShare(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void facebook() {
                // The Facebook dialog opens only when it can show link content; otherwise the tap
                // does nothing.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(mSharePrepareBean.data.shareUrl))
                            .build();
                    mShareFacebookDialog.show(content);
                }
            }

            @Override
            public void note() {
                // An empty phone number gives the URI "smsto:", so the SMS app opens with no
                // recipient and the short_message text as the body.
                sendSmsWithBody(getActivity(), "", mSharePrepareBean.data.short_message);
            }
        });
    }

    /**
     * @param phone 联系人电话号码
     * @param body  包含的短信内容
     */
    public static void sendSmsWithBody(Context context, String phone, String body) {
        // SENDTO with an smsto: URI and the "sms_body" extra prefills the message; if no app
        // handles it, the ActivityNotFoundException is caught and logged instead of crashing.
        Intent smsIntent = new Intent("android.intent.action.SENDTO");
        smsIntent.setData(Uri.parse("smsto:" + phone));
        smsIntent.putExtra("sms_body", body);
        try {
            context.startActivity(smsIntent);
        } catch (ActivityNotFoundException e) {
            Log.e("sms", e.toString());
        }
    }

    private void initFacebookShare() {
        // The callback only shows a toast for success, cancel or error; the result reaches it
        // through callBackManager in onActivityResult.
        callBackManager = CallbackManager.Factory.create();
        mShareFacebookDialog = new ShareDialog(this);
        mShareFacebookDialog.registerCallback(callBackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                showToast(mLanguangeData.share.shareSuccess);
            }

            @Override
            public void onCancel() {
                showToast(mLanguangeData.share.shareCancel);
            }

            @Override
            public void onError(FacebookException error) {
                showToast(mLanguangeData.share.shareError);
                Log.e("facebook", error.toString());
            }
        });
    }


    /**
     * Builds a web link card from mSharePrepareBean with title, thumbnail and description and
     * sends it to the chosen platform; callers must make sure mSharePrepareBean is non-null, as
     * showShareDiaglog does.
     */
    public void umengShare(SHARE_MEDIA shareMedia) {
        UMWeb web = new UMWeb(mSharePrepareBean.data.shareUrl);
        web.setTitle(mSharePrepareBean.data.title);//标题
        UMImage thumb = new UMImage(getActivity(), mSharePrepareBean.data.app_img_url);
        web.setThumb(thumb);  //缩略图
        web.setDescription(mSharePrepareBean.data.advertisement);//描述
        new ShareAction(getActivity())
                .setPlatform(shareMedia)//传入平台
                .withText("这是文本")//分享内容
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.i("ShopDetail", "分享开始的回调");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showOneToast(mLanguangeData.share.shareError);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        showOneToast(mLanguangeData.share.shareCancel);
                    }
                })//回调监听器
                .share();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to both SDKs without checking the request code, and each SDK
        // handles only the results meant for it.
        callBackManager.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
