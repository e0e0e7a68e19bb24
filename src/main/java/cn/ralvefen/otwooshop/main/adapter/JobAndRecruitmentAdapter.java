/*
 * Lists published entries as rows, each showing the publisher's head image and the entry's title.
 * Glide loads each head image with full disk caching and a default-image placeholder.
 */
package cn.ralvefen.otwooshop.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.AllUserPublishBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 招聘求职的适配器
 */
public class JobAndRecruitmentAdapter extends BaseRecyclerAdapter<AllUserPublishBean.DataBean.ListBean> {

    private final Context mContext;

    public JobAndRecruitmentAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_job_recruitment;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView ivIcon = holder.getImage(R.id.iv_icon);
        TextView tvContent = holder.getText(R.id.tv_content);
        // Each row takes its image and its text from the same list entry, so a null title or image
        // URL shows up in this row alone.
        AllUserPublishBean.DataBean.ListBean listBean = getItem(position);
        // The avatar is drawn as a circle.
        Glide.with(mContext).load(listBean.headImgUrl)
                .apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .transform(new CircleCrop()))
                .into(ivIcon);
        // Only the title is shown; no other field of the entry reaches this row's views.
        tvContent.setText(listBean.title);
    }
}
