/*
 * Lists check-in trips as rows, each with a circular image and the trip name taken from its data
 * entry. Glide loads each image with full disk caching and shows a default image until the load
 * completes.
 */
package cn.ralvefen.otwooshop.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.AllNetTripBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 全部的网红打卡适配器
 */
public class NetTripAdapter extends BaseRecyclerAdapter<AllNetTripBean.DataBean> {

    private final Context mContext;

    public NetTripAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_net_trip;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView iconIv = holder.getImage(R.id.iv_icon);
        TextView nameTv = holder.getText(R.id.tv_name);

        AllNetTripBean.DataBean dataBean = getItem(position);

        // The image is cropped to a circle and cached in both original and transformed form, so a
        // repeat bind of the same URL can be served from disk.
        Glide.with(mContext).load(dataBean.imgUrl)
                .apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .transform(new CircleCrop()))
                .into(iconIv);
        nameTv.setText(dataBean.tripName);
    }
}
