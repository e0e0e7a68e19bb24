/*
 * Lists language names and marks one of them as selected. The row at mPosition gets a selected
 * text view, and setPosition moves the selection and rebinds every row. Positions 0 to 9 each get
 * a fixed icon by index, with 0 and 1 sharing one icon, so the string list must be supplied in the
 * matching order. This method sets no icon for positions beyond 9.
 */
package cn.ralvefen.otwooshop.mine.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;

/**
 * Description: 选择语言
 */

public class LanguageAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Index of the selected row. It defaults to 0, so the first row shows as selected until
     * setPosition is called.
     */
    private int mPosition;
    private Context mContext;

    public LanguageAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_language;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        String data = getItem(position);
        TextView textView = holder.getText(R.id.name_tv);
        textView.setText(data);
        if (mPosition == position) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
        ImageView imageView = holder.getImage(R.id.title_img);
        // Icons follow the row index, not the text, so reordering the list changes which icon each
        // name shows.
        switch (position) {
            case 0:
                imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_zg));
                break;
            case 1:
                imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_zg));
                break;
            case 2:
                imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_yinwen));
                break;
            case 3:
                imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_yuewen));
                break;
            case 4:
                imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_riyu));
                break;
            case 5:
                imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_hanyu));
                break;
            case 6:
                imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_taiwen));
                break;
            case 7:
                imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_mala));
                break;
            case 8:
                imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_yinni));
                break;
            case 9:
                imageView.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_feilvbi));
                break;
        }

    }

    public void setPosition(int position) {
        this.mPosition = position;
        // A full refresh is used because both the previously selected row and the newly selected
        // row must be rebound.
        notifyDataSetChanged();
    }
}
