/*
 * Connects a ShopDetailActivity to the views in its layout and later releases them. The
 * constructor finds each required view under source by its R.id, casts it and stores it in the
 * activity's field. Five of those views (ll_shoucang, ll_fenxiang, iv_map, tv_phone, code_cv) also
 * get a DebouncingOnClickListener that forwards to target.onViewClicked, and each is kept in a
 * view... field of this class. unbind must follow construction once: it nulls the activity's
 * fields, detaches the five listeners and drops the kept views, and a second call throws
 * IllegalStateException.
 */
package cn.ralvefen.otwooshop.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;

import com.youth.banner.Banner;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is also how a repeated unbind is detected.
   */
  private ShopDetailActivity target;

  /**
   * Each view... field holds one clickable view only so that unbind can still reach it and remove
   * its listener after the activity's own field has been nulled.
   */
  private View view2131296660;

  private View view2131296651;

  private View view2131296600;

  private View view2131297245;

  private View view2131296431;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // The window's decor view is the lookup root, so the layout containing these ids must already
    // be on the window or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    // view is reused for every clickable item: it is found untyped first so the same instance can
    // be cast into the activity field, remembered here and given its listener.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another class; the
    // quoted text only names the field in that error.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field \'mTitlebar\'", TitleBar.class);
    target.mIvShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field \'mIvShopIcon\'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field \'mTvShopName\'", TextView.class);
    target.mIvShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field \'mIvShoucang\'", ImageView.class);
    target.mTvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field \'mTvShoucang\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "field \'mLlShoucang\' and method \'onViewClicked\'");
    target.mLlShoucang = Utils.castView(view, R.id.ll_shoucang, "field \'mLlShoucang\'", LinearLayout.class);
    view2131296660 = view;
    // All five listeners call the same target.onViewClicked, which must tell the sources apart by
    // p0's id; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fenxiang, "field \'mLlFenxiang\' and method \'onViewClicked\'");
    target.mLlFenxiang = Utils.castView(view, R.id.ll_fenxiang, "field \'mLlFenxiang\'", LinearLayout.class);
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field \'mTvHours\'", TextView.class);
    target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field \'mTvShopAddress\'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field \'mTvDistance\'", TextView.class);
    target.mTvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field \'mTvShopType\'", TextView.class);
    target.mTvBusinessScope = Utils.findRequiredViewAsType(source, R.id.tv_business_scope, "field \'mTvBusinessScope\'", TextView.class);
    target.mTvShopKey = Utils.findRequiredViewAsType(source, R.id.tv_shop_key, "field \'mTvShopKey\'", TextView.class);
    target.mTvShopPledge = Utils.findRequiredViewAsType(source, R.id.tv_shop_pledge, "field \'mTvShopPledge\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_map, "field \'mIvMap\' and method \'onViewClicked\'");
    target.mIvMap = Utils.castView(view, R.id.iv_map, "field \'mIvMap\'", ImageView.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleShopName = Utils.findRequiredViewAsType(source, R.id.tv_title_shop_name, "field \'mTvTitleShopName\'", TextView.class);
    target.mTvTitleShopType = Utils.findRequiredViewAsType(source, R.id.tv_title_shop_type, "field \'mTvTitleShopType\'", TextView.class);
    target.mTvTitleBusinessScope = Utils.findRequiredViewAsType(source, R.id.tv_title_business_scope, "field \'mTvTitleBusinessScope\'", TextView.class);
    target.mTvTitleShopKey = Utils.findRequiredViewAsType(source, R.id.tv_title_shop_key, "field \'mTvTitleShopKey\'", TextView.class);
    target.mTvTitleShopPledge = Utils.findRequiredViewAsType(source, R.id.tv_title_shop_pledge, "field \'mTvTitleShopPledge\'", TextView.class);
    target.mTvFenxiang = Utils.findRequiredViewAsType(source, R.id.tv_fenxiang, "field \'mTvFenxiang\'", TextView.class);
    target.mTvTitleLocation = Utils.findRequiredViewAsType(source, R.id.tv_title_location, "field \'mTvTitleLocation\'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field \'mBanner\'", Banner.class);
    target.mTvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field \'mTvPhoneName\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field \'mTvPhone\' and method \'onViewClicked\'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field \'mTvPhone\'", TextView.class);
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field \'mCodeTv\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code_cv, "field \'mCodeCv\' and method \'onViewClicked\'");
    // castView throws if the view at code_cv is not a CardView, so the layout type and the field
    // type must stay in step.
    target.mCodeCv = Utils.castView(view, R.id.code_cv, "field \'mCodeCv\'", CardView.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is copied to a local before the field is cleared so the nulling below still has the
    // activity.
    ShopDetailActivity target = this.target;
    // A repeated unbind reaches this throw because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.mTitlebar = null;
    target.mIvShopIcon = null;
    target.mTvShopName = null;
    target.mIvShoucang = null;
    target.mTvShoucang = null;
    target.mLlShoucang = null;
    target.mLlFenxiang = null;
    target.mTvHours = null;
    target.mTvShopAddress = null;
    target.mTvDistance = null;
    target.mTvShopType = null;
    target.mTvBusinessScope = null;
    target.mTvShopKey = null;
    target.mTvShopPledge = null;
    target.mIvMap = null;
    target.mTvTitleShopName = null;
    target.mTvTitleShopType = null;
    target.mTvTitleBusinessScope = null;
    target.mTvTitleShopKey = null;
    target.mTvTitleShopPledge = null;
    target.mTvFenxiang = null;
    target.mTvTitleLocation = null;
    target.mBanner = null;
    target.mTvPhoneName = null;
    target.mTvPhone = null;
    target.mCodeTv = null;
    target.mCodeCv = null;

    // Each anonymous listener captures target, so listeners are removed before the references are
    // dropped; otherwise the views would keep the activity reachable.
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
