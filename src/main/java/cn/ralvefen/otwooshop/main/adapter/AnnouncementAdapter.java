/*
 * Shows each notice as a row with its text and its creation time. The time is formatted from epoch
 * milliseconds as year-month-day with 24-hour time, using one formatter shared by all rows.
 */
package cn.ralvefen.otwooshop.main.adapter;

import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.NoticeListBean;

import java.text.SimpleDateFormat;

public class AnnouncementAdapter extends BaseRecyclerAdapter<NoticeListBean.DataBean.ListBean> {
    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_announcement;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        TextView mTvTitle = holder.getText(R.id.tv_title);
        TextView mTvtime = holder.getText(R.id.tv_time);

        NoticeListBean.DataBean.ListBean item = getItem(position);
        mTvTitle.setText(item.notice);
        // createdDate is converted to a Long before formatting, so it must hold a millisecond
        // count.
        mTvtime.setText(mSimpleDateFormat.format(Long.valueOf(item.createdDate)));
    }

}
