/*
 * Lets the user enter a new mobile number and a verification code, then submits both to bind that
 * number. onCreate fills every label and hint from the bindMobile section of the inherited
 * language data. The get-code button starts a 30-second countdown and requests a code through
 * MineHttp, and the save button sends the number and the code. Both requests show a waiting dialog
 * that either callback dismisses, and onDestroy cancels any running countdown.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.base.BaseBean;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;

public class UpDataAndBingPhoneActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.now_phone_tv)
    TextView mNowPhoneTv;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.save_tv)
    TextView mSaveTv;
    @BindView(R.id.phone_n_tv)
    TextView mPhoneNTv;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_updata_and_bing_phone;
    }


    /**
     * At most one countdown exists at a time: getCode cancels the previous timer before creating a
     * new one, and onDestroy cancels the last one.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Without this, the timer would keep calling onTick and onFinish on the button after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        // Every visible string comes from the bindMobile section, so that section must not be null
        // here, or the first access throws.
        LanguageResultBean.BindMobileBean data = mLanguangeData.bindMobile;
        mTitlebar.leftExit(this);
        mTitlebar.setTitle(data.bangPhoneNum);
        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");

        mNowPhoneTv.setText(data.currentlyBindMobile);
        mPhoneNTv.setText(data.mobile);
        mCodeTv.setText(data.verificationCode);
        mEtPhone.setHint(data.enterMobileNo);
        mEtCode.setHint(data.enterVerificationCode);
        mTvGetCode.setText(data.getCode);
        mSaveTv.setText(data.confirm);

    }

    /**
     * Packs the number under the "phone" key, which is the same key initView reads back from the
     * intent.
     */
    public static Intent newIntent(Context context, String phone) {
        Intent intent = new Intent(context, UpDataAndBingPhoneActivity.class);
        intent.putExtra("phone", phone);
        return intent;
    }

    /**
     * Both buttons share this handler; any id that is not listed falls to default and does
     * nothing.
     */
    @OnClick({R.id.tv_get_code, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_tv:
                save();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            default:
                break;
        }
    }

    private void save() {
        LanguageResultBean.BindMobileBean data = mLanguangeData.bindMobile;
        String phone = mEtPhone.getText().toString().trim();
        // Unlike the phone, the code is not trimmed, and only a completely empty code is rejected
        // below.
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(phone) && phone.length() != 11) {
            showOneToast(data.enterMobileNo);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showOneToast(data.enterVerificationCode);
            return;
        }
        // Both callbacks dismiss the waiting dialog, but only success closes the activity, so
        // after a failure the user can correct the input and retry.
        showWaitingDialog("", false);
        MineHttp.get().bindPhone(phone, code, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showOneToast(baseBean.msg);
                dismissWaitingDialog();
                finish();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                dismissWaitingDialog();
                showOneToast(msg);
            }
        });
    }

    private void getCode() {
        LanguageResultBean.BindMobileBean data = mLanguangeData.bindMobile;
        String phone = mEtPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone) && phone.length() != 11) {
            showOneToast(data.enterMobileNo);
            return;
        }


        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // The button stays unclickable during the countdown, so no new code can be requested until
        // onFinish restores it.
        mTvGetCode.setClickable(false);
        // Counts down 30 s in 1 s steps; onTick shows the whole seconds left, for example 29400 ms
        // / 1000 = 29, so the label drops by one each tick.
        mCountDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long nw = millisUntilFinished / 1000;
                mTvGetCode.setText(nw + "");
            }

            @Override
            public void onFinish() {
                mTvGetCode.setClickable(true);
                mTvGetCode.setText(data.getCode);
            }
        };
        // The countdown starts before the request is sent, so it keeps running even if requesting
        // the code fails.
        mCountDownTimer.start();
        showWaitingDialog("", false);
        MineHttp.get().getCode(phone, new Bean01Callback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showOneToast(baseBean.msg);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                dismissWaitingDialog();
                showOneToast(msg);
            }
        });
    }
}
