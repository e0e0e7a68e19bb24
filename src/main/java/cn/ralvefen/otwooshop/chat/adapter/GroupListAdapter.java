/*
 * Fills each item_group_list row from a GroupListBean.DataBean.ListBean. Glide loads the avatar
 * URL into the icon view as a circle, and the nickname and distance go into their text views. The
 * context given to the constructor is the one Glide loads against.
 */
package cn.ralvefen.otwooshop.chat.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.GroupListBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class GroupListAdapter extends BaseRecyclerAdapter<GroupListBean.DataBean.ListBean> {
    /**
     * Kept for the adapter's whole life and used for every Glide.with call made while binding
     * rows.
     */
    private final Context mContext;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_group_list;
    }

    public GroupListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView iconIv = holder.getImage(R.id.iv_icon);
        TextView nameTv = holder.getText(R.id.tv_name);
        TextView distanceTv = holder.getText(R.id.tv_distance);

        GroupListBean.DataBean.ListBean item = getItem(position);

        // These options apply only to this avatar request.
        Glide.with(mContext).load(item.headImgUrl).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .transform(new CircleCrop())
        ).into(iconIv);
        // Nickname and distance are set as the raw strings from the bean, with no formatting or
        // units added.
        nameTv.setText(item.nickname);
        distanceTv.setText(item.distance);
    }
}
