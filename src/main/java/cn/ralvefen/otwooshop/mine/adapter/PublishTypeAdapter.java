/*
 * Renders published entries, each with a circular head image, a title and a status badge. The
 * badge's background image and text color depend on the entry's status code. Statuses 0 and 1 get
 * white text on their own badge images, while status 2 gets the darker color_333 text on a third
 * image.
 */
package cn.ralvefen.otwooshop.mine.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.mine.bean.PublishTypeBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class PublishTypeAdapter extends BaseRecyclerAdapter<PublishTypeBean.DataBean.ListBean> {
    private Context mContext;

    public PublishTypeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_publish_type;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        PublishTypeBean.DataBean.ListBean item = getItem(position);
        ImageView head = holder.getImage(R.id.head_img);
        // Full disk caching plus a circle crop, the same request setup used for head images
        // elsewhere in these adapters.
        Glide.with(mContext).load(item.headImgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())).into(head);
        holder.setText(R.id.name_tv, item.title);
        TextView type_tv = holder.getText(R.id.type_tv);
        // Only statuses 0, 1 and 2 restyle the badge; any other value keeps the background and
        // color the reused view already had.
        switch (item.status) {
            case 0:
                type_tv.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_shz));
                type_tv.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 1:
                type_tv.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_ysj));
                type_tv.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 2:
                type_tv.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_shsb));
                type_tv.setTextColor(mContext.getResources().getColor(R.color.color_333));
                break;
        }
    }
}
