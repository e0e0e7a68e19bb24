/*
 * Lists the goods of a single order: name, price with a currency prefix, quantity, an optional
 * style line, the product image and a price-type label from the current language data. The binding
 * matches ShopOrdersItemAdapter, but reads OrderNoBean detail entries instead of order-list
 * entries.
 */
package cn.ralvefen.otwooshop.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.bean.OrderNoBean;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ShopOrdersDetailsAdapter extends BaseRecyclerAdapter<OrderNoBean.DataBean.DetailListBean> {
    private Context mContext;

    public ShopOrdersDetailsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_shop_orders_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        OrderNoBean.DataBean.DetailListBean item = getItem(position);
        holder.setText(R.id.title_tv, item.goodsName);
        // The yuandianwei string resource is put in front of the price, so a price of 9.9 shows as
        // that prefix followed by "9.9".
        holder.setText(R.id.money_tv, mContext.getResources().getString(R.string.yuandianwei) + item.goodsPrice);
        // A quantity of 3 shows as "x3".
        holder.setText(R.id.number_tv,"x"+item.goodsNum);
        ImageView head = holder.getImage(R.id.head_img);
        // The language data is fetched from LanguageManager on every bind.
        LanguageResultBean Language=LanguageManager.getInstance().getData(mContext);
        // A null or empty style leaves whatever text the reused type_tv already showed.
        if (!TextUtils.isEmpty(item.style)) {
            holder.setText(R.id.type_tv,item.style);
        }
        TextView type_tv=holder.getText(R.id.money_type_tv);
        Glide.with(mContext).load(item.imgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(head);
        // Codes "1", "2" and "3" map to the price, prefPrice and specialPrice labels, and other
        // codes leave the label unchanged. priceType must not be null, because switching on a null
        // String throws NullPointerException.
        switch (item.priceType){
            case "1":
                type_tv.setText(Language.goodsOrder.price);
                break;
            case "2":
                type_tv.setText(Language.goodsOrder.prefPrice);
                break;
            case "3":
                type_tv.setText(Language.goodsOrder.specialPrice);
                break;
        }
    }
}
