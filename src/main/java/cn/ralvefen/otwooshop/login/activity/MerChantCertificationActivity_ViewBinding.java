/*
 * Binds the views of MerChantCertificationActivity's layout to the activity's fields, sends clicks
 * on eight of them to the activity's onViewClicked, and undoes all of it in unbind. The
 * two-argument constructor looks up every view by ID under a root view, casts it to its field's
 * type and stores it on the target. Each clickable view is also kept in a field of its own, so
 * that unbind can detach its listener later. The constructor must run once on the UI thread after
 * the views exist, and unbind may be called only once.
 */
package cn.ralvefen.otwooshop.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;

import com.simonfong.imageadd.addImage.ui.AddPicView;

public class MerChantCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private MerChantCertificationActivity target;

  /**
   * This and the seven fields below keep each view that got a click listener, so unbind can remove
   * the listener again.
   */
  private View view2131296653;

  private View view2131296659;

  private View view2131296643;

  private View view2131296639;

  private View view2131296654;

  private View view2131296386;

  private View view2131297099;

  private View view2131297102;

  /**
   * Searches the activity's whole window by using the decor view as the root, so the content
   * layout must already be set, or the required lookups below fail.
   */
  @UiThread
  public MerChantCertificationActivity_ViewBinding(MerChantCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills every field in the order listed; a view that is missing or of the wrong type stops the
   * binding at that point, and the description string names the field in the error.
   */
  @UiThread
  public MerChantCertificationActivity_ViewBinding(final MerChantCertificationActivity target,
      View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a listener.
    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mEtShopShortName = Utils.findRequiredViewAsType(source, R.id.et_shop_short_name, "field 'mEtShopShortName'", EditText.class);
    target.mEtShopAllName = Utils.findRequiredViewAsType(source, R.id.et_shop_all_name, "field 'mEtShopAllName'", EditText.class);
    target.mTvIndustryChoice = Utils.findRequiredViewAsType(source, R.id.tv_industry_choice, "field 'mTvIndustryChoice'", TextView.class);
    // Looks up the view and casts it in two steps because the same View object is also needed for
    // the listener and the field below.
    view = Utils.findRequiredView(source, R.id.ll_industry_choice, "field 'mLlIndustryChoice' and method 'onViewClicked'");
    target.mLlIndustryChoice = Utils.castView(view, R.id.ll_industry_choice, "field 'mLlIndustryChoice'", LinearLayout.class);
    view2131296653 = view;
    // The debouncing listener filters quick repeated taps before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler with the tapped view, so onViewClicked must
        // tell them apart by the view's ID.
        target.onViewClicked(p0);
      }
    });
    target.mTvServiceArea = Utils.findRequiredViewAsType(source, R.id.tv_service_area, "field 'mTvServiceArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_area, "field 'mLlServiceArea' and method 'onViewClicked'");
    target.mLlServiceArea = Utils.castView(view, R.id.ll_service_area, "field 'mLlServiceArea'", LinearLayout.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_business_hours, "field 'mTvBusinessHours'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_business_hours, "field 'mLlBusinessHours' and method 'onViewClicked'");
    target.mLlBusinessHours = Utils.castView(view, R.id.ll_business_hours, "field 'mLlBusinessHours'", LinearLayout.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onViewClicked'");
    target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvMerchantCollection = Utils.findRequiredViewAsType(source, R.id.iv_merchant_collection, "field 'mIvMerchantCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_merchant_collection, "field 'mLlMerchantCollection' and method 'onViewClicked'");
    target.mLlMerchantCollection = Utils.castView(view, R.id.ll_merchant_collection, "field 'mLlMerchantCollection'", LinearLayout.class);
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Image picker views for the certification photos; they only fill fields and get no click
    // routing here.
    target.mApvBusinessLicense = Utils.findRequiredViewAsType(source, R.id.apv_business_license, "field 'mApvBusinessLicense'", AddPicView.class);
    target.mApvStoreOutDoor = Utils.findRequiredViewAsType(source, R.id.apv_store_out_door, "field 'mApvStoreOutDoor'", AddPicView.class);
    target.mApvStoreInDoor = Utils.findRequiredViewAsType(source, R.id.apv_store_in_door, "field 'mApvStoreInDoor'", AddPicView.class);
    target.mApvIdCard = Utils.findRequiredViewAsType(source, R.id.apv_id_card, "field 'mApvIdCard'", AddPicView.class);
    target.mApvBankCard = Utils.findRequiredViewAsType(source, R.id.apv_bank_card, "field 'mApvBankCard'", AddPicView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Label views for each form row; none of them gets a listener.
    target.mTvTitleShopShortName = Utils.findRequiredViewAsType(source, R.id.tv_title_shop_short_name, "field 'mTvTitleShopShortName'", TextView.class);
    target.mTvTitleShopAllName = Utils.findRequiredViewAsType(source, R.id.tv_title_shop_all_name, "field 'mTvTitleShopAllName'", TextView.class);
    target.mTvTitleIndustryChoice = Utils.findRequiredViewAsType(source, R.id.tv_title_industry_choice, "field 'mTvTitleIndustryChoice'", TextView.class);
    target.mTvTitleServiceArea = Utils.findRequiredViewAsType(source, R.id.tv_title_service_area, "field 'mTvTitleServiceArea'", TextView.class);
    target.mTvTitleBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_title_business_hours, "field 'mTvTitleBusinessHours'", TextView.class);
    target.mTvTitleContact = Utils.findRequiredViewAsType(source, R.id.tv_title_contact, "field 'mTvTitleContact'", TextView.class);
    target.mTvTitleContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_title_contact_phone, "field 'mTvTitleContactPhone'", TextView.class);
    target.mTvTitleAddress = Utils.findRequiredViewAsType(source, R.id.tv_title_address, "field 'mTvTitleAddress'", TextView.class);
    target.mTvTitleMerchantCollection = Utils.findRequiredViewAsType(source, R.id.tv_title_merchant_collection, "field 'mTvTitleMerchantCollection'", TextView.class);
    target.mTvTitleBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_title_business_license, "field 'mTvTitleBusinessLicense'", TextView.class);
    target.mTvTitleStoreOutDoor = Utils.findRequiredViewAsType(source, R.id.tv_title_store_out_door, "field 'mTvTitleStoreOutDoor'", TextView.class);
    target.mTvTitleStoreInDoor = Utils.findRequiredViewAsType(source, R.id.tv_title_store_in_door, "field 'mTvTitleStoreInDoor'", TextView.class);
    target.mTvTitleIdCard = Utils.findRequiredViewAsType(source, R.id.tv_title_id_card, "field 'mTvTitleIdCard'", TextView.class);
    target.mTvTitleBankCard = Utils.findRequiredViewAsType(source, R.id.tv_title_bank_card, "field 'mTvTitleBankCard'", TextView.class);
    target.mTvTitleStoreInDoorMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_title_store_in_door_max_num, "field 'mTvTitleStoreInDoorMaxNum'", TextView.class);
    target.mAddressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'mAddressNameTv'", TextView.class);
    target.mAddressNameEt = Utils.findRequiredViewAsType(source, R.id.address_name_et, "field 'mAddressNameEt'", EditText.class);
    target.mTouzhaoTv = Utils.findRequiredViewAsType(source, R.id.touzhao_tv, "field 'mTouzhaoTv'", TextView.class);
    // The image and the text for select both call the same handler, so either one can be tapped
    // for the same action.
    view = Utils.findRequiredView(source, R.id.select_img, "field 'mSelectImg' and method 'onViewClicked'");
    target.mSelectImg = Utils.castView(view, R.id.select_img, "field 'mSelectImg'", ImageView.class);
    view2131297099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_tv, "field 'mSelectTv' and method 'onViewClicked'");
    target.mSelectTv = Utils.castView(view, R.id.select_tv, "field 'mSelectTv'", TextView.class);
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views in this constructor only fill fields.
    target.mProsAnDconsTv = Utils.findRequiredViewAsType(source, R.id.pros_An_dcons_tv, "field 'mProsAnDconsTv'", TextView.class);
    target.mTitleShopNumberTv = Utils.findRequiredViewAsType(source, R.id.title_shop_number_tv, "field 'mTitleShopNumberTv'", TextView.class);
    target.mTitleShopNumberEt = Utils.findRequiredViewAsType(source, R.id.title_shop_number_et, "field 'mTitleShopNumberEt'", EditText.class);
    target.mAddCarNameTv = Utils.findRequiredViewAsType(source, R.id.add_car_name_tv, "field 'mAddCarNameTv'", TextView.class);
    target.mAddCarNameEt = Utils.findRequiredViewAsType(source, R.id.add_car_name_et, "field 'mAddCarNameEt'", EditText.class);
    target.mCarNumberTv = Utils.findRequiredViewAsType(source, R.id.car_number_tv, "field 'mCarNumberTv'", TextView.class);
    target.mCarNumberEt = Utils.findRequiredViewAsType(source, R.id.car_number_et, "field 'mCarNumberEt'", EditText.class);
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners set above stay in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    MerChantCertificationActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    // Nulls every bound field, so the activity no longer holds its views after unbind.
    target.mTitlebar = null;
    target.mEtShopShortName = null;
    target.mEtShopAllName = null;
    target.mTvIndustryChoice = null;
    target.mLlIndustryChoice = null;
    target.mTvServiceArea = null;
    target.mLlServiceArea = null;
    target.mTvBusinessHours = null;
    target.mLlBusinessHours = null;
    target.mEtContact = null;
    target.mEtContactPhone = null;
    target.mLlAddress = null;
    target.mIvMerchantCollection = null;
    target.mLlMerchantCollection = null;
    target.mApvBusinessLicense = null;
    target.mApvStoreOutDoor = null;
    target.mApvStoreInDoor = null;
    target.mApvIdCard = null;
    target.mApvBankCard = null;
    target.mTvAddress = null;
    target.mBtnRegister = null;
    target.mTvTitleShopShortName = null;
    target.mTvTitleShopAllName = null;
    target.mTvTitleIndustryChoice = null;
    target.mTvTitleServiceArea = null;
    target.mTvTitleBusinessHours = null;
    target.mTvTitleContact = null;
    target.mTvTitleContactPhone = null;
    target.mTvTitleAddress = null;
    target.mTvTitleMerchantCollection = null;
    target.mTvTitleBusinessLicense = null;
    target.mTvTitleStoreOutDoor = null;
    target.mTvTitleStoreInDoor = null;
    target.mTvTitleIdCard = null;
    target.mTvTitleBankCard = null;
    target.mTvTitleStoreInDoorMaxNum = null;
    target.mAddressNameTv = null;
    target.mAddressNameEt = null;
    target.mTouzhaoTv = null;
    target.mSelectImg = null;
    target.mSelectTv = null;
    target.mProsAnDconsTv = null;
    target.mTitleShopNumberTv = null;
    target.mTitleShopNumberEt = null;
    target.mAddCarNameTv = null;
    target.mAddCarNameEt = null;
    target.mCarNumberTv = null;
    target.mCarNumberEt = null;

    // Each listener captures the target activity, so leaving it attached would keep the activity
    // reachable through its views; every stored view is detached and then dropped.
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
  }
}
