/*
 * Binds one product row per SearchShopDetailsItemBean: rating stars, review count, a rounded
 * image, the name and up to three price lines. All labels come from a LanguageResultBean fetched
 * once in the constructor. Each bind sets visibility in both branches of each price check, because
 * recycled rows may still carry the state of an earlier item.
 */
package cn.ralvefen.otwooshop.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.main.bean.SearchShopDetailsItemBean;
import cn.ralvefen.otwooshop.mine.widget.RatingBar;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ShopMainGoodAdapter extends BaseRecyclerAdapter<SearchShopDetailsItemBean> {
    private final Context mContext;
    /**
     * Captured once at construction, so every bind reuses the same localized labels.
     */
    private final LanguageResultBean mLanguageResultBean;

    public ShopMainGoodAdapter(Context context) {
        mContext = context;
        this.mLanguageResultBean = LanguageManager.getInstance().getData(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_shop_details_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        SearchShopDetailsItemBean itemBean = getItem(position);
        ImageView ivGoodIcon = holder.getImage(R.id.iv_good_icon);
        TextView tvGoodName = holder.getText(R.id.tv_good_name);
        TextView tvGoodPriceFavourable = holder.getText(R.id.tv_good_price_favourable);
        TextView tvGoodPriceOriginal = holder.getText(R.id.tv_good_price_original);
        TextView tvGoodPriceMany = holder.getText(R.id.tv_good_price_many);

        RatingBar t_order_ratingBar = (RatingBar) holder.getView(R.id.ratingBar);
        // evaluateLevel is an int boxed into a Float for setStar, so a level of 4 shows as 4.0
        // stars.
        t_order_ratingBar.setStar(Float.valueOf(itemBean.evaluateLevel));
        // The count and the localized suffix are joined with no separator, so a count of "12"
        // gives "12" followed directly by the label.
        holder.setText(R.id.evaluate_tv, itemBean.evaluateTotal + mLanguageResultBean.searchresult.evaluate);

        // 商品图标
        final RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.normal_10dp))
                );
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already-cropped
        // image. The placeholder shows until the load finishes.
        Glide.with(mContext)
                .load(itemBean.goodIcon)
                .apply(requestOptions)
                .into(ivGoodIcon);

        tvGoodName.setText(itemBean.goodName);
        // 商品原价
        if (TextUtils.isEmpty(itemBean.goodPriceFavourable)) {
            tvGoodPriceFavourable.setText(mLanguageResultBean.HomePage.originalCost + ": " + mLanguageResultBean.other.pecuniaryUnit + itemBean.goodPriceOriginal);
            tvGoodPriceOriginal.setVisibility(View.GONE);
        } else {
            // 打过折的商品优惠价
            tvGoodPriceFavourable.setText(mLanguageResultBean.HomePage.preferentialPrice + ": " + mLanguageResultBean.other.pecuniaryUnit + itemBean.goodPriceFavourable);
            // 打过折商品原价
            tvGoodPriceOriginal.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag with strike-through alone, which is why
            // anti-aliasing is switched back on right after.
            tvGoodPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvGoodPriceOriginal.getPaint().setAntiAlias(true);
            tvGoodPriceOriginal.setText(mLanguageResultBean.HomePage.originalCost + ": " + mLanguageResultBean.other.pecuniaryUnit + itemBean.goodPriceOriginal);
        }
        // 多件优惠价
        if (TextUtils.isEmpty(itemBean.goodPriceMany)) {
            tvGoodPriceMany.setVisibility(View.GONE);
        } else {
            tvGoodPriceMany.setVisibility(View.VISIBLE);
            tvGoodPriceMany.setText(mLanguageResultBean.HomePage.fivePrice + ": " + mLanguageResultBean.other.pecuniaryUnit + itemBean.goodPriceMany);
        }
    }
}
