/*
 * Shows the user's groups in a list and lets them add, rename or delete a group, with every label
 * taken from mLanguangeData.addressBook. onCreate sets up the title bar, builds the list and
 * adapter, and then loads the groups with selectUserGroup. The title bar's right text opens the
 * name dialog with id -1 to add a group. The adapter's edit callback opens the same dialog with
 * the row's group id. Its delete callback asks for confirmation and then calls deleteGroup. Each
 * successful add, rename or delete reloads the whole list through initData instead of changing the
 * adapter in place.
 */
package cn.ralvefen.otwooshop.chat.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.rv_tool.EmptyRecyclerView;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.chat.adapter.GroupingManagementAdapter;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.main.bean.UserGroupBean;
import cn.ralvefen.otwooshop.main.widget.AddGroupingDialog;
import cn.ralvefen.otwooshop.publicview.PublicDialog;
import cn.ralvefen.otwooshop.weight.EmptyView;

import java.util.List;

public class GroupingManagementActivity extends BaseActivity {
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.save_tv)
    TextView mSaveTv;

    /**
     * Created in initRecyclerView; initData and every dialog callback read it, so it must exist
     * before any request returns.
     */
    private GroupingManagementAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_grouping_management;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        // Must run before initData, because the load callback calls setNewData on mAdapter, which
        // is only assigned here.
        initRecyclerView();
        initData();
    }

    private void initData() {
        MainHttp.get().selectUserGroup(new Bean01Callback<UserGroupBean>() {
            @Override
            public void onSuccess(UserGroupBean userGroupBean) {
                // The server list replaces the adapter contents entirely; on failure the list
                // keeps whatever it showed before and only a toast appears.
                List<UserGroupBean.DataBean> data = userGroupBean.data;
                mAdapter.setNewData(data);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
    }

    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        LanguageResultBean.AddressBookBean addressBook = mLanguangeData.addressBook;
        // The adapter is given the addressBook text set, so its row labels come from the same
        // language data as the rest of the screen.
        mAdapter = new GroupingManagementAdapter(addressBook);
        mRecyclerView.setAdapter(mAdapter);
        EmptyRecyclerView.bind(mRecyclerView, mEmptyView);
        mAdapter.setCallBack(new GroupingManagementAdapter.CallBack() {
            @Override
            public void edit(int position) {
                // The row's group id is read into a final local so the dialog callback can capture
                // it after this method has returned.
                final int id = mAdapter.getItem(position).id;
                showAddGroupingDialog(id);
            }

            @Override
            public void delete(int position) {
                final int id = mAdapter.getItem(position).id;
                // The confirmation dialog's text is jinggaoKey; the request is sent only from
                // setSure, so dismissing the dialog any other way sends nothing.
                new PublicDialog(GroupingManagementActivity.this) {
                    @Override
                    protected void setSure() {
                        showWaitingDialog("", true);
                        MainHttp.get().deleteGroup(id, new Bean01Callback<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                dismissWaitingDialog();
                                showOneToast(baseBean.msg);
                                // After deleting, the list is fetched again so row positions match
                                // the server rather than the old adapter indices.
                                initData();
                            }

                            @Override
                            public void onFailure(String message, Throwable tr) {
                                dismissWaitingDialog();
                                showOneToast(message);
                            }
                        });
                    }

                    @Override
                    protected String setMessage() {
                        return mLanguangeData.addressBook.jinggaoKey;
                    }
                }.show();
            }
        });
    }

    /**
     * An id of -1 means a new group, and any other value is the id of the group being renamed. For
     * example, the title bar passes -1, giving addGroup text and an addGroup request, while
     * editing a row whose id is 7 gives editGroupkey text and editGroup(7, name).
     */
    private void showAddGroupingDialog(int id) {
        AddGroupingDialog dialog = new AddGroupingDialog(this);
        if (id == -1) {
            dialog.setText(mLanguangeData.addressBook.addGroup, mLanguangeData.addressBook.addNewGroupTips, mLanguangeData.addressBook.cancalekey, mLanguangeData.addressBook.sureKey);
        } else {
            dialog.setText(mLanguangeData.addressBook.editGroupkey, mLanguangeData.addressBook.inputNewNameTips, mLanguangeData.addressBook.cancalekey, mLanguangeData.addressBook.sureKey);
        }
        dialog.show();
        dialog.setCallBack(new AddGroupingDialog.CallBack() {
            @Override
            public void save(String groupName) {
                // The same -1 check as above chooses between creating and renaming, so both dialog
                // texts and requests follow from the single id argument.
                if (id == -1) {
                    showWaitingDialog("", true);
                    MainHttp.get().addGroup(groupName, new Bean01Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            showOneToast(baseBean.msg);
                            dismissWaitingDialog();
                            // Reload so the new group appears with its server-assigned id, which
                            // later edit and delete calls need.
                            initData();
                        }

                        @Override
                        public void onFailure(String message, Throwable tr) {
                            dismissWaitingDialog();
                            showOneToast(message);
                        }
                    });
                } else {
                    showWaitingDialog("", true);
                    MainHttp.get().editGroup(id, groupName, new Bean01Callback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            showOneToast(baseBean.msg);
                            dismissWaitingDialog();
                            // The renamed group is shown by reloading the list rather than by
                            // editing the row locally.
                            initData();
                        }

                        @Override
                        public void onFailure(String message, Throwable tr) {
                            dismissWaitingDialog();
                            showOneToast(message);
                        }
                    });
                }
            }
        });
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
        mTitleBar.setTitle(mLanguangeData.addressBook.groupManage);
        // The right side of the title bar is the add button; its click listener is attached below.
        mTitleBar.rightText.setText(mLanguangeData.addressBook.addGroup);
        mTitleBar.rightText.setTextColor(getResources().getColor(R.color.color_03b5fe));
        mSaveTv.setText(mLanguangeData.addressBook.donekey);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddGroupingDialog(-1);
            }
        });
    }


    /**
     * Each change is sent to the server as soon as it is made, so the done button only closes the
     * screen and has nothing left to save.
     */
    @OnClick(R.id.save_tv)
    public void onClick() {
        finish();
    }
}
