package cn.ralvefen.otwooshop.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ToastUtil;
import cn.ralvefen.otwooshop.main.bean.LanguageResultBean;
import cn.ralvefen.otwooshop.utils.LanguageManager;
import cn.ralvefen.otwooshop.utils.UserHelper;

import java.util.Locale;

/**
 * Base of the app's screens: sets the layout of getLayoutID, binds its views and holds the texts
 * of the chosen language pack (null until a pack is chosen).
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The languages of the local language list, in its order.
     */
    private static final Locale[] LANGUAGES = {Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.ENGLISH,
            new Locale("vi"), Locale.JAPANESE, Locale.KOREAN, new Locale("th"), new Locale("ms"), new Locale("in"), new Locale("fil")};

    protected LanguageResultBean mLanguangeData;
    private Unbinder mUnbinder;
    private ProgressDialog mWaitingDialog;
    private Toast mOneToast;

    protected abstract int getLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLanguageStatus();
        mLanguangeData = LanguageManager.getInstance().getData(this);
        setContentView(getLayoutID());
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * Applies the language chosen in the local language list to this screen's resources.
     */
    protected void setLanguageStatus() {
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(LANGUAGES[UserHelper.get().getLanguageStatus()]);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    protected void initTitleBar(TitleBar titleBar) {
        titleBar.leftExit(this);
    }

    protected Activity getActivity() {
        return this;
    }

    public void showToast(String message) {
        ToastUtil.show(this, message);
    }

    /**
     * Shows the message in one reused toast, so it replaces the one on screen.
     */
    public void showOneToast(String message) {
        if (mOneToast != null) {
            mOneToast.cancel();
        }
        mOneToast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        mOneToast.show();
    }

    public void showWaitingDialog(@StringRes int message, boolean cancelable) {
        showWaitingDialog(getString(message), cancelable);
    }

    public void showWaitingDialog(String message, boolean cancelable) {
        if (mWaitingDialog == null) {
            mWaitingDialog = new ProgressDialog(this);
        }
        mWaitingDialog.setMessage(message);
        mWaitingDialog.setCancelable(cancelable);
        mWaitingDialog.show();
    }

    public void dismissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    @Override
    protected void onDestroy() {
        dismissWaitingDialog();
        onDestroyUnbindView();
        super.onDestroy();
    }

    /**
     * Unbinds the views when the screen is destroyed; a subclass that overrides it to let go of
     * what it registered calls super.
     */
    protected void onDestroyUnbindView() {
        mUnbinder.unbind();
    }
}
