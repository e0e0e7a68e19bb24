/*
 * Shows the map legend as a row of categories, each with a circular icon and a trade name. Icons
 * are loaded through Glide with full disk caching. The title colour reflects the category's
 * status: grey for 1 and dark for 0.
 */
package cn.ralvefen.otwooshop.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.QueryMapShopBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 地图上的图例tab栏
 */
public class LegendAdapter extends BaseRecyclerAdapter<QueryMapShopBean.DataBean.TypeListBean> {

    private final Context mContext;

    public LegendAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_legend;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        TextView tvTitle = holder.getText(R.id.tv_title);
        ImageView ivIcon = holder.getImage(R.id.iv_icon);
        QueryMapShopBean.DataBean.TypeListBean typeListBean = getItem(position);
        // The row label is the trade name of the type entry.
        tvTitle.setText(typeListBean.trade);
        // The ic_gouwu placeholder shows while loading or when imgUrl gives nothing.
        Glide.with(mContext).load(typeListBean.imgUrl)
                .apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_gouwu)
                .transform(new CircleCrop()))
                .into(ivIcon);
        // Only statuses 1 and 0 set a colour; any other value leaves the title with whatever
        // colour this recycled view already had.
        switch (typeListBean.status) {
            case 1://商家关闭
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_999));
                break;
            case 0://商家开启
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_333));
                break;
        }
    }
}
