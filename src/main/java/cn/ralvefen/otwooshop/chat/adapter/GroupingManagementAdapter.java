/*
 * Lists user groups with an edit and a delete action on each row. The group name comes from each
 * item, while the edit and delete labels come from the language bean given to the constructor, so
 * every row shows the same labels. Taps on either label are passed to the CallBack by row
 * position.
 */
package cn.ralvefen.otwooshop.chat.adapter;

import android.view.View;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.main.bean.UserGroupBean;

public class GroupingManagementAdapter extends BaseRecyclerAdapter<UserGroupBean.DataBean> {

    private LanguageResultBean.AddressBookBean mBean;
    private CallBack mCallBack;

    public GroupingManagementAdapter(LanguageResultBean.AddressBookBean bean) {
        this.mBean = bean;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_grouping_management;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, final int position) {
        holder.setText(R.id.title_tv , getItem(position).groupName);
        holder.setText(R.id.edit_tv , mBean.editKey);
        holder.setText(R.id.delete_tv , mBean.delecte);
        // setCallBack has to be called before any row is tapped, because both listeners call
        // mCallBack directly. Each listener passes the position captured when the row was bound.
        holder.getText(R.id.edit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.edit(position);
            }
        });
        holder.getText(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.delete(position);
            }
        });
    }

    public void setCallBack(CallBack callBack){
        mCallBack = callBack;
    }

    public interface CallBack{

        void edit(int position);
        void delete(int position);
    }
}
