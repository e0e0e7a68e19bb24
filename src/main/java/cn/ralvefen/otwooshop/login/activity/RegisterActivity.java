/*
 * Registration screen: it fills every label and hint from the localized text in mLanguangeData,
 * lets the user pick a country from a wheel dialog, request a verification code for the phone
 * number, toggle an agreement marker, and submit the form through LoginHttp. The chosen country
 * text, phone, code and both password fields feed register(), which validates them locally in a
 * fixed order before any network call. getCode() and the countdown timer share mTvGetCode: a
 * successful send disables it and the timer re-enables it after 60 seconds. onCreate() uses the
 * bound views right after super.onCreate(), so they must be bound by then.
 */
package cn.ralvefen.otwooshop.login.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import cn.ralvefen.otwooshop.login.LoginHttp;
import cn.ralvefen.otwooshop.login.bean.ProtocolBean;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.utils.UserHelper;
import cn.ralvefen.otwooshop.weight.SingleSelectDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_title_country)
    TextView mTvTitleCountry;
    @BindView(R.id.tv_country)
    TextView mTvCountry;
    @BindView(R.id.ll_country)
    LinearLayout mLlCountry;
    @BindView(R.id.tv_title_phone)
    TextView mTvTitlePhone;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_title_code)
    TextView mTvTitleCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_title_password)
    TextView mTvTitlePassword;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_title_password_again)
    TextView mTvTitlePasswordAgain;
    @BindView(R.id.et_password_again)
    EditText mEtPasswordAgain;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.select_img)
    ImageView mSelectImg;
    @BindView(R.id.select_tv)
    TextView mSelectTv;
    @BindView(R.id.tv_merchant_certification)
    TextView mTvMerchantCertification;
    /**
     * Built once in onCreate() and reused for every successful send; getCode() and onDestroy()
     * both call it without a null check, so it must exist before either runs.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(mTitlebar);
        initTitleView();
        initCountdown();
    }

    private void initCountdown() {
        // The timer runs for 60 seconds and ticks once a second. It changes the label and keeps it
        // disabled until it finishes; it is started only after the server accepts a send-code
        // request.
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division turns the remaining milliseconds into whole seconds, e.g. 59400
                // ms shows "59 S"; onFinish replaces the text at the end.
                mTvGetCode.setText(l / 1000 + " S");
            }

            @Override
            public void onFinish() {
                // Restores the localized label and re-enables the view so the user can request
                // another code.
                mTvGetCode.setText(mLanguangeData.register.getCode);
                mTvGetCode.setEnabled(true);
            }
        };
    }

    private void initTitleView() {
        mTitlebar.setTitle(mLanguangeData.register.register);
        mTvTitleCountry.setText(mLanguangeData.register.countriesRegions);
        mTvTitlePhone.setText(mLanguangeData.register.mobile);
        mEtPhone.setHint(mLanguangeData.register.enterMobileNo);
        mTvTitleCode.setText(mLanguangeData.register.verificationCode);
        mEtCode.setHint(mLanguangeData.register.enterVerificationCode);
        mTvGetCode.setText(mLanguangeData.register.getCode);
        mTvTitlePassword.setText(mLanguangeData.register.password);
        mEtPassword.setHint(mLanguangeData.register.enterPassword);
        mTvTitlePasswordAgain.setText(mLanguangeData.register.verifyPassword);
        mEtPasswordAgain.setHint(mLanguangeData.register.enterPassword);
        mBtnRegister.setText(mLanguangeData.register.register);
        mSelectTv.setText(mLanguangeData.register.fuwutiaokuan);
        mTvMerchantCertification.setText(mLanguangeData.register.entityBusinessRegist + ">");
        // Paint.setFlags replaces every existing paint flag with the underline flag alone, which
        // drops anti-aliasing; that is why the next line turns anti-aliasing back on, and the two
        // lines must stay in this order.
        mTvMerchantCertification.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvMerchantCertification.getPaint().setAntiAlias(true);//抗锯齿
        // Starts as a localized placeholder; showCountrySelectDialog() overwrites it with the
        // chosen display name, and register() sends whatever text is here as the country.
        mTvCountry.setText(mLanguangeData.register.country);
    }

    /**
     * One handler for all clickable views, dispatched by view id.
     */
    @OnClick({R.id.btn_register, R.id.ll_country, R.id.tv_get_code, R.id.select_tv, R.id.tv_merchant_certification, R.id.select_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                register();
                break;
            case R.id.ll_country:
                showCountrySelectDialog();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.select_img:
                // Toggles the agreement marker; register() refuses to submit until it is selected.
                if (mSelectImg.isSelected()) {
                    mSelectImg.setSelected(false);
                } else {
                    mSelectImg.setSelected(true);
                }
                break;
            case R.id.select_tv:
                // Fetches the service terms in the user's current language and, only on success,
                // opens them in TipActivity under the localized title.
                LoginHttp.get().getProtocol(UserHelper.get().getLanguageId(), new Bean01Callback<ProtocolBean>() {
                    @Override
                    public void onSuccess(ProtocolBean imgBean) {
                        startActivity(TipActivity.newInstance(RegisterActivity.this, mLanguangeData.register.fuwutiaokuan, imgBean.data.protocols));
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {

                    }
                });

                break;
            case R.id.tv_merchant_certification:
                startActivity(MerChantCertificationActivity.class);
                break;
        }
    }

    /**
     * Builds one country-only Locale (empty language) for every ISO 3166 two-letter code from
     * Locale.getISOCountries(), in that order; getDisplayCountry() on these gives names in the
     * device's default locale.
     */
    public static List<Locale> getAllLocale() {
        List<Locale> mAllLocale = new ArrayList<>();
        for (String country : Locale.getISOCountries()) {
            mAllLocale.add(new Locale("", country));
        }
        return mAllLocale;
    }

    private void getCode() {
        String phone = mEtPhone.getText().toString();
        // An empty phone shows the enter-mobile prompt and sends nothing; only the success
        // callback disables the label and starts the countdown, so a failed request leaves it
        // clickable.
        if (TextUtils.isEmpty(phone)) {
            showToast(mLanguangeData.register.enterMobileNo);
        } else {
            LoginHttp.get().sendCode(phone, new Bean01Callback<SendCodeBean>() {
                @Override
                public void onSuccess(SendCodeBean sendCodeBean) {
                    showToast(sendCodeBean.msg);
                    mTvGetCode.setEnabled(false);
                    mCountDownTimer.start();
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    showToast(message);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so onTick and onFinish do not touch views of a destroyed activity.
        mCountDownTimer.cancel();
    }

    /**
     * Trims every field, then checks country, phone, code, both passwords, matching passwords and
     * agreement in that order, showing only the first failure; e.g. with all fields filled but
     * passwords "abc" and "abd" it shows inputPasswordErrors and never reaches the agreement
     * check. Trimming before the comparison means surrounding spaces are ignored.
     */
    private void register() {
        String countryStr = mTvCountry.getText().toString().trim();
        String phoneStr = mEtPhone.getText().toString().trim();
        String codeStr = mEtCode.getText().toString().trim();
        String passwordStr = mEtPassword.getText().toString().trim();
        String passwordAgainStr = mEtPasswordAgain.getText().toString().trim();
        if (TextUtils.isEmpty(countryStr)) {
            showToast(mLanguangeData.register.pleaseSelection + mLanguangeData.register.countriesRegions);
        } else if (TextUtils.isEmpty(phoneStr)) {
            showToast(mLanguangeData.register.enterMobileNo);
        } else if (TextUtils.isEmpty(codeStr)) {
            showToast(mLanguangeData.register.enterVerificationCode);
        } else if (TextUtils.isEmpty(passwordStr) || TextUtils.isEmpty(passwordAgainStr)) {
            showToast(mLanguangeData.register.enterPassword);
        } else if (!passwordStr.equals(passwordAgainStr)) {
            showToast(mLanguangeData.register.inputPasswordErrors);
        } else if (!mSelectImg.isSelected()) {
            showOneToast(mLanguangeData.register.describe);
        } else {
            // On success shows the server message and closes the screen; on failure shows the
            // error and keeps the form for another try.
            LoginHttp.get().register(phoneStr, codeStr, passwordStr, countryStr, new Bean01Callback<SendCodeBean>() {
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


    /**
     * Turns every ISO country into a wheel item holding its display name; the chosen item's text
     * goes straight into mTvCountry, and cancel leaves the previous value.
     */
    private void showCountrySelectDialog() {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
        List<Locale> allLocale = getAllLocale();
        List<WheelBean> beans = new ArrayList<>();
        for (int i = 0; i < allLocale.size(); i++) {
            WheelBean wheelBean = new WheelBean();
            wheelBean.selectStr = allLocale.get(i).getDisplayCountry();
            beans.add(wheelBean);
        }
        singleSelectDialog.setWheelSelectData("", beans);
        singleSelectDialog.show();
        singleSelectDialog.setButtonClickListener(new SingleSelectDialog.ButtonClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void sure(WheelBean select) {
                mTvCountry.setText(select.selectStr);
            }
        });
    }
}
