/*
 * Looks up the title bar, empty view, recycler view and refresh layout for
 * ApplicationProgressActivity, and nulls those fields on unbind(). Construction throws if any id
 * is missing or has the wrong view type, and a second unbind() throws.
 */
package cn.ralvefen.otwooshop.login.activity;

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

public class ApplicationProgressActivity_ViewBinding implements Unbinder {
  private ApplicationProgressActivity target;

  @UiThread
  public ApplicationProgressActivity_ViewBinding(ApplicationProgressActivity target) {
    // The window's decor view is used as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationProgressActivity_ViewBinding(ApplicationProgressActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.TitleBar, "field 'mTitleBar'", TitleBar.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeated unbind() fails on the
    // null check.
    this.target = null;

    target.mTitleBar = null;
    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
  }
}
