/*
 * Lists the shops the user has collected. Each row shows a circular head image, shop name, trade,
 * creation time, address and distance, plus a delete icon that reports its row position through a
 * CallBack. The click handler calls the stored callback directly, so setCallBack must be called
 * before the user can tap delete.
 */
package cn.ralvefen.otwooshop.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.mine.bean.MyCollectBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;

public class MyCollectAdapter extends BaseRecyclerAdapter<MyCollectBean.DataBean.ListBean> {

    private Context mContext;
    private MyCollectAdapter.CallBack mCallBack;

    public MyCollectAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_my_collect;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MyCollectBean.DataBean.ListBean item = getItem(position);
        ImageView head = holder.getImage(R.id.head_img);
        // DiskCacheStrategy.ALL makes Glide keep both the source and the transformed image on
        // disk, and CircleCrop trims the bitmap to a circle before it is shown.
        Glide.with(mContext).load(item.shopHeadUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())).into(head);
        holder.setText(R.id.shop_name_tv, item.shortName);
        holder.setText(R.id.shop_type_tv, item.trade);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createdDate is read as epoch milliseconds, and a new formatter is built on each bind.
        String format = simpleDateFormat.format(Long.valueOf(item.createdDate));
        holder.setText(R.id.time_tv, format);
        holder.setText(R.id.address_tv, item.address);
        // The distance is joined raw to a "KM" suffix, so 2.5 shows as "2.5KM".
        holder.setText(R.id.distance_tv, item.distance + "KM");
        // The listener captures the position at bind time, and each rebind replaces it with a new
        // one.
        holder.getImage(R.id.delete_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.callBack(position);
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Receives the adapter position of the row whose delete icon was tapped.
     */
    public interface CallBack {
        void callBack(int position);
    }

}
