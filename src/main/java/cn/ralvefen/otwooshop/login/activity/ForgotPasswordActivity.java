/*
 * Resets a password using a phone number and a verification code. Tapping "get code" sends the
 * phone number to the server; on success it disables the link and starts a 60-second countdown
 * that re-enables it at the end. Confirm checks the four fields and submits phone, code and new
 * password, closing the screen on success. onCreate creates the timer before any click can reach
 * getCode, and onDestroy cancels it. All labels and hints are set at runtime from mLanguangeData.
 */
package cn.ralvefen.otwooshop.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import cn.ralvefen.otwooshop.login.LoginHttp;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;

public class ForgotPasswordActivity extends BaseActivity {


    /**
     * ButterKnife fills these view fields; onCreate uses them right after super.onCreate returns,
     * so binding must be done by then.
     */
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_title_phone)
    TextView mTvTitlePhone;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_title_code)
    TextView mTvTitleCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_title_password)
    TextView mTvTitlePassword;
    @BindView(R.id.et_password_again)
    EditText mEtPasswordAgain;
    @BindView(R.id.tv_title_password_again)
    TextView mTvTitlePasswordAgain;
    @BindView(R.id.btn_confirm)
    Button mBtnRegister;
    /**
     * Created once by initCountdown, started only by a successful code request and cancelled in
     * onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initCountdown runs here, so the timer exists before the user can tap the get-code link.
        initTitleBar(mTitlebar);
        initTitleView();
        initCountdown();
    }

    private void initTitleView() {
        // Both password fields share the same enterPassword hint; only their titles differ.
        mTitlebar.setTitle(mLanguangeData.forgetPassword.forgetPassword);
        mTvTitlePhone.setText(mLanguangeData.forgetPassword.mobile);
        mEtPhone.setHint(mLanguangeData.forgetPassword.enterMobileNo);
        mTvTitleCode.setText(mLanguangeData.forgetPassword.verificationCode);
        mEtCode.setHint(mLanguangeData.forgetPassword.enterVerificationCode);
        mTvGetCode.setText(mLanguangeData.forgetPassword.getCode);
        mTvTitlePassword.setText(mLanguangeData.forgetPassword.password);
        mEtPassword.setHint(mLanguangeData.forgetPassword.enterPassword);
        mTvTitlePasswordAgain.setText(mLanguangeData.forgetPassword.verifyPassword);
        mEtPasswordAgain.setHint(mLanguangeData.forgetPassword.enterPassword);
        mBtnRegister.setText(mLanguangeData.forgetPassword.confirm);
    }

    @OnClick({R.id.btn_confirm, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
        }
    }

    /**
     * 创建获取验证码的倒计时
     */
    private void initCountdown() {
        // Runs 60,000 ms with a tick every 1,000 ms; integer division truncates, so 59,400 ms left
        // shows "59 S".
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetCode.setText(millisUntilFinished / 1000 + " S");
            }

            @Override
            public void onFinish() {
                // Restores the link text, using the register section's getCode string, and
                // re-enables the link so a new code can be requested.
                mTvGetCode.setText(mLanguangeData.register.getCode);
                mTvGetCode.setEnabled(true);
            }
        };
    }

    private void getCode() {
        // The raw text is sent without trimming, unlike confirm, which trims every field.
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(mLanguangeData.forgetPassword.enterMobileNo);
            return;
        }

        LoginHttp.get().sendCode(phone, new Bean01Callback<SendCodeBean>() {
            @Override
            public void onSuccess(SendCodeBean sendCodeBean) {
                showToast(sendCodeBean.msg);
                // Disabling happens only on success, so after a failure the link stays usable for
                // another try.
                mTvGetCode.setEnabled(false);
                mCountDownTimer.start();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCountDownTimer is never null here because onCreate always creates it.
        mCountDownTimer.cancel();
    }

    private void confirm() {
        // Trimming makes whitespace-only input count as empty, and the passwords are compared and
        // sent without surrounding spaces.
        String phoneStr = mEtPhone.getText().toString().trim();
        String codeStr = mEtCode.getText().toString().trim();
        String passwordStr = mEtPassword.getText().toString().trim();
        String passwordAgainStr = mEtPasswordAgain.getText().toString().trim();

        // Fields are checked in order and only the first empty one is reported; with phone and
        // code both blank, only enterMobileNo is shown.
        if (TextUtils.isEmpty(phoneStr)) {
            showToast(mLanguangeData.forgetPassword.enterMobileNo);
            return;
        } else if (TextUtils.isEmpty(codeStr)) {
            showToast(mLanguangeData.forgetPassword.enterVerificationCode);
            return;
        } else if (TextUtils.isEmpty(passwordStr) || TextUtils.isEmpty(passwordAgainStr)) {
            showToast(mLanguangeData.forgetPassword.enterPassword);
            return;
        }

        // The comparison runs on trimmed text, so "abc " and "abc" count as equal.
        if (!passwordStr.equals(passwordAgainStr)) {
            showToast(mLanguangeData.forgetPassword.inputPasswordErrors);
            return;
        }

        // The reply is parsed as a SendCodeBean; success shows the server message and closes the
        // screen, while failure keeps the entered values.
        LoginHttp.get().forgetPassword(phoneStr, codeStr, passwordStr, new Bean01Callback<SendCodeBean>() {
            @Override
            public void onSuccess(SendCodeBean sendCodeBean) {
                showToast(sendCodeBean.msg);
                finish();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
    }
}
