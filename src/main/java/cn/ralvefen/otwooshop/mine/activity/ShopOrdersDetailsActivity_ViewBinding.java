/*
 * Binds ShopOrdersDetailsActivity's views to its fields and sends clicks on car_ll, coupon_fl,
 * cancel_tv and save_tv to the activity's single onClick method. The constructor resolves each id
 * against a root view, casts it to the declared widget type and assigns it to the activity. For
 * the four clickable views, the same View is also stored here so unbind can remove its listener
 * later. unbind nulls every bound field on the activity, detaches those four listeners and throws
 * if it has already run.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;

public class ShopOrdersDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings are already gone.
   */
  private ShopOrdersDetailsActivity target;

  /**
   * Holds the car_ll view so its listener can be removed; the three fields below do the same for
   * coupon_fl, cancel_tv and save_tv.
   */
  private View view2131296405;

  private View view2131296453;

  private View view2131296404;

  private View view2131297078;

  @UiThread
  public ShopOrdersDetailsActivity_ViewBinding(ShopOrdersDetailsActivity target) {
    // Uses the decor view as the root, so the layout must be in place before this runs, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrdersDetailsActivity_ViewBinding(final ShopOrdersDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget type throws with the quoted field name; for example, if
    // type_tv were removed from the layout, the message would name mTypeTv.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    target.mCarOutTv = Utils.findRequiredViewAsType(source, R.id.car_out_tv, "field 'mCarOutTv'", TextView.class);
    target.mCarTimeTv = Utils.findRequiredViewAsType(source, R.id.car_time_tv, "field 'mCarTimeTv'", TextView.class);
    // car_ll is fetched as a plain View and then cast, so one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.car_ll, "field 'mCarLl' and method 'onClick'");
    target.mCarLl = Utils.castView(view, R.id.car_ll, "field 'mCarLl'", LinearLayout.class);
    view2131296405 = view;
    // The debouncing listener drops clicks that arrive before the previous click is handled; all
    // four listeners call the same onClick, which must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.name_phone_tv, "field 'mNamePhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    // castView and findRequiredViewAsType check the type, so the layout must declare net_ll as a
    // LinearLayout and recycler_view as a RecyclerView, or binding throws.
    target.mNetLl = Utils.findRequiredViewAsType(source, R.id.net_ll, "field 'mNetLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCheckInTimeTv = Utils.findRequiredViewAsType(source, R.id.check_in_time_tv, "field 'mCheckInTimeTv'", TextView.class);
    target.mOutTimeTv = Utils.findRequiredViewAsType(source, R.id.out_time_tv, "field 'mOutTimeTv'", TextView.class);
    target.mNightsNumberTv = Utils.findRequiredViewAsType(source, R.id.nights_number_tv, "field 'mNightsNumberTv'", TextView.class);
    target.mCheckInNameTv = Utils.findRequiredViewAsType(source, R.id.check_in_name_tv, "field 'mCheckInNameTv'", TextView.class);
    target.mHotelLl = Utils.findRequiredViewAsType(source, R.id.hotel_ll, "field 'mHotelLl'", LinearLayout.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mCouponMoneyTv = Utils.findRequiredViewAsType(source, R.id.coupon_money_tv, "field 'mCouponMoneyTv'", TextView.class);
    // coupon_fl is cast to FrameLayout; the field and the listener share this one view instance.
    view = Utils.findRequiredView(source, R.id.coupon_fl, "field 'mCouponFl' and method 'onClick'");
    target.mCouponFl = Utils.castView(view, R.id.coupon_fl, "field 'mCouponFl'", FrameLayout.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEndMoneyTv = Utils.findRequiredViewAsType(source, R.id.end_money_tv, "field 'mEndMoneyTv'", TextView.class);
    // mEditEt is the only EditText bound here, and it gets no listener from this binding.
    target.mEditEt = Utils.findRequiredViewAsType(source, R.id.edit_et, "field 'mEditEt'", EditText.class);
    target.mEditLl = Utils.findRequiredViewAsType(source, R.id.edit_ll, "field 'mEditLl'", LinearLayout.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    target.mCodeLl = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'mCodeLl'", FrameLayout.class);
    target.mOrdersNumberTv = Utils.findRequiredViewAsType(source, R.id.orders_number_tv, "field 'mOrdersNumberTv'", TextView.class);
    target.mTransactionNumberTv = Utils.findRequiredViewAsType(source, R.id.transaction_number_tv, "field 'mTransactionNumberTv'", TextView.class);
    target.mPayTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'mPayTypeTv'", TextView.class);
    target.mSendTimeTv = Utils.findRequiredViewAsType(source, R.id.send_time_tv, "field 'mSendTimeTv'", TextView.class);
    target.mPayTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'mPayTimeTv'", TextView.class);
    target.mShipmentsTimeTv = Utils.findRequiredViewAsType(source, R.id.shipments_time_tv, "field 'mShipmentsTimeTv'", TextView.class);
    target.mReceivingTimeTv = Utils.findRequiredViewAsType(source, R.id.Receiving_time_tv, "field 'mReceivingTimeTv'", TextView.class);
    // cancel_tv and save_tv route to the same onClick as car_ll and coupon_fl, so what each does
    // is decided by the activity from the view id.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'onClick'");
    target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onClick'");
    target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups bind label text views with no listeners; they come after the clickable
    // views, but their order has no effect because each one reads source on its own.
    target.mPayLl = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'mPayLl'", LinearLayout.class);
    target.mCheckInTimeNameTv = Utils.findRequiredViewAsType(source, R.id.check_in_time_name_tv, "field 'mCheckInTimeNameTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'mEndTimeTv'", TextView.class);
    target.mCheckInTv = Utils.findRequiredViewAsType(source, R.id.check_in_tv, "field 'mCheckInTv'", TextView.class);
    target.mMoneyNameTv = Utils.findRequiredViewAsType(source, R.id.money_name_tv, "field 'mMoneyNameTv'", TextView.class);
    target.mEndMoneyNameTv = Utils.findRequiredViewAsType(source, R.id.end_money_name_tv, "field 'mEndMoneyNameTv'", TextView.class);
    target.mEditNameTv = Utils.findRequiredViewAsType(source, R.id.edit_name_tv, "field 'mEditNameTv'", TextView.class);
    target.mCodeNameTv = Utils.findRequiredViewAsType(source, R.id.code_name_tv, "field 'mCodeNameTv'", TextView.class);
    target.mCouponMoneyNameTv = Utils.findRequiredViewAsType(source, R.id.coupon_money_name_tv, "field 'mCouponMoneyNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrdersDetailsActivity target = this.target;
    // Calling unbind a second time fails here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound; afterwards every one is null, so the
    // activity must not touch these views again.
    target.mTitlebar = null;
    target.mTypeTv = null;
    target.mCarOutTv = null;
    target.mCarTimeTv = null;
    target.mCarLl = null;
    target.mNamePhoneTv = null;
    target.mAddressTv = null;
    target.mNetLl = null;
    target.mRecyclerView = null;
    target.mCheckInTimeTv = null;
    target.mOutTimeTv = null;
    target.mNightsNumberTv = null;
    target.mCheckInNameTv = null;
    target.mHotelLl = null;
    target.mMoneyTv = null;
    target.mCouponMoneyTv = null;
    target.mCouponFl = null;
    target.mEndMoneyTv = null;
    target.mEditEt = null;
    target.mEditLl = null;
    target.mCodeTv = null;
    target.mCodeLl = null;
    target.mOrdersNumberTv = null;
    target.mTransactionNumberTv = null;
    target.mPayTypeTv = null;
    target.mSendTimeTv = null;
    target.mPayTimeTv = null;
    target.mShipmentsTimeTv = null;
    target.mReceivingTimeTv = null;
    target.mCancelTv = null;
    target.mSaveTv = null;
    target.mPayLl = null;
    target.mCheckInTimeNameTv = null;
    target.mEndTimeTv = null;
    target.mCheckInTv = null;
    target.mMoneyNameTv = null;
    target.mEndMoneyNameTv = null;
    target.mEditNameTv = null;
    target.mCodeNameTv = null;
    target.mCouponMoneyNameTv = null;

    // Detaching the listeners releases their reference to the activity, and nulling each stored
    // view means this binding keeps no views either.
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
  }
}
