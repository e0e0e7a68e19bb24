/*
 * Shows the payment methods as a single-choice list and remembers which row is chosen. A row click
 * stores its position and redraws every row, so only the chosen row shows its selected indicator.
 * Callers read the choice through getSelectBean; the first entry is chosen until the user clicks.
 */
package cn.ralvefen.otwooshop.shopcar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.shopcar.bean.PayStyleBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class PayAdapter extends BaseRecyclerAdapter<PayStyleBean> {

    private final Context mContext;
    /**
     * Index into the base class's data list; it starts at 0 and changes only on a row click.
     */
    private int selectPosition = 0;

    public PayAdapter(Context context) {
        mContext = context;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {
                selectPosition = position;
                // Rebinds all rows so the old selection clears and the new one shows.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_pay_style;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView imgIv = holder.getImage(R.id.iv_img);
        TextView titleTv = holder.getText(R.id.tv_title);
        ImageView selectIv = holder.getImage(R.id.iv_select);

        PayStyleBean item = getItem(position);

        // Uses the remote image path when one is given, otherwise the bundled drawable id.
        if (!TextUtils.isEmpty(item.imgPath)) {
            Glide.with(mContext)
                    .load(item.imgPath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_weixin
            ).transform(new CenterCrop()))
                    .into(imgIv);

        } else {
            Glide.with(mContext)
                    .load(item.imgDrawableId)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_weixin
            ).transform(new CenterCrop()))
                    .into(imgIv);
        }
        titleTv.setText(item.title);
        if (position == selectPosition) {
            selectIv.setSelected(true);
        } else {
            selectIv.setSelected(false);
        }
    }

    /**
     * Throws if the list is empty or now holds fewer than selectPosition + 1 items.
     */
    public PayStyleBean getSelectBean() {
        return mData.get(selectPosition);
    }
}
