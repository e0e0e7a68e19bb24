/*
 * Shows the user's contact groups in a vertical list loaded from the server, with a header row
 * that opens the new-friend screen and a title-bar action that opens group management. onCreate
 * sets every label from the inherited language data, then builds the list and adapter, then
 * requests the groups. Tapping a group opens GroupListActivity with that group's id and name.
 */
package cn.ralvefen.otwooshop.chat.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.chat.adapter.ContactsAdapter;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.UserGroupBean;

/**
 * 联系人
 */

public class ContactsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private ContactsAdapter mAdapter;
    @BindView(R.id.ll_new_friend)
    LinearLayout mLlNewFriend;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleView();
        // mAdapter is created here, so this must come before initData, whose success callback
        // writes into it.
        initRecycler();
        initData();
    }

    private void initTitleView() {
        initTitleBar(mTitlebar);
        // Visible texts come from mLanguangeData, inherited from BaseActivity, not from string
        // resources.
        mTitlebar.setTitle(mLanguangeData.addressBook.addressBook);
        mTvTitle.setText(mLanguangeData.addressBook.newFriend);
        mTitlebar.rightText.setText(mLanguangeData.addressBook.groupManage);
        mTitlebar.rightText.setTextColor(getResources().getColor(R.color.color_03b5fe));
        mTitlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GroupingManagementActivity.class);
            }
        });
    }

    private void initData() {
        MainHttp.get().selectUserGroup(new Bean01Callback<UserGroupBean>() {
            @Override
            public void onSuccess(UserGroupBean userGroupBean) {
                // Replaces the whole list with the returned groups; on failure the list is left as
                // it was and only a toast shows the message.
                mAdapter.setNewData(userGroupBean.data);
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                showToast(msg);
            }
        });
    }

    private void initRecycler() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_decoration_line));
        mRecyclerview.addItemDecoration(dividerItemDecoration);
        mAdapter = new ContactsAdapter();
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int viewType) {
                // The third callback argument, named viewType, is used as the clicked item's
                // position in the adapter.
                UserGroupBean.DataBean item = mAdapter.getItem(viewType);
                // The group id is sent as a string because GroupListActivity.getNewIntent takes a
                // String id.
                startActivity(GroupListActivity.getNewIntent(getActivity(),String.valueOf(item.id),item.groupName));
            }
        });
    }

    /**
     * Only the new-friend row is bound, so the switch has a single case.
     */
    @OnClick({R.id.ll_new_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_new_friend:
                startActivity(NewFriendActivity.class);
                break;
        }
    }
}
