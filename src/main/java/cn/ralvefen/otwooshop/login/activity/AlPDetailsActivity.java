/*
 * Shows the detail screen for one merchant application record. newIntent stores the record id
 * under "oid"; onCreate sets the title and calls initDat, which reads that id and requests the
 * details through MineHttp. When the response has non-null data, initTitleView fills the labels
 * from mLanguangeData and the value views from the response, chooses the status text, color and
 * visible rows from passStatus, and loads the photos with Glide. If the request fails, only the
 * title is filled in, because onFailure is empty.
 */
package cn.ralvefen.otwooshop.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.bean.ApplicationProgressDetailBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Arrays;

/**
 * @Objects :申请进度详情
 */
public class AlPDetailsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    /**
     * Most views come in pairs: a label TextView that gets localized text from mLanguangeData, and
     * a matching value view (named with V, value or a doubled letter) that gets a field from the
     * response.
     */
    @BindView(R.id.time_of_application_name_tv)
    TextView mTimeOfApplicationNameTv;
    @BindView(R.id.proposer_tv)
    TextView mProposerTv;
    @BindView(R.id.schedule_tv)
    TextView mScheduleTv;
    @BindView(R.id.particular_tv)
    TextView mParticularTv;
    @BindView(R.id.verifytime_name_tv)
    TextView mVerifytimeNameTv;
    @BindView(R.id.account_information_name_tv)
    TextView mAccountInformationNameTv;
    @BindView(R.id.address_name_tv)
    TextView mAddressNameTv;
    @BindView(R.id.time_of_application_tv)
    TextView mTimeOfApplicationTv;
    @BindView(R.id.proposer_value_tv)
    TextView mProposerValueTv;
    @BindView(R.id.schedule_v_tv)
    TextView mScheduleVTv;
    /**
     * This row and its divider, together with the account row and divider below, are hidden only
     * when the status is pending (passStatus 2).
     */
    @BindView(R.id.verifytime_name_ll)
    LinearLayout mVerifytimeNameLl;
    @BindView(R.id.verifytime_name_view)
    View mVerifytimeNameView;
    @BindView(R.id.verifytime_v_tv)
    TextView mVerifytimeVTv;
    @BindView(R.id.account_information_name_ll)
    LinearLayout mAccountInformationNameLl;
    @BindView(R.id.account_information_name_view)
    View mAccountInformationNameView;
    @BindView(R.id.account_information_name_v_tv)
    TextView mAccountInformationNameVTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.tv_title_shaop_name_number_tv)
    TextView mTvTitleShaopNameNumberTv;
    @BindView(R.id.add_car_name_tvv)
    TextView mAddCarNameTvv;
    @BindView(R.id.car_number_tvv)
    TextView mCarNumberTvv;
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    @BindView(R.id.et_contact_phone)
    TextView mEtContactPhone;
    @BindView(R.id.img_title_bank_card)
    ImageView mImgTitleBankCard;
    @BindView(R.id.img_title_id_card)
    ImageView mImgTitleIdCard;
    @BindView(R.id.img1_title_store_in_door)
    ImageView mImg1TitleStoreInDoor;
    @BindView(R.id.img2_title_store_in_door)
    ImageView mImg2TitleStoreInDoor;
    @BindView(R.id.img_title_store_out_door)
    ImageView mImgTitleStoreOutDoor;
    @BindView(R.id.img_title_business_license)
    ImageView mImgTitleBusinessLicense;
    @BindView(R.id.img2_title_id_card)
    ImageView mImg2TitleIdCard;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_title_contact)
    TextView mTvTitleContact;
    @BindView(R.id.tv_title_contact_v)
    TextView mTvTitleContactV;
    @BindView(R.id.tv_title_contact_phone)
    TextView mTvTitleContactPhone;
    @BindView(R.id.tv_title_shop_all_name_v)
    TextView mTvTitleShopAllNameV;
    @BindView(R.id.tv_title_shaop_name)
    TextView mTvTitleShaopName;
    @BindView(R.id.tv_title_shop_short_name_v)
    TextView mTvTitleShopShortNameV;
    @BindView(R.id.tv_title_industry_choice_v)
    TextView mTvTitleIndustryChoiceV;
    @BindView(R.id.touzhao_tv)
    TextView mTouzhaoTv;
    @BindView(R.id.add_car_name_tv)
    TextView mAddCarNameTv;
    @BindView(R.id.car_number_tv)
    TextView mCarNumberTv;

    @BindView(R.id.tv_title_service_area_v)
    TextView mTvTitleServiceAreaV;
    @BindView(R.id.tv_title_business_hours_v)
    TextView mTvTitleBusinessHoursV;
    @BindView(R.id.tv_title_service_area)
    TextView mTvTitleServiceArea;
    @BindView(R.id.tv_title_shop_short_name)
    TextView mTvTitleShopShortName;
    @BindView(R.id.tv_title_shop_all_name)
    TextView mTvTitleShopAllName;
    @BindView(R.id.tv_title_industry_choice)
    TextView mTvTitleIndustryChoice;
    @BindView(R.id.tv_title_business_hours)
    TextView mTvTitleBusinessHours;

    @BindView(R.id.tv_title_store_out_door)
    TextView mTvTitleStoreOutDoor;
    @BindView(R.id.tv_title_store_in_door)
    TextView mTvTitleStoreInDoor;
    @BindView(R.id.tv_title_id_card)
    TextView mTvTitleIdCard;
    @BindView(R.id.tv_title_business_license)
    TextView mTvTitleBusinessLicense;
    @BindView(R.id.tv_title_merchant_collection)
    TextView mTvTitleMerchantCollection;
    @BindView(R.id.tv_title_address)
    TextView mTvTitleAddress;
    @BindView(R.id.tv_title_bank_card)
    TextView mTvTitleBankCard;
    @BindView(R.id.tv_title_store_in_door_max_num)
    TextView mTvTitleStoreInDoorMaxNum;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_alpdetails;
    }

    /**
     * super.onCreate runs first because the bound title bar is used right after it; the data
     * request starts last, and the rest of the screen is filled in its callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlebar.setTitle(mLanguangeData.apply.details);

        initTitleBar(mTitlebar);
        initDat();
    }

    /**
     * The extra key "oid" must match the one read in initDat. Without it, initDat passes null on
     * to the request.
     */
    public static Intent newIntent(Context context,String oid) {
        Intent intent = new Intent(context, AlPDetailsActivity.class);
        intent.putExtra("oid",oid);
        return intent;
    }

    /**
     * Shared by all three date fields. format receives the boxed Long, so it is read as epoch
     * milliseconds in the device time zone; for example, 0 in a UTC zone shows as "1970-01-01
     * 00:00:00".
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private void initDat() {
        String oid = getIntent().getStringExtra("oid");

        // The response is handled only in the two callback methods below; nothing on screen
        // changes until one of them runs.
        MineHttp.get().auditScheduleDetail(oid, new Bean01Callback<ApplicationProgressDetailBean>() {
            @Override
            public void onSuccess(ApplicationProgressDetailBean applicationProgressDetailBean) {
                // If data is null, initTitleView is skipped, so labels and values keep their
                // layout defaults.
                ApplicationProgressDetailBean.DataBean dataBean = applicationProgressDetailBean.data;
                if (dataBean != null) {
                    initTitleView(dataBean);
                }
            }

            // An empty handler: no message is shown and no retry is made, so the screen stays
            // mostly blank.
            @Override
            public void onFailure(String message, Throwable e) {

            }
        });
    }

    /**
     * Sets every label first, then the values, then the passStatus switch, which overwrites some
     * of them. The order matters, because the reject case relabels rows that were filled earlier.
     * createdDate and auditDate go through Long.valueOf before formatting, so auditDate is
     * formatted even for a pending record whose row is then hidden.
     */
    private void initTitleView(ApplicationProgressDetailBean.DataBean dataBean) {
        mTimeOfApplicationNameTv.setText(mLanguangeData.apply.applicationTime);
        mProposerTv.setText(mLanguangeData.apply.person);
        mScheduleTv.setText(mLanguangeData.apply.rate);
        mParticularTv.setText(mLanguangeData.apply.detail);
        mVerifytimeNameTv.setText(mLanguangeData.apply.audit);
        mAccountInformationNameTv.setText(mLanguangeData.apply.useInfo);
        mTvTitleShopShortName.setText(mLanguangeData.bussRegister.merchantsReferredAs);
        mTvTitleShopAllName.setText(mLanguangeData.bussRegister.merchantsFullName);
        mTvTitleIndustryChoice.setText(mLanguangeData.bussRegister.industrySelection);
        mTvTitleServiceArea.setText(mLanguangeData.bussRegister.serviceArea);
        mTvTitleBusinessHours.setText(mLanguangeData.bussRegister.businessHours);
        //联系人信息
        mTvTitleContact.setText(mLanguangeData.bussRegister.linkman);
        mTvTitleContactPhone.setText(mLanguangeData.bussRegister.phone);
        mTvTitleAddress.setText(mLanguangeData.bussRegister.address);
        //银行卡信息
        mTvTitleMerchantCollection.setText(mLanguangeData.bussRegister.openCodeMerchant);
        // The license number label is paired with busslicNum in mTvTitleShaopNameNumberTv, and the
        // payee and card number pairs follow the same pattern.
        mTvTitleShaopName.setText(mLanguangeData.bussRegister.Licensenumber);
        mTvTitleShaopNameNumberTv.setText(dataBean.busslicNum);
        mAddCarNameTv.setText(mLanguangeData.bussRegister.addcarname);
        mAddCarNameTvv.setText(dataBean.payee);
        mCarNumberTv.setText(mLanguangeData.bussRegister.carnumber);
        mCarNumberTvv.setText(dataBean.bankCardNo);
        //图片
        mTvTitleBusinessLicense.setText(mLanguangeData.bussRegister.uploadCompanyCertificate);
        mTvTitleStoreOutDoor.setText(mLanguangeData.bussRegister.uploadDoorHeadPhoto);
        mTvTitleStoreInDoor.setText(mLanguangeData.bussRegister.uploadInStorePhotos);
        // The localized text is wrapped in parentheses to show the photo count limit for each
        // upload slot, e.g. text T becomes "(T)".
        mTouzhaoTv.setText("("+mLanguangeData.bussRegister.onePic+")");
        mTvTitleStoreInDoorMaxNum.setText("("+mLanguangeData.bussRegister.twoPic+")");
        mTvTitleIdCard.setText(mLanguangeData.bussRegister.uploadIdCard);
        mTvTitleBankCard.setText(mLanguangeData.bussRegister.uploadBankCard);
        // mAddressNameTv is labeled with the bank-opening text; its value, bankDeposit, is set in
        // mAddressTv further down.
        mAddressNameTv.setText(mLanguangeData.bussRegister.openWab);

        //申请时间
        mTimeOfApplicationTv.setText(mSimpleDateFormat.format(Long.valueOf(dataBean.createdDate)));
        //申请人显示
        mProposerValueTv.setText(dataBean.contacts);

        //验证的商户名
        mAccountInformationNameVTv.setText(dataBean.account);
        //时间
        mVerifytimeVTv.setText(mSimpleDateFormat.format(Long.valueOf(dataBean.auditDate)));

        //店铺信息
        //店铺简称
        mTvTitleShopShortNameV.setText(dataBean.shortName);
        //商户全
        mTvTitleShopAllNameV.setText(dataBean.fullName);
        //行业
        mTvTitleIndustryChoiceV.setText(dataBean.trade);
        //区域
        mTvTitleServiceAreaV.setText(dataBean.serviceArea);
        //营业时间
        mTvTitleBusinessHoursV.setText(dataBean.shopHours);
        //联系人信息
        //联系人
        mTvTitleContactV.setText(dataBean.contacts);
        //电话号码
        mEtContactPhone.setText(dataBean.phone);
        //地址
        mTvAddress.setText(dataBean.address);
        // Only 0 (no) and 1 (yes) are handled; any other unionCode leaves mCodeTv at its layout
        // text.
        switch (dataBean.unionCode) {
            case 0://否
                mCodeTv.setText(mLanguangeData.apply.not);
                break;
            case 1://是
                mCodeTv.setText(mLanguangeData.apply.yes);
                break;
        }
        //开户银行
        mAddressTv.setText(dataBean.bankDeposit);

        //审核进度
        switch (dataBean.passStatus) {
            // On rejection, the audit-time row is reused to show failReason under a reason label,
            // and the account row is reused to show the audit time, replacing the account value
            // set above. Any passStatus other than 0, 1 or 2 sets no status text or color and
            // leaves both rows visible.
            case 0://拒绝
                mScheduleVTv.setTextColor(getResources().getColor(R.color.color_ce595e));
                mScheduleVTv.setText(mLanguangeData.apply.noPass);
                mVerifytimeNameTv.setText(mLanguangeData.apply.reason);
                mVerifytimeVTv.setText(dataBean.failReason);
                mAccountInformationNameTv.setText(mLanguangeData.apply.audit);
                mAccountInformationNameVTv.setText(mSimpleDateFormat.format(Long.valueOf(dataBean.auditDate)));

                break;
            // Approved keeps both rows exactly as filled above: the audit time plus the account
            // name.
            case 1://审核通过
                mScheduleVTv.setTextColor(getResources().getColor(R.color.color_03b5fe));
                mScheduleVTv.setText(mLanguangeData.apply.pass);

                break;
            // Pending has no audit result yet, so both rows and their dividers are removed with
            // GONE, which frees their space in the layout.
            case 2://待审核

                mScheduleVTv.setTextColor(getResources().getColor(R.color.color_03b5fe));
                mScheduleVTv.setText(mLanguangeData.apply.waitPass);
                mVerifytimeNameLl.setVisibility(View.GONE);
                mVerifytimeNameView.setVisibility(View.GONE);
                mAccountInformationNameLl.setVisibility(View.GONE);
                mAccountInformationNameView.setVisibility(View.GONE);

                break;
        }

        //照片展示区
        //营业执照
        Glide.with(AlPDetailsActivity.this).load(dataBean.busslicUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mImgTitleBusinessLicense);
        //门头照
        Glide.with(AlPDetailsActivity.this).load(dataBean.shopHeadUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mImgTitleStoreOutDoor);
        //营业执照
        Glide.with(AlPDetailsActivity.this).load(dataBean.busslicUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mImgTitleBusinessLicense);

        String shopInnerUrl = dataBean.shopInnerUrl;
        String idCardUrl = dataBean.idCardUrl;
        // shopInnerUrl and idCardUrl are comma-separated lists of one or more entries. When only one
        // URL is given, the second image slot is loaded with null. A null field throws
        // before the split.
        String[] url = shopInnerUrl.split(",");
        String[] idcardurl= idCardUrl.split(",");
        // Logs the split in-store URLs at info level under tag "lxk"; for example, "a,b" is logged
        // as [a, b].
        Log.i("lxk", "initTitleView: "+Arrays.toString(url));
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk,
        // so reopening the screen can reuse them.
        Glide.with(AlPDetailsActivity.this).load(url[0]).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mImg1TitleStoreInDoor);
        // Only the first two entries are shown; "a,b,c" fills the two in-store slots with a and b
        // and ignores c.
        Glide.with(AlPDetailsActivity.this).load(url.length > 1 ? url[1] : null).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mImg2TitleStoreInDoor);
        //身份证
        Glide.with(AlPDetailsActivity.this).load(idcardurl[0]).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mImgTitleIdCard);
        // The second ID card image uses the same rule as the in-store photos: it loads the second
        // entry if one exists, otherwise null.
        Glide.with(AlPDetailsActivity.this).load(idcardurl.length > 1 ? idcardurl[1] : null).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mImg2TitleIdCard);
        //银行卡
        Glide.with(AlPDetailsActivity.this).load(dataBean.bankCardUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mImgTitleBankCard);
    }

}
