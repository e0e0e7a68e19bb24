/*
 * Settings screen. onCreate labels every row from mLanguangeData and reads the installed version
 * name, which checkVersion later compares with the server's. Clicks go through onClick either to
 * another screen or to one of three server calls. Each of these calls opens the waiting dialog
 * before the request and closes it in both callbacks, so a failure also clears it and shows the
 * server's message.
 */
package cn.ralvefen.otwooshop.mine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.otwooshop.R;
import cn.ralvefen.otwooshop.base.BaseActivity;
import cn.ralvefen.otwooshop.login.activity.LoginActivity;
import cn.ralvefen.otwooshop.login.bean.SendCodeBean;
import cn.ralvefen.otwooshop.main.activity.MineSelectLanguageActivity;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.mine.MineHttp;
import cn.ralvefen.otwooshop.mine.bean.AboutUsBean;
import cn.ralvefen.otwooshop.mine.bean.VersionBean;
import cn.ralvefen.otwooshop.mine.widget.UpdataCodeDialog;
import cn.ralvefen.otwooshop.utils.UserHelper;

/**
 * 设置: language, feedback, help centre, version check, about us and logging out.
 */
public class SettingAcrivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.language_switch_fl)
    FrameLayout mLanguageSwitchFl;
    @BindView(R.id.feedback_fl)
    FrameLayout mFeedbackFl;
    @BindView(R.id.help_fl)
    FrameLayout mHelpFl;
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    @BindView(R.id.updata_code_fl)
    LinearLayout mUpdataCodeFl;
    @BindView(R.id.about_us_fl)
    FrameLayout mAboutUsFl;
    @BindView(R.id.go_out_tv)
    TextView mGoOutTv;
    @BindView(R.id.language_switch_tv)
    TextView mLanguageSwitchTv;
    @BindView(R.id.feedback_tv)
    TextView mFeedbackTv;
    @BindView(R.id.help_tv)
    TextView mHelpTv;
    @BindView(R.id.updata_code_tv)
    TextView mUpdataCodeTv;
    @BindView(R.id.about_us_tv)
    TextView mAboutUsTv;
    /**
     * The version name of the installed app, compared with the server's latest version.
     */
    private String mVersionName;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlebar.leftExit(this);
        initView();
    }

    private void initView() {
        LanguageResultBean.SettingBean setting = mLanguangeData.setting;
        mTitlebar.setTitle(mLanguangeData.my.setting);
        mLanguageSwitchTv.setText(setting.languageSwitch);
        mFeedbackTv.setText(setting.feedback);
        mHelpTv.setText(setting.helpCenter);
        mUpdataCodeTv.setText(setting.versionUpdating);
        mAboutUsTv.setText(setting.aboutUs);
        mGoOutTv.setText(setting.logout);
        try {
            // Reads this app's own package info. If the lookup fails, the empty name stays: the
            // row shows nothing and any version the server sends counts as different.
            mVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            mVersionName = "";
        }
        mCodeTv.setText(mVersionName);
    }

    @OnClick({R.id.language_switch_fl, R.id.feedback_fl, R.id.help_fl, R.id.updata_code_fl, R.id.about_us_fl, R.id.go_out_tv})
    public void onClick(View view) {
        // There is no default branch; views not listed in @OnClick never arrive here.
        switch (view.getId()) {
            case R.id.language_switch_fl:
                startActivity(MineSelectLanguageActivity.class);
                break;
            case R.id.feedback_fl:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.help_fl:
                startActivity(HelpActivity.class);
                break;
            case R.id.updata_code_fl:
                checkVersion();
                break;
            case R.id.about_us_fl:
                aboutUs();
                break;
            case R.id.go_out_tv:
                logout();
                break;
        }
    }

    /**
     * Asks the server for the latest version. Another version than the installed one is offered
     * with its notes, and confirming opens its download address; otherwise the server's message
     * is shown.
     */
    private void checkVersion() {
        showWaitingDialog("", true);
        MineHttp.get().updateVersion(new Bean01Callback<VersionBean>() {
            @Override
            public void onSuccess(VersionBean versionBean) {
                dismissWaitingDialog();
                final VersionBean.DataBean data = versionBean.data;
                // The check is plain string equality, so any other string is offered, including an
                // older version or one written differently, e.g. "1.2" against "1.2.0".
                if (data == null || TextUtils.isEmpty(data.version) || data.version.equals(mVersionName)) {
                    showOneToast(versionBean.msg);
                    return;
                }
                UpdataCodeDialog dialog = new UpdataCodeDialog(SettingAcrivity.this);
                // The version and its notes are joined with a newline into the dialog's text.
                dialog.setWebView(data.version + "\n" + data.versionIntroduce);
                dialog.setCallBack(new UpdataCodeDialog.CallBack() {
                    @Override
                    public void callBack() {
                        // The download address is opened with ACTION_VIEW, so whichever installed
                        // app handles such a link takes it over.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.downloadUrl)));
                    }
                });
                dialog.show();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    /**
     * Opens the server's "about us" page.
     */
    private void aboutUs() {
        showWaitingDialog("", true);
        MineHttp.get().getAboutUs(new Bean01Callback<AboutUsBean>() {
            @Override
            public void onSuccess(AboutUsBean aboutUsBean) {
                dismissWaitingDialog();
                // Without data the dialog is simply closed and no page opens.
                if (aboutUsBean.data != null) {
                    // The status and publishId are empty, so WebviewActivity hides its republish
                    // button.
                    startActivity(WebviewActivity.newInstance(SettingAcrivity.this, mLanguangeData.setting.aboutUs, aboutUsBean.data.linkUrl, "", ""));
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    /**
     * Ends the session on the server, then forgets the user here and goes to the login screen,
     * closing every other screen.
     */
    private void logout() {
        showWaitingDialog("", false);
        MineHttp.get().loginOut(new Bean01Callback<SendCodeBean>() {
            @Override
            public void onSuccess(SendCodeBean sendCodeBean) {
                dismissWaitingDialog();
                // The local session is cleared only after the server confirms; on failure the user
                // stays logged in and sees the message.
                UserHelper.get().logout();
                Intent intent = new Intent(SettingAcrivity.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every screen of the task, so Back from
                // the login screen cannot return to settings.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }
}
