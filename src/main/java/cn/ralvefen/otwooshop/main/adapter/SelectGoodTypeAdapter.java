/*
 * Shows a goods item's specifications as a single-choice list, with the first entry selected at
 * start. Each label carries its position as a view tag, so one shared click handler can update
 * selectPosition, redraw every row so only that label is selected, and then pass the position to
 * the OnClickListener.
 */
package cn.ralvefen.otwooshop.main.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.GoodsDetailsBean;

public class SelectGoodTypeAdapter extends BaseRecyclerAdapter<GoodsDetailsBean.DataBean.ListBean>
        implements View.OnClickListener {
    private OnClickListener mOnClickListener;
    private int selectPosition = 0; //初始化选择第0个

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_specification;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        TextView specificationTv = holder.getText(R.id.tv_specification);
        GoodsDetailsBean.DataBean.ListBean item = getItem(position);
        specificationTv.setText(item.style);
        if (position == selectPosition) {
            specificationTv.setSelected(true);
        } else {
            specificationTv.setSelected(false);
        }
        // The tag is read back in onClick; it is reset on every bind so a recycled view reports
        // its current position.
        specificationTv.setTag(position);
        specificationTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        selectPosition = position;
        // Rebinds all rows, which clears the old highlight and sets the new one.
        notifyDataSetChanged();
        if (mOnClickListener != null) {
            mOnClickListener.itemClick(position);
        }
    }

    public interface OnClickListener {
        void itemClick(int position);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setOnClickListener(OnClickListener mOnClickChildListener) {
        this.mOnClickListener = mOnClickChildListener;
    }
}
