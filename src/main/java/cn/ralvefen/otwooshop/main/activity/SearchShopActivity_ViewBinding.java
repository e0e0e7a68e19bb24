/*
 * Binds SearchShopActivity's view fields to views looked up by resource id under a source view.
 * The close icon, cancel text and clear-history text all get listeners that forward to
 * target.onViewClicked. The constructor fills the fields and keeps those three views. unbind nulls
 * every field and removes the three listeners. unbind may run only once.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.otwooshop.R;

public class SearchShopActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private SearchShopActivity target;

  /**
   * These three fields hold the close icon, cancel and clear-history views, so unbind can detach
   * their listeners.
   */
  private View view2131296607;

  private View view2131297185;

  private View view2131297187;

  @UiThread
  public SearchShopActivity_ViewBinding(SearchShopActivity target) {
    // Lookups search the whole window's view tree, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopActivity_ViewBinding(SearchShopActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the view is absent or of
    // another type.
    target.mLeftImage = Utils.findRequiredViewAsType(source, R.id.leftImage, "field 'mLeftImage'", ImageButton.class);
    target.mEtSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'mEtSearchKey'", EditText.class);
    View view;
    // Fetched as a plain View first because the same view is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'mIvSearchClose' and method 'onViewClicked'");
    target.mIvSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'mIvSearchClose'", ImageView.class);
    view2131296607 = view;
    // The debouncing listener drops rapid repeat clicks instead of forwarding each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views go to the same onViewClicked, which must tell them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mRecyclerviewHot = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot, "field 'mRecyclerviewHot'", RecyclerView.class);
    target.mRecyclerviewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'mRecyclerviewHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'mTvClearHistory' and method 'onViewClicked'");
    target.mTvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'mTvClearHistory'", TextView.class);
    view2131297187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'mLayoutHistory'", LinearLayout.class);
    target.mTvTitleHotRecord = Utils.findRequiredViewAsType(source, R.id.tv_title_hot_record, "field 'mTvTitleHotRecord'", TextView.class);
    target.mTvTitleHistoryRecord = Utils.findRequiredViewAsType(source, R.id.tv_title_history_record, "field 'mTvTitleHistoryRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftImage = null;
    target.mEtSearchKey = null;
    target.mIvSearchClose = null;
    target.mTvCancel = null;
    target.mIvDelete = null;
    target.mRecyclerviewHot = null;
    target.mRecyclerviewHistory = null;
    target.mTvClearHistory = null;
    target.mLayoutHistory = null;
    target.mTvTitleHotRecord = null;
    target.mTvTitleHistoryRecord = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
  }
}
