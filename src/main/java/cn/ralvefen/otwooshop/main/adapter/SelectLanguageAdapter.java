/*
 * Lists available languages with a round flag image and a name, marking one row as selected
 * through its check icon. The selection starts at index 0, can be set from outside with
 * setSelectPosition, and changes when a row is clicked; getSelectPosition lets the caller read the
 * choice.
 */
package cn.ralvefen.otwooshop.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class SelectLanguageAdapter extends BaseRecyclerAdapter<LanguageBean.DataBean> {
    private int selectPosition = 0;
    private Context mContext;

    public void setSelectPosition(int selectPosition) {
        // Redraws all rows so the check mark moves to the new index at once.
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public SelectLanguageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_select_language;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        ImageView ivNationalFlag = holder.getImage(R.id.iv_national_flag);
        TextView tvCountryName = holder.getText(R.id.tv_country_name);
        ImageView ivSelect = holder.getImage(R.id.iv_select);

        LanguageBean.DataBean item = getItem(position);
        Glide.with(mContext).load(item.img_url)
                .apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_zg)
                .transform(new CircleCrop())).into(ivNationalFlag);
        tvCountryName.setText(item.language);
        // Exactly one row, the one at selectPosition, gets a selected check icon; an index outside
        // the list leaves none selected.
        if (position == selectPosition) {
            ivSelect.setSelected(true);
        } else {
            ivSelect.setSelected(false);
        }

        // Registers the same adapter-wide click handler on every bind; the clicked position
        // becomes the selection and all rows redraw.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, CommonHolder holder, int position) {
                selectPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
