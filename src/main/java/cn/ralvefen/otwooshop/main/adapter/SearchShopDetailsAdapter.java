/*
 * Shows search results as shop rows, each with a distance, a round logo, a name and a nested
 * vertical list of that shop's goods. Each bind of a shop row builds a fresh
 * SearchShopDetailsItemAdapter through initRecycler and fills it with the row's goodsList. When a
 * listener is set, clicks on a shop row or on a goods row both reach one
 * OnSearchShopDetailsListener as a (shop position, goods index) pair. Localized label text is read
 * once from LanguageManager in the constructor and used by every goods row.
 */
package cn.ralvefen.otwooshop.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.main.bean.SearchListBean;
import cn.ralvefen.otwooshop.mine.widget.RatingBar;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class SearchShopDetailsAdapter extends BaseRecyclerAdapter<SearchListBean.DataBean> {
    private OnSearchShopDetailsListener mListener;
    /**
     * Replaced by initRecycler on every shop-row bind, so it holds the inner adapter of the most
     * recently bound row; onBindViewHolder uses it straight after creating it.
     */
    private SearchShopDetailsItemAdapter mSearchShopDetailsItemAdapter;
    private final Context mContext;
    /**
     * Localized strings for the price and evaluation labels, read once here and shared with the
     * inner goods adapter.
     */
    private final LanguageResultBean mLanguageResultBean;

    public SearchShopDetailsAdapter(Context context) {
        mContext = context;
        mLanguageResultBean = LanguageManager.getInstance().getData(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_shop_details;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        SearchListBean.DataBean item = getItem(position);
        ImageView ivShopIcon = holder.getImage(R.id.iv_shop_icon);
        TextView shopNameTv = holder.getText(R.id.tv_shop_name);
        RecyclerView recyclerview = (RecyclerView) holder.getView(R.id.recyclerview);
        // Must run before the field is used below: it puts a new layout manager and a new goods
        // adapter on this row's nested list each time the row is bound.
        initRecycler(recyclerview);
        // Plain string concatenation, so a distance of 1.5 shows as 1.5km, with no rounding or
        // unit conversion.
        holder.setText(R.id.distance_tv, item.distance + "km");
        Glide.with(mContext).load(item.shopHeadUrl).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_default)
                .transform(new CircleCrop())).into(ivShopIcon);
        shopNameTv.setText(item.shortName);
        // Fills the goods adapter that initRecycler just created for this row.
        mSearchShopDetailsItemAdapter.setNewData(item.goodsList);
        // Holds the position from bind time for the goods click callback below.
        int selectPosition = position;
        mSearchShopDetailsItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int i) {
                if (mListener != null) {
                    mListener.clickPosition(selectPosition, i);
                }
            }
        });
        // This sets the listener on the outer adapter itself, so i is the clicked shop row; its
        // first goods is sent as childClickPosition.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int i) {
                if (mListener != null) {
                    mListener.clickPosition(i, 0);
                }
            }
        });

    }

    public void setOnSearchShopDetailsListener(OnSearchShopDetailsListener listener) {
        mListener = listener;
    }

    private void initRecycler(RecyclerView recyclerview) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        // A recycled row keeps its decorations, so the divider is added only when the nested list
        // has none; without this check each rebind would stack another divider line.
        if (recyclerview.getItemDecorationCount() == 0) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.shape_decoration_line));
            recyclerview.addItemDecoration(dividerItemDecoration);
        }
        // A new adapter per bind, so a recycled row is filled from this shop's goods and not the
        // previous shop's.
        mSearchShopDetailsItemAdapter = new SearchShopDetailsItemAdapter();
        recyclerview.setAdapter(mSearchShopDetailsItemAdapter);
    }

    /**
     * Non-static inner class so goods rows can read the outer mContext and mLanguageResultBean.
     */
    public class SearchShopDetailsItemAdapter extends BaseRecyclerAdapter<SearchListBean.DataBean.GoodsListBean> {

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_search_shop_details_item;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(CommonHolder holder, int position) {
            SearchListBean.DataBean.GoodsListBean item = getItem(position);

            ImageView ivIcon = holder.getImage(R.id.iv_good_icon);
            TextView tvName = holder.getText(R.id.tv_good_name);
            TextView tvPriceFavourable = holder.getText(R.id.tv_good_price_favourable);
            TextView tvPriceOriginal = holder.getText(R.id.tv_good_price_original);
            TextView tvPriceMany = holder.getText(R.id.tv_good_price_many);
            RatingBar ratingBar = (RatingBar) holder.getView(R.id.ratingBar);
            Log.i("lxk", "onBindViewHolder: SetTextI18n==" + item.evaluateLevel);
            // The star value comes from evaluateLevel through Float.valueOf.
            ratingBar.setStar(Float.valueOf(item.evaluateLevel));
            // The evaluation count is followed directly by the localized evaluate label, with no
            // separator added here.
            holder.setText(R.id.evaluate_tv, item.evaluateTotal + mLanguageResultBean.searchresult.evaluate);
            Glide.with(mContext)
                    .load(item.imgUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.image_default)
                            .transforms(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.normal_10dp))))
                    .into(ivIcon);

            tvName.setText(item.name);
            // Without a preferential price, the regular price goes under the originalCost label
            // and the struck-through line is hidden. With one, e.g. prefPrice 8 and price 10, the
            // main line shows the preferentialPrice label with 8 and the struck line shows the
            // originalCost label with 10.
            if (TextUtils.isEmpty(item.prefPrice)) {
                tvPriceFavourable.setText(mLanguageResultBean.searchresult.originalCost + ":" + mLanguageResultBean.other.pecuniaryUnit + item.price);
                tvPriceOriginal.setVisibility(View.GONE);
            } else {
                tvPriceFavourable.setText(mLanguageResultBean.searchresult.preferentialPrice + ":" + mLanguageResultBean.other.pecuniaryUnit + item.prefPrice);
                tvPriceOriginal.setVisibility(View.VISIBLE);
                // Paint.setFlags replaces every paint flag, which turns anti-aliasing off, so
                // setAntiAlias(true) has to follow it to keep the text smooth.
                tvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPriceOriginal.getPaint().setAntiAlias(true);
                tvPriceOriginal.setText(mLanguageResultBean.searchresult.originalCost + ":" + mLanguageResultBean.other.pecuniaryUnit + item.price);
            }
            // Each branch sets visibility explicitly because a recycled goods row may still carry
            // the state of an earlier item.
            if (TextUtils.isEmpty(item.specialPrice)) {
                tvPriceMany.setVisibility(View.GONE);
            } else {
                tvPriceMany.setVisibility(View.VISIBLE);
                tvPriceMany.setText(mLanguageResultBean.searchresult.fivePrice + ":" + mLanguageResultBean.other.pecuniaryUnit + item.specialPrice);
            }
        }
    }

    /**
     * position is the shop row. childClickPosition is the goods index inside that shop, or 0 (the
     * shop's first goods) when the outer row is clicked.
     */
    public interface OnSearchShopDetailsListener {
        void clickPosition(int position, int childClickPosition);
    }
}
