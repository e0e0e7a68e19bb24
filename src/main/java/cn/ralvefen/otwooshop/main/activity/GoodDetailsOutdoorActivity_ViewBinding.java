/*
 * Binds the views of a goods-detail screen to the fields of a GoodDetailsOutdoorActivity and sends
 * clicks on six of them to its onViewClicked method. The two-argument constructor looks up each
 * view by id under the given root, casts it, and assigns it to the matching field on the target.
 * The one-argument form uses the activity's window decor view as that root. The six clickable
 * views are also kept in fields of this class so that unbind can detach their listeners. unbind
 * may run only once: it clears the target's fields, then the listeners, and a second call throws.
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

public class GoodDetailsOutdoorActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is also how unbind
   * knows the bindings are already cleared.
   */
  private GoodDetailsOutdoorActivity target;

  /**
   * Holds the comment-icon view only so unbind can remove its click listener. Each of the next
   * five fields does the same for another clickable view.
   */
  private View view2131296585;

  private View view2131296640;

  private View view2131297194;

  private View view2131297184;

  private View view2131297176;

  private View view2131296661;

  @UiThread
  public GoodDetailsOutdoorActivity_ViewBinding(GoodDetailsOutdoorActivity target) {
    // The decor view is the root of the whole window, so every id is searched across the entire
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodDetailsOutdoorActivity_ViewBinding(final GoodDetailsOutdoorActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not found under source or the view has another type.
    // The quoted field name appears in the message, and binding stops at that field, leaving later
    // fields unset.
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
    // A clickable view is first found untyped so that one reference can be cast for the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_comment_icon, "field 'mIvCommentIcon' and method 'onViewClicked'");
    target.mIvCommentIcon = Utils.castView(view, R.id.iv_comment_icon, "field 'mIvCommentIcon'", ImageView.class);
    view2131296585 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables clicking
    // after the first one, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target method with the clicked view, so the activity
        // must tell them apart by the view's id.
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
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGoodDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_details_title, "field 'mTvGoodDetailsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_shop, "field 'mTvContactShop' and method 'onViewClicked'");
    target.mTvContactShop = Utils.castView(view, R.id.tv_contact_shop, "field 'mTvContactShop'", TextView.class);
    view2131297194 = view;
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
    target.mTvTitleSpecification = Utils.findRequiredViewAsType(source, R.id.tv_title_specification, "field 'mTvTitleSpecification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'mTvAddCar' and method 'onViewClicked'");
    target.mTvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'mTvAddCar'", TextView.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_specification, "field 'mLlSpecification' and method 'onViewClicked'");
    target.mLlSpecification = Utils.castView(view, R.id.ll_specification, "field 'mLlSpecification'", LinearLayout.class);
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodDetailsOutdoorActivity target = this.target;
    // target is set to null right after this check, so a second unbind finds null and throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity no longer holds references to the view tree after
    // unbinding.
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
    target.mTvTitleSpecification = null;
    target.mTvAddCar = null;
    target.mLlSpecification = null;
    target.mWebView = null;

    // Each anonymous listener captures the final target, so a listener left on a view would keep
    // the activity reachable through that view.
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
  }
}
