/*
 * Shows the account page and routes its taps. Each resume fills the header from the stored user
 * (nickname, round avatar) and the labels from the localized text object. It also requests share
 * data again and keeps it in mSharePrepareBean. Each time the page becomes visible, account info
 * is fetched to toggle the unread dot and show the user ID. All bound rows go through one onClick
 * switch that opens a screen or a share dialog. The WeChat, Facebook and SMS share routes read
 * mSharePrepareBean and stop with an error toast until it has arrived, and onActivityResult must
 * forward results to both share SDKs.
 */
package cn.ralvefen.otwooshop.mine.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseFragment;
import cn.ralvefen.otwooshop.login.activity.LoginActivity;
import cn.ralvefen.otwooshop.login.activity.MerChantCertificationActivity;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.InfoBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.main.bean.SharePrepareBean;
import cn.ralvefen.otwooshop.mine.activity.AddressManagementActivity;
import cn.ralvefen.otwooshop.mine.activity.DiscountCouponActivity;
import cn.ralvefen.otwooshop.mine.activity.MessageActivity;
import cn.ralvefen.otwooshop.mine.activity.MyCollectActivity;
import cn.ralvefen.otwooshop.mine.activity.MyServiceActivity;
import cn.ralvefen.otwooshop.mine.activity.PersonalDataActivity;
import cn.ralvefen.otwooshop.mine.activity.PublishActivity;
import cn.ralvefen.otwooshop.mine.activity.SettingAcrivity;
import cn.ralvefen.otwooshop.mine.activity.WalletActivity;
import cn.ralvefen.otwooshop.mine.widget.MineShareDialog;
import cn.ralvefen.otwooshop.utils.UserHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @描述 个人页
 */

public class MineFragment extends BaseFragment {

