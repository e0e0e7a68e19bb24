/*
 * Binds MineFragment to its inflated layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the fragment. For the twelve clickable ids it
 * installs a debouncing listener that forwards to MineFragment.onClick and keeps that view in its
 * own field. unbind then nulls every fragment view field and removes every listener. The
 * constructor runs once per inflated layout, and unbind may be called only once after it.
 */
package cn.ralvefen.otwooshop.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.otwooshop.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MineFragment target;

  /**
   * Each of the twelve view fields holds the view found for one clickable id, kept only so unbind
   * can remove its listener later.
   */
  private View view2131296665;

  private View view2131297108;

  private View view2131297395;

  private View view2131296477;

  private View view2131296775;

  private View view2131296683;

  private View view2131296319;

  private View view2131296746;

  private View view2131296697;

  private View view2131296699;

  private View view2131296363;

  private View view2131297113;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup before the view is stored in its own
    // field.
    View view;
    view = Utils.findRequiredView(source, R.id.login_And_register_tv, "field 'mLoginAndRegisterTv' and method 'onClick'");
    target.mLoginAndRegisterTv = Utils.castView(view, R.id.login_And_register_tv, "field 'mLoginAndRegisterTv'", TextView.class);
    view2131296665 = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // opens one screen. p0 is the clicked view, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_data_ll, "field 'mPersonalDataLl' and method 'onClick'");
    target.mPersonalDataLl = Utils.castView(view, R.id.personal_data_ll, "field 'mPersonalDataLl'", LinearLayout.class);
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_fl, "field 'mWalletFl' and method 'onClick'");
    target.mWalletFl = Utils.castView(view, R.id.wallet_fl, "field 'mWalletFl'", FrameLayout.class);
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service_fl, "field 'mMyServiceFl' and method 'onClick'");
    target.mMyServiceFl = Utils.castView(view, R.id.my_service_fl, "field 'mMyServiceFl'", FrameLayout.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect_fl, "field 'mMyCollectFl' and method 'onClick'");
    target.mMyCollectFl = Utils.castView(view, R.id.my_collect_fl, "field 'mMyCollectFl'", FrameLayout.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_coupon_fl, "field 'mDiscountCouponFl' and method 'onClick'");
    target.mDiscountCouponFl = Utils.castView(view, R.id.discount_coupon_fl, "field 'mDiscountCouponFl'", FrameLayout.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_fl, "field 'mAddressFl' and method 'onClick'");
    target.mAddressFl = Utils.castView(view, R.id.address_fl, "field 'mAddressFl'", FrameLayout.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // setting_tv is cast to FrameLayout to match mSettingTv; a layout view of another type with
    // this id would make the cast fail.
    view = Utils.findRequiredView(source, R.id.setting_tv, "field 'mSettingTv' and method 'onClick'");
    target.mSettingTv = Utils.castView(view, R.id.setting_tv, "field 'mSettingTv'", FrameLayout.class);
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_fl, "field 'mPublishFl' and method 'onClick'");
    target.mPublishFl = Utils.castView(view, R.id.publish_fl, "field 'mPublishFl'", FrameLayout.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.become_fl, "field 'mBecomeFl' and method 'onClick'");
    target.mBecomeFl = Utils.castView(view, R.id.become_fl, "field 'mBecomeFl'", FrameLayout.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWalletTv = Utils.findRequiredViewAsType(source, R.id.wallet_tv, "field 'mWalletTv'", TextView.class);
    target.mMyServiceTv = Utils.findRequiredViewAsType(source, R.id.my_service_tv, "field 'mMyServiceTv'", TextView.class);
    target.mMyCollectTv = Utils.findRequiredViewAsType(source, R.id.my_collect_tv, "field 'mMyCollectTv'", TextView.class);
    target.mDiscountCouponTv = Utils.findRequiredViewAsType(source, R.id.discount_coupon_tv, "field 'mDiscountCouponTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mSetTv = Utils.findRequiredViewAsType(source, R.id.set_tv, "field 'mSetTv'", TextView.class);
    target.mPublishTv = Utils.findRequiredViewAsType(source, R.id.publish_tv, "field 'mPublishTv'", TextView.class);
    target.mBecomeTv = Utils.findRequiredViewAsType(source, R.id.become_tv, "field 'mBecomeTv'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    target.mShareTv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'mShareTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_fl, "field 'mShareFl' and method 'onClick'");
    target.mShareFl = Utils.castView(view, R.id.share_fl, "field 'mShareFl'", FrameLayout.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_img, "field 'mMessageImg' and method 'onClick'");
    target.mMessageImg = Utils.castView(view, R.id.message_img, "field 'mMessageImg'", ImageView.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // After these last two lookups, all twenty-five view fields of MineFragment are set.
    target.mRedImg = Utils.findRequiredViewAsType(source, R.id.red_img, "field 'mRedImg'", ImageView.class);
    target.mNameIdTv = Utils.findRequiredViewAsType(source, R.id.name_id_tv, "field 'mNameIdTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the view tree be released while the fragment object lives on; fragment
    // code that runs after this must not use them.
    target.mLoginAndRegisterTv = null;
    target.mNameTv = null;
    target.mPersonalDataLl = null;
    target.mWalletFl = null;
    target.mMyServiceFl = null;
    target.mMyCollectFl = null;
    target.mDiscountCouponFl = null;
    target.mAddressFl = null;
    target.mSettingTv = null;
    target.mPublishFl = null;
    target.mBecomeFl = null;
    target.mWalletTv = null;
    target.mMyServiceTv = null;
    target.mMyCollectTv = null;
    target.mDiscountCouponTv = null;
    target.mAddressTv = null;
    target.mSetTv = null;
    target.mPublishTv = null;
    target.mBecomeTv = null;
    target.mHeadImg = null;
    target.mShareTv = null;
    target.mShareFl = null;
    target.mMessageImg = null;
    target.mRedImg = null;
    target.mNameIdTv = null;

    // Undoes each setOnClickListener from the constructor, dropping the listener that refers to
    // the fragment, then clears the stored view.
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
  }
}
