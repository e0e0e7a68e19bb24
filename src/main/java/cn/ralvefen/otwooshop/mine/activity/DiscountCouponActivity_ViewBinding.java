/*
 * Fills the coupon screen's title bar, empty view, list and refresh layout fields by id from a
 * root view, and nulls them on unbind.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class DiscountCouponActivity_ViewBinding implements Unbinder {
  private DiscountCouponActivity target;

  @UiThread
  public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so this must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountCouponActivity target = this.target;
    // Unbinding works once; target is cleared right after, so a repeated call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
