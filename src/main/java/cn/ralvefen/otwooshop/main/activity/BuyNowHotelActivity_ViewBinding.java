/*
 * Connects BuyNowHotelActivity's fields to the views of its layout by id, and sends clicks on five
 * of those views to the activity's onViewClicked. The constructor fills every field in one pass
 * and keeps a reference to each clickable view so unbind can detach its listener. unbind clears
 * the activity's fields and those listeners, and may be called only once.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class BuyNowHotelActivity_ViewBinding implements Unbinder {
  private BuyNowHotelActivity target;

  /**
   * Held for each clickable view only so unbind can remove its listener; the activity's own field
   * is set to null separately.
   */
  private View tvContactShopView;

  private View llStartTimeView;

  private View llEndTimeView;

  private View llCouponView;

  private View btnPayView;

  @UiThread
  public BuyNowHotelActivity_ViewBinding(BuyNowHotelActivity target) {
    // Searches the activity's window decor view, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyNowHotelActivity_ViewBinding(final BuyNowHotelActivity target, View source) {
    this.target = target;

    // Reused for each clickable view through lookup, cast and listener setup.
    View view;
    // Each lookup throws if the id is missing or the view has the wrong class, and the error
    // message names the field.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    // Fetched as a plain View first so the same instance can be cast into the field and also given
    // a listener. The description names both the field and the click method for error messages.
    view = Utils.findRequiredView(source, R.id.tv_contact_shop, "field 'mTvContactShop' and method 'onViewClicked'");
    target.mTvContactShop = Utils.castView(view, R.id.tv_contact_shop, "field 'mTvContactShop'", TextView.class);
    tvContactShopView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one's posted
    // re-enable runs, so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method and pass the clicked view, so onViewClicked has
        // to tell them apart, for example by view id.
        target.onViewClicked(p0);
      }
    });
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvItemNum = Utils.findRequiredViewAsType(source, R.id.tv_item_num, "field 'mTvItemNum'", TextView.class);
    target.mTvTitleStartTime = Utils.findRequiredViewAsType(source, R.id.tv_title_start_time, "field 'mTvTitleStartTime'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    // The whole start-time row is the click target, not just its text.
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'mLlStartTime' and method 'onViewClicked'");
    target.mLlStartTime = Utils.castView(view, R.id.ll_start_time, "field 'mLlStartTime'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleEndTime = Utils.findRequiredViewAsType(source, R.id.tv_title_end_time, "field 'mTvTitleEndTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    // Likewise the whole end-time row takes the click.
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'mLlEndTime' and method 'onViewClicked'");
    target.mLlEndTime = Utils.castView(view, R.id.ll_end_time, "field 'mLlEndTime'", LinearLayout.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleCheckMan = Utils.findRequiredViewAsType(source, R.id.tv_title_check_man, "field 'mTvTitleCheckMan'", TextView.class);
    target.mEtCheckMan = Utils.findRequiredViewAsType(source, R.id.et_check_man, "field 'mEtCheckMan'", EditText.class);
    target.mTvTitleContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_title_contact_phone, "field 'mTvTitleContactPhone'", TextView.class);
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    target.mTvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'mTvDays'", TextView.class);
    target.mTvPriceXiaoji = Utils.findRequiredViewAsType(source, R.id.tv_price_xiaoji, "field 'mTvPriceXiaoji'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    // The coupon row is clickable as a whole.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon' and method 'onViewClicked'");
    target.mLlCoupon = Utils.castView(view, R.id.ll_coupon, "field 'mLlCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSumNum = Utils.findRequiredViewAsType(source, R.id.tv_sum_num, "field 'mTvSumNum'", TextView.class);
    target.mTvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'mTvSumPrice'", TextView.class);
    target.mRecyclerviewPay = Utils.findRequiredViewAsType(source, R.id.recyclerview_pay, "field 'mRecyclerviewPay'", RecyclerView.class);
    // The pay button is the last of the five click targets.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleCoupon = Utils.findRequiredViewAsType(source, R.id.tv_title_coupon, "field 'mTvTitleCoupon'", TextView.class);
    target.mTvTitleSum = Utils.findRequiredViewAsType(source, R.id.tv_title_sum, "field 'mTvTitleSum'", TextView.class);
    target.mTvTitlePayType = Utils.findRequiredViewAsType(source, R.id.tv_title_pay_type, "field 'mTvTitlePayType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyNowHotelActivity target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the activity from holding its views after unbind.
    target.mTitlebar = null;
    target.mTvShopName = null;
    target.mTvContactShop = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvType = null;
    target.mTvPrice = null;
    target.mTvItemNum = null;
    target.mTvTitleStartTime = null;
    target.mTvStartTime = null;
    target.mLlStartTime = null;
    target.mTvTitleEndTime = null;
    target.mTvEndTime = null;
    target.mLlEndTime = null;
    target.mTvTitleCheckMan = null;
    target.mEtCheckMan = null;
    target.mTvTitleContactPhone = null;
    target.mEtContactPhone = null;
    target.mTvDays = null;
    target.mTvPriceXiaoji = null;
    target.mTvCoupon = null;
    target.mLlCoupon = null;
    target.mTvSumNum = null;
    target.mTvSumPrice = null;
    target.mRecyclerviewPay = null;
    target.mBtnPay = null;
    target.mTvTitleCoupon = null;
    target.mTvTitleSum = null;
    target.mTvTitlePayType = null;

    // Listeners are removed because each one holds target, which would keep the activity reachable
    // from the views.
    tvContactShopView.setOnClickListener(null);
    tvContactShopView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
