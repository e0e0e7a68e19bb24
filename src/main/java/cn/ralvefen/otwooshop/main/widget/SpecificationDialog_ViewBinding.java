/*
 * Connects SpecificationDialog's eleven view fields to the views in its window and routes
 * add-to-cart, buy-now and close taps to onViewClicked. The constructor looks up each required
 * view by id, keeps the three clickable views in fields and gives each one a debouncing click
 * listener. unbind clears every field, detaches those listeners and can run only once.
 */
package cn.ralvefen.otwooshop.main.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.otwooshop.R;

public class SpecificationDialog_ViewBinding implements Unbinder {
  private SpecificationDialog target;

  /**
   * Holds the add-to-cart view so unbind can remove its click listener; the next two fields do the
   * same for buy-now and close.
   */
  private View view2131297176;

  private View view2131297184;

  private View view2131296584;

  @UiThread
  public SpecificationDialog_ViewBinding(SpecificationDialog target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecificationDialog_ViewBinding(final SpecificationDialog target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mTvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'mTvGoodPrice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSnvSelectNum = Utils.findRequiredViewAsType(source, R.id.snv_select_num, "field 'mSnvSelectNum'", SelectNumView.class);
    // findRequiredView throws if the id is missing; castView then checks that the view is a
    // TextView before it is stored.
    View view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'mTvAddCar' and method 'onViewClicked'");
    target.mTvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'mTvAddCar'", TextView.class);
    view2131297176 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'mTvBuyNow' and method 'onViewClicked'");
    target.mTvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'mTvBuyNow'", TextView.class);
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleGoodType = Utils.findRequiredViewAsType(source, R.id.tv_title_good_type, "field 'mTvTitleGoodType'", TextView.class);
    target.mTvGoodType = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'mTvGoodType'", TextView.class);
    target.mTvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'mTvTitleNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecificationDialog target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvGoodName = null;
    target.mTvGoodPrice = null;
    target.mRecyclerView = null;
    target.mSnvSelectNum = null;
    target.mTvAddCar = null;
    target.mTvBuyNow = null;
    target.mIvClose = null;
    target.mTvTitleGoodType = null;
    target.mTvGoodType = null;
    target.mTvTitleNum = null;

    // Removing the listeners stops these views from calling into the dialog after unbind.
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
  }
}
