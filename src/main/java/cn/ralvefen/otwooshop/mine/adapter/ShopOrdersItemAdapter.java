/*
 * Binds one goods line inside an order row; ShopOrdersAdapter creates a new instance of this
 * adapter for each order it binds. Each line shows the goods name, the price behind the
 * yuandianwei prefix, the quantity such as "x2", an optional style, the image, and a label chosen
 * by price type.
 */
package cn.ralvefen.otwooshop.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.bean.ShopOrdersBean;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ShopOrdersItemAdapter extends BaseRecyclerAdapter<ShopOrdersBean.DataBean.ListBean.DetailListBean> {
    private Context mContext;

    public ShopOrdersItemAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_shop_orders_item;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ShopOrdersBean.DataBean.ListBean.DetailListBean item = getItem(position);
        holder.setText(R.id.title_tv, item.goodsName);
        // The resource string is joined directly in front of goodsPrice with no separator.
        holder.setText(R.id.money_tv, mContext.getResources().getString(R.string.yuandianwei) + item.goodsPrice);
        holder.setText(R.id.number_tv,"x"+item.goodsNum);
        TextView type_tv=holder.getText(R.id.money_type_tv);
        // The language lookup runs for every goods line, including nested lines rebuilt on each
        // outer bind.
        LanguageResultBean Language=LanguageManager.getInstance().getData(mContext);
        // TextUtils.isEmpty covers both null and "", and either one skips the update.
        if (!TextUtils.isEmpty(item.style)) {
            holder.setText(R.id.type_tv,item.style);
        }
        ImageView head = holder.getImage(R.id.head_img);
        Glide.with(mContext).load(item.imgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(head);
        // "1", "2" and "3" select the price, prefPrice and specialPrice labels; a null priceType
        // throws NullPointerException in a String switch.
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
