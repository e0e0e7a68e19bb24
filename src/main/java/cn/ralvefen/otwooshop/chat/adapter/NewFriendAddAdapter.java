/*
 * Shows NewFriendListBean.DataBean entries, each with a center-cropped avatar, nickname, distance,
 * the left message and an accept button. The button's label comes from the localized language
 * data. Tapping accept passes the row position to the listener set through setOnBtnClickListener,
 * and with no listener set the tap does nothing.
 */
package cn.ralvefen.otwooshop.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.chat.bean.NewFriendListBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.utils.LanguageManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class NewFriendAddAdapter extends BaseRecyclerAdapter<NewFriendListBean.DataBean> {
    private final Context mContext;
    /**
     * Read once in the constructor, so a later language change shows only in a new adapter.
     */
    private final LanguageResultBean mLanguageResultBean;
    private OnBtnClickListener mListener;

    public NewFriendAddAdapter(Context context) {
        mContext = context;
        mLanguageResultBean = LanguageManager.getInstance().getData(context);

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_new_friend_add;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        ImageView iconIv = holder.getImage(R.id.iv_icon);
        TextView nameTv = holder.getText(R.id.tv_name);
        TextView distanceTv = holder.getText(R.id.tv_distance);
        TextView contentTv = holder.getText(R.id.tv_content);
        TextView acceptTv = holder.getText(R.id.btn_accept);

        acceptTv.setText(mLanguageResultBean.addressBook.accept);

        NewFriendListBean.DataBean item = getItem(position);

        // The avatar is center-cropped into a rectangle, not circle-cropped as in
        // GroupListAdapter. These options apply only to this avatar request.
        Glide.with(mContext).load(item.headImgUrl).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_default)
                .transform(new CenterCrop())
        ).into(iconIv);
        nameTv.setText(item.nickname);
        distanceTv.setText(item.distance);
        contentTv.setText(item.leaveMessage);
        // Each bind replaces the earlier listener, so a recycled button reports the position of
        // the row it currently shows, as captured at bind time.
        acceptTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.click(position);
                }
            }
        });
    }

    /**
     * Can be called at any time, because the click handler reads mListener only when tapped.
     * Passing null makes taps do nothing.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    public interface OnBtnClickListener {
        void click(int position);
    }
}
