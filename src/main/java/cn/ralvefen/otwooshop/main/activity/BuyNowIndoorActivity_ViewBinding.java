/*
 * Connects BuyNowIndoorActivity's annotated fields to views in the given source view. The
 * one-argument constructor uses the activity's decor view as the source. Every lookup is required,
 * so a missing id fails during binding, not later. Pay-button clicks go through a debouncing
 * listener to onViewClicked. unbind clears the fields and the click listener, and a second call
 * throws.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;

public class BuyNowIndoorActivity_ViewBinding implements Unbinder {
  private BuyNowIndoorActivity target;

  /**
   * Keeps the pay button so unbind can remove its click listener.
   */
  private View view2131296383;

  @UiThread
  public BuyNowIndoorActivity_ViewBinding(BuyNowIndoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyNowIndoorActivity_ViewBinding(final BuyNowIndoorActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRecyclerviewPay = Utils.findRequiredViewAsType(source, R.id.recyclerview_pay, "field 'mRecyclerviewPay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    view2131296383 = view;
    // The debouncing listener screens rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitlePayType = Utils.findRequiredViewAsType(source, R.id.tv_title_pay_type, "field 'mTvTitlePayType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyNowIndoorActivity target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails fast instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mRecyclerview = null;
    target.mRecyclerviewPay = null;
    target.mBtnPay = null;
    target.mTvTitlePayType = null;

    // Removing the listener drops its reference to the activity along with the cleared fields.
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
  }
}
