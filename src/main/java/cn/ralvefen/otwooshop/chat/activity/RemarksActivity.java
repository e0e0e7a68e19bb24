/*
 * Edits the remark name a user keeps for one friend. getNewIntent puts the friend id and current
 * remark into the intent, and resolveIntent reads them back and fills the field with the old
 * remark. Saving rejects blank text, sends updateRemark, and on success returns RESULT_OK and
 * closes so the opening screen can reload.
 */
package cn.ralvefen.otwooshop.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.MainHttp;

public class RemarksActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_title_remark)
    TextView mTvTitleRemark;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    /**
     * Read from the "friendId" extra and sent unchanged with updateRemark; it is null if the
     * intent did not carry the extra.
     */
    private String mFriendId;
    private String mRemark;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_remarks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(mTitlebar);
        initTitleView();
        // Runs after the views are bound, since it writes the old remark into mEtRemark.
        resolveIntent();
    }

    /**
     * The "friendId" and "remark" keys must match those read in resolveIntent.
     */
    public static Intent getNewIntent(Context context,String friendId,String remark) {
        Intent intent = new Intent(context, RemarksActivity.class);
        intent.putExtra("friendId",friendId);
        intent.putExtra("remark",remark);
        return intent;
    }

    private void resolveIntent() {
        Intent intent = getIntent();
        mFriendId = intent.getStringExtra("friendId");
        mRemark = intent.getStringExtra("remark");
        mEtRemark.setText(mRemark);
    }

    private void initTitleView() {
        mTitlebar.setTitle(mLanguangeData.friendsProfile.setNote);
        mTvTitleRemark.setText(mLanguangeData.friendsProfile.remarkName);
        mBtnSave.setText(mLanguangeData.friendsProfile.save);
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // The text is trimmed before the check, so a remark of only spaces becomes "" and
                // shows the placeholder toast without sending a request.
                String remarkStr = mEtRemark.getText().toString().trim();
                if (TextUtils.isEmpty(remarkStr)) {
                    showToast(mLanguangeData.friendsProfile.inputRemarkPlaceholder);
                    return;
                }
                showWaitingDialog(mLanguangeData.other.pleaseWait, true);
                MainHttp.get().updateRemark(mFriendId, remarkStr, new Bean01Callback<SendCodeBean>() {
                    @Override
                    public void onSuccess(SendCodeBean sendCodeBean) {
                        showToast(sendCodeBean.msg);
                        // RESULT_OK lets the caller tell a saved remark apart from a plain back
                        // press.
                        setResult(Activity.RESULT_OK);
                        finish();
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        // On failure the screen stays open with the typed text, so the user can
                        // try saving again.
                        showToast(message);
                        dismissWaitingDialog();
                    }
                });
                break;
        }
    }
}
