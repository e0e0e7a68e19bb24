/*
 * Connects the views of a goods-details layout to fields of GoodDetailsHotelActivity and sends
 * clicks on four of those views to its onViewClicked method. The constructor looks up each view by
 * id under one root view. That root is either passed in or is the activity window's decor view. It
 * assigns each view to the matching activity field and keeps the four clickable views in its own
 * fields. unbind undoes this once: it nulls every activity field it set and removes the four click
 * listeners.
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

public class GoodDetailsHotelActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private GoodDetailsHotelActivity target;

    /**
     * The four clickable views are kept only so unbind can remove the listeners attached in the
     * constructor.
     */
    private View ivCommentIconView;
    private View llAllCommentsView;
    private View tvContactShopView;
    private View tvBuyNowView;

    @UiThread
    public GoodDetailsHotelActivity_ViewBinding(GoodDetailsHotelActivity target) {
        // Searches the whole window decor view, so the activity's content must already be inflated
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodDetailsHotelActivity_ViewBinding(final GoodDetailsHotelActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing or the view
        // is not of the given class, so a layout lacking any of these ids fails here.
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
        // Clickable views are fetched as a plain View first, so the same instance can be cast into
        // the activity field and also given a listener.
        View view;
        // The description mentions both the field and the method because a missing view breaks
        // both bindings.
        view = Utils.findRequiredView(source, R.id.iv_comment_icon, "field 'mIvCommentIcon' and method 'onViewClicked'");
        target.mIvCommentIcon = Utils.castView(view, R.id.iv_comment_icon, "field 'mIvCommentIcon'", ImageView.class);
        ivCommentIconView = view;
        // The debouncing listener drops a repeat click that arrives before the previous click has
        // finished dispatching, so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four listeners call the same method with the clicked view, and onViewClicked
                // tells them apart by view id.
                target.onViewClicked(clickedView);
            }
        });
        target.mTvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTvCommentName'", TextView.class);
        target.mTvCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'mTvCommentDate'", TextView.class);
        target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", TextView.class);
        target.mTvCommentType = Utils.findRequiredViewAsType(source, R.id.tv_comment_type, "field 'mTvCommentType'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_all_comments, "field 'mLlAllComments' and method 'onViewClicked'");
        target.mLlAllComments = Utils.castView(view, R.id.ll_all_comments, "field 'mLlAllComments'", LinearLayout.class);
        llAllCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvGoodDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_details_title, "field 'mTvGoodDetailsTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_contact_shop, "field 'mTvContactShop' and method 'onViewClicked'");
        target.mTvContactShop = Utils.castView(view, R.id.tv_contact_shop, "field 'mTvContactShop'", TextView.class);
        tvContactShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'mTvBuyNow' and method 'onViewClicked'");
        target.mTvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'mTvBuyNow'", TextView.class);
        tvBuyNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The WebView is the last view looked up; it gets no listener.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodDetailsHotelActivity target = this.target;
        // A second call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before anything else, so even if a later line throws, another unbind
        // call will fail at the check above.
        this.target = null;

        // Nulls every field the constructor assigned, so the activity no longer refers to these
        // views.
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

        // Each anonymous listener refers to target, so removing the listeners stops these views
        // from keeping a reference to the activity.
        ivCommentIconView.setOnClickListener(null);
        ivCommentIconView = null;
        llAllCommentsView.setOnClickListener(null);
        llAllCommentsView = null;
        tvContactShopView.setOnClickListener(null);
        tvContactShopView = null;
        tvBuyNowView.setOnClickListener(null);
        tvBuyNowView = null;
    }
}
