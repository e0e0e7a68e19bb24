/*
 * Shows SearchFriendBean.DataBean.ListBean search results in item_new_friend_search rows, each
 * with a center-cropped avatar loaded by Glide, the nickname and distance, and a button. Taps on
 * the button pass the row position to an optional OnBtnClickListener. Unlike NewFriendAddAdapter,
 * it reads no language data and shows no message text.
 */
package cn.ralvefen.otwooshop.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.chat.bean.SearchFriendBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class NewFriendSearchAdapter extends BaseRecyclerAdapter<SearchFriendBean.DataBean.ListBean> {
    private final Context mContext;
    private OnBtnClickListener mListener;

    public NewFriendSearchAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_new_friend_search;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        ImageView iconIv = holder.getImage(R.id.iv_icon);
        TextView nameTv = holder.getText(R.id.tv_name);
        TextView distanceTv = holder.getText(R.id.tv_distance);
        TextView contentTv = holder.getText(R.id.tv_content);
        TextView acceptTv = holder.getText(R.id.btn_accept);

        SearchFriendBean.DataBean.ListBean item = getItem(position);

        // The avatar options match NewFriendAddAdapter: full disk caching, the default image while
        // loading, and a center crop rather than a circle.
        Glide.with(mContext).load(item.headImgUrl).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .transform(new CenterCrop())
        ).into(iconIv);
        nameTv.setText(item.nickname);
        distanceTv.setText(item.distance);
        // ListBean has no message field, so the content line is set empty on every bind, which
        // also clears any text left in a recycled row.
        contentTv.setText("");
        acceptTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.click(position);
                }
            }
        });
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    public interface OnBtnClickListener {
        void click(int position);
    }
}
