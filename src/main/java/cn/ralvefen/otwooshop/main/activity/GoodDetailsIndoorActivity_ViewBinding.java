/*
 * Connects a product-detail activity's layout to the activity's view fields and sends clicks on
 * four of those views to one handler, target.onViewClicked. The constructor looks up each view by
 * id under a source view, checks its type and stores it in a target field. It also keeps the four
 * clickable views in its own fields so that unbind can later detach their listeners. unbind clears
 * every target field and every listener, and a second call throws, so each instance is bound once
 * and unbound at most once, on the UI thread.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;

import com.youth.banner.Banner;

public class GoodDetailsIndoorActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means this binding has already been
   * cleared.
   */
  private GoodDetailsIndoorActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners after the
   * target fields have been nulled.
   */
  private View commentIconView;
  private View allCommentsView;
  private View contactShopView;
  private View buyNowView;

  @UiThread
  public GoodDetailsIndoorActivity_ViewBinding(GoodDetailsIndoorActivity target) {
    // With no source given, lookups start at the window's decor view, so any id in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetailsIndoorActivity_ViewBinding(final GoodDetailsIndoorActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, since these need the raw View for the listener as well as
    // the typed field.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TitleBar, so a layout missing any of these ids fails here.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mTvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'mTvSales'", TextView.class);
    target.mTvGoodPriceFavourable = Utils.findRequiredViewAsType(source, R.id.tv_good_price_favourable, "field 'mTvGoodPriceFavourable'", TextView.class);
    target.mTvGoodPriceOriginal = Utils.findRequiredViewAsType(source, R.id.tv_good_price_original, "field 'mTvGoodPriceOriginal'", TextView.class);
    target.mTvGoodPriceMany = Utils.findRequiredViewAsType(source, R.id.tv_good_price_many, "field 'mTvGoodPriceMany'", TextView.class);
    target.mTvGoodTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_type_title, "field 'mTvGoodTypeTitle'", TextView.class);
    target.mTvGoodType = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'mTvGoodType'", TextView.class);
    target.mTvGoodCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_comment_title, "field 'mTvGoodCommentTitle'", TextView.class);
    target.mTvCheckAll = Utils.findRequiredViewAsType(source, R.id.tv_check_all, "field 'mTvCheckAll'", TextView.class);
    // The description names both the field and the method, so an error for a missing view shows
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_comment_icon, "field 'mIvCommentIcon' and method 'onViewClicked'");
    target.mIvCommentIcon = Utils.castView(view, R.id.iv_comment_icon, "field 'mIvCommentIcon'", ImageView.class);
    commentIconView = view;
    // A debouncing listener drops a click that follows too soon after one already handled, so a
    // fast double tap is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same handler, which receives the clicked view and so
        // must tell them apart, for example by id.
        target.onViewClicked(p0);
      }
    });
    target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTvCommentName'", TextView.class);
    target.mTvCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'mTvCommentDate'", TextView.class);
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
    target.mTvCommentType = Utils.findRequiredViewAsType(source, R.id.tv_comment_type, "field 'mTvCommentType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_comments, "field 'mLlAllComments' and method 'onViewClicked'");
    target.mLlAllComments = Utils.castView(view, R.id.ll_all_comments, "field 'mLlAllComments'", LinearLayout.class);
    allCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGoodDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_details_title, "field 'mTvGoodDetailsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_shop, "field 'mTvContactShop' and method 'onViewClicked'");
    target.mTvContactShop = Utils.castView(view, R.id.tv_contact_shop, "field 'mTvContactShop'", TextView.class);
    contactShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'mTvBuyNow' and method 'onViewClicked'");
    target.mTvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'mTvBuyNow'", TextView.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView is looked up last, after the listeners are attached; any missing id above stops
    // the constructor before this line.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailsIndoorActivity target = this.target;
    // The target is read into a local first so that a second unbind can be detected and rejected
    // before anything else changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding holds no target even though the remaining
    // steps still use the local copy.
    this.target = null;

    target.mTitlebar = null;
    target.mBanner = null;
    target.mTvGoodName = null;
    target.mTvSales = null;
    target.mTvGoodPriceFavourable = null;
    target.mTvGoodPriceOriginal = null;
    target.mTvGoodPriceMany = null;
    target.mTvGoodTypeTitle = null;
    target.mTvGoodType = null;
    target.mTvGoodCommentTitle = null;
    target.mTvCheckAll = null;
    target.mIvCommentIcon = null;
    target.mTvCommentName = null;
    target.mTvCommentDate = null;
    target.mTvCommentContent = null;
    target.mTvCommentType = null;
    target.mRecyclerView = null;
    target.mLlAllComments = null;
    target.mTvGoodDetailsTitle = null;
    target.mTvContactShop = null;
    target.mTvBuyNow = null;
    target.mWebView = null;

    // Removing each listener lets the view stop referring to the anonymous listener, which holds
    // the target activity.
    commentIconView.setOnClickListener(null);
    commentIconView = null;
    allCommentsView.setOnClickListener(null);
    allCommentsView = null;
    contactShopView.setOnClickListener(null);
    contactShopView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
  }
}
