/*
 * Shows one friend's profile and lets the user move the friend to another group, edit a remark,
 * start a private chat or delete the friend. onCreate reads the friend id from the intent, sets
 * the label texts, starts loading the group list into a single-choice dialog and starts loading
 * the profile. The loaded profile in mData gates every action except the group change. A confirmed
 * delete removes the friend on the server and the RongIM private conversation, then returns
 * RESULT_OK; a successful remark edit (request 1003) reloads the profile.
 */
package cn.ralvefen.otwooshop.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.bean.WheelBean;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.main.bean.FriendInfoBean;
import cn.ralvefen.otwooshop.main.bean.UserGroupBean;
import cn.ralvefen.otwooshop.publicview.PublicDialog;
import cn.ralvefen.otwooshop.weight.SingleSelectDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMKitTools;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

/**
 * 好友详情
 */

public class FriendDetailActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_set_remark)
    TextView mTvSetRemark;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_group)
    TextView mTvGroup;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_birth)
    TextView mTvBirth;
    @BindView(R.id.tv_country)
    TextView mTvCountry;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.ll_remarks)
    LinearLayout mLlRemarks;
    @BindView(R.id.btn_send_msg)
    Button mBtnSendMsg;
    @BindView(R.id.btn_del_friend)
    Button mBtnDelFriend;
    @BindView(R.id.tv_title_group)
    TextView mTvTitleGroup;
    @BindView(R.id.tv_title_sex)
    TextView mTvTitleSex;
    @BindView(R.id.tv_title_birth)
    TextView mTvTitleBirth;
    @BindView(R.id.tv_title_country)
    TextView mTvTitleCountry;
    @BindView(R.id.tv_title_email)
    TextView mTvTitleEmail;
    @BindView(R.id.tv_title_sign)
    TextView mTvTitleSign;

    /**
     * Created once in initGroupDialog; its choices are filled later, when the group request
     * answers.
     */
    private SingleSelectDialog mSingleSelectDialog;

    /**
     * Holds -1 when the launching intent has no friendId extra.
     */
    private int mFriendId;
    /**
     * Null until queryFriendInfo succeeds; onViewClicked ignores every action but the group change
     * while it is null.
     */
    private FriendInfoBean.DataBean mData;
    @BindView(R.id.ll_group)
    LinearLayout mLlGroup;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_friend_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(mTitlebar);
        // Must run before initView, which sends mFriendId in its profile request.
        resolveIntent();
        initTitleView();
        initGroupDialog();
        initView();
    }

    private void initGroupDialog() {
        // The dialog exists before the request is sent so the callback has somewhere to put the
        // choices; if the request fails, the dialog keeps no choices and no message is shown.
        mSingleSelectDialog = new SingleSelectDialog(this);
        MainHttp.get().selectUserGroup(new Bean01Callback<UserGroupBean>() {
            @Override
            public void onSuccess(UserGroupBean userGroupBean) {
                // Each group becomes one WheelBean carrying the group id and name, so a group with
                // id 3 yields a choice whose id is 3.
                ArrayList<WheelBean> wheelList = new ArrayList<>();
                for (int i = 0; i < userGroupBean.data.size(); i++) {
                    WheelBean wheelBean = new WheelBean();
                    wheelBean.selectStr = userGroupBean.data.get(i).groupName;
                    wheelBean.id = userGroupBean.data.get(i).id;
                    wheelList.add(wheelBean);
                }
                mSingleSelectDialog.setWheelSelectData("", wheelList);
            }

            @Override
            public void onFailure(String msg, Throwable e) {

            }
        });
        mSingleSelectDialog.setButtonClickListener(new SingleSelectDialog.ButtonClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void sure(WheelBean selectBean) {
                showWaitingDialog(mLanguangeData.other.pleaseWait, true);
                // Both ids travel as strings; the group label changes only after the server
                // confirms the move.
                MainHttp.get().updateGroup(String.valueOf(mFriendId), String.valueOf(selectBean.id), new Bean01Callback<SendCodeBean>() {
                    @Override
                    public void onSuccess(SendCodeBean sendCodeBean) {
                        mTvGroup.setText(selectBean.selectStr);
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onFailure(String msg, Throwable e) {
                        showToast(msg);
                        dismissWaitingDialog();
                    }
                });
            }
        });
    }

    /**
     * The extra key must match the one resolveIntent reads.
     */
    public static Intent getNewIntent(Context context, int friendId) {
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra("friendId", friendId);
        return intent;
    }

    private void resolveIntent() {
        mFriendId = getIntent().getIntExtra("friendId", -1);
    }

    private void initTitleView() {
        mTitlebar.setTitle(mLanguangeData.friendsProfile.friendsDetails);
        mTvSetRemark.setText(mLanguangeData.friendsProfile.setNote);
        mTvTitleGroup.setText(mLanguangeData.friendsProfile.grouping);
        mTvTitleSex.setText(mLanguangeData.friendsProfile.gender);
        mTvTitleBirth.setText(mLanguangeData.friendsProfile.birthday);
        mTvTitleCountry.setText(mLanguangeData.friendsProfile.countriesRegions);
        mTvTitleEmail.setText(mLanguangeData.friendsProfile.email);
        mTvTitleSign.setText(mLanguangeData.friendsProfile.personalizedSignature);
        mBtnSendMsg.setText(mLanguangeData.friendsProfile.sendMessage);
        mBtnDelFriend.setText(mLanguangeData.friendsProfile.deleteFriend);
    }

    private void initView() {
        // Also called from onActivityResult, so each reload shows the waiting dialog again and
        // refreshes every field.
        showWaitingDialog(mLanguangeData.other.pleaseWait, true);
        MainHttp.get().queryFriendInfo(String.valueOf(mFriendId), new Bean01Callback<FriendInfoBean>() {
            @Override
            public void onSuccess(FriendInfoBean friendInfoBean) {
                // Storing the profile here is what enables the remark, chat and delete actions.
                mData = friendInfoBean.data;
                // The avatar is cached on disk, shows a placeholder while loading and is cropped
                // to a circle.
                Glide.with(getActivity())
                        .applyDefaultRequestOptions(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.image_default)
                                .transform(new CircleCrop()))
                        .load(mData.headImgUrl)
                        .into(mIvIcon);
                mTvName.setText(mData.nickname);
                // A distance of 2.5 with a kmUnit text of km shows as [2.5km].
                mTvDistance.setText("[" + mData.distance + mLanguangeData.other.kmUnit + "]");
                mTvPhone.setText(mData.uniqueId);
                mTvGroup.setText(mData.groupName);
                // Only the value "1" shows the male label; every other value shows the female
                // label.
                if (mData.sex.equals("1")) {
                    mTvSex.setText(mLanguangeData.personalData.man);
                } else {
                    mTvSex.setText(mLanguangeData.personalData.woman);
                }
                mTvBirth.setText(mData.birthday);
                mTvCountry.setText(mData.nationality);
                mTvEmail.setText(mData.email);
                mTvSign.setText(mData.userSign);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                showToast(msg);
                dismissWaitingDialog();
            }
        });
    }

    @OnClick({R.id.ll_remarks, R.id.btn_send_msg, R.id.btn_del_friend, R.id.ll_group})
    public void onViewClicked(View view) {
        // The group dialog needs only mFriendId and the loaded groups, so it stays usable before
        // the profile arrives; the other actions return silently until then.
        if (mData == null && view.getId() != R.id.ll_group) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_group:
                mSingleSelectDialog.show();
                break;
            case R.id.ll_remarks:
                // Request code 1003 is the one onActivityResult checks before reloading the
                // profile.
                startActivityForResult(RemarksActivity.getNewIntent(getActivity(), String.valueOf(mFriendId), mData.nickname), 1003);
                break;
            case R.id.btn_del_friend:
                // The dialog's message comes from setMessage, and the deletion runs in setSure.
                new PublicDialog(this) {
                    @Override
                    protected void setSure() {
                        // The server delete uses the friendId from the loaded profile, not the id
                        // from the intent.
                        MainHttp.get().deleteUserOrFriend(String.valueOf(mData.friendId), new Bean01Callback<SendCodeBean>() {
                            @Override
                            public void onSuccess(final SendCodeBean sendCodeBean) {
                                // The local private conversation is removed only after the server
                                // delete succeeds; the screen closes only if this removal also
                                // succeeds, and on an error it stays open with no message.
                                RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, mData.rongCloudId, new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        showToast(sendCodeBean.msg);
                                        // RESULT_OK tells the caller, such as GroupListActivity
                                        // with request 1002, that the friend is gone so it can
                                        // refresh.
                                        setResult(RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                            }

                            @Override
                            public void onFailure(String msg, Throwable e) {
                                showToast(msg);
                            }
                        });
                    }

                    @Override
                    protected String setMessage() {
                        return mLanguangeData.friendsProfile.isDeleteFriend;
                    }
                }.show();

                break;
            case R.id.btn_send_msg:
                // Opens a private chat by the friend's chat id, with the nickname as its title.
                DLCIMKitTools.getInstance(getActivity()).startConversation(Conversation.ConversationType.PRIVATE.getValue(), mData.rongCloudId, mData.nickname);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A remark saved in RemarksActivity comes back as RESULT_OK and reloads the whole profile.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            initView();
        }
    }
}
