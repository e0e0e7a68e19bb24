/*
 * Shows the picked photos followed by one extra trailing cell with a fixed placeholder image, so
 * the count is the photo count plus one. Photos load by file path through Glide, which caches all
 * variants on disk. setMaxPhoto sets the cap: when the number of photos equals it, the trailing
 * cell's image is hidden, and getRemainPhoto reports how many more photos may be added.
 */
package cn.ralvefen.otwooshop.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Description: 相册选择照片
 */

public class ImageAdapter extends BaseRecyclerAdapter<ImageItem> {
    private int mMaxPhoto;
    private Context mContext;

    public ImageAdapter(Context context) {
        this.mContext = context;
        // Starts empty, not null: binding, getRemainPhoto and the screens read the list's size
        // before any photo is picked.
        mData = new ArrayList<>();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_image;
    }

    @Override
    public int getItemCount() {
        // For example, 3 photos give 4 cells, the last one being the placeholder.
        return mData != null ? mData.size() + 1 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonHolder holder, int position) {
        ImageView title_image = holder.getImage(R.id.title_image);
        // The only position past the last photo is the trailing cell, which gets the placeholder.
        if (mData.size() == 0 || mData == null || position > mData.size() - 1) {
            title_image.setImageResource(R.mipmap.zp);
        } else {
            ImageItem imageItem = getItem(position);
            Glide.with(mContext).load(imageItem.path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(title_image);
        }
        // Hides only the trailing cell once the cap is reached. For example, a max of 3 with 3
        // photos hides position 3.
        if (mMaxPhoto == mData.size() && position == mData.size()) {
            title_image.setVisibility(View.GONE);
        } else {
            title_image.setVisibility(View.VISIBLE);
        }
    }

    public void setMaxPhoto(int maxPhoto) {
        this.mMaxPhoto = maxPhoto;
    }

    public int getRemainPhoto() {
        // getItemCount() - 1 is the photo count. With a max of 9 and 4 photos this returns 5, and
        // it returns 0 once the cap is reached.
        return mMaxPhoto - (getItemCount() - 1);

    }
}
