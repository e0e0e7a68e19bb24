/*
 * Shows each UserGroupBean.DataBean as one item_contacts_group row that holds only the group name
 * in the title view, and every view type uses that same layout.
 */
package cn.ralvefen.otwooshop.chat.adapter;

import android.widget.TextView;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.UserGroupBean;

public class ContactsAdapter extends BaseRecyclerAdapter<UserGroupBean.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_contacts_group;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        TextView titleTv = holder.getText(R.id.tv_title);

        UserGroupBean.DataBean item = getItem(position);

        titleTv.setText(item.groupName);
    }
}
