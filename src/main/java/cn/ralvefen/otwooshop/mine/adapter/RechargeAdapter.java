/*
 * Shows recharge amounts as tiles and tracks one chosen position. setPosition records the choice
 * and rebinds the whole list, so only the matching tile gets the selected background and white
 * text.
 */
package cn.ralvefen.otwooshop.mine.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;

public class RechargeAdapter extends BaseRecyclerAdapter<String> {

    private Context mContext;
    /**
     * -1 means no tile is chosen, because no adapter position is negative.
     */
    private int mPosition = -1;

    public RechargeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_recharge;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        String item = getItem(position);
        FrameLayout view = (FrameLayout) holder.getView(R.id.iten_fl);
        TextView text = holder.getText(R.id.title_tv);
        // The amount is inserted into the _yuan format string; appending "" only makes sure a
        // String is passed.
        text.setText(mContext.getResources().getString(R.string._yuan, item + ""));
        if (mPosition == position) {
            view.setSelected(true);
            text.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            view.setSelected(false);
            text.setTextColor(mContext.getResources().getColor(R.color.color_333));
        }
    }

    public void setPosition(int position) {
        this.mPosition = position;
        // A full refresh is needed so the previously chosen tile is rebound too and loses its
        // highlight.
        notifyDataSetChanged();
    }
}
