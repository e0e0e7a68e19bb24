/*
 * Shows a list of image URL strings, each loaded with Glide into a centre-cropped picture, with
 * the launcher icon shown until the load finishes.
 */
package cn.ralvefen.otwooshop.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 评论的图片适配器
 */
public class CommentPicAdapter extends BaseRecyclerAdapter<String> {

    private final Context mContext;

    public CommentPicAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_comment_pic;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView ivPic = holder.getImage(R.id.iv_pic);
        // The item itself is the image source, and the disk cache keeps both the original and the
        // cropped result.
        Glide.with(mContext).load(getItem(position))
                .apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_launcher)
                .transform(new CenterCrop()))
                .into(ivPic);
    }
}
