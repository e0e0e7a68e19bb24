/*
 * Fills in every view field that the application details screen uses, and later releases them.
 * Each id is looked up under a root view and cast to the field's declared type. The one-argument
 * constructor uses the activity window's decor view as that root, so it can only find the ids once
 * the activity's content view has been set. The two-argument form accepts any view subtree that
 * holds the ids. The activity reference is kept until unbind(), which drops it first and then
 * nulls every field, so calling unbind() a second time throws.
 */
package cn.ralvefen.otwooshop.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release every bound view through a single
 * unbind() call when its views go away.
 */
public class AlPDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); it doubles as the flag that says whether the
   * bindings are still live.
   */
  private AlPDetailsActivity target;

  /**
   * The decor view is the top of the window's hierarchy, so it contains the layout passed to
   * setContentView. Running this before the content is set makes the first required lookup fail.
   */
  @UiThread
  public AlPDetailsActivity_ViewBinding(AlPDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the subtree searched for all ids below; it must contain every one of them
   * or construction aborts.
   */
  @UiThread
  public AlPDetailsActivity_ViewBinding(AlPDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, with the quoted field name in its
    // message, if the id is absent or the view cannot be cast to the requested class. Fields
    // assigned before the failing line stay set on the target.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    // The name-and-value views for the application time are separate ids, so each is looked up and
    // assigned independently.
    target.mTimeOfApplicationNameTv = Utils.findRequiredViewAsType(source, R.id.time_of_application_name_tv, "field 'mTimeOfApplicationNameTv'", TextView.class);
    target.mTimeOfApplicationTv = Utils.findRequiredViewAsType(source, R.id.time_of_application_tv, "field 'mTimeOfApplicationTv'", TextView.class);
    target.mTvTitleShopShortName = Utils.findRequiredViewAsType(source, R.id.tv_title_shop_short_name, "field 'mTvTitleShopShortName'", TextView.class);
    target.mTvTitleShopAllName = Utils.findRequiredViewAsType(source, R.id.tv_title_shop_all_name, "field 'mTvTitleShopAllName'", TextView.class);
    target.mTvTitleIndustryChoice = Utils.findRequiredViewAsType(source, R.id.tv_title_industry_choice, "field 'mTvTitleIndustryChoice'", TextView.class);
    target.mTvTitleServiceArea = Utils.findRequiredViewAsType(source, R.id.tv_title_service_area, "field 'mTvTitleServiceArea'", TextView.class);
    target.mTvTitleBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_title_business_hours, "field 'mTvTitleBusinessHours'", TextView.class);
    target.mTvTitleContact = Utils.findRequiredViewAsType(source, R.id.tv_title_contact, "field 'mTvTitleContact'", TextView.class);
    target.mTvTitleContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_title_contact_phone, "field 'mTvTitleContactPhone'", TextView.class);
    // Only TextView is required here, so any subclass in the layout, such as an EditText, also
    // passes the cast.
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", TextView.class);
    target.mTvTitleAddress = Utils.findRequiredViewAsType(source, R.id.tv_title_address, "field 'mTvTitleAddress'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTitleMerchantCollection = Utils.findRequiredViewAsType(source, R.id.tv_title_merchant_collection, "field 'mTvTitleMerchantCollection'", TextView.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    target.mAddressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'mAddressNameTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mTvTitleBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_title_business_license, "field 'mTvTitleBusinessLicense'", TextView.class);
    target.mTvTitleStoreOutDoor = Utils.findRequiredViewAsType(source, R.id.tv_title_store_out_door, "field 'mTvTitleStoreOutDoor'", TextView.class);
    // Bound by its own id like its neighbours; the layout must hold touzhao_tv exactly as spelled
    // here.
    target.mTouzhaoTv = Utils.findRequiredViewAsType(source, R.id.touzhao_tv, "field 'mTouzhaoTv'", TextView.class);
    target.mTvTitleStoreInDoor = Utils.findRequiredViewAsType(source, R.id.tv_title_store_in_door, "field 'mTvTitleStoreInDoor'", TextView.class);
    target.mTvTitleStoreInDoorMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_title_store_in_door_max_num, "field 'mTvTitleStoreInDoorMaxNum'", TextView.class);
    target.mTvTitleIdCard = Utils.findRequiredViewAsType(source, R.id.tv_title_id_card, "field 'mTvTitleIdCard'", TextView.class);
    target.mTvTitleBankCard = Utils.findRequiredViewAsType(source, R.id.tv_title_bank_card, "field 'mTvTitleBankCard'", TextView.class);
    target.mProposerTv = Utils.findRequiredViewAsType(source, R.id.proposer_tv, "field 'mProposerTv'", TextView.class);
    target.mScheduleTv = Utils.findRequiredViewAsType(source, R.id.schedule_tv, "field 'mScheduleTv'", TextView.class);
    // The verifytime and account information captions are bound here, and their value views
    // further down under the _v_tv ids.
    target.mVerifytimeNameTv = Utils.findRequiredViewAsType(source, R.id.verifytime_name_tv, "field 'mVerifytimeNameTv'", TextView.class);
    target.mAccountInformationNameTv = Utils.findRequiredViewAsType(source, R.id.account_information_name_tv, "field 'mAccountInformationNameTv'", TextView.class);
    target.mProposerValueTv = Utils.findRequiredViewAsType(source, R.id.proposer_value_tv, "field 'mProposerValueTv'", TextView.class);
    target.mScheduleVTv = Utils.findRequiredViewAsType(source, R.id.schedule_v_tv, "field 'mScheduleVTv'", TextView.class);
    target.mVerifytimeVTv = Utils.findRequiredViewAsType(source, R.id.verifytime_v_tv, "field 'mVerifytimeVTv'", TextView.class);
    target.mAccountInformationNameVTv = Utils.findRequiredViewAsType(source, R.id.account_information_name_v_tv, "field 'mAccountInformationNameVTv'", TextView.class);
    target.mParticularTv = Utils.findRequiredViewAsType(source, R.id.particular_tv, "field 'mParticularTv'", TextView.class);
    // Fields ending in V are bound to ids ending in _v, which are separate views from the
    // same-named captions above, so filling a caption does not touch its value.
    target.mTvTitleShopShortNameV = Utils.findRequiredViewAsType(source, R.id.tv_title_shop_short_name_v, "field 'mTvTitleShopShortNameV'", TextView.class);
    target.mTvTitleShopAllNameV = Utils.findRequiredViewAsType(source, R.id.tv_title_shop_all_name_v, "field 'mTvTitleShopAllNameV'", TextView.class);
    target.mTvTitleIndustryChoiceV = Utils.findRequiredViewAsType(source, R.id.tv_title_industry_choice_v, "field 'mTvTitleIndustryChoiceV'", TextView.class);
    target.mTvTitleServiceAreaV = Utils.findRequiredViewAsType(source, R.id.tv_title_service_area_v, "field 'mTvTitleServiceAreaV'", TextView.class);
    target.mTvTitleBusinessHoursV = Utils.findRequiredViewAsType(source, R.id.tv_title_business_hours_v, "field 'mTvTitleBusinessHoursV'", TextView.class);
    target.mTvTitleContactV = Utils.findRequiredViewAsType(source, R.id.tv_title_contact_v, "field 'mTvTitleContactV'", TextView.class);
    // Image slots require ImageView or a subclass. A plain View under one of these ids makes the
    // cast fail and aborts the whole binding.
    target.mImgTitleBusinessLicense = Utils.findRequiredViewAsType(source, R.id.img_title_business_license, "field 'mImgTitleBusinessLicense'", ImageView.class);
    target.mImgTitleStoreOutDoor = Utils.findRequiredViewAsType(source, R.id.img_title_store_out_door, "field 'mImgTitleStoreOutDoor'", ImageView.class);
    // The two in-door image slots use distinct ids img1_ and img2_, so each picture is addressed
    // on its own rather than through a list.
    target.mImg1TitleStoreInDoor = Utils.findRequiredViewAsType(source, R.id.img1_title_store_in_door, "field 'mImg1TitleStoreInDoor'", ImageView.class);
    target.mImg2TitleStoreInDoor = Utils.findRequiredViewAsType(source, R.id.img2_title_store_in_door, "field 'mImg2TitleStoreInDoor'", ImageView.class);
    target.mImgTitleIdCard = Utils.findRequiredViewAsType(source, R.id.img_title_id_card, "field 'mImgTitleIdCard'", ImageView.class);
    target.mImgTitleBankCard = Utils.findRequiredViewAsType(source, R.id.img_title_bank_card, "field 'mImgTitleBankCard'", ImageView.class);
    // The verifytime row is bound twice: once as its LinearLayout container, and once as a
    // separate plain view with its own id.
    target.mVerifytimeNameLl = Utils.findRequiredViewAsType(source, R.id.verifytime_name_ll, "field 'mVerifytimeNameLl'", LinearLayout.class);
    // findRequiredView performs no cast, so any view type under this id is accepted. It still
    // throws if the id is missing.
    target.mVerifytimeNameView = Utils.findRequiredView(source, R.id.verifytime_name_view, "field 'mVerifytimeNameView'");
    target.mAccountInformationNameLl = Utils.findRequiredViewAsType(source, R.id.account_information_name_ll, "field 'mAccountInformationNameLl'", LinearLayout.class);
    target.mAccountInformationNameView = Utils.findRequiredView(source, R.id.account_information_name_view, "field 'mAccountInformationNameView'");
    // A second id card image has its own id, separate from mImgTitleIdCard bound earlier.
    target.mImg2TitleIdCard = Utils.findRequiredViewAsType(source, R.id.img2_title_id_card, "field 'mImg2TitleIdCard'", ImageView.class);
    // The id spelling tv_title_shaop_name must match the layout exactly, since a mismatch fails
    // the required lookup.
    target.mTvTitleShaopName = Utils.findRequiredViewAsType(source, R.id.tv_title_shaop_name, "field 'mTvTitleShaopName'", TextView.class);
    target.mTvTitleShaopNameNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_title_shaop_name_number_tv, "field 'mTvTitleShaopNameNumberTv'", TextView.class);
    // The ids ending in _tv and _tvv are distinct views and are bound to separate fields.
    target.mAddCarNameTv = Utils.findRequiredViewAsType(source, R.id.add_car_name_tv, "field 'mAddCarNameTv'", TextView.class);
    target.mAddCarNameTvv = Utils.findRequiredViewAsType(source, R.id.add_car_name_tvv, "field 'mAddCarNameTvv'", TextView.class);
    target.mCarNumberTv = Utils.findRequiredViewAsType(source, R.id.car_number_tv, "field 'mCarNumberTv'", TextView.class);
    target.mCarNumberTvv = Utils.findRequiredViewAsType(source, R.id.car_number_tvv, "field 'mCarNumberTvv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any clearing. A repeated call then sees
    // null and throws instead of silently running again.
    AlPDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added above without a
    // matching line would keep its view reachable from the activity after unbind().
    target.mTitlebar = null;
    target.mTimeOfApplicationNameTv = null;
    target.mTimeOfApplicationTv = null;
    target.mTvTitleShopShortName = null;
    target.mTvTitleShopAllName = null;
    target.mTvTitleIndustryChoice = null;
    target.mTvTitleServiceArea = null;
    target.mTvTitleBusinessHours = null;
    target.mTvTitleContact = null;
    target.mTvTitleContactPhone = null;
    target.mEtContactPhone = null;
    target.mTvTitleAddress = null;
    target.mTvAddress = null;
    target.mTvTitleMerchantCollection = null;
    target.mCodeTv = null;
    target.mAddressNameTv = null;
    target.mAddressTv = null;
    target.mTvTitleBusinessLicense = null;
    target.mTvTitleStoreOutDoor = null;
    target.mTouzhaoTv = null;
    target.mTvTitleStoreInDoor = null;
    target.mTvTitleStoreInDoorMaxNum = null;
    target.mTvTitleIdCard = null;
    target.mTvTitleBankCard = null;
    target.mProposerTv = null;
    target.mScheduleTv = null;
    target.mVerifytimeNameTv = null;
    target.mAccountInformationNameTv = null;
    target.mProposerValueTv = null;
    target.mScheduleVTv = null;
    target.mVerifytimeVTv = null;
    target.mAccountInformationNameVTv = null;
    target.mParticularTv = null;
    target.mTvTitleShopShortNameV = null;
    target.mTvTitleShopAllNameV = null;
    target.mTvTitleIndustryChoiceV = null;
    target.mTvTitleServiceAreaV = null;
    target.mTvTitleBusinessHoursV = null;
    target.mTvTitleContactV = null;
    target.mImgTitleBusinessLicense = null;
    target.mImgTitleStoreOutDoor = null;
    target.mImg1TitleStoreInDoor = null;
    target.mImg2TitleStoreInDoor = null;
    target.mImgTitleIdCard = null;
    target.mImgTitleBankCard = null;
    target.mVerifytimeNameLl = null;
    target.mVerifytimeNameView = null;
    target.mAccountInformationNameLl = null;
    target.mAccountInformationNameView = null;
    target.mImg2TitleIdCard = null;
    target.mTvTitleShaopName = null;
    target.mTvTitleShaopNameNumberTv = null;
    target.mAddCarNameTv = null;
    target.mAddCarNameTvv = null;
    target.mCarNumberTv = null;
    // The last binding is cleared. After this the target holds no view references from this
    // binding, and the binding holds no reference to the target.
    target.mCarNumberTvv = null;
  }
}
