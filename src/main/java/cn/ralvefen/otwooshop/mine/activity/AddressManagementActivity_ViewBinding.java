/*
 * Binds AddressManagementActivity's five view fields by id and type, and sends taps on
 * add_address_fl to its no-argument onClick through a debouncing listener. unbind nulls the fields
 * and detaches that listener, and throws if the bindings were already cleared.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.weight.EmptyView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AddressManagementActivity_ViewBinding implements Unbinder {
  private AddressManagementActivity target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View addAddressView;

  @UiThread
  public AddressManagementActivity_ViewBinding(AddressManagementActivity target) {
    // The decor view is used as the root when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagementActivity_ViewBinding(final AddressManagementActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_address_fl, "field 'mAddAddressFl' and method 'onClick'");
    target.mAddAddressFl = Utils.castView(view, R.id.add_address_fl, "field 'mAddAddressFl'", FrameLayout.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the target's onClick takes no arguments and
        // handles this one view only.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagementActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mAddAddressFl = null;

    // Detaching the listener stops the view from holding the activity after unbind.
    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
