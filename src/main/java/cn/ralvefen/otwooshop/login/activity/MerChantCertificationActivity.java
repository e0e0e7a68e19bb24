/*
 * Lets a merchant fill in a registration form, attach certificate and store photos, and send it to
 * the server. On creation it configures the shared image picker, labels every field from
 * mLanguangeData and hooks up the five AddPicView widgets. It also starts loading the industry and
 * service-area lists that feed the selection dialogs. onViewClicked routes taps to dialogs, the
 * address screens, toggles and register(). register() checks each field in order; uploadImage then
 * sends the five photo groups one after another and collects the returned paths in mImgMap, and
 * its last step calls insertBusinessInfo, which closes the screen on success.
 */
package cn.ralvefen.otwooshop.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.bean.WheelBean;
import cn.ralvefen.otwooshop.login.LoginHttp;
import cn.ralvefen.otwooshop.login.bean.ImgBean;
import cn.ralvefen.otwooshop.login.bean.ProtocolBean;
import cn.ralvefen.otwooshop.login.bean.SelectAddressBean;
import cn.ralvefen.otwooshop.login.bean.SelectCategoryListBean;
import cn.ralvefen.otwooshop.login.bean.SelectWordLangMapListBean;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.login.widget.SelectTimeDialog;
import cn.ralvefen.otwooshop.other.GlideImageLoader;
import cn.ralvefen.otwooshop.utils.ToolUtils;
import cn.ralvefen.otwooshop.utils.UserHelper;
import cn.ralvefen.otwooshop.weight.SingleSelectDialog;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.simonfong.imageadd.addImage.ui.AddPicView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类的功能：商家认证
 */
public class MerChantCertificationActivity extends BaseActivity implements AddPicView.OnAddClickListener {

