/*
 * Adapts the help topic list to rows in the adapter_help layout, binding only each topic's title;
 * no click handling or other fields are set here.
 */
package cn.ralvefen.otwooshop.mine.adapter;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.mine.bean.HelpBean;

/**
 * Description: 帮助与反馈
 */

public class HelpAdapter extends BaseRecyclerAdapter<HelpBean.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_help;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        HelpBean.DataBean listBean = getItem(position);
        holder.setText(R.id.title_tv, listBean.title);
    }
}
