package cn.ralvefen.otwooshop.main.adapter;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;

/**
 * Search keys as tappable chips: the search history and the hot words of the search pages.
 */
public class SearchRecordAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_record;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        holder.setText(R.id.tv_content, getItem(position));
    }
}
