/*
 * Binds each message to a row that shows its title and its send time formatted as a date and time.
 * The read flag sets the selected state of the title container.
 */
package cn.ralvefen.otwooshop.mine.adapter;

import android.widget.LinearLayout;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.mine.bean.MessageBean;

import java.text.SimpleDateFormat;

public class MessageAdapter extends BaseRecyclerAdapter<MessageBean.DataBean.ListBean> {

    /**
     * One formatter is shared by every bind. Passing it a Long makes it treat the value as epoch
     * milliseconds.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_message;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        MessageBean.DataBean.ListBean item = getItem(position);
        holder.setText(R.id.title_tv, item.title);
        holder.setText(R.id.time_tv, mSimpleDateFormat.format(Long.valueOf(item.sendTime)));
        LinearLayout view = (LinearLayout) holder.getView(R.id.title_ll);
        // Flag 1 selects the title container and 0 deselects it; any other value leaves the
        // selection the reused view already had.
        switch (item.readFlag) {
            case 0:
                view.setSelected(false);
                break;
            case 1:
                view.setSelected(true);
                break;
        }
    }
}
