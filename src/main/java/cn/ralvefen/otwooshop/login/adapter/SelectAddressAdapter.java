/*
 * Shows addresses as single-choice rows, marking the chosen row through its icon's selected state.
 * The adapter keeps the chosen index itself. A click stores the position and refreshes the whole
 * list. onBindViewHolder then marks only the row whose position matches. Callers read the choice
 * back through getSelectPosition.
 */
package cn.ralvefen.otwooshop.login.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.login.bean.SelectAddressBean;

public class SelectAddressAdapter extends BaseRecyclerAdapter<SelectAddressBean> {

    /**
     * Starts at 0, so the first row is marked and reported as chosen before any click.
     */
    private int selectPosition = 0;

    public SelectAddressAdapter() {
        super();
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {
                selectPosition = position;
                // A full refresh rebinds every visible row, which is what clears the mark from the
                // previously chosen row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_select_address;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        TextView title = holder.getText(R.id.tv_title);
        TextView address = holder.getText(R.id.tv_address);
        ImageView select_iv = holder.getImage(R.id.iv_select);
        SelectAddressBean item = getItem(position);
        title.setText(item.title);
        address.setText(item.address);
        if (selectPosition == position) {
            select_iv.setSelected(true);
        } else {
            select_iv.setSelected(false);
        }
    }

    public int getSelectPosition(){
        return selectPosition;
    }
}