    /**
     * Every view field is filled by MineFragment_ViewBinding's constructor and set back to null by
     * its unbind, so these are only usable between those two calls.
     */
    @BindView(R.id.login_And_register_tv)
    TextView mLoginAndRegisterTv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.personal_data_ll)
    LinearLayout mPersonalDataLl;
    @BindView(R.id.wallet_fl)
    FrameLayout mWalletFl;
    @BindView(R.id.my_service_fl)
    FrameLayout mMyServiceFl;
    @BindView(R.id.my_collect_fl)
    FrameLayout mMyCollectFl;
    @BindView(R.id.discount_coupon_fl)
    FrameLayout mDiscountCouponFl;
    @BindView(R.id.address_fl)
    FrameLayout mAddressFl;
    /**
     * Bound as a FrameLayout: it is the clickable settings row, while mSetTv holds that row's
     * label.
     */
    @BindView(R.id.setting_tv)
    FrameLayout mSettingTv;
    @BindView(R.id.publish_fl)
    FrameLayout mPublishFl;
    @BindView(R.id.become_fl)
    FrameLayout mBecomeFl;
    @BindView(R.id.wallet_tv)
    TextView mWalletTv;
    @BindView(R.id.my_service_tv)
    TextView mMyServiceTv;
    @BindView(R.id.my_collect_tv)
    TextView mMyCollectTv;
    @BindView(R.id.discount_coupon_tv)
    TextView mDiscountCouponTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.set_tv)
    TextView mSetTv;
    @BindView(R.id.publish_tv)
    TextView mPublishTv;
    @BindView(R.id.become_tv)
    TextView mBecomeTv;
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.share_tv)
    TextView mShareTv;
    @BindView(R.id.share_fl)
    FrameLayout mShareFl;
    @BindView(R.id.message_img)
    ImageView mMessageImg;
    /**
     * Shown or hidden from unReadCount in setUserVisibleHint; nothing else changes it here.
     */
    @BindView(R.id.red_img)
    ImageView mRedImg;
    @BindView(R.id.name_id_tv)
    TextView mNameIdTv;


    /**
     * Layout resource that must contain every id bound in MineFragment_ViewBinding, or binding
     * fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }


    /**
     * Refetches account info only when the fragment turns visible, not when it is hidden. A failed
     * request is ignored, so the dot and ID line keep their last values.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MainHttp.get().getinfo(new Bean01Callback<InfoBean>() {
                @Override
                public void onSuccess(InfoBean infoBean) {
                    // For example, a count of 3 shows the dot; 0 or a negative count hides it with
                    // GONE, so it takes no space.
                    int unReadCount = infoBean.data.unReadCount;
                    if (unReadCount > 0) {
                        mRedImg.setVisibility(View.VISIBLE);
                    } else {
                        mRedImg.setVisibility(View.GONE);
                    }


                    // The line is the localized ID label, a colon and a space, then uniqueId; a
                    // uniqueId of 1024 gives "<label>: 1024".
                    mNameIdTv.setText(mLanguangeData.my.myID + ": " + infoBean.data.uniqueId);
                }

                @Override
                public void onFailure(String message, Throwable e) {

                }
            });
        }
    }

    /**
     * initView runs on every resume, so the share data is fetched again and the header and labels
     * refresh after returning from any screen opened here.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    /**
     * Both are created in initFacebookShare during onViewCreated; callBackManager has to exist
     * before onActivityResult forwards results to it.
     */
    private ShareDialog mShareFacebookDialog;
    private CallbackManager callBackManager;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFacebookShare();

    }

    /**
     * Ties the share dialog to this fragment and registers its callbacks through callBackManager.
     * Outcomes only arrive once onActivityResult hands results to callBackManager. Each outcome
     * shows a localized toast, and errors are also logged under the tag "facebook".
     */
    private void initFacebookShare() {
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
     * The share-data request is started without waiting for it, and the rest runs at once. That is
     * why a share tap can find mSharePrepareBean still null, and why shareDataReady guards it. The
     * login/register text is always hidden here and the nickname always shown.
     */
    private void initView() {
        MainHttp.get().sharePrepare(new Bean01Callback<SharePrepareBean>() {
            @Override
            public void onSuccess(SharePrepareBean sharePrepareBean) {
                mSharePrepareBean = sharePrepareBean;
            }

            @Override
            public void onFailure(String message, Throwable e) {
                // On failure any earlier mSharePrepareBean is kept; only the server message is
                // shown.
                showToast(message);
            }
        });


        mLoginAndRegisterTv.setVisibility(View.GONE);
        mNameTv.setVisibility(View.VISIBLE);
        mNameTv.setText(UserHelper.get().getNickname());
        // The avatar loads only when a cover URL is stored; otherwise mHeadImg keeps what it
        // showed. Glide caches on disk with ALL, shows image_default while loading and crops the
        // result to a circle.
        String userCover = UserHelper.get().getUserCover();
        if (!TextUtils.isEmpty(userCover)) {
            Glide.with(getActivity()).
                    load(userCover).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).
                    placeholder(R.mipmap.image_default).transform(new CircleCrop())).
                    into(mHeadImg);
        }
        // Labels are set only when the localized "my" section exists; otherwise each view keeps
        // its current text.
        LanguageResultBean.MyBean my = mLanguangeData.my;
        if (my != null) {
            mLoginAndRegisterTv.setText(my.loginRegistration);
            mWalletTv.setText(my.pigCanMoney);
            mMyServiceTv.setText(my.myPickUpService);
            mMyCollectTv.setText(my.myFavorite);
            mDiscountCouponTv.setText(my.coupon);
            mAddressTv.setText(my.addressManage);
            mSetTv.setText(my.setting);
            mPublishTv.setText(my.myRelease);
            mBecomeTv.setText(my.applyMerchant);
            mShareTv.setText(my.shareApp);
        }


    }

    /**
     * Latest share payload from sharePrepare; null until the first request succeeds. umengShare
     * and the Facebook and SMS routes read it only after shareDataReady passes.
     */
    private SharePrepareBean mSharePrepareBean;

    /**
     * One handler for every id in the annotation; the binding debounces taps before calling it.
     * Most cases open an activity by class. become_fl builds its intent through
     * MerChantCertificationActivity.newIntent with argument 1.
     */
    @OnClick({R.id.wallet_fl, R.id.become_fl, R.id.publish_fl,
            R.id.personal_data_ll, R.id.setting_tv, R.id.address_fl, R.id.discount_coupon_fl,
            R.id.my_collect_fl, R.id.my_service_fl, R.id.share_fl, R.id.login_And_register_tv, R.id.message_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wallet_fl:
                startActivity(WalletActivity.class);
                break;
            case R.id.my_service_fl:
                startActivity(MyServiceActivity.class);
                break;
            case R.id.my_collect_fl:
                startActivity(MyCollectActivity.class);
                break;
            case R.id.discount_coupon_fl:
                startActivity(DiscountCouponActivity.class);
                break;
            case R.id.address_fl:
                startActivity(AddressManagementActivity.class);
                break;
            case R.id.setting_tv:
                startActivity(SettingAcrivity.class);
                break;
            case R.id.publish_fl:
                startActivity(PublishActivity.class);
                break;
            case R.id.become_fl:
                startActivity( MerChantCertificationActivity.newIntent(getActivity(), 1));
                break;
            case R.id.personal_data_ll:
                startActivity(PersonalDataActivity.class);
                break;
            case R.id.share_fl:
                // A new dialog is built on each tap and given the "my" labels. Its four callbacks
                // pick the route: two Umeng WeChat targets, a Facebook link share, or SMS.
                MineShareDialog mineShareDialog = new MineShareDialog(getActivity());
                mineShareDialog.setText(mLanguangeData.my);
                mineShareDialog.show();
                mineShareDialog.setCallBack(new MineShareDialog.CallBack() {
                    @Override
                    public void pengyouquan() {
                        umengShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }

                    @Override
                    public void wechat() {
                        umengShare(SHARE_MEDIA.WEIXIN);
                    }

                    @Override
                    public void facebook() {
                        if (!shareDataReady()) {
                            return;
                        }
                        // The Facebook dialog opens only when the SDK reports it can show link
                        // content; otherwise the tap does nothing and shows no toast.
                        if (ShareDialog.canShow(ShareLinkContent.class)) {
                            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                    .setContentUrl(Uri.parse(mSharePrepareBean.data.shareUrl))
                                    .build();
                            mShareFacebookDialog.show(linkContent);
                        }
                    }

                    @Override
                    public void note() {
                        if (!shareDataReady()) {
                            return;
                        }
                        // The empty phone number leaves the recipient blank for the user to choose
                        // in the SMS app; the body is the server-supplied short_message.
                        sendSmsWithBody(getActivity(), "", mSharePrepareBean.data.short_message);
                    }
                });

                break;
            case R.id.login_And_register_tv:
                startActivity(LoginActivity.class);
                break;
            case R.id.message_img:
                startActivity(MessageActivity.class);
                break;
        }
    }


    /**
     * Builds an smsto: URI (an empty number gives just "smsto:") and passes the text as the
     * sms_body extra read by SMS apps. If no app handles ACTION_SENDTO, the exception is caught
     * and only logged, so the user sees nothing happen.
     */
    static public void sendSmsWithBody(Context context, String phoneNumber, String message) {
        Uri smsToUri = Uri.parse("smsto:" + phoneNumber);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        sendIntent.putExtra("sms_body", message);
        try {
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Log.e("sms", e.toString());
        }
    }


    /**
     * Whether the share data has come; if not, the user is told that sharing failed.
     */
    private boolean shareDataReady() {
        // Both the bean and its data are checked, since every share route dereferences data
        // directly.
        if (mSharePrepareBean == null || mSharePrepareBean.data == null) {
            showOneToast(mLanguangeData.share.shareError);
            return false;
        }
        return true;
    }

    /**
     * Shares a web card on the given platform, built from the payload's shareUrl, title, a
     * thumbnail from app_img_url and advertisement as description, plus fixed text. onResult is
     * empty, so a successful share shows no toast; error and cancel each show one.
     */
    public void umengShare(SHARE_MEDIA platform) {
        if (!shareDataReady()) {
            return;
        }
        UMWeb umWeb = new UMWeb(mSharePrepareBean.data.shareUrl);
        umWeb.setTitle(mSharePrepareBean.data.title);//标题
        umWeb.setThumb(new UMImage(getActivity(), mSharePrepareBean.data.app_img_url));  //缩略图
        umWeb.setDescription(mSharePrepareBean.data.advertisement);//描述
        new ShareAction(getActivity()).setPlatform(platform)//传入平台
                .withText("这是文本")//分享内容
                .withMedia(umWeb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.i("dev", "分享开始的回调");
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

    /**
     * Both SDKs deliver share outcomes as activity results. Each must receive them here, or the
     * Facebook callbacks and the Umeng listener get no result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callBackManager.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);//友盟分享回调
    }
}
