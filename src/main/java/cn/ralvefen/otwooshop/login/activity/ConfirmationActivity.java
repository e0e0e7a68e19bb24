/*
 * Sends a friend request with a verification message. getNewIntent packs the friend id, group id
 * and phone into the intent; onCreate sets the labels, reads those extras back and prefills the
 * message with the user's nickname. The send button posts everything through MainHttp.addFriend
 * and closes the screen only on success, while the close icon just empties the message box.
 */
package cn.ralvefen.otwooshop.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;
import cn.ralvefen.otwooshop.utils.UserHelper;

public class ConfirmationActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_title_confirmation_content)
    TextView mTvTitleConfirmationContent;
    @BindView(R.id.et_confirmation_content)
    EditText mEtConfirmationContent;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    /**
     * Both ids are -1 when the launching intent lacks them.
     */
    private int mFriendId;
    private int mFriendGroupId;
    private String mPhone;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_confirmation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(mTitlebar);
        initTitleView();
        resolveIntent();
    }

    private void initTitleView() {
        mTitlebar.setTitle(mLanguangeData.peopleNearby.verification);
        mTvTitleConfirmationContent.setText(mLanguangeData.peopleNearby.youSendOtherPass);
        mBtnSend.setText(mLanguangeData.peopleNearby.send);
    }

    /**
     * The extra keys here must match the ones read in resolveIntent, or the values fall back to
     * their defaults.
     */
    public static Intent getNewIntent(Context context, int friendId, int friendGroupId, String phone) {
        Intent intent = new Intent(context, ConfirmationActivity.class);
        intent.putExtra("friendId", friendId);
        intent.putExtra("friendGroupId", friendGroupId);
        intent.putExtra("phone", phone);
        return intent;
    }

    private void resolveIntent() {
        // A missing extra yields -1, which is later sent as the string "-1".
        mFriendId = getIntent().getIntExtra("friendId", -1);
        mFriendGroupId = getIntent().getIntExtra("friendGroupId", -1);
        // This is null if the intent carried no phone.
        mPhone = getIntent().getStringExtra("phone");

        // The message box starts with the current user's nickname, which the user can edit or
        // clear.
        mEtConfirmationContent.setText(UserHelper.get().getNickname());
    }

    @OnClick({R.id.btn_send, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Surrounding spaces are trimmed, so "  hi  " is sent as "hi"; a blank box is sent
                // as an empty string.
                String content = mEtConfirmationContent.getText().toString().trim();
                MainHttp.get().addFriend(String.valueOf(mFriendId), String.valueOf(mFriendGroupId), mPhone, content, new Bean01Callback<SendCodeBean>() {
                    @Override
                    public void onSuccess(SendCodeBean sendCodeBean) {
                        showToast(sendCodeBean.msg);

                        // The screen closes only after a successful response. On failure it stays
                        // open, so the user can retry with the same text.
                        finish();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showToast(message);
                    }
                });
                break;
            case R.id.iv_close:
                // This clears only the typed message; the friend id, group id and phone stay as
                // read from the intent.
                mEtConfirmationContent.setText("");
                break;
            default:
                break;
        }
    }
}