    /**
     * Keys for mImgMap, and also tags that tell the upload chain in uploadImage which group has
     * just finished and which to send next. A path stored under one key is read back by the same
     * key in insertBusinessInfo.
     */
    private static final String APV_BUSINESS_LICENSE = "mApvBusinessLicense";
    private static final String APV_STORE_OUT_DOOR = "mApvStoreOutDoor";
    private static final String APV_STORE_IN_DOOR = "mApvStoreInDoor";
    private static final String APV_ID_CARD = "mApvIdCard";
    private static final String APV_BANK_CARD = "mApvBankCard";

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_title_shop_short_name)
    TextView mTvTitleShopShortName;
    @BindView(R.id.et_shop_short_name)
    EditText mEtShopShortName;
    @BindView(R.id.tv_title_shop_all_name)
    TextView mTvTitleShopAllName;
    @BindView(R.id.et_shop_all_name)
    EditText mEtShopAllName;
    @BindView(R.id.ll_industry_choice)
    LinearLayout mLlIndustryChoice;
    @BindView(R.id.ll_service_area)
    LinearLayout mLlServiceArea;
    @BindView(R.id.pros_An_dcons_tv)
    TextView mProsAnDconsTv;
    @BindView(R.id.ll_business_hours)
    LinearLayout mLlBusinessHours;
    @BindView(R.id.tv_title_contact)
    TextView mTvTitleContact;
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.tv_title_contact_phone)
    TextView mTvTitleContactPhone;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;

    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ll_merchant_collection)
    LinearLayout mLlMerchantCollection;
    @BindView(R.id.tv_title_business_hours)
    TextView mTvTitleBusinessHours;
    @BindView(R.id.tv_title_industry_choice)
    TextView mTvTitleIndustryChoice;
    @BindView(R.id.tv_industry_choice)
    TextView mTvIndustryChoice;
    @BindView(R.id.tv_title_service_area)
    TextView mTvTitleServiceArea;
    @BindView(R.id.tv_service_area)
    TextView mTvServiceArea;
    @BindView(R.id.tv_business_hours)
    TextView mTvBusinessHours;
    @BindView(R.id.tv_title_address)
    TextView mTvTitleAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.iv_merchant_collection)
    ImageView mIvMerchantCollection;

    @BindView(R.id.tv_title_merchant_collection)
    TextView mTvTitleMerchantCollection;

    @BindView(R.id.tv_title_business_license)
    TextView mTvTitleBusinessLicense;
    @BindView(R.id.tv_title_store_out_door)
    TextView mTvTitleStoreOutDoor;
    @BindView(R.id.tv_title_store_in_door)
    TextView mTvTitleStoreInDoor;
    @BindView(R.id.tv_title_id_card)
    TextView mTvTitleIdCard;
    @BindView(R.id.tv_title_bank_card)
    TextView mTvTitleBankCard;
    @BindView(R.id.tv_title_store_in_door_max_num)
    TextView mTvTitleStoreInDoorMaxNum;
    @BindView(R.id.btn_register)
    Button mBtnRegister;

    @BindView(R.id.apv_business_license)
    AddPicView mApvBusinessLicense;
    @BindView(R.id.apv_store_out_door)
    AddPicView mApvStoreOutDoor;
    @BindView(R.id.apv_store_in_door)
    AddPicView mApvStoreInDoor;
    @BindView(R.id.apv_id_card)
    AddPicView mApvIdCard;
    @BindView(R.id.apv_bank_card)
    AddPicView mApvBankCard;
    @BindView(R.id.touzhao_tv)
    TextView mTouzhaoTv;
    @BindView(R.id.select_img)
    ImageView mSelectImg;
    @BindView(R.id.select_tv)
    TextView mSelectTv;
    @BindView(R.id.address_name_tv)
    TextView mAddressNameTv;
    @BindView(R.id.address_name_et)
    EditText mAddressNameEt;
    /**
     * Set only by the industry dialog's sure callback. It carries both the shown label and the
     * tradeId that insertBusinessInfo sends, and register() refuses to continue while it is null.
     */
    private WheelBean selectIndustryChoice;
    /**
     * Filled from the address screen's result in onActivityResult. Its longitude and latitude are
     * sent with the form, so register() requires it to be non-null.
     */
    private SelectAddressBean mSelectAddress;
    /**
     * Null until selectCategoryList succeeds, and it stays null if that request fails.
     * showIndustryChoiceDialog does nothing while it is null.
     */
    private List<SelectCategoryListBean.DataBean> mCategoryList;
    /**
     * Null until selectWordLangMapList succeeds; showServiceAreaDialog returns without showing
     * anything while it is null.
     */
    private List<SelectWordLangMapListBean.DataBean> mWordLangMapList;
    /**
     * Recreated empty on each register() attempt and filled by uploadImage's onNext.
     * insertBusinessInfo reads one entry per APV key.
     */
    private HashMap<String, String> mImgMap;

    /**
     * Request codes for the image picker, one per AddPicView, so onActivityResult can add the
     * returned paths to the view that asked for them.
     */
    private static final int IMAGE_PICKER_BUSINESSLICENSE = 1001;
    private static final int IMAGE_PICKER_STOREOUTDOOR = 1002;
    private static final int IMAGE_PICKER_STOREINDOOR = 1003;
    private static final int IMAGE_PICKER_IDCARD = 1004;
    private static final int IMAGE_PICKER_BANKCARD = 1005;
    /**
     * Separate request code for the address screens. onActivityResult also requires RESULT_OK for
     * it, while picker results are recognised by ImagePicker.RESULT_CODE_ITEMS.
     */
    private static final int SELECT_ADDRESS = 10001;
    /**
     * Selection limit for the in-store and ID card pickers; addClick sets a limit of 1 for the
     * other three groups.
     */
    private int MAX_COUNT = 2;
    /**
     * Working copy of the limit. addClick resets it to MAX_COUNT before opening either of those
     * two pickers, so the limit passed to the picker is 2 each time.
     */
    private int max_count;
    @BindView(R.id.add_car_name_tv)
    TextView mAddCarNameTv;
    @BindView(R.id.add_car_name_et)
    EditText mAddCarNameEt;
    @BindView(R.id.car_number_tv)
    TextView mCarNumberTv;
    @BindView(R.id.car_number_et)
    EditText mCarNumberEt;
    @BindView(R.id.title_shop_number_tv)
    TextView mTitleShopNumberTv;
    @BindView(R.id.title_shop_number_et)
    EditText mTitleShopNumberEt;

    /**
     * 营业时间
     */
    private String openTime = "";
    /**
     * Both hold the hour and minute strings from the time dialogs joined by a colon. openTime is
     * written by the first dialog, so it keeps the new value even if the closing dialog is then
     * cancelled.
     */
    private String closeTime = "";

    @Override
    protected int getLayoutID() {
        // The layout in which the @BindView fields are looked up.
        return R.layout.activity_merchant_certification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below read @BindView fields, so those views must be bound by the time
        // super.onCreate returns. initImagePicker runs before initApv so the picker is configured
        // before any add click can reach addClick.
        super.onCreate(savedInstanceState);
        initImagePicker();
        initTitleBar(mTitlebar);
        initTitleView();
        initApv();
        initData();
    }


    /**
     * type is read back in initTitleView. Only the value 1 adds the title-bar link to the
     * application progress screen; any other value, or no extra (read as -1), leaves that link
     * hidden.
     */
    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, MerChantCertificationActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Starts two independent requests whose callbacks fill mCategoryList and mWordLangMapList
     * later. Until each succeeds, the matching selection row ignores taps. A failure only shows
     * the message and is not retried.
     */
    private void initData() {
        //查询所有行业类型
        LoginHttp.get().selectCategoryList(new Bean01Callback<SelectCategoryListBean>() {
            @Override
            public void onSuccess(SelectCategoryListBean selectCategoryListBean) {
                mCategoryList = selectCategoryListBean.data;
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
        //查询服务区域
        LoginHttp.get().selectWordLangMapList(new Bean01Callback<SelectWordLangMapListBean>() {
            @Override
            public void onSuccess(SelectWordLangMapListBean selectWordLangMapListBean) {
                mWordLangMapList = selectWordLangMapListBean.data;
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });

    }

    /**
     * Fills every label and hint from mLanguangeData. Several hints are built by joining two
     * entries, e.g. pleaseEnter followed by linkman for the contact field.
     */
    private void initTitleView() {
        if (getIntent().getIntExtra("type", -1) == 1) {
            mTitlebar.rightText.setVisibility(View.VISIBLE);
            mTitlebar.rightText.setTextColor(getResources().getColor(R.color.color_03b5fe));
            mTitlebar.rightText.setText(mLanguangeData.bussRegister.apply);
            mTitlebar.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(ApplicationProgressActivity.class);
                }
            });
        }
        //服务条款
        mSelectTv.setText(mLanguangeData.register.fuwutiaokuan);
        //商家入驻
        mTitlebar.setTitle(mLanguangeData.bussRegister.entityBusinessRegist);
        //商家简称
        mTvTitleShopShortName.setText(mLanguangeData.bussRegister.merchantsReferredAs);
        mEtShopShortName.setHint(mLanguangeData.bussRegister.suchas);
        //商家全称
        mTvTitleShopAllName.setText(mLanguangeData.bussRegister.merchantsFullName);
        mEtShopAllName.setHint(mLanguangeData.bussRegister.pleaseEnter);

//        营业执照号码
        mTitleShopNumberTv.setText(mLanguangeData.bussRegister.Licensenumber);
        mTitleShopNumberEt.setHint(mLanguangeData.bussRegister.Enterlicencenumber);
        //车名
        mAddCarNameTv.setText(mLanguangeData.bussRegister.addcarname);
        mAddCarNameEt.setHint(mLanguangeData.bussRegister.importcarname);
        //车牌号
        mCarNumberTv.setText(mLanguangeData.bussRegister.carnumber);
        mCarNumberEt.setHint(mLanguangeData.bussRegister.importcarnumber);
        //行业选择
        mTvTitleIndustryChoice.setText(mLanguangeData.bussRegister.industrySelection);
        mTvIndustryChoice.setHint(mLanguangeData.bussRegister.pleaseSelection);
        //服务区域
        mTvTitleServiceArea.setText(mLanguangeData.bussRegister.serviceArea);
        mTvServiceArea.setHint(mLanguangeData.bussRegister.pleaseSelection);

        //优缺点
        mProsAnDconsTv.setText(mLanguangeData.bussRegister.prosAndcons);

//        营业时间
        mTvTitleBusinessHours.setText(mLanguangeData.bussRegister.businessHours);
        mTvBusinessHours.setHint(mLanguangeData.bussRegister.pleaseSelection);
        //本店联系人
        mTvTitleContact.setText(mLanguangeData.bussRegister.linkman);
        mEtContact.setHint(mLanguangeData.bussRegister.pleaseEnter + mLanguangeData.bussRegister.linkman);
        //本店联系电话
        mTvTitleContactPhone.setText(mLanguangeData.bussRegister.phone);
        mEtContactPhone.setHint(mLanguangeData.bussRegister.pleaseEnter + mLanguangeData.bussRegister.phone);
        //地址
        mTvTitleAddress.setText(mLanguangeData.bussRegister.address);
        //开通商家合收
        mTvTitleMerchantCollection.setText(mLanguangeData.bussRegister.openCodeMerchant);
//        上传公司资质证明
        mTvTitleBusinessLicense.setText(mLanguangeData.bussRegister.uploadCompanyCertificate);
        //上传门头照
        mTvTitleStoreOutDoor.setText(mLanguangeData.bussRegister.uploadDoorHeadPhoto);
        //上传店内照片
        mTvTitleStoreInDoor.setText(mLanguangeData.bussRegister.uploadInStorePhotos);
        // Both picture-count notes wrap the localized text in parentheses.
        mTouzhaoTv.setText("(" + mLanguangeData.bussRegister.onePic + ")");
        mTvTitleStoreInDoorMaxNum.setText("(" + mLanguangeData.bussRegister.twoPic + ")");
        //上传身份证件
        mTvTitleIdCard.setText(mLanguangeData.bussRegister.uploadIdCard);
        //上传银行卡正面
        mTvTitleBankCard.setText(mLanguangeData.bussRegister.uploadbankcardfront);
//        开户行
        mAddressNameTv.setText(mLanguangeData.bussRegister.openWab);
        mAddressNameEt.setHint(mLanguangeData.bussRegister.plaseOpen);
    }

    @OnClick({R.id.ll_industry_choice, R.id.ll_service_area, R.id.ll_business_hours, R.id.ll_address, R.id.ll_merchant_collection, R.id.btn_register, R.id.select_img, R.id.select_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_industry_choice:
                //选择行业
                showIndustryChoiceDialog();
                break;
            case R.id.ll_service_area:
                //服务区域
                showServiceAreaDialog();
                break;
            case R.id.ll_business_hours:
                //营业时间
                showBusinessHoursDialog();
                break;
            case R.id.ll_address:
                //选择地址（国内外使用不同的地址选择页）
                if (ToolUtils.isInChina(this)) {
                    startActivityForResult(SelectAddressActivity.class, SELECT_ADDRESS);
                } else {
                    startActivityForResult(SelectAddressGoogleActivity.class, SELECT_ADDRESS);
                }
                break;
            case R.id.ll_merchant_collection:
                // The selected state is the only storage for this switch; insertBusinessInfo turns
                // it into "1" or "0".
                mIvMerchantCollection.setSelected(!mIvMerchantCollection.isSelected());
                break;

            case R.id.btn_register:
                //注册
                register();
                break;
            case R.id.select_img:
                // Selected means the service terms are accepted; register() stops with a toast
                // while this view is not selected.
                if (mSelectImg.isSelected()) {
                    mSelectImg.setSelected(false);
                } else {
                    mSelectImg.setSelected(true);
                }
                break;
            case R.id.select_tv:
                // Loads the terms text for the user's language id and opens it in TipActivity. The
                // failure callback is empty, so a failed request shows nothing.
                LoginHttp.get().getProtocol(UserHelper.get().getLanguageId(), new Bean01Callback<ProtocolBean>() {
                    @Override
                    public void onSuccess(ProtocolBean imgBean) {
                        startActivity(TipActivity.newInstance(MerChantCertificationActivity.this, mLanguangeData.register.fuwutiaokuan, imgBean.data.protocols));
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        //商家简称
        String shopShortName = mEtShopShortName.getText().toString().trim();
        // Fields are checked top to bottom, and the method stops at the first missing one with a
        // toast naming it, so only one problem is reported per tap. Text is trimmed first, so a
        // field holding only spaces counts as empty.
        if (TextUtils.isEmpty(shopShortName)) {
            showToast(mLanguangeData.bussRegister.pleaseEnter + mLanguangeData.bussRegister.merchantsReferredAs);
            return;
        }
        //商家全称
        String shopAllName = mEtShopAllName.getText().toString().trim();
        if (TextUtils.isEmpty(shopAllName)) {
            showToast(mLanguangeData.bussRegister.pleaseEnter + mLanguangeData.bussRegister.merchantsFullName);
            return;
        }
//        公司营业执照号
        String mTitleShopNumber = mTitleShopNumberEt.getText().toString().trim();
        if (TextUtils.isEmpty(mTitleShopNumber)) {
            showToast(mLanguangeData.bussRegister.Enterlicencenumber);
            return;
        }
        //行业选择
        String industryChoice = mTvIndustryChoice.getText().toString().trim();
        // Both the label and the stored WheelBean must be present, because the id sent to the
        // server comes from selectIndustryChoice and not from the text.
        if (selectIndustryChoice == null || TextUtils.isEmpty(industryChoice)) {
            showToast(mLanguangeData.bussRegister.pleaseSelectIndustry);
            return;
        }
        //服务区域
        String serviceArea = mTvServiceArea.getText().toString().trim();
        if (TextUtils.isEmpty(serviceArea)) {
            showToast(mLanguangeData.bussRegister.pleaseSelection + mLanguangeData.bussRegister.serviceArea);
            return;
        }

        //营业时间
        String businessHours = mTvBusinessHours.getText().toString().trim();
        if (TextUtils.isEmpty(businessHours)) {
            showToast(mLanguangeData.bussRegister.pleaseSelection + mLanguangeData.bussRegister.businessHours);
            return;
        }
        //本店联系人
        String contact = mEtContact.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            showToast(mLanguangeData.bussRegister.pleaseEnter + mLanguangeData.bussRegister.linkman);
            return;
        }
        //本店联系电话
        String contactPhone = mEtContactPhone.getText().toString().trim();
        if (TextUtils.isEmpty(contactPhone)) {
            showToast(mLanguangeData.bussRegister.pleaseEnter + mLanguangeData.bussRegister.phone);
            return;
        }

        //本店地址
        String address = mTvAddress.getText().toString().trim();
        // The address text alone is not enough: the coordinates sent later come from
        // mSelectAddress, so it must also be set.
        if (mSelectAddress == null || TextUtils.isEmpty(address)) {
            showToast(mLanguangeData.bussRegister.pleaseSelection + mLanguangeData.bussRegister.address);
            return;
        }
        //车名
        String AddCarNameEt = mAddCarNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(AddCarNameEt)) {
            showToast(mLanguangeData.bussRegister.importcarname);
            return;
        }
        //车牌号
        String CarNumber = mCarNumberEt.getText().toString().trim();
        if (TextUtils.isEmpty(CarNumber)) {
            showToast(mLanguangeData.bussRegister.importcarnumber);
            return;
        }
        // This value is read without trim(), unlike the fields above.
        String mAddressNameEt1 = mAddressNameEt.getText().toString();
        if (TextUtils.isEmpty(mAddressNameEt1)){
            showToast(mLanguangeData.bussRegister.plaseOpen);
            return;
        }
        //上传公司资质证明
        if (mApvBusinessLicense.getData() == null || mApvBusinessLicense.getData().size() == 0) {
            showToast(mLanguangeData.other.please + mLanguangeData.bussRegister.uploadCompanyCertificate);
            return;
        }
        //上传门头照
        if (mApvStoreOutDoor.getData() == null || mApvStoreOutDoor.getData().size() == 0) {
            showToast(mLanguangeData.other.please + mLanguangeData.bussRegister.uploadDoorHeadPhoto);
            return;
        }
        //上传店内照片
        if (mApvStoreInDoor.getData() == null || mApvStoreInDoor.getData().size() == 0) {
            showToast(mLanguangeData.other.please + mLanguangeData.bussRegister.uploadInStorePhotos);
            return;
        }
        //上传身份证件
        if (mApvIdCard.getData() == null || mApvIdCard.getData().size() == 0) {
            showToast(mLanguangeData.other.please + mLanguangeData.bussRegister.uploadIdCard);
            return;
        }
        //上传银行卡正面
        if (mApvBankCard.getData() == null || mApvBankCard.getData().size() == 0) {
            showToast(mLanguangeData.other.please + mLanguangeData.bussRegister.uploadBankCard);
            return;
        }
        // The terms checkbox is checked last, so missing fields or pictures are reported before
        // it.
        if (!mSelectImg.isSelected()) {
            showOneToast(mLanguangeData.register.describe);
            return;
        }

        // A new map, a waiting dialog, then the first upload. The dialog stays up across all five
        // uploads and is dismissed only by an upload error or by the final submit callback.
        mImgMap = new HashMap<>();
        showWaitingDialog("", true);
        uploadImage(APV_BUSINESS_LICENSE, mApvBusinessLicense.getData());

    }

    /**
     * 上传图片到服务器，依次上传各类图片，最后提交注册信息
     *
     * @param imgTypeName 图片类型
     * @param imgList     图片路径列表
     */
    private void uploadImage(String imgTypeName, List<String> imgList) {
        // Each call uploads one picture group and, when it completes, starts the next group in the
        // fixed order: business licence, door front, in store, ID card, bank card, then the form
        // itself. Because the next step is started from onComplete, only one upload is in flight
        // at a time.
        LoginHttp.get().uploadImg(this, imgList, new Observer<ImgBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                Log.e("LoginHttp", "Disposable=================");
            }

            @Override
            public void onNext(ImgBean bean) {
                Log.e("LoginHttp", "onNext=================" + bean.toString());
                // put replaces any earlier value for the same key, so if more than one item is
                // emitted for a group, only the last path is kept.
                mImgMap.put(imgTypeName, bean.data.imgPath);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("LoginHttp", "onError=================" + e.toString());
                // Under the RxJava contract onComplete does not follow onError, so the chain stops
                // here and no form is sent. Tapping register again starts over from the first
                // group with a fresh map.
                dismissWaitingDialog();
                // Falls back to the exception's toString when its message is null or empty.
                showToast(TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage());
            }

            @Override
            public void onComplete() {
                Log.e("LoginHttp", "onComplete=================");
                switch (imgTypeName) {
                    case APV_BUSINESS_LICENSE:
                        uploadImage(APV_STORE_OUT_DOOR, mApvStoreOutDoor.getData());
                        break;
                    case APV_STORE_OUT_DOOR:
                        uploadImage(APV_STORE_IN_DOOR, mApvStoreInDoor.getData());
                        break;
                    case APV_STORE_IN_DOOR:
                        uploadImage(APV_ID_CARD, mApvIdCard.getData());
                        break;
                    case APV_ID_CARD:
                        uploadImage(APV_BANK_CARD, mApvBankCard.getData());
                        break;
                    case APV_BANK_CARD:
                        Log.e("LoginHttp", "onComplete=================" + mImgMap.size());
                        // The field values are read again from the views here rather than taken
                        // from register()'s locals, so they reflect what the views hold when the
                        // last upload completes.
                        insertBusinessInfo(mEtShopShortName.getText().toString().trim(),
                                mEtShopAllName.getText().toString().trim(),
                                mTvServiceArea.getText().toString().trim(),
                                mTvBusinessHours.getText().toString().trim(),
                                mEtContact.getText().toString().trim(),
                                mEtContactPhone.getText().toString().trim(),
                                mTvAddress.getText().toString().trim(),
                                mAddressNameEt.getText().toString(),
                                mTitleShopNumberEt.getText().toString(),
                                mAddCarNameEt.getText().toString(),
                                mCarNumberEt.getText().toString()
                        );
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * 提交注册信息
     *
     * @param shopShortName  商家简称
     * @param shopAllName    商家全称
     * @param serviceArea    服务区域
     * @param businessHours  营业时间
     * @param contact        联系人
     * @param contactPhone   联系电话
     * @param address        地址
     * @param bankDeposit    开户行
     * @param shopnumber     商家营业执照号
     * @param carname        车名
     * @param carnumber      车牌号
     */
    private void insertBusinessInfo(String shopShortName, String shopAllName, String serviceArea,
                                    String businessHours, String contact, String contactPhone, String address,
                                    String bankDeposit, String shopnumber, String carname, String carnumber) {
        // selectIndustryChoice and mSelectAddress are used without null checks; register()
        // verified both before the first upload began. The industry id and label are sent as two
        // separate arguments.
        LoginHttp.get().insertBusinessInfo(shopShortName, shopAllName, selectIndustryChoice.id, selectIndustryChoice.selectStr,
                serviceArea, businessHours, contact, contactPhone, address, String.valueOf(mSelectAddress.longitude),
                String.valueOf(mSelectAddress.latitude), mIvMerchantCollection.isSelected() ? "1" : "0", mImgMap.get(APV_BUSINESS_LICENSE),
                mImgMap.get(APV_STORE_OUT_DOOR), mImgMap.get(APV_STORE_IN_DOOR), mImgMap.get(APV_ID_CARD), mImgMap.get(APV_BANK_CARD), bankDeposit, shopnumber, carname, carnumber, new Bean01Callback<SendCodeBean>() {
                    @Override
                    public void onSuccess(SendCodeBean sendCodeBean) {
                        // On success the server message is shown and the screen closes. On failure
                        // the screen stays open with its input, and a retry uploads every picture
                        // group again.
                        showToast(sendCodeBean.msg);
                        dismissWaitingDialog();
                        finish();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showToast(message);
                        dismissWaitingDialog();
                    }
                });
    }


    /**
     * 营业时间
     */
    private void showBusinessHoursDialog() {
        // First of two chained time dialogs: this one opens at hour 0, minute 0 and asks for the
        // opening time. Its sure callback stores openTime and opens the closing-time dialog.
        SelectTimeDialog openDoorDialog = new SelectTimeDialog(this);
        openDoorDialog.setData(0, 0);
        openDoorDialog.setTvTitle(mLanguangeData.bussRegister.amBusinessHours);
        openDoorDialog.show();
        openDoorDialog.setButtonClickListener(new SelectTimeDialog.ButtonClickListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void sure(String hourStr, String minStr, int hour, int min) {
                openTime = hourStr + ":" + minStr;
                // mTvBusinessHours is not updated here; it changes only when the closing time is
                // confirmed. Cancelling the second dialog therefore leaves the old text, although
                // openTime already holds the new opening time.
                showCloseDoorDialog(hour, min);
            }
        });
    }

    /**
     * 打烊时间
     */
    private void showCloseDoorDialog(int hour, int min) {
        SelectTimeDialog closeDoorDialog = new SelectTimeDialog(this);
        // Seeding the closing dialog with the opening time makes it start where the first one
        // ended; choosing 9:30 first opens it at hour 9, minute 30.
        closeDoorDialog.setData(hour, min);
        closeDoorDialog.setTvTitle(mLanguangeData.bussRegister.closingTime);
        closeDoorDialog.setButtonClickListener(new SelectTimeDialog.ButtonClickListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void sure(String hourStr, String minStr, int hour, int min) {
                closeTime = hourStr + ":" + minStr;
                // Example: if the dialogs return "09" and "30", then "21" and "00", the row shows
                // 09:30-21:00. register() only checks this text for being non-empty.
                mTvBusinessHours.setText(openTime + "-" + closeTime);
            }
        });
        closeDoorDialog.show();
    }

    /**
     * 服务区域
     */
    private void showServiceAreaDialog() {
        // 服务区域列表尚未加载成功
        if (mWordLangMapList == null) {
            return;
        }
        // Builds one WheelBean per area holding only the label. No id is set, because only the
        // text is kept, in mTvServiceArea.
        SingleSelectDialog serviceAreaDialog = new SingleSelectDialog(this);
        List<WheelBean> beans = new ArrayList<>();
        for (int i = 0; i < mWordLangMapList.size(); i++) {
            WheelBean wheelBean = new WheelBean();
            wheelBean.selectStr = mWordLangMapList.get(i).word;
            beans.add(wheelBean);
        }
        serviceAreaDialog.setWheelSelectData("", beans);
        serviceAreaDialog.show();
        serviceAreaDialog.setButtonClickListener(new SingleSelectDialog.ButtonClickListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void sure(WheelBean selectBean) {
                // The text view is the only place this choice is kept; register() and the final
                // submit read it back from there.
                mTvServiceArea.setText(selectBean.selectStr);
            }
        });
    }

    /**
     * 选择行业
     */
    private void showIndustryChoiceDialog() {
        // 行业列表尚未加载成功
        if (mCategoryList == null) {
            return;
        }
        SingleSelectDialog industryChoiceDialog = new SingleSelectDialog(this);
        List<WheelBean> beans = new ArrayList<>();
        for (int i = 0; i < mCategoryList.size(); i++) {
            WheelBean wheelBean = new WheelBean();
            wheelBean.selectStr = mCategoryList.get(i).word;
            // tradeId is copied into id so the chosen bean can be stored whole in
            // selectIndustryChoice and its id sent on submit.
            wheelBean.id = mCategoryList.get(i).tradeId;
            beans.add(wheelBean);
        }
        industryChoiceDialog.setWheelSelectData("", beans);
        industryChoiceDialog.show();
        industryChoiceDialog.setButtonClickListener(new SingleSelectDialog.ButtonClickListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void sure(WheelBean select) {
                selectIndustryChoice = select;
                mTvIndustryChoice.setText(select.selectStr);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are matched by ImagePicker.RESULT_CODE_ITEMS rather than RESULT_OK; any
        // other result code, or a null Intent, adds nothing here.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            //添加图片返回
            ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            switch (requestCode) {
                case IMAGE_PICKER_BUSINESSLICENSE:
                    // Single-picture groups take only the first returned item, matching the select
                    // limit of 1 set in addClick.
                    mApvBusinessLicense.addData(imageItems.get(0).path);
                    break;
                case IMAGE_PICKER_STOREOUTDOOR:
                    mApvStoreOutDoor.addData(imageItems.get(0).path);
                    break;
                case IMAGE_PICKER_STOREINDOOR:
                    max_count = max_count - imageItems.size();
                    // The in-store and ID card groups add every returned path; the picker itself
                    // capped the count at the limit set in addClick.
                    for (int i = 0; i < imageItems.size(); i++) {
                        mApvStoreInDoor.addData(imageItems.get(i).path);
                    }
                    break;
                case IMAGE_PICKER_IDCARD:
                    max_count = max_count - imageItems.size();
                    for (int i = 0; i < imageItems.size(); i++) {
                        mApvIdCard.addData(imageItems.get(i).path);
                    }
                    break;
                case IMAGE_PICKER_BANKCARD:
                    mApvBankCard.addData(imageItems.get(0).path);
                    break;
                default:
                    break;
            }
        }
        if (requestCode == SELECT_ADDRESS && resultCode == RESULT_OK && data != null) {
            // The address screens return a SelectAddressBean under "select_address". Its title is
            // shown, and the whole bean is kept for its coordinates.
            mSelectAddress = (SelectAddressBean) data.getSerializableExtra("select_address");
            mTvAddress.setText(mSelectAddress.title);
        }
    }

    /**
     * 初始化图片上传控件
     */
    private void initApv() {
        // All five views share this activity as their listener; addClick and delectClick tell them
        // apart by view ID.
        max_count = MAX_COUNT;
        mApvBusinessLicense.setOnAddClickListener(this);
        mApvStoreOutDoor.setOnAddClickListener(this);
        mApvStoreInDoor.setOnAddClickListener(this);
        mApvIdCard.setOnAddClickListener(this);
        mApvBankCard.setOnAddClickListener(this);
    }

    @Override
    public void addClick(View view) {
        // The picker takes its select limit from the shared ImagePicker instance, so the limit is
        // set before startActivityForResult. Each request code is matched again in
        // onActivityResult to route the result.
        Intent picture = new Intent(getActivity(), ImageGridActivity.class);
        switch (view.getId()) {
            case R.id.apv_business_license:
                mImagePicker.setSelectLimit(1);
                startActivityForResult(picture, IMAGE_PICKER_BUSINESSLICENSE);
                break;
            case R.id.apv_store_out_door:
                mImagePicker.setSelectLimit(1);
                startActivityForResult(picture, IMAGE_PICKER_STOREOUTDOOR);
                break;
            case R.id.apv_store_in_door:
                max_count = MAX_COUNT;
                mImagePicker.setSelectLimit(max_count);
                startActivityForResult(picture, IMAGE_PICKER_STOREINDOOR);
                break;
            case R.id.apv_id_card:
                max_count = MAX_COUNT;
                mImagePicker.setSelectLimit(max_count);
                startActivityForResult(picture, IMAGE_PICKER_IDCARD);
                break;
            case R.id.apv_bank_card:
                mImagePicker.setSelectLimit(1);
                startActivityForResult(picture, IMAGE_PICKER_BANKCARD);
                break;
            default:
                break;
        }
    }

    @Override
    public void picClick(View view, int position) {

    }

    @Override
    public void delectClick(View view) {
        switch (view.getId()) {
            case R.id.apv_store_in_door:
                // Only deletions from the in-store view change max_count. Deletions in the other
                // views are not tracked here.
                max_count = max_count + 1;
                break;
            default:
                break;
        }
    }

    private ImagePicker mImagePicker;

    private void initImagePicker() {
        // ImagePicker.getInstance returns one shared instance. These settings, and the select
        // limit set per click in addClick, apply to every picker opened from this screen and stay
        // in place afterwards.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(true);  //显示拍照按钮
        mImagePicker.setCrop(false);        //不裁剪（裁剪仅单选有效）
        mImagePicker.setSaveRectangle(true); //是否按矩形区域保存
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusWidth(600);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setFocusHeight(600);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }
}
